// Stand-in for the host designer API: told when a list item is renamed.
package com.fr.design.gui.ilist;

public interface ModNameActionListener {
    void nameModed(int index, String oldName, String newName);
}
