/*
 * Answers whether the file stored in the session under the requested fid exists on the server. It
 * writes a JSON object that holds the encoded fid when the file exists and is empty otherwise.
 */
package com.fr.plugin.customsubmmit.service;

import com.fr.general.FRLogger;
import com.fr.general.GeneralUtils;
import com.fr.json.JSONObject;
import com.fr.stable.CodeUtils;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.core.SessionDealWith;
import com.fr.web.core.SessionIDInfor;
import com.fr.web.utils.WebUtils;

import java.io.File;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CheckFileAction extends ActionNoSessionCMD{

    @Override
    public void actionCMD(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, String sessionIDParameter) throws Exception {


        String fid = WebUtils.getHTTPRequestParameter(httpServletRequest,"fid");
        // A missing session or attribute leaves the path empty, which names no existing file, so
        // the reply is an empty object.
        String downloadFilePath = "";
        SessionIDInfor sessionIDInfor = SessionDealWith.getSessionIDInfor(sessionIDParameter);
        if (sessionIDInfor != null) {
            if (sessionIDInfor.getAttribute(fid) != null) {
                downloadFilePath = GeneralUtils.objectToString(sessionIDInfor.getAttribute(fid));
            }
        }
        PrintWriter jsonWriter = httpServletResponse.getWriter();
        JSONObject jsonObject = new JSONObject();

        FRLogger.getLogger().debug("the download file path is :" + downloadFilePath);

        File f = new File(downloadFilePath);
        if (f.exists()) {
            // The fid is URI-encoded twice, so the client has to decode it twice to get back the
            // key it sent.
            jsonObject.put("fid", CodeUtils.encodeURIComponent( CodeUtils.encodeURIComponent(fid)));
        }
        jsonWriter.print(jsonObject);
        jsonWriter.flush();
        jsonWriter.close();
    }

    @Override
    public String getCMD() {
        return "checkfile";
    }
}
