// Stand-in for the host designer API: makes named items of one kind and names the pane that edits them.
package com.fr.design.gui.controlpane;

import com.fr.design.beans.BasicBeanPane;
import com.fr.stable.Nameable;

public interface NameableCreator {
    String menuName();

    Nameable createNameable(String name);

    boolean acceptObject2Populate(Object ob);

    Class<? extends BasicBeanPane> getUpdatePane();
}
