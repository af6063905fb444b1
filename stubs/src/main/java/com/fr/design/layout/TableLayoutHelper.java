// Stand-in for the host designer API: lays components out in a grid (a GridBagLayout here).
package com.fr.design.layout;

import javax.swing.JPanel;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

public class TableLayoutHelper {
    /**
     * This stub never reads rows, so every row takes its preferred height, unlike a table layout,
     * which sizes each row from the rows array.
     */
    public static JPanel createCommonTableLayoutPane(Component[][] components, double[] rows, double[] columns, double gap) {
        return createGapTableLayoutPane(components, rows, columns, gap, gap);
    }

    // Rows take their preferred height; a column is FILL, PREFERRED or a width in pixels.
    public static JPanel createGapTableLayoutPane(Component[][] components, double[] rows, double[] columns, double hGap, double vGap) {
        JPanel pane = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        for (int r = 0; r < components.length; r++) {
            for (int k = 0; k < components[r].length; k++) {
                Component comp = components[r][k];
                if (comp == null) {
                    continue;
                }
                if (columns[k] > 0) {
                    comp.setPreferredSize(new Dimension((int) columns[k], comp.getPreferredSize().height));
                }
                c.gridx = k;
                c.gridy = r;
                c.weightx = columns[k] == TableLayout.FILL ? 1 : 0;
                c.insets = new Insets(r == 0 ? 0 : (int) vGap, k == 0 ? 0 : (int) hGap, 0, 0);
                pane.add(comp, c);
            }
        }
        return pane;
    }
}
