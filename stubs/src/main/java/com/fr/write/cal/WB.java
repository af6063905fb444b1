// Stand-in for the host API: a submitted sheet, holding its cell values.
package com.fr.write.cal;

import com.fr.report.worksheet.CalculatableResWorkSheet;
import com.fr.script.Calculator;
import com.fr.stable.ColumnRow;
import com.fr.write.DBWriteAction;
import com.fr.write.DMLReport;

import java.util.HashMap;
import java.util.Map;

public class WB extends CalculatableResWorkSheet implements DMLReport {
    private final Map<ColumnRow, Object> cells = new HashMap<ColumnRow, Object>();

    public void setCellValue(ColumnRow cr, Object value) {
        cells.put(cr, value);
    }

    public Object getCellValue(ColumnRow cr) {
        return cells.get(cr);
    }

    /**
     * Runs the action once, with the given calculator; the sheet has no expanded rows.
     */
    public void setCurrentColumnRow(ColumnRow[] related, ColumnRow current, Calculator calculator,
                                    DBWriteAction action, int index) throws Exception {
        action.run(0, calculator, 1);
    }
}
