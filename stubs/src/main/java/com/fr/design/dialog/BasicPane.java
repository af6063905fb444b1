// Stand-in for the host designer API: a titled panel that opens in an OK/Cancel dialog.
package com.fr.design.dialog;

import javax.swing.JPanel;
import java.awt.Window;

public abstract class BasicPane extends JPanel {
    protected abstract String title4PopupWindow();

    public BasicDialog showWindow(Window owner) {
        return showWindow(owner, null);
    }

    public BasicDialog showWindow(Window owner, DialogActionListener l) {
        return show(owner, l, 600, 400);
    }

    public BasicDialog showLargeWindow(Window owner, DialogActionListener l) {
        return show(owner, l, 900, 600);
    }

    private BasicDialog show(Window owner, DialogActionListener l, int width, int height) {
        BasicDialog dialog = new BasicDialog(owner, this);
        if (l != null) {
            dialog.addDialogActionListener(l);
        }
        dialog.setSize(width, height);
        dialog.setLocationRelativeTo(owner);
        return dialog;
    }
}
