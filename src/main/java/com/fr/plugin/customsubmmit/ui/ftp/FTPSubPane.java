/*
 * Registers FTP upload as a custom submit type for the designer, under the fixed key submit2ftp
 * and a localized display name. Its editor pane depends on the plugin license: an available
 * license gives an FTPConfigPane, otherwise a CustomSubmitJobPane is returned.
 */
package com.fr.plugin.customsubmmit.ui.ftp;

import com.fr.design.beans.BasicBeanPane;
import com.fr.design.fun.impl.AbstractSubmitProvider;
import com.fr.design.write.submit.CustomSubmitJobPane;
import com.fr.general.Inter;
import com.fr.plugin.PluginLicenseManager;

public class FTPSubPane extends AbstractSubmitProvider {

    public BasicBeanPane appearanceForSubmit() {
        boolean isCustomSubmitAvailable = (PluginLicenseManager.getInstance()
                .getPluginLicenseByID("com.fr.plugin.customsubmmit")).isAvailable();
        if (isCustomSubmitAvailable) {
            return new com.fr.plugin.customsubmmit.ui.ftp.FTPConfigPane();
        } else {
            return new CustomSubmitJobPane();
        }
    }

    public String dataForSubmit() {
        return Inter.getLocText("FR-Plugin-Designer_Submit_FTP");
    }

    public String keyForSubmit() {
        return "submit2ftp";
    }
}
