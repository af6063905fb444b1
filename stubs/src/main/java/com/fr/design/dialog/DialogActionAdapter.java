// Stand-in for the host designer API: a DialogActionListener that does nothing.
package com.fr.design.dialog;

public class DialogActionAdapter implements DialogActionListener {
    public void doOk() {
    }

    public void doCancel() {
    }
}
