// Stand-in for the host designer API: a plain combo box.
package com.fr.design.gui.icombobox;

import javax.swing.JComboBox;

public class UIComboBox extends JComboBox<Object> {
    public UIComboBox() {
    }

    public UIComboBox(Object[] items) {
        super(items);
    }
}
