/*
 * Edits an FTP upload setup as a table of column-to-path rows plus a same-name-overwrite checkbox,
 * and turns it into one of two provider kinds. The constructor flag decides which: true builds a
 * Commit2FTPJavaScript, false an FTPSubmitJob wrapping an FTPPathConfig, and both get copies of
 * the rows and the checkbox state. The settings button opens an FTPManagerPane over the shared
 * FTPSitesManager provider. OK writes that provider through the current environment and marks the
 * sites refreshed, while Cancel calls synchronizedWithServer on it instead.
 */
package com.fr.plugin.customsubmmit.ui.ftp;

import com.fr.base.Env;
import com.fr.base.FRContext;
import com.fr.design.beans.BasicBeanPane;
import com.fr.design.dialog.BasicDialog;
import com.fr.design.dialog.DialogActionAdapter;
import com.fr.design.gui.ibutton.UIButton;
import com.fr.design.gui.icheckbox.UICheckBox;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.gui.itableeditorpane.UITableEditorPane;
import com.fr.design.gui.itableeditorpane.UITableModelAdapter;
import com.fr.design.layout.FRGUIPaneFactory;
import com.fr.design.mainframe.DesignerContext;
import com.fr.design.mainframe.DesignerFrame;
import com.fr.design.utils.gui.GUICoreUtils;
import com.fr.general.Inter;
import com.fr.plugin.customsubmmit.core.FTPColumnConfig;
import com.fr.plugin.customsubmmit.core.FTPPathConfig;
import com.fr.plugin.customsubmmit.core.FTPSiteProvider;
import com.fr.plugin.customsubmmit.core.FTPSitesManager;
import com.fr.plugin.customsubmmit.ftp.FTPProvider;
import com.fr.plugin.customsubmmit.js.Commit2FTPJavaScript;
import com.fr.plugin.customsubmmit.report.FTPSubmitJob;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

public class FTPWrapperPane extends BasicBeanPane<FTPProvider> {

    /**
     * Set once in the constructor; decides which provider type updateBean builds.
     */
    private boolean isJSType = false;
    private UICheckBox isSameNameCover = new UICheckBox(Inter.getLocText("FR-Plugin-Designer_FileName_Repeat"));
    private UIButton ftpSetting = new UIButton(Inter.getLocText("FR-Plugin-Designer_FTP_Setting"));
    private UITableEditorPane<FTPColumnConfig> ftpPane;

    public FTPWrapperPane(boolean isJSType) {
        ftpPane = new UITableEditorPane<FTPColumnConfig>(new FTPPathTableModel());

        this.setLayout(FRGUIPaneFactory.createBorderLayout());

        this.add(GUICoreUtils.createFlowPane(new Component[]{isSameNameCover, ftpSetting}, FlowLayout.LEFT, 12), BorderLayout.NORTH);
        this.add(ftpPane, BorderLayout.CENTER);

        UILabel description = new UILabel(Inter.getLocText("FR-Plugin-Designer_Upload_Description"));
        this.add(description, BorderLayout.SOUTH);


        this.isJSType = isJSType;
        // The listener is attached once here, so each press of the settings button builds a new
        // manager pane and dialog.
        initFTPSettingBtn();
    }

    private void initFTPSettingBtn() {
        ftpSetting.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                DesignerFrame frame = DesignerContext.getDesignerFrame();
                // The same provider instance is shown, edited, renamed, written and resynced by
                // all the callbacks below.
                final FTPSiteProvider siteManager = FTPSitesManager.getFtpProviderInstance();
                FTPSitesManager.getFtpProviderInstance().getBackUpManager();
                final FTPManagerPane ftpManagerPane = new FTPManagerPane() {
                    // Refills the manager pane from the shared provider each time complete is
                    // called.
                    public void complete() {
                        populate(siteManager);
                    }

                    protected void renameConnection(String newKey, String oldKey) {
                        // Renames reach the provider at once, before OK or Cancel is chosen; the
                        // argument order is new key, then old key.
                        siteManager.rename(newKey, oldKey);
                    }
                };

                BasicDialog dialog = ftpManagerPane.showLargeWindow(frame, null);
                dialog.addDialogActionListener(new DialogActionAdapter() {
                    // Edits are copied into the provider before it is written, and the refreshed
                    // flag is set only if writeFile did not throw.
                    public void doOk() {
                        ftpManagerPane.update(siteManager);
                        writeFile(siteManager);
                        FTPSitesManager.getFtpProviderInstance().setFTPSitesRefreshed(true);
                    }

                    public void doCancel() {
                        // Nothing is written here; the provider, which may already hold renames
                        // made in the dialog, is passed to synchronizedWithServer.
                        siteManager.synchronizedWithServer();
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    /**
     * Either a false result or any exception from writeResource ends in a RuntimeException
     * carrying the same localized message, which stops doOk.
     */
    private void writeFile(FTPSiteProvider provider) {
        Env env = FRContext.getCurrentEnv();
        try {
            if (!env.writeResource(provider)) {
                throw new RuntimeException(Inter.getLocText("FR-Designer_Already_exist"));
            }
        } catch (Exception e) {
            throw new RuntimeException(Inter.getLocText("FR-Designer_Already_exist"));
        }
    }

    @Override
    public void populateBean(FTPProvider ftp) {
        // A null provider is replaced by an empty one, so the table is cleared and the checkbox
        // unticked.
        if (ftp == null) {
            ftp = new FTPProvider() {
                public List<FTPColumnConfig> getPathConfigList() {
                    return new ArrayList<FTPColumnConfig>();
                }

                @Override
                public boolean isSameNameCover() {
                    return false;
                }
            };
        }
        List<FTPColumnConfig> pathList = ftp.getPathConfigList();
        // A provider whose getPathConfigList returns null takes the else branch and also shows an
        // empty table.
        if (ftp != null && pathList != null) {
            // The array is sized to the list, so three configs give three rows in list order.
            ftpPane.populate(pathList.toArray(new FTPColumnConfig[pathList.size()]));
            isSameNameCover.setSelected(ftp.isSameNameCover());

        } else {
            ftpPane.populate(new FTPColumnConfig[0]);
            isSameNameCover.setSelected(false);
        }
    }

    @Override
    public FTPProvider updateBean() {
        // Each call returns a new object filled from the table and checkbox as they stand at that
        // moment.
        return isJSType ? updateFTPJS() : updateFTPJob();

    }

    /**
     * 更新FTP属性，JS类型
     *
     * @return FTPJS
     */
    private Commit2FTPJavaScript updateFTPJS() {
        Commit2FTPJavaScript job = new Commit2FTPJavaScript();
        UITableModelAdapter adapter = ftpPane.getTableModel();
        // adapter.getList() is read only after ftpPane.update() has run, so the list reflects the
        // table after that call.
        ftpPane.update();

        List<FTPColumnConfig> pathConfigs = adapter.getList();

        List<FTPColumnConfig> cfgList = new ArrayList<FTPColumnConfig>();
        for (FTPColumnConfig cfg : pathConfigs) {
            // Each row is rebuilt from its path, cell config, name and site name, so the job holds
            // new FTPColumnConfig objects rather than the table's own.
            FTPColumnConfig pathConfig = new FTPColumnConfig(cfg.getPath(),
                    cfg.getCellConfig(), cfg.getName(), cfg.getFtpSiteName());
            cfgList.add(pathConfig);
        }
        job.setPathConfigList(cfgList);
        job.setSameNameCover(isSameNameCover.isSelected());
        return job;
    }

    /**
     * 更新FTP属性，填报类型
     *
     * @return FTPSubmitJob
     */
    private FTPSubmitJob updateFTPJob() {
        // Unlike the script variant, the checkbox state and rows go into an FTPPathConfig that the
        // returned job wraps.
        FTPPathConfig ftpPathConfig = new FTPPathConfig();
        UITableModelAdapter adapter = ftpPane.getTableModel();
        ftpPane.update();
        ftpPathConfig.setSameNameCover(isSameNameCover.isSelected());

        List<FTPColumnConfig> pathConfigs = adapter.getList();

        List<FTPColumnConfig> cfgList = new ArrayList<FTPColumnConfig>();
        for (FTPColumnConfig cfg : pathConfigs) {
            FTPColumnConfig pathConfig = new FTPColumnConfig(cfg.getPath(),
                    cfg.getCellConfig(), cfg.getName(), cfg.getFtpSiteName());
            cfgList.add(pathConfig);
        }
        ftpPathConfig.setColumnConfigList(cfgList);
        return new FTPSubmitJob(ftpPathConfig);
    }

    /**
     * Localized title, the same text FTPSubPane shows as the name of this submit type.
     */
    public String title4PopupWindow() {
        return Inter.getLocText("FR-Plugin-Designer_Submit_FTP");
    }
}
