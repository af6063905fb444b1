/*
 * Sends the file whose path the session stores under the requested fid to the browser as a
 * download, zipping it first when the path is a directory. Requests without a fid, a session, a
 * stored path or an existing file are redirected to 404 instead.
 */
package com.fr.plugin.customsubmmit.service;

import com.fr.general.FRLogger;
import com.fr.general.GeneralUtils;
import com.fr.general.IOUtils;
import com.fr.stable.StringUtils;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.core.SessionDealWith;
import com.fr.web.core.SessionIDInfor;
import com.fr.web.utils.WebUtils;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.tools.zip.ZipOutputStream;

/**
 *  下载文件
 */

public class HyperlinkDownloadAction extends ActionNoSessionCMD {

    private static final String ZIP = ".zip";


    @Override
    public void actionCMD(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, String sessionIDParameter) throws Exception {
        String fid = WebUtils.getHTTPRequestParameter(httpServletRequest, "fid");
        String encode = WebUtils.getHTTPRequestParameter(httpServletRequest, "encode");

        SessionIDInfor sessionIDInfor = SessionDealWith.getSessionIDInfor(sessionIDParameter);

        if (StringUtils.isEmpty(fid) || sessionIDInfor == null || sessionIDInfor.getAttribute(fid) == null) {
            httpServletResponse.sendRedirect("404");
            FRLogger.getLogger().info("the file path is empty");
            return;
        }
        String filePath = GeneralUtils.objectToString(sessionIDInfor.getAttribute(fid));
        File file = new File(filePath);
        if (!file.exists()) {
            FRLogger.getLogger().info("the file path is wrong");
            httpServletResponse.sendRedirect("404");
            return;
        }
        // The name's UTF-8 bytes are re-read as ISO-8859-1, so the header carries the raw UTF-8
        // bytes; a name like 报告.txt turns into three header characters for each Chinese character.
        String fileName = new String(file.getName().getBytes("UTF-8"), "ISO-8859-1");
        // The charset in the content type is taken as given from the encode parameter.
        httpServletResponse.setContentType("application/x-download;charset=" + encode);
        OutputStream os = httpServletResponse.getOutputStream();
        InputStream is = null;
        try {
            if (file.isDirectory()) {
                httpServletResponse.setHeader("Content-disposition", "attachment; filename=\"" + fileName + ZIP + "\"");
                // A directory goes out as one archive named after it plus .zip, with entry names
                // written in GBK.
                ZipOutputStream zip = new ZipOutputStream(os);
                zip.setEncoding("GBK");
                IOUtils.zip(zip, file, null);
                zip.closeEntry();
                zip.close();
            } else {
                httpServletResponse.setHeader("Content-disposition", "attachment; filename=\"" + fileName + "\"");
                is = IOUtils.readResource(filePath);
                IOUtils.copyBinaryTo(is, os);
            }
        } catch (Exception e) {
            // Errors after the response stream was opened are only logged, and the client gets
            // whatever was already written.
            FRLogger.getLogger().error(e.getMessage(), e);
            return;
        } finally {
            // Both streams are closed here whether or not the copy succeeded.
            if (is != null) {
                is.close();
                is = null;
            }
            if (os != null) {
                os.close();
                os = null;
            }
        }

    }

    @Override
    public String getCMD() {
        return "downloadfile";
    }
}
