// Stand-in for the host designer API: a pane built by initComponents, then told complete().
package com.fr.design.gui.frpane;

import com.fr.design.dialog.BasicPane;

import javax.swing.JPanel;

public abstract class LoadingBasicPane extends BasicPane {
    public LoadingBasicPane() {
        initComponents(this);
        complete();
    }

    protected abstract void initComponents(JPanel container);

    protected void complete() {
    }
}
