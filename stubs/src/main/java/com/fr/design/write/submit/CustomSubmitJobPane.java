// Stand-in for the host designer API: the stock submit pane; it keeps the job it was given.
package com.fr.design.write.submit;

import com.fr.data.SubmitJob;
import com.fr.design.beans.BasicBeanPane;
import com.fr.design.gui.ilable.UILabel;

import java.awt.BorderLayout;

public class CustomSubmitJobPane extends BasicBeanPane<SubmitJob> {
    private SubmitJob job;

    public CustomSubmitJobPane() {
        setLayout(new BorderLayout());
        add(new UILabel("Custom Submit"), BorderLayout.NORTH);
    }

    protected String title4PopupWindow() {
        return "Custom Submit";
    }

    public void populateBean(SubmitJob job) {
        this.job = job;
    }

    public SubmitJob updateBean() {
        return job;
    }
}
