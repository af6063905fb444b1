// Example host: the report server, for trying the plug-in. Jetty on 127.0.0.1 serves /ReportServer;
// usage: Server <env> <port> [CELL=file,file...]... [name=value]...
package com.fr.start;

import com.fr.base.Env;
import com.fr.base.FRContext;
import com.fr.base.ParameterMapNameSpace;
import com.fr.cache.Attachment;
import com.fr.data.SubmitJob;
import com.fr.general.FArray;
import com.fr.general.IOUtils;
import com.fr.js.JavaScript;
import com.fr.json.JSONObject;
import com.fr.plugin.PluginLoader;
import com.fr.script.Calculator;
import com.fr.stable.ColumnRow;
import com.fr.stable.fun.JavaScriptFileHandler;
import com.fr.stable.fun.Service;
import com.fr.stable.web.Repository;
import com.fr.web.core.ReportSessionIDInfor;
import com.fr.web.core.SessionDealWith;
import com.fr.web.utils.WebUtils;
import com.fr.write.cal.WB;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Server {
    public static void main(String[] args) throws Exception {
        FRContext.setCurrentEnv(new Env(args[0]));
        WB sheet = new WB();
        Map<String, Object> parameters = new HashMap<String, Object>();
        for (String arg : Arrays.asList(args).subList(2, args.length)) {
            String name = arg.substring(0, arg.indexOf('='));
            String value = arg.substring(name.length() + 1);
            if (ColumnRow.valueOf(name) == ColumnRow.ERROR) {
                parameters.put(name, value);
                continue;
            }
            List<Object> files = new ArrayList<Object>();
            for (String path : value.split(",")) {
                files.add(new Attachment(new File(path).getName(), Files.readAllBytes(new File(path).toPath())));
            }
            sheet.setCellValue(ColumnRow.valueOf(name), new FArray(files.toArray()));
        }
        String sessionID = SessionDealWith.addSession(new ReportSessionIDInfor(sheet, parameters));
        System.out.println("sessionID=" + sessionID);
        for (Object item : Designer.readTemplate(new File(args[0]))) {
            if (item instanceof JavaScript) {
                System.out.println(((JavaScript) item).createJS(new Repository(sessionID, parameters)));
            }
        }
        serve(Integer.parseInt(args[1]));
    }

    /**
     * Starts the servlet on 127.0.0.1 (port 0 takes a free one) and gives the port it listens on.
     */
    public static int serve(int port) throws Exception {
        org.eclipse.jetty.server.Server server = new org.eclipse.jetty.server.Server(new InetSocketAddress("127.0.0.1", port));
        ServletContextHandler context = new ServletContextHandler();
        context.addServlet(new ServletHolder(new HttpServlet() {
            protected void service(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
                try {
                    dispatch(req, res);
                } catch (Exception e) {
                    throw new ServletException(e);
                }
            }
        }), "/ReportServer");
        server.setHandler(context);
        server.start();
        return ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    private static void dispatch(HttpServletRequest req, HttpServletResponse res) throws Exception {
        String op = WebUtils.getHTTPRequestParameter(req, "op");
        String cmd = WebUtils.getHTTPRequestParameter(req, "cmd");
        if ("resource".equals(op)) {
            String path = WebUtils.getHTTPRequestParameter(req, "resource");
            for (Object handler : PluginLoader.getLoader().getExtensions("JavaScriptFileHandler")) {
                if (Arrays.asList(((JavaScriptFileHandler) handler).pathsForFiles()).contains(path)) {
                    res.setContentType("text/javascript;charset=UTF-8");
                    IOUtils.copyBinaryTo(Server.class.getResourceAsStream(path), res.getOutputStream());
                    return;
                }
            }
            res.sendError(HttpServletResponse.SC_NOT_FOUND);
        } else if ("fr_write".equals(op) && "submit_w_report".equals(cmd)) {
            submit(req, res);
        } else {
            for (Object service : PluginLoader.getLoader().getExtensions("Service")) {
                if (((Service) service).actionOP().equals(op)) {
                    ((Service) service).process(req, res, op, cmd);
                }
            }
        }
    }

    /**
     * Runs the template's submit jobs with a calculator set up as for a commit.
     */
    private static void submit(HttpServletRequest req, HttpServletResponse res) throws Exception {
        ReportSessionIDInfor session = (ReportSessionIDInfor) SessionDealWith.getSessionIDInfor(
                WebUtils.getHTTPRequestParameter(req, "sessionID"));
        Calculator c = Calculator.createCalculator();
        c.pushNameSpace(ParameterMapNameSpace.create(WebUtils.parameters4SessionIDInfor(req)));
        session.setUpAttribute4dbCommit(c);
        c.pushNameSpace(ParameterMapNameSpace.create(session.getParameterMap4Execute()));
        JSONObject answer = new JSONObject();
        try {
            for (Object item : Designer.readTemplate(new File(FRContext.getCurrentEnv().getPath()))) {
                if (item instanceof SubmitJob) {
                    ((SubmitJob) item).doJob(c);
                }
            }
            answer.put("success", true);
        } catch (Exception e) {
            answer.put("success", false).put("failinfo", e.getMessage());
        }
        PrintWriter writer = WebUtils.createPrintWriter(res);
        writer.print(answer);
        writer.flush();
    }
}
