// Stand-in for the host designer API: a plain password field.
package com.fr.design.gui.ipasswordfield;

import javax.swing.JPasswordField;

public class UIPassWordField extends JPasswordField {
    public UIPassWordField(int columns) {
        super(columns);
    }
}
