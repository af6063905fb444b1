/*
 * Round-trips the plugin's commit scripts and submit jobs through their XML form and checks that
 * each column row and the same-name-cover flag come back unchanged. reread writes an object to an
 * XML string and parses it again; rows flattens column configs into strings that compare easily.
 * Other test classes reuse both helpers.
 */
package com.fr.plugin.customsubmmit;

import com.fr.base.Formula;
import com.fr.general.GeneralUtils;
import com.fr.general.xml.GeneralXMLTools;
import com.fr.plugin.customsubmmit.core.FTPColumnConfig;
import com.fr.plugin.customsubmmit.core.FTPPathConfig;
import com.fr.plugin.customsubmmit.core.PathConfig;
import com.fr.plugin.customsubmmit.core.ServerPathColumnConfig;
import com.fr.plugin.customsubmmit.js.Commit2FTPJavaScript;
import com.fr.plugin.customsubmmit.js.Commit2ServerJavaScript;
import com.fr.plugin.customsubmmit.report.FTPSubmitJob;
import com.fr.plugin.customsubmmit.report.ServerPathSubmiterJob;
import com.fr.stable.xml.XMLable;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ConfigXmlTest {

    /**
     * Write and read go through the same XML tool, so the result is a new object built from the
     * text; the cast to T is unchecked.
     */
    public static <T extends XMLable> T reread(T xmlable) {
        return (T) GeneralXMLTools.readStringAsXMLable(GeneralXMLTools.writeXMLableAsString(xmlable));
    }

    /**
     * Each row as path|cell|name|site, the cell a formula's content.
     */
    public static List<String> rows(List<? extends ServerPathColumnConfig> configs) {
        List<String> rows = new ArrayList<String>();
        for (ServerPathColumnConfig c : configs) {
            Object cell = c.getCellConfig();
            // The F prefix tells a Formula from plain text with the same content, a null name
            // prints as null through string concatenation, and only FTP rows get a fourth, site
            // field; for example path /f, cell text, name m, site s gives /f|text|m|s.
            rows.add(c.getPath() + "|" + (cell instanceof Formula ? "F" : "") + GeneralUtils.objectToString(cell) + "|" + c.getName()
                    + (c instanceof FTPColumnConfig ? "|" + ((FTPColumnConfig) c).getFtpSiteName() : ""));
        }
        return rows;
    }

    @Test
    public void commitScriptsKeepTheirRowsAndFlag() {
        Commit2ServerJavaScript server = new Commit2ServerJavaScript();
        server.setSameNameCover(true);
        // The path and name stay expressions with $name in them; nothing is evaluated during the
        // round trip.
        server.getPathConfigList().add(new ServerPathColumnConfig("=\"/data/\" + $name", new Formula("=B2"), "=$name"));
        // A null name must come back as null, which the row shows as the text null.
        server.getPathConfigList().add(new ServerPathColumnConfig("/plain", new Formula("=C3"), null));
        Commit2ServerJavaScript serverRead = reread(server);
        assertTrue(serverRead.isSameNameCover());
        assertEquals(Arrays.asList("=\"/data/\" + $name|F=B2|=$name", "/plain|F=C3|null"), rows(serverRead.getPathConfigList()));

        Commit2FTPJavaScript ftp = new Commit2FTPJavaScript();
        // The name holds XML special characters, which must be escaped on write and restored on
        // read.
        ftp.getPathConfigList().add(new FTPColumnConfig("up/dir", new Formula("=B2"), "a<b&c", "site 1"));
        Commit2FTPJavaScript ftpRead = reread(ftp);
        // sameNameCover was never set on this script, so its default false must come back.
        assertEquals(false, ftpRead.isSameNameCover());
        assertEquals(Arrays.asList("up/dir|F=B2|a<b&c|site 1"), rows(ftpRead.getPathConfigList()));
    }

    @Test
    public void submitJobsKeepTheirPathConfigEqualAndSkipNullEntries() {
        PathConfig pathConfig = new PathConfig();
        pathConfig.setSameNameCover(true);
        pathConfig.addColumnConfig(new ServerPathColumnConfig("/p", new Formula("=A1"), "n"));
        // A null column config is added on purpose: the reread config must hold only the one real
        // row.
        pathConfig.addColumnConfig(null);
        PathConfig read = reread(new ServerPathSubmiterJob(pathConfig)).getPathConfig();
        assertTrue(read.isSameNameCover());
        assertEquals(Arrays.asList("/p|F=A1|n"), rows(read.getColumnConfigList()));

        FTPPathConfig ftpConfig = new FTPPathConfig();
        // A plain string cell, not a Formula, so its row has no F prefix.
        ftpConfig.addColumnConfig(new FTPColumnConfig("/f", "text", "m", "s"));
        FTPSubmitJob ftpRead = reread(new FTPSubmitJob(ftpConfig));
        assertEquals(false, ftpRead.isSameNameCover());
        assertEquals(Arrays.asList("/f|text|m|s"), rows(ftpRead.getPathConfigList()));
        // Compares the config objects themselves, so this also relies on the column configs'
        // equals.
        assertEquals(ftpConfig.getColumnConfigList(), ftpRead.getPathConfigList());
    }
}
