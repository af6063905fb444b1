// Stand-in for the host designer API: a plain check box.
package com.fr.design.gui.icheckbox;

import javax.swing.JCheckBox;

public class UICheckBox extends JCheckBox {
    public UICheckBox(String text) {
        super(text);
    }
}
