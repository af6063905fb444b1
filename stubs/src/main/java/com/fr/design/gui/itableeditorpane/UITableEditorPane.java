// Stand-in for the host designer API: a JTable over a UITableModelAdapter with its actions above.
package com.fr.design.gui.itableeditorpane;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import java.awt.BorderLayout;
import java.util.Arrays;

public class UITableEditorPane<T> extends JPanel {
    private final UITableModelAdapter<T> model;

    public UITableEditorPane(UITableModelAdapter<T> model) {
        super(new BorderLayout());
        this.model = model;
        JTable table = new JTable(model);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setRowHeight(24);
        model.setTable(table);
        JToolBar bar = new JToolBar();
        bar.setFloatable(false);
        for (UITableEditAction action : model.createAction()) {
            bar.add(action);
        }
        add(bar, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    public UITableModelAdapter<T> getTableModel() {
        return model;
    }

    public void populate(T[] rows) {
        if (model.table.isEditing()) {
            model.table.getCellEditor().cancelCellEditing();
        }
        model.getList().clear();
        model.getList().addAll(Arrays.asList(rows));
        model.fireTableDataChanged();
    }

    // Ends any cell edit so that its value reaches the row objects.
    public void update() {
        model.stopCellEditing();
    }
}
