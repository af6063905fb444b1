/*
 * Checks that both submit jobs refuse to run without a licence, after an XML round trip. Each must
 * throw WriteSubmitException carrying the plugin's name and the expiry text.
 */
package com.fr.plugin.customsubmmit.report;

import com.fr.base.Formula;
import com.fr.data.SubmitJob;
import com.fr.general.Inter;
import com.fr.plugin.customsubmmit.ConfigXmlTest;
import com.fr.plugin.customsubmmit.core.FTPColumnConfig;
import com.fr.plugin.customsubmmit.core.FTPPathConfig;
import com.fr.plugin.customsubmmit.core.PathConfig;
import com.fr.plugin.customsubmmit.core.ServerPathColumnConfig;
import com.fr.script.Calculator;
import com.fr.web.core.ReportSessionIDInfor;
import com.fr.write.WriteSubmitException;
import com.fr.write.cal.WB;
import org.junit.Test;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * The two submit jobs, read from their XML, run for a submitted sheet.
 */
public class SubmitJobsTest {

    static void assertRefused(SubmitJob job) throws Exception {
        Calculator c = Calculator.createCalculator();
        // A session over an empty sheet with no parameters supplies the calculator attributes a
        // commit job expects.
        new ReportSessionIDInfor(new WB(), new HashMap<String, Object>()).setUpAttribute4dbCommit(c);
        try {
            // The job runs as read back from XML, so the check covers the deserialized job, not
            // just the object built here.
            ConfigXmlTest.reread(job).doJob(c);
            fail();
        } catch (WriteSubmitException e) {
            // The message is the plugin name followed directly by the localized expiry text, with
            // no separator.
            assertEquals("Custom Submit" + Inter.getLocText("FR-Engine_Plugin_Expire_Dialog_Text"), e.getMessage());
        }
    }

    @Test
    public void serverPathJobIsRefusedWithoutLicence() throws Exception {
        PathConfig config = new PathConfig();
        config.addColumnConfig(new ServerPathColumnConfig("/tmp", new Formula("=B2"), ""));
        assertRefused(new ServerPathSubmiterJob(config));
    }

    @Test
    public void ftpJobIsRefusedWithoutLicence() throws Exception {
        FTPPathConfig config = new FTPPathConfig();
        config.addColumnConfig(new FTPColumnConfig("up", new Formula("=B2"), "", "site"));
        assertRefused(new FTPSubmitJob(config));
    }
}
