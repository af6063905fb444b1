/*
 * List-and-editor pane that holds every FTP site as a named FTPEntry, each edited through
 * FTPSitePane. populate reads the names and entries from an FTPSiteProvider. update replaces the
 * provider's entries with the list contents, copying each list name into its entry, then writes
 * the provider's resource and logs any failure. Renaming an item keeps the shared provider's
 * default site pointing at it.
 */
package com.fr.plugin.customsubmmit.ui.ftp;

import com.fr.design.gui.controlpane.JListControlPane;
import com.fr.design.gui.controlpane.NameObjectCreator;
import com.fr.design.gui.controlpane.NameableCreator;
import com.fr.design.gui.ilist.ModNameActionListener;
import com.fr.general.ComparatorUtils;
import com.fr.general.FRLogger;
import com.fr.general.NameObject;
import com.fr.plugin.customsubmmit.core.FTPEntry;
import com.fr.plugin.customsubmmit.core.FTPSiteProvider;
import com.fr.plugin.customsubmmit.core.FTPSitesManager;
import com.fr.stable.Nameable;
import com.fr.stable.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * 服务器全部FTP列表的管理面板
 */
public class FTPSiteListPane extends JListControlPane {

    public FTPSiteListPane() {
        super();
    }

    protected void initComponentPane() {
        super.initComponentPane();
        this.addModNameActionListener(new ModNameActionListener() {
            @Override
            public void nameModed(int index, String from, String to) {

                // The rename listener uses the shared provider from FTPSitesManager, not the one
                // passed to populate or update.
                FTPSiteProvider ftpProvider = FTPSitesManager.getFtpProviderInstance();

                String defaultSite = ftpProvider.getDefaultSiteName();

                // keep the default site pointing at the renamed entry
                if (StringUtils.isNotEmpty(defaultSite) && ComparatorUtils.equals(defaultSite, from)) {
                    ftpProvider.setDefaultSiteName(to);
                }
                populateSelectedValue();
            }
        });
    }

    public NameableCreator[] createNameableCreators() {
        NameableCreator ftpSiteCreator = new NameObjectCreator(FTPConstants.FTP_SITE_NAME,
                "/com/fr/plugin/customsubmmit/ui/ftp/images/ftp_site.png",
                FTPEntry.class,
                FTPSitePane.class);
        return new NameableCreator[]{ftpSiteCreator};
    }

    protected String title4PopupWindow() {
        return "ftp site config";
    }

    public void populate(FTPSiteProvider provider) {
        // List order follows the provider's name iterator.
        Iterator ite = provider.getNameIterator();
        List nameobjList = new ArrayList();
        while (ite.hasNext()) {
            String name = (String) ite.next();
            nameobjList.add(new NameObject(name, provider.getFTPEntryByName(name)));
        }

        this.populate((Nameable[]) nameobjList.toArray(new NameObject[nameobjList.size()]));
    }

    public void update(FTPSiteProvider provider) {
        Nameable[] nameables = this.update();
        NameObject[] nameObjects = new NameObject[nameables.length];
        Arrays.asList(nameables).toArray(nameObjects);

        // Clearing first means sites removed or renamed in the list do not survive, so the
        // provider ends up holding exactly the listed sites.
        provider.clearAllFTPEntry();
        for (int i = 0; i < nameObjects.length; i++) {
            NameObject nameObject = nameObjects[i];
            String name = nameObject.getName();
            FTPEntry entry = (FTPEntry) nameObject.getObject();
            // The list name overrides the name stored inside the entry, so the two agree after a
            // rename.
            entry.setName(name);
            provider.addFTPEntry(name, entry);
        }

        try {
            // Write failures are only logged; the provider keeps the new entries in memory.
            provider.writeResource();
        } catch (Exception e) {
            FRLogger.getLogger().error(e.getMessage(), e);
        }
    }
}
