// Stand-in for the host designer API: an action of a table editor's toolbar.
package com.fr.design.gui.itableeditorpane;

import javax.swing.AbstractAction;

public abstract class UITableEditAction extends AbstractAction {
    protected UITableEditAction(String name) {
        super(name);
    }
}
