/*
 * Handles the commit2server command: it reads the submit configuration from the request, builds a
 * calculator with the request and session parameters, runs the commit through ServerCommitExecutor
 * and answers with a JSON result. actionCMD registers the plugin's function processor first, and
 * process0 does the shared work. process is the hook that Commit2FTPAction overrides to upload
 * over FTP instead.
 */
package com.fr.plugin.customsubmmit.service;

import com.fr.base.ParameterMapNameSpace;
import com.fr.general.FRLogger;
import com.fr.general.xml.GeneralXMLTools;
import com.fr.json.JSONArray;
import com.fr.json.JSONObject;
import com.fr.plugin.ExtraClassManager;
import com.fr.plugin.customsubmmit.Commit2ServerFunctionProcessor;
import com.fr.plugin.customsubmmit.core.FileUpLoadUtils;
import com.fr.plugin.customsubmmit.js.CommitJavaScript;
import com.fr.plugin.customsubmmit.report.ServerCommitExecutor;
import com.fr.script.Calculator;
import com.fr.stable.ColumnRow;
import com.fr.stable.fun.FunctionProcessor;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.core.ReportSessionIDInfor;
import com.fr.web.core.SessionDealWith;
import com.fr.web.utils.WebUtils;
import com.fr.write.WriteSubmitException;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 提交文件
 */
public class Commit2ServerAction extends ActionNoSessionCMD {

    @Override
    public void actionCMD(HttpServletRequest request, HttpServletResponse response, String sessionIDParameter) throws Exception {
        FunctionProcessor fp = ExtraClassManager.getInstance().getFunctionProcessor();
        if (fp != null) {
            fp.recordFunction(Commit2ServerFunctionProcessor.getInstance());
        }

        process0(request, response, sessionIDParameter);
    }

    protected void process0(HttpServletRequest request, HttpServletResponse response, String sessionIDParameter) throws Exception {
        // A request without a readable configuration gets no reply body at all, not even a failure
        // result.
        String encodedResult = FileUpLoadUtils.resolveXmlConfig(request);
        if (encodedResult == null) {
            return;
        }

        ReportSessionIDInfor sessionIDInfor = (ReportSessionIDInfor) SessionDealWith.getSessionIDInfor(sessionIDParameter);

        CommitJavaScript commitJavaScript = (CommitJavaScript) GeneralXMLTools.readStringAsXMLable(encodedResult);
        Calculator c = Calculator.createCalculator();

        // The request parameters are pushed before the session's own parameters, which
        // initCalAttrAndNS adds.
        ParameterMapNameSpace param = ParameterMapNameSpace.create(WebUtils.parameters4SessionIDInfor(request));

        c.pushNameSpace(param);
        if (sessionIDInfor != null) {
            initCalAttrAndNS(c, sessionIDInfor, request);
        }

        // Any exception from the commit, including the missing-session case, is logged and turned
        // into success false with its message as failinfo. Once the configuration has been read,
        // the client always gets a result.
        boolean ok = true;
        JSONObject info = new JSONObject();
        try {
            // An expired or unknown session has no report to take the files from.
            if (sessionIDInfor == null) {
                throw new WriteSubmitException("the session " + sessionIDParameter + " does not exist, submit failed!");
            }
            process(commitJavaScript, c);
        } catch (Exception e) {
            FRLogger.getLogger().error(e.getMessage(), e);
            ok = false;
            info.put("failinfo", e.getMessage());
        }
        c.removeNameSpace(param);

        PrintWriter jsonWriter = WebUtils.createPrintWriter(response);
        // The reply is an array holding one object, for example
        // [{"fr_submitinfo":{"success":false,"failinfo":"..."}}]; failinfo appears only after an
        // error.
        JSONArray array = new JSONArray();
        JSONObject ob = new JSONObject();
        info.put("success", ok);
        ob.put("fr_submitinfo", info);
        array.put(ob);

        jsonWriter.print(array);
        jsonWriter.flush();
        jsonWriter.close();
    }

    /**
     * 设置当前的sheet序号、活动单元格以及会话中的参数
     */
    private void initCalAttrAndNS(Calculator c, ReportSessionIDInfor sessionIDInfor, HttpServletRequest req) {
        // The sheet number is stored as the raw request string, and the session then adds its own
        // commit attributes and execution parameters.
        c.setAttribute(Calculator.SHEET_NUMBER_KEY, WebUtils.getHTTPRequestParameter(req, "sheetNum"));
        sessionIDInfor.setUpAttribute4dbCommit(c);
        c.pushNameSpace(ParameterMapNameSpace.create(sessionIDInfor.getParameterMap4Execute()));

        // A location such as B3 becomes the current-cell attribute; one that parses to
        // ColumnRow.ERROR leaves that attribute unset.
        ColumnRow location = ColumnRow.valueOf(WebUtils.getHTTPRequestParameter(req, "location"));
        if (location != ColumnRow.ERROR) {
            c.setAttribute(ColumnRow.CURRENT_CR_KEY, location);
        } 
    }

    protected void process(CommitJavaScript commitJavaScript, Calculator c) throws Exception {
        // A configuration that parses to null commits nothing, yet process0 reports it as success.
        if (commitJavaScript == null) {
            return;
        }
        new ServerCommitExecutor(commitJavaScript.isSameNameCover(), commitJavaScript.getPathConfigList()).doCommit(c);
    }


    public String getCMD() {
        return "commit2server";
    }
}
