// Stand-in for the host designer API: a pane that shows and edits one bean.
package com.fr.design.beans;

import com.fr.design.dialog.BasicPane;

public abstract class BasicBeanPane<T> extends BasicPane {
    public abstract void populateBean(T ob);

    public abstract T updateBean();
}
