// Stand-in for the host designer API: a bean pane that says which beans it edits.
package com.fr.design.beans;

public abstract class FurtherBasicBeanPane<T> extends BasicBeanPane<T> {
    public abstract boolean accept(Object ob);

    public abstract void reset();

    public abstract String title4PopupWindow();
}
