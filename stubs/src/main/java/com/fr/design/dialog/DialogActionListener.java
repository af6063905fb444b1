// Stand-in for the host designer API: told when a BasicDialog is closed by OK or Cancel.
package com.fr.design.dialog;

public interface DialogActionListener {
    void doOk();

    void doCancel();
}
