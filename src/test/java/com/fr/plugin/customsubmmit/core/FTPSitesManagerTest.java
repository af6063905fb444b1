/*
 * Checks the FTP site store against a fresh temporary environment in each test. Sites are saved to
 * resources/ftpconfig.xml and read back in insertion order with all six fields. A rename keeps a
 * site's place, and a backup taken earlier is unaffected by later edits. The ListSet that holds
 * the names is also checked against the Set equality contract.
 */
package com.fr.plugin.customsubmmit.core;

import com.fr.base.Env;
import com.fr.base.FRContext;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

public class FTPSitesManagerTest {
    @Rule
    public TemporaryFolder env = new TemporaryFolder();

    @Before
    public void setEnv() {
        // Each test gets its own Env in its own temp folder, so sites saved in one test never
        // reach another.
        FRContext.setCurrentEnv(new Env(env.getRoot().getPath()));
    }

    @Test
    public void sitesGoToFtpconfigAndComeBackInOrder() throws Exception {
        FTPSiteProvider sites = FTPSitesManager.getFtpProviderInstance();
        FTPEntry zeta = new FTPEntry("zeta", "ftp.example", "2121", "user", "secret");
        zeta.setCharset("GBK");
        sites.addFTPEntry("zeta", zeta);
        sites.addFTPEntry("alpha", new FTPEntry("alpha", "other", "21", "anonymous", ""));
        sites.writeResource();
        assertTrue(new File(env.getRoot(), "resources/ftpconfig.xml").isFile());

        // After the env is set again, getFtpProviderInstance gives a new provider, which must read
        // its sites from the file just written.
        setEnv();
        FTPSiteProvider read = FTPSitesManager.getFtpProviderInstance();
        assertNotSame(sites, read);
        // zeta comes before alpha, so names keep insertion order rather than being sorted.
        assertArrayEquals(new String[]{"zeta", "alpha"}, read.getAllFTPSites());
        FTPEntry e = read.getFTPEntryByName("zeta");
        assertEquals(Arrays.asList("zeta", "ftp.example", "2121", "user", "secret", "GBK"),
                Arrays.asList(e.getName(), e.getHost(), e.getPort(), e.getUsername(), e.getPassword(), e.getCharset()));
    }

    @Test
    public void renameKeepsThePlaceAndTheDefaultIsTheFirstSite() throws Exception {
        FTPSiteProvider sites = FTPSitesManager.getFtpProviderInstance();
        sites.addFTPEntry("a", new FTPEntry());
        sites.addFTPEntry("b", new FTPEntry());
        FTPSiteProvider backUp = sites.getBackUpManager();

        assertTrue(sites.rename("a", "c"));
        // Fails because c is already taken by the first rename; the missing name fails as well.
        assertFalse(sites.rename("b", "c"));
        assertFalse(sites.rename("missing", "d"));
        assertArrayEquals(new String[]{"c", "b"}, sites.getAllFTPSites());
        // The default is the first site, now c because the rename kept a's place.
        assertEquals("c", sites.getDefaultSiteName());

        sites.removeFTPEntry("b");
        // The backup was taken before the rename and the removal, so it still lists a and b.
        assertArrayEquals(new String[]{"a", "b"}, backUp.getAllFTPSites());

        ListSet<String> names = new ListSet<String>(Arrays.asList("a", "b"));
        assertEquals(names, names.clone());
        // Equal to a HashSet built in another order, and with the same hash code, so ListSet keeps
        // the Set contract.
        assertEquals(new HashSet<String>(Arrays.asList("b", "a")), names);
        assertEquals(new HashSet<String>(Arrays.asList("b", "a")).hashCode(), names.hashCode());
    }
}
