/*
 * Handles the commitbywclass command by reading a submit configuration from the request and
 * running the submit job class it names, with a calculator that holds only the request's
 * parameters. Nothing is written to the response in any case, and failures show up only in the
 * log.
 */
package com.fr.plugin.customsubmmit.service;

import com.fr.base.ParameterMapNameSpace;
import com.fr.data.SubmitJob;
import com.fr.general.FRLogger;
import com.fr.general.xml.GeneralXMLTools;
import com.fr.plugin.customsubmmit.core.FileUpLoadUtils;
import com.fr.plugin.customsubmmit.js.CommitByWClassJavaScript;
import com.fr.script.Calculator;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.core.SessionDealWith;
import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CommitByWClassAction extends ActionNoSessionCMD{
    @Override
    public void actionCMD(HttpServletRequest req, HttpServletResponse res, String sessionIDParameter) throws Exception {
          process0(req, res, sessionIDParameter);
    }

    @Override
    public String getCMD() {
        return "commitbywclass";
    }

    private void process0(HttpServletRequest req, HttpServletResponse res, String sessionIDParameter) {
        String encodedResult = FileUpLoadUtils.resolveXmlConfig(req);
        if (encodedResult == null) {
            return;
        }
        // Only the page of a live report session may have its submit job run.
        if (SessionDealWith.getSessionIDInfor(sessionIDParameter) == null) {
            return;
        }

        CommitByWClassJavaScript commitJavaScript = (CommitByWClassJavaScript) GeneralXMLTools.readStringAsXMLable(encodedResult);
        Calculator c = Calculator.createCalculator();

        // Unlike Commit2ServerAction, this adds no session attributes or session parameters to the
        // calculator.
        ParameterMapNameSpace param = ParameterMapNameSpace.create(WebUtils.parameters4SessionIDInfor(req));

        c.pushNameSpace(param);


        SubmitJob classSubmitJob = commitJavaScript.getClassSubmitJob();
        try {
            // Errors from the job, including a configuration that has no job, are caught and
            // logged by message only, without the stack trace.
            classSubmitJob.doJob(c);
        } catch (Exception e) {
            FRLogger.getLogger().error(e.getMessage());
        }
    }
}
