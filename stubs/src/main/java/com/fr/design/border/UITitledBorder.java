// Stand-in for the host designer API: a titled border.
package com.fr.design.border;

import javax.swing.border.TitledBorder;

public class UITitledBorder extends TitledBorder {
    private UITitledBorder(String title) {
        super(title);
    }

    public static UITitledBorder createBorderWithTitle(String title) {
        return new UITitledBorder(title);
    }
}
