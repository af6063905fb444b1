// Stand-in for the host designer API: a small panel that edits one value.
package com.fr.design.editor.editor;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

public abstract class Editor<T> extends JPanel {
    public abstract T getValue();

    public abstract void setValue(T value);

    // Ends the edit of the table cell this editor sits in, if any.
    protected void fireEditingStopped() {
        JTable table = (JTable) SwingUtilities.getAncestorOfClass(JTable.class, this);
        if (table != null && table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
    }

    // Nothing in the stand-in listens to value changes.
    protected void fireStateChanged() {
    }
}
