/*
 * Checks that the plug-in's designer panes hand back what they were given. Most tests build a
 * config bean, pass it through reread, load it with populateBean, and compare updateBean's result
 * with the input. They compare whole rows or entries as string lists, so a single assertEquals
 * covers every field. Panes come from plug-in extensions looked up by tag and index, or are built
 * directly. Nested Swing parts are reached with find, and each test works against a new
 * environment over its own temporary folder.
 */
package com.fr.plugin.customsubmmit.ui;

import com.fr.base.Env;
import com.fr.base.FRContext;
import com.fr.base.Formula;
import com.fr.design.beans.BasicBeanPane;
import com.fr.design.beans.FurtherBasicBeanPane;
import com.fr.design.fun.HyperlinkProvider;
import com.fr.design.fun.JavaScriptActionProvider;
import com.fr.design.fun.SubmitProvider;
import com.fr.design.write.submit.CustomSubmitJobPane;
import com.fr.plugin.PluginLoader;
import com.fr.plugin.customsubmmit.core.FTPColumnConfig;
import com.fr.plugin.customsubmmit.core.FTPEntry;
import com.fr.plugin.customsubmmit.core.FTPPathConfig;
import com.fr.plugin.customsubmmit.core.FTPSiteProvider;
import com.fr.plugin.customsubmmit.core.FTPSitesManager;
import com.fr.plugin.customsubmmit.core.PathConfig;
import com.fr.plugin.customsubmmit.core.ServerPathColumnConfig;
import com.fr.plugin.customsubmmit.js.Commit2FTPJavaScript;
import com.fr.plugin.customsubmmit.js.Commit2ServerJavaScript;
import com.fr.plugin.customsubmmit.js.DownloadHyperlink;
import com.fr.plugin.customsubmmit.report.FTPSubmitJob;
import com.fr.plugin.customsubmmit.report.ServerPathSubmiterJob;
import com.fr.plugin.customsubmmit.ui.ftp.Commit2FTPJSPane;
import com.fr.plugin.customsubmmit.ui.ftp.FTPConfigPane;
import com.fr.plugin.customsubmmit.ui.ftp.FTPDefPane;
import com.fr.plugin.customsubmmit.ui.ftp.FTPSiteListPane;
import com.fr.plugin.customsubmmit.ui.ftp.FTPSitePane;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JToolBar;
import java.awt.Component;
import java.awt.Container;
import java.util.List;

import static com.fr.plugin.customsubmmit.ConfigXmlTest.reread;
import static com.fr.plugin.customsubmmit.ConfigXmlTest.rows;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DesignerPanesTest {
    /**
     * JUnit makes a new empty folder before each test method and deletes it afterwards, so
     * anything written there does not carry over between tests.
     */
    @Rule
    public TemporaryFolder env = new TemporaryFolder();

    @Before
    public void setEnv() {
        // d3 calls this again after update, so the sites it checks are read back from the folder,
        // not from the objects it edited.
        FRContext.setCurrentEnv(new Env(env.getRoot().getPath()));
    }

    @Test
    public void d1ServerActionRowsAndFlagComeBack() {
        Commit2ServerJavaScript js = new Commit2ServerJavaScript();
        js.setSameNameCover(true);
        js.getPathConfigList().add(new ServerPathColumnConfig("=$dir", new Formula("=B2"), "=$name"));
        js.getPathConfigList().add(new ServerPathColumnConfig("/p", new Formula("=C3"), "b"));
        FurtherBasicBeanPane pane = actionPane();
        pane.populateBean(reread(js));
        Commit2ServerJavaScript back = (Commit2ServerJavaScript) pane.updateBean();
        assertTrue(back.isSameNameCover());
        assertEquals(asList("=$dir|F=B2|=$name", "/p|F=C3|b"), rows(back.getPathConfigList()));
    }

    @Test
    public void d2FtpActionRowsAndEditsComeBack() {
        FTPSiteProvider sites = FTPSitesManager.getFtpProviderInstance();
        sites.addFTPEntry("s1", new FTPEntry());
        sites.addFTPEntry("s2", new FTPEntry());
        Commit2FTPJavaScript js = new Commit2FTPJavaScript();
        js.setSameNameCover(true);
        js.getPathConfigList().add(new FTPColumnConfig("up", new Formula("=B2"), "a", "s2"));
        FurtherBasicBeanPane pane = actionPane();
        pane.populateBean(reread(js));
        Commit2FTPJSPane ftpPane = find(pane, Commit2FTPJSPane.class);
        ((AbstractButton) find(ftpPane, JToolBar.class).getComponent(0)).doClick(0);
        JTable table = find(ftpPane, JTable.class);
        assertEquals("s1", table.getValueAt(1, 3));
        // The combo box sits inside the editor that editCellAt installs. The pick is made while
        // the cell is still being edited, so "s2" in the second expected row shows that updateBean
        // takes in a pending edit; the row's path and name stay null and its formula empty.
        table.editCellAt(1, 3);
        find(table.getEditorComponent(), JComboBox.class).setSelectedItem("s2");
        Commit2FTPJavaScript back = (Commit2FTPJavaScript) pane.updateBean();
        assertTrue(back.isSameNameCover());
        assertEquals(asList("up|F=B2|a|s2", "null||null|s2"), rows(back.getPathConfigList()));
    }

    @Test
    public void d3SiteListWritesTheSites() {
        FTPSiteProvider sites = FTPSitesManager.getFtpProviderInstance();
        sites.addFTPEntry("a", new FTPEntry("a", "ha", "21", "u", "p"));
        sites.addFTPEntry("b", new FTPEntry());
        FTPSiteListPane list = new FTPSiteListPane();
        list.populate(sites);
        // Adds a site with the first creator and keeps the name it was given, because the later
        // assertions refer to it.
        String added = list.addNameable(list.createNameableCreators()[0]).getName();
        // The first FTPSitePane found edits the site just added: its host "h" comes back under the
        // name `added`, not the null name in this entry.
        find(list, FTPSitePane.class).populateBean(new FTPEntry(null, "h", "21", "u", "pw"));
        // Renames "a", then drops item 1 ("b"), leaving the order main, added.
        list.rename(0, "main");
        list.removeItem(1);
        list.update(sites);
        setEnv();
        FTPSiteProvider read = FTPSitesManager.getFtpProviderInstance();
        assertArrayEquals(new String[]{"main", added}, read.getAllFTPSites());
        // The default follows the rename of site "a" to "main".
        assertEquals("main", read.getDefaultSiteName());
        assertEquals("ha", read.getFTPEntryByName("main").getHost());
        // The charset was never set and comes back as "UTF-8".
        assertEquals(asList(added, "h", "21", "u", "pw", "UTF-8"), site(read.getFTPEntryByName(added)));
    }

    @Test
    public void d4ServerSubmitRefusedPaneKeepsConfig() {
        // Relies on the server submit provider being registered first and the FTP one second (see
        // d5).
        SubmitProvider submit = (SubmitProvider) extension("SubmitProvider", 0);
        assertEquals("submit2server", submit.keyForSubmit());
        assertTrue(submit.appearanceForSubmit() instanceof CustomSubmitJobPane);
        PathConfig config = new PathConfig();
        config.setSameNameCover(true);
        config.addColumnConfig(new ServerPathColumnConfig("/p", new Formula("=A1"), "n"));
        // The pane is built directly, not through appearanceForSubmit.
        ServerPathConfigPane pane = new ServerPathConfigPane();
        pane.populateBean(reread(new ServerPathSubmiterJob(config)));
        PathConfig back = pane.updateBean().getPathConfig();
        assertTrue(back.isSameNameCover());
        assertEquals(asList("/p|F=A1|n"), rows(back.getColumnConfigList()));
    }

    @Test
    public void d5FtpSubmitRefusedPaneKeepsConfig() {
        SubmitProvider submit = (SubmitProvider) extension("SubmitProvider", 1);
        assertEquals("submit2ftp", submit.keyForSubmit());
        assertTrue(submit.appearanceForSubmit() instanceof CustomSubmitJobPane);
        FTPPathConfig config = new FTPPathConfig();
        config.setSameNameCover(true);
        config.addColumnConfig(new FTPColumnConfig("/f", new Formula("=A1"), "m", "s1"));
        FTPConfigPane pane = new FTPConfigPane();
        pane.populateBean(reread(new FTPSubmitJob(config)));
        FTPSubmitJob back = pane.updateBean();
        assertTrue(back.isSameNameCover());
        assertEquals(asList("/f|F=A1|m|s1"), rows(back.getPathConfigList()));
    }

    @Test
    public void d6DownloadPaneKeepsPathAndEncoding() throws Exception {
        // getUpdatePane gives a class that is instantiated reflectively, which is why the test
        // declares Exception.
        BasicBeanPane pane = ((HyperlinkProvider) extension("HyperlinkProvider", 0)).createHyperlinkCreator().getUpdatePane().newInstance();
        DownloadHyperlink link = new DownloadHyperlink();
        link.setPath("=\"/files/\" + $name");
        link.setEncode("GBK");
        pane.populateBean(reread(link));
        DownloadHyperlink back = (DownloadHyperlink) pane.updateBean();
        // Both values are compared together, so a quoted formula path or the "GBK" encoding being
        // lost fails the same assertion.
        assertEquals(asList("=\"/files/\" + $name", "GBK"), asList(back.getPath(), back.getEncode()));
    }

    @Test
    public void siteFieldsDropAnonymousPasswordKeepFreeCharset() {
        FTPDefPane pane = new FTPDefPane();
        FTPEntry entry = new FTPEntry("x", "h", "21", "anonymous", "secret");
        entry.setCharset("ISO-8859-1");
        pane.populate(entry);
        // With user "anonymous" the password comes back as "", while the set charset "ISO-8859-1"
        // is kept.
        assertEquals(asList("x", "h", "21", "anonymous", "", "ISO-8859-1"), site(pane.update()));
        pane.populate(new FTPEntry("y", "h", "21", "user", "pw"));
        // With a named user the password is kept, and an unset charset becomes "UTF-8".
        assertEquals(asList("y", "h", "21", "user", "pw", "UTF-8"), site(pane.update()));
    }

    private static FurtherBasicBeanPane actionPane() {
        // d1 and d2 both load their beans into this same pane, one with the server action and one
        // with the FTP action.
        return ((JavaScriptActionProvider) extension("JavaScriptActionProvider", 0)).getJavaScriptActionPane();
    }

    private static Object extension(String tag, int index) {
        // Fails with IndexOutOfBoundsException when fewer extensions are registered under the tag.
        return PluginLoader.getLoader().getExtensions(tag).get(index);
    }

    private static List<String> site(FTPEntry e) {
        // Lists the six fields in a fixed order; null fields appear as null in the list.
        return asList(e.getName(), e.getHost(), e.getPort(), e.getUsername(), e.getPassword(), e.getCharset());
    }

    /**
     * Searches depth first, checking c before its children and stopping at the first match. It
     * returns null when nothing matches, or when c is null, since null is neither an instance of
     * type nor a Container.
     */
    private static <T> T find(Component c, Class<T> type) {
        T found = type.isInstance(c) ? type.cast(c) : null;
        Component[] children = c instanceof Container ? ((Container) c).getComponents() : new Component[0];
        for (int i = 0; found == null && i < children.length; i++) {
            found = find(children[i], type);
        }
        return found;
    }
}
