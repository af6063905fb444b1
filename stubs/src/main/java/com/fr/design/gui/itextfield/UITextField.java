// Stand-in for the host designer API: a plain text field.
package com.fr.design.gui.itextfield;

import javax.swing.JTextField;

public class UITextField extends JTextField {
    public UITextField() {
    }

    public UITextField(int columns) {
        super(columns);
    }
}
