/*
 * Settings pane for an FTPSubmitJob, the counterpart of Commit2FTPJSPane. It holds an
 * FTPWrapperPane built with false in the default border-layout slot, passes populate and update to
 * it, and casts the result to FTPSubmitJob.
 */
package com.fr.plugin.customsubmmit.ui.ftp;

import com.fr.design.beans.BasicBeanPane;
import com.fr.design.layout.FRGUIPaneFactory;
import com.fr.plugin.customsubmmit.report.FTPSubmitJob;

/**
 * 新版表单提交的设置界面
 */
public class FTPConfigPane extends BasicBeanPane<FTPSubmitJob> {
    private BasicBeanPane ftpWrapperPane;

    public FTPConfigPane() {
        this.setLayout(FRGUIPaneFactory.createBorderLayout());
        ftpWrapperPane = new FTPWrapperPane(false);
        this.add(ftpWrapperPane);
    }

    @Override
    public void populateBean(FTPSubmitJob bean) {
        ftpWrapperPane.populateBean(bean);
    }

    @Override
    public FTPSubmitJob updateBean() {
        return (FTPSubmitJob) ftpWrapperPane.updateBean();
    }

    @Override
    protected String title4PopupWindow() {
        return "FTP Path";
    }
}
