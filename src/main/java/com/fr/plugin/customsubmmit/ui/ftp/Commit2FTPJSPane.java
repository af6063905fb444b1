/*
 * Designer pane for editing a Commit2FTPJavaScript action. It places an FTPWrapperPane, built with
 * true, in the centre and passes populate and update straight to it, casting the wrapper's result
 * back to Commit2FTPJavaScript. accept only takes Commit2FTPJavaScript objects.
 */
package com.fr.plugin.customsubmmit.ui.ftp;

import com.fr.design.beans.BasicBeanPane;
import com.fr.design.beans.FurtherBasicBeanPane;
import com.fr.design.layout.FRGUIPaneFactory;
import com.fr.general.Inter;
import com.fr.plugin.customsubmmit.js.Commit2FTPJavaScript;

import java.awt.BorderLayout;

public class Commit2FTPJSPane extends FurtherBasicBeanPane<Commit2FTPJavaScript> {
    private BasicBeanPane ftpWrapperPane;

    public Commit2FTPJSPane() {
        this.setLayout(FRGUIPaneFactory.createBorderLayout());
        ftpWrapperPane = new FTPWrapperPane(true);
        this.add(ftpWrapperPane, BorderLayout.CENTER);
    }

    @Override
    public void populateBean(Commit2FTPJavaScript bean) {
        ftpWrapperPane.populateBean(bean);
    }

    @Override
    public Commit2FTPJavaScript updateBean() {
        // The cast expects the wrapper built with true to return a Commit2FTPJavaScript; any other
        // bean type would throw ClassCastException.
        return (Commit2FTPJavaScript) ftpWrapperPane.updateBean();
    }

    @Override
    public String title4PopupWindow() {
        return Inter.getLocText("FR-Plugin-Designer_Submit_FTP");
    }

    @Override
    public boolean accept(Object ob) {
        return ob instanceof Commit2FTPJavaScript;
    }

    @Override
    public void reset() {
        // Reset clears the form by handing null to the wrapper, so empty defaults come from how
        // the wrapper populates null.
        populateBean(null);
    }
}
