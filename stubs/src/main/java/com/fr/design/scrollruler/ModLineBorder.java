// Stand-in for the host designer API: a plain line border.
package com.fr.design.scrollruler;

import javax.swing.border.LineBorder;
import java.awt.Color;

public class ModLineBorder extends LineBorder {
    public ModLineBorder(int thickness) {
        super(Color.GRAY, thickness);
    }
}
