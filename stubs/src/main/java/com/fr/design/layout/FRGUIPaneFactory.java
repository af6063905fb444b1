// Stand-in for the host designer API: plain layouts and panels.
package com.fr.design.layout;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import java.awt.BorderLayout;
import java.awt.FlowLayout;

public class FRGUIPaneFactory {
    public static BorderLayout createBorderLayout() {
        return new BorderLayout();
    }

    public static BorderLayout createM_BorderLayout() {
        return new BorderLayout(4, 4);
    }

    public static FlowLayout createLabelFlowLayout() {
        return new FlowLayout(FlowLayout.LEFT);
    }

    public static JPanel createBorderLayout_L_Pane() {
        return new JPanel(createBorderLayout());
    }

    public static JPanel createNormalFlowInnerContainer_M_Pane() {
        return new JPanel(new FlowLayout(FlowLayout.LEFT));
    }

    public static JPanel createY_AXISBoxInnerContainer_L_Pane() {
        JPanel pane = new JPanel();
        pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));
        return pane;
    }
}
