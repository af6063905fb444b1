// Stand-in for the host designer API: a plain label.
package com.fr.design.gui.ilable;

import javax.swing.Icon;
import javax.swing.JLabel;

public class UILabel extends JLabel {
    public UILabel() {
    }

    public UILabel(String text) {
        super(text);
    }

    public UILabel(Icon icon) {
        super(icon);
    }
}
