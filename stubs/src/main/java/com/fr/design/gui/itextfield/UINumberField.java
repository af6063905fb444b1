// Stand-in for the host designer API: a text field for a number (plain text here).
package com.fr.design.gui.itextfield;

public class UINumberField extends UITextField {
    public UINumberField(int columns) {
        super(columns);
    }
}
