/*
 * Starts the example server once for the class and posts form requests to the customcommit service
 * the way a report page would. The server uses a temporary environment and one registered session,
 * whose sheet holds an attachment in B2 and whose parameters bind name to report. post builds and
 * sends a request, answer and bytes read the reply, and the tests decode the JSON or files that
 * come back. Covered are the licence refusal of both commit commands, an unknown session, a user's
 * own submit job, and file and folder downloads through a hyperlink's fid.
 */
package com.fr.plugin.customsubmmit.service;

import com.fr.base.Env;
import com.fr.base.FRContext;
import com.fr.base.Formula;
import com.fr.cache.Attachment;
import com.fr.data.AbstractSubmitTask;
import com.fr.general.FArray;
import com.fr.general.Inter;
import com.fr.general.xml.GeneralXMLTools;
import com.fr.plugin.customsubmmit.Commit2ServerFunctionProcessor;
import com.fr.plugin.customsubmmit.ConfigXmlTest;
import com.fr.plugin.customsubmmit.core.FTPColumnConfig;
import com.fr.plugin.customsubmmit.core.ServerPathColumnConfig;
import com.fr.plugin.customsubmmit.js.Commit2FTPJavaScript;
import com.fr.plugin.customsubmmit.js.Commit2ServerJavaScript;
import com.fr.plugin.customsubmmit.js.CommitByWClassJavaScript;
import com.fr.plugin.customsubmmit.js.DownloadHyperlink;
import com.fr.script.Calculator;
import com.fr.stable.ColumnRow;
import com.fr.stable.web.Repository;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;
import com.fr.start.Server;
import com.fr.web.core.ReportSessionIDInfor;
import com.fr.web.core.SessionDealWith;
import com.fr.write.cal.WB;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The requests a report page sends to op=customcommit, through the example server.
 */
public class CustomCommitServiceTest {
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Set once in startServer and shared by all tests, which must not replace the session or the
     * parameters.
     */
    private static int port;
    private static String sessionID;
    private static Map<String, Object> parameters = new HashMap<String, Object>();

    @BeforeClass
    public static void startServer() throws Exception {
        // The env is set before the server starts, so both use the temporary folder.
        FRContext.setCurrentEnv(new Env(tmp.newFolder("env").getPath()));
        WB sheet = new WB();
        // One attachment a.txt containing A, the file the commit tests would upload if they were
        // not refused.
        sheet.setCellValue(ColumnRow.valueOf("B2"), new FArray(new Object[]{new Attachment("a.txt", "A".getBytes())}));
        parameters.put("name", "report");
        // The returned ID goes into each request, and the same parameters map is later given to
        // the hyperlink's Repository.
        sessionID = SessionDealWith.addSession(new ReportSessionIDInfor(sheet, parameters));
        // Port 0 lets the server pick a free port, which serve returns.
        port = Server.serve(0);
    }

    static HttpURLConnection post(String cmd, String... namesAndValues) throws Exception {
        StringBuilder body = new StringBuilder("op=customcommit&cmd=" + cmd);
        for (int i = 0; i < namesAndValues.length; i += 2) {
            // Only values are URL-encoded; the names used here are plain.
            body.append('&').append(namesAndValues[i]).append('=').append(URLEncoder.encode(namesAndValues[i + 1], "UTF-8"));
        }
        // Last, so that a sessionID given above is the one read.
        body.append("&sessionID=").append(sessionID);
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/ReportServer").openConnection();
        // Redirects are not followed, so a test can read a 302 and its Location itself.
        connection.setInstanceFollowRedirects(false);
        connection.setDoOutput(true);
        OutputStream out = connection.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
        return connection;
    }

    static String answer(String cmd, String... namesAndValues) throws Exception {
        return new String(bytes(post(cmd, namesAndValues).getInputStream()), "UTF-8");
    }

    static byte[] bytes(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads byte by byte until the stream returns -1.
        for (int b = in.read(); b != -1; b = in.read()) {
            out.write(b);
        }
        return out.toByteArray();
    }

    static void assertLicenceRefused(String answer) {
        // The reply is a JSON array whose first object holds fr_submitinfo with success and
        // failinfo.
        JSONObject info = new JSONArray(answer).getJSONObject(0).getJSONObject("fr_submitinfo");
        assertFalse(info.getBoolean("success"));
        assertEquals("Custom Submit" + Inter.getLocText("FR-Engine_Plugin_Expire_Dialog_Text"), info.getString("failinfo"));
    }

    @Test
    public void commit2serverIsRefusedWithoutLicenceOrSessionAndRecordsTheFunction() throws Exception {
        // Collects messages from the com.fr logger to see whether the function use was recorded.
        final List<String> logged = new ArrayList<String>();
        Handler handler = new Handler() {
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        };
        Logger.getLogger("com.fr").addHandler(handler);
        File dir = new File(tmp.getRoot(), "server");
        Commit2ServerJavaScript js = new Commit2ServerJavaScript();
        js.getPathConfigList().add(new ServerPathColumnConfig(dir.getPath(), new Formula("=B2"), ""));
        try {
            assertLicenceRefused(answer("commit2server", "xmlconf", GeneralXMLTools.writeXMLableAsString(js)));
        } finally {
            // Removed in finally, so the handler never reaches other tests.
            Logger.getLogger("com.fr").removeHandler(handler);
        }
        // The target folder does not exist, so nothing was written before the refusal.
        assertFalse(dir.exists());
        // The function use is logged even though the submit itself is refused.
        assertTrue(logged.contains("function recorded: " + Commit2ServerFunctionProcessor.getInstance().getId()));

        // expired names no registered session, and it is read instead of the real ID because it
        // comes earlier in the body.
        JSONObject expired = new JSONArray(answer("commit2server", "sessionID", "expired", "xmlconf", GeneralXMLTools.writeXMLableAsString(js)))
                .getJSONObject(0).getJSONObject("fr_submitinfo");
        assertFalse(expired.getBoolean("success"));
        assertEquals("the session expired does not exist, submit failed!", expired.getString("failinfo"));
    }

    @Test
    public void commit2ftpIsRefusedWithoutLicence() throws Exception {
        Commit2FTPJavaScript js = new Commit2FTPJavaScript();
        js.getPathConfigList().add(new FTPColumnConfig("up", new Formula("=B2"), "", "site"));
        assertLicenceRefused(answer("commit2ftp", "xmlconf", GeneralXMLTools.writeXMLableAsString(js)));
    }

    /**
     * A user's own submit job: keeps what the calculator gives for $p.
     */
    public static class RecordingJob extends AbstractSubmitTask {
        /**
         * Static, because the server runs a copy of the job read from the posted XML, not this
         * object.
         */
        static Object seen;

        public void doJob(Calculator calculator) throws Exception {
            // $p evaluates to a request parameter, so the stored value shows the page's parameters
            // reached the job's calculator.
            seen = calculator.evalValue("$p");
        }

        public void doFinish(Calculator calculator) {
        }

        public String getJobType() {
            return "recording";
        }

        /**
         * The job has no state, so reading and writing are empty; only its class is carried in the
         * XML.
         */
        public void readXML(XMLableReader reader) {
        }

        public void writeXML(XMLPrintWriter writer) {
        }
    }

    @Test
    public void commitbywclassRunsTheHeldJobWithTheRequestParametersOfALiveSession() throws Exception {
        CommitByWClassJavaScript js = new CommitByWClassJavaScript();
        js.setClassSubmitJob(new RecordingJob());
        answer("commitbywclass", "p", "from the page", "xmlconf", GeneralXMLTools.writeXMLableAsString(js));
        assertEquals("from the page", RecordingJob.seen);

        answer("commitbywclass", "sessionID", "expired", "p", "without a session", "xmlconf", GeneralXMLTools.writeXMLableAsString(js));
        // Still the value from the first call: with no live session the job did not run.
        assertEquals("from the page", RecordingJob.seen);
    }

    @Test
    public void downloadHyperlinkSendsTheFileOrTheFolderAsZip() throws Exception {
        File folder = tmp.newFolder("files");
        Files.write(new File(folder, "report.txt").toPath(), "content".getBytes("UTF-8"));
        new File(folder, "sub").mkdir();
        Files.write(new File(folder, "sub/b.txt").toPath(), "b".getBytes("UTF-8"));

        // The path formula resolves to folder/report.txt, since $name is report.
        String fid = fid("=\"" + folder.getPath() + "/\" + $name + \".txt\"");
        // The fid is a session attribute key whose value is the resolved file path.
        assertEquals(new File(folder, "report.txt").getPath(), SessionDealWith.getSessionIDInfor(sessionID).getAttribute(fid));
        // checkfile echoes the fid when the file exists; for a missing file it answers with an
        // empty object.
        assertEquals(fid, new JSONObject(answer("checkfile", "fid", fid)).getString("fid"));
        assertEquals("content", new String(bytes(post("downloadfile", "fid", fid, "encode", "UTF-8").getInputStream()), "UTF-8"));

        File zip = new File(tmp.getRoot(), "files.zip");
        // A folder path makes the download a zip of the folder's files, with subfolders kept in
        // the entry names.
        Files.write(zip.toPath(), bytes(post("downloadfile", "fid", fid("=\"" + folder.getPath() + "\""), "encode", "UTF-8").getInputStream()));
        List<String> entries = new ArrayList<String>();
        for (ZipEntry e : Collections.list(new ZipFile(zip).entries())) {
            entries.add(e.getName());
        }
        // Sorted so the check does not depend on the order of entries in the zip.
        Collections.sort(entries);
        assertEquals(Arrays.asList("report.txt", "sub/b.txt"), entries);

        String missing = fid("=\"" + folder.getPath() + "/none.txt\"");
        assertEquals("{}", answer("checkfile", "fid", missing));
        for (String unknown : new String[]{missing, "unknown"}) {
            HttpURLConnection connection = post("downloadfile", "fid", unknown);
            // A missing file and an unknown fid both redirect to a 404 page instead of sending
            // data.
            assertEquals(302, connection.getResponseCode());
            assertTrue(connection.getHeaderField("Location").endsWith("/404"));
        }
    }

    /**
     * The fid that the download hyperlink's page script carries for the path formula.
     */
    private static String fid(String path) {
        DownloadHyperlink link = new DownloadHyperlink();
        link.setPath(path);
        // Rereading first means the fid comes from the link as stored, rendered with this test's
        // session and parameters.
        String js = ConfigXmlTest.reread(link).createJS(new Repository(sessionID, parameters));
        String call = "FR.doHyperlinkByDownload(";
        assertTrue(js, js.startsWith(call) && js.endsWith(")"));
        // Strips the call wrapper so its single argument can be parsed as the JSON options.
        JSONObject options = new JSONObject(js.substring(call.length(), js.length() - 1));
        assertEquals("UTF-8", options.getString("encode"));
        return options.getString("fid");
    }
}
