// Stand-in for the host designer API: the size constants of table layouts.
package com.fr.design.layout;

public class TableLayout {
    public static final double FILL = -1;
    public static final double PREFERRED = -2;
}
