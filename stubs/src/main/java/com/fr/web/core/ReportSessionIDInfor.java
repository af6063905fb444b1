// Stand-in for the host API: the session of a report being filled in: its sheet and parameters.
package com.fr.web.core;

import com.fr.script.Calculator;
import com.fr.write.DMLReport;
import com.fr.write.cal.WB;

import java.util.Map;

public class ReportSessionIDInfor extends SessionIDInfor {
    private final WB sheet;
    private final Map<String, Object> parameterMap;

    public ReportSessionIDInfor(WB sheet, Map<String, Object> parameterMap) {
        this.sheet = sheet;
        this.parameterMap = parameterMap;
    }

    public void setUpAttribute4dbCommit(Calculator calculator) {
        calculator.setAttribute(DMLReport.class, sheet);
    }

    public Map<String, Object> getParameterMap4Execute() {
        return parameterMap;
    }
}
