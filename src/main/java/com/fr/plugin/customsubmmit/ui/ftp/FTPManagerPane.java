/*
 * Loading dialog for managing FTP sites. A read-only field at the top shows where the site file
 * lives, and an FTPSiteListPane below it edits the sites. populate and update hand the
 * FTPSiteProvider to the list pane. initComponents creates both parts, so it must have run before
 * either call.
 */
package com.fr.plugin.customsubmmit.ui.ftp;

import com.fr.base.FRContext;
import com.fr.design.gui.frpane.LoadingBasicPane;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.gui.itextfield.UITextField;
import com.fr.design.layout.FRGUIPaneFactory;
import com.fr.general.Inter;
import com.fr.plugin.customsubmmit.core.FTPSiteProvider;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JPanel;

/**
 * FTP 服务器管理
 */
public class FTPManagerPane extends LoadingBasicPane {

    private UITextField savePathTextField;
    private FTPSiteListPane ftpSiteListPane;

    @Override
    protected void initComponents(JPanel jPanel) {
        jPanel.setLayout(FRGUIPaneFactory.createBorderLayout());
        JPanel resourcePane = FRGUIPaneFactory.createBorderLayout_L_Pane();
        jPanel.add(resourcePane, BorderLayout.NORTH);
        resourcePane.add(new UILabel(Inter.getLocText("FR-Designer_Save_Path") + ":"), BorderLayout.WEST);
        savePathTextField = new UITextField();
        resourcePane.add(savePathTextField, BorderLayout.CENTER);
        savePathTextField.setEditable(false);

        ftpSiteListPane = new FTPSiteListPane();
        jPanel.add(ftpSiteListPane, BorderLayout.CENTER);
    }

    @Override
    protected String title4PopupWindow() {
        return Inter.getLocText("FR-Plugin-Designer_FTP_Setting");
    }

    public void populate(FTPSiteProvider ob) {
        // The path is the current environment path, then "resources", then the provider's file
        // name. It is display only; update never reads it back.
        savePathTextField.setText(FRContext.getCurrentEnv().getPath() + File.separator + "resources" + File.separator + ob.fileName());
        ftpSiteListPane.populate(ob);
    }

    public void update(FTPSiteProvider ob) {
        ftpSiteListPane.update(ob);
    }
}
