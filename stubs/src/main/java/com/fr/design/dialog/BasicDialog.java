// Stand-in for the host designer API: a modal dialog holding a BasicPane with OK and Cancel.
package com.fr.design.dialog;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

public class BasicDialog extends JDialog {
    private final List<DialogActionListener> listeners = new ArrayList<DialogActionListener>();

    public BasicDialog(Window owner, BasicPane pane) {
        super(owner, pane.title4PopupWindow(), ModalityType.APPLICATION_MODAL);
        JButton ok = new JButton("OK");
        JButton cancel = new JButton("Cancel");
        ok.addActionListener(e -> doOK());
        cancel.addActionListener(e -> doCancel());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        add(pane, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                doCancel();
            }
        });
    }

    public void addDialogActionListener(DialogActionListener l) {
        listeners.add(l);
    }

    public void doOK() {
        for (DialogActionListener l : listeners) {
            l.doOk();
        }
        dispose();
    }

    public void doCancel() {
        for (DialogActionListener l : listeners) {
            l.doCancel();
        }
        dispose();
    }
}
