// Stand-in for the host designer API: a plain button.
package com.fr.design.gui.ibutton;

import javax.swing.JButton;

public class UIButton extends JButton {
    public UIButton(String text) {
        super(text);
    }
}
