/*
 * Drives the private upload steps of FileUpLoadUtils by reflection, against a temporary folder and
 * a local FTP server. Each case builds a calculator over an in-memory sheet with $name bound to
 * report. It resolves the configured path and name formulas, evaluates the cell and uploads what
 * the cell holds, then checks the files on disk. Covered are nested file arrays, distinct names
 * without cover, replacement with cover, and the naming rules.
 */
package com.fr.plugin.customsubmmit.core;

import com.fr.base.Formula;
import com.fr.base.ParameterMapNameSpace;
import com.fr.cache.Attachment;
import com.fr.general.FArray;
import com.fr.general.GeneralUtils;
import com.fr.plugin.customsubmmit.ftp.FTPUtils;
import com.fr.plugin.customsubmmit.ftp.TestFtpServer;
import com.fr.script.Calculator;
import com.fr.stable.ColumnRow;
import com.fr.stable.xml.FRFile;
import com.fr.write.DMLReport;
import com.fr.write.WriteSubmitException;
import com.fr.write.cal.WB;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The upload work that doFileSubmmit and doFTPFileSubmmit do right after their licence check,
 * reached through their private steps.
 */
public class FileUpLoadUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The sheet the calculator reads cells from; each test sets the cells it needs before
     * submitting.
     */
    private final WB sheet = new WB();

    /**
     * Matches on method name and argument count only, not on parameter types, and invokes the
     * method as static with a null receiver.
     */
    static Object call(String name, Object... args) throws Exception {
        for (Method m : FileUpLoadUtils.class.getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                m.setAccessible(true);
                try {
                    return m.invoke(null, args);
                } catch (InvocationTargetException e) {
                    // Unwraps the reflection wrapper so a test can catch the method's own
                    // exception, such as WriteSubmitException.
                    throw (Exception) e.getCause();
                }
            }
        }
        throw new NoSuchMethodException(name);
    }

    static Attachment file(String name, String text) {
        return new Attachment(name, text.getBytes());
    }

    private Calculator calculator() {
        Calculator c = Calculator.createCalculator();
        // Formulas such as =B2 read their cells through the DMLReport attribute, so the shared
        // sheet is installed here.
        c.setAttribute(DMLReport.class, sheet);
        // Binds $name to report, which the path and name formulas below resolve against.
        c.pushNameSpace(ParameterMapNameSpace.create(Collections.singletonMap("name", "report")));
        return c;
    }

    /**
     * One row of doFileSubmmit's loop.
     */
    private void submit(ServerPathColumnConfig row, boolean cover) throws Exception {
        Calculator c = calculator();
        // Same order as one row of the real loop: resolve the path, evaluate the cell formula's
        // text, resolve the name, then upload with the cover flag.
        call("uploadFile", call("doResolve", c, row.getPath()), c.evalValue(GeneralUtils.objectToString(row.getCellConfig())),
                call("doResolve", c, row.getName()), cover);
    }

    private String read(File dir, String name) throws Exception {
        return new String(Files.readAllBytes(new File(dir, name).toPath()));
    }

    @Test
    public void filesLandUnderTheResolvedPathAndName() throws Exception {
        File dir = new File(tmp.getRoot(), "report");
        // A file array holding one file and a nested array; the nested file must be uploaded too,
        // and in/a.txt keeps only its base name a.txt.
        sheet.setCellValue(ColumnRow.valueOf("B2"), new FArray(new Object[]{file("in/a.txt", "1"), new FArray(new Object[]{file("b.txt", "2")})}));
        // The path resolves to the temp folder plus /report; the empty name keeps each file's own
        // name.
        ServerPathColumnConfig row = new ServerPathColumnConfig("=\"" + tmp.getRoot().getPath() + "/\" + $name", new Formula("=B2"), "");
        submit(row, false);
        // A second run without cover keeps the first files and writes numbered copies, such as
        // b(1).txt.
        submit(row, false);
        assertEquals("1", read(dir, "a.txt"));
        assertEquals("2", read(dir, "b(1).txt"));

        sheet.setCellValue(ColumnRow.valueOf("C3"), new FRFile("c.doc", "3".getBytes()));
        // The name formula gives report1 ($name + 1) and the extension comes from c.doc, so the
        // file is report1.doc.
        ServerPathColumnConfig named = new ServerPathColumnConfig(dir.getPath(), new Formula("=C3"), "=$name + 1");
        submit(named, false);
        sheet.setCellValue(ColumnRow.valueOf("C3"), new FRFile("c.doc", "4".getBytes()));
        // With cover on, the new content 4 replaces report1.doc instead of going to
        // report1(1).doc.
        submit(named, true);
        assertEquals("4", read(dir, "report1.doc"));
        assertFalse(new File(dir, "report1(1).doc").exists());

        // A directory named folder.doc stands where the file would go, so the upload must fail
        // with WriteSubmitException.
        assertTrue(new File(dir, "folder.doc").mkdir());
        try {
            submit(new ServerPathColumnConfig(dir.getPath(), new Formula("=C3"), "folder"), true);
            fail("a file that could not be written is no success");
        } catch (WriteSubmitException expected) {
        }
    }

    @Test
    public void configuredNamesKeepTheFilesExtensionAndNoFolderPartPasses() throws Exception {
        // The file's extension is put onto the configured name, so report with a.txt gives
        // report.txt. A name that already has it is not doubled, a file with no extension adds
        // nothing, and an empty name keeps the file's name.
        assertEquals("report.txt", call("dealWithFileName", "report", "a.txt"));
        assertEquals("report.txt", call("dealWithFileName", "report.txt", "a.txt"));
        assertEquals("report", call("dealWithFileName", "report", "a"));
        assertEquals("a.txt", call("dealWithFileName", "", "a.txt"));
        // Both slash kinds count as separators, so only y.txt remains; a path ending in .. has no
        // base name and is refused.
        assertEquals("y.txt", call("getBaseName", "x\\..\\y.txt"));
        try {
            call("getBaseName", "x/..");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Rule
    public TestFtpServer ftp = new TestFtpServer();

    @Test
    public void ftpUploadsMakeTheFolderAndDistinctNames() throws Exception {
        FTPEntry site = ftp.entry();
        FArray files = new FArray(new Object[]{file("a.txt", "1"), new FArray(new Object[]{file("b.txt", "2")})});
        // The folder is made before uploading; both levels are created below the user's home.
        assertEquals(true, FTPUtils.makesureDirExists(site, "up/report"));
        call("uploadFTPFile", "up/report", files, "", false, site);
        // Uploaded twice without cover, so the second pass writes a(1).txt and b(1).txt.
        call("uploadFTPFile", "up/report", files, "", false, site);
        // The name b takes c.txt's extension to give b.txt, and with cover it replaces the first
        // b.txt.
        call("uploadFTPFile", "up/report", new FRFile("c.txt", "3".getBytes()), "b", true, site);
        File dir = ftp.file("up/report");
        assertEquals("1", read(dir, "a(1).txt"));
        assertEquals("3", read(dir, "b.txt"));
        // The covering upload leaves the earlier copy b(1).txt untouched.
        assertEquals("2", read(dir, "b(1).txt"));
    }
}
