// Stand-in for the host designer API: a panel of components in a flow layout.
package com.fr.design.utils.gui;

import javax.swing.JPanel;
import java.awt.Component;
import java.awt.FlowLayout;

public class GUICoreUtils {
    public static JPanel createFlowPane(Component[] components, int align, int hGap) {
        return createFlowPane(components, align, hGap, 0);
    }

    public static JPanel createFlowPane(Component[] components, int align, int hGap, int vGap) {
        JPanel pane = new JPanel(new FlowLayout(align, hGap, vGap));
        for (Component c : components) {
            pane.add(c);
        }
        return pane;
    }
}
