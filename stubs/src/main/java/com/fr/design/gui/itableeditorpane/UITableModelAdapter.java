// Stand-in for the host designer API: a table model over a list of row objects, with row actions.
package com.fr.design.gui.itableeditorpane;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class UITableModelAdapter<T> extends AbstractTableModel {
    protected JTable table;
    private final String[] columnNames;
    private Class[] columnClasses;
    private final List<T> list = new ArrayList<T>();
    private final Map<Class, TableCellEditor> editors = new LinkedHashMap<Class, TableCellEditor>();

    public UITableModelAdapter(String[] columnNames) {
        this.columnNames = columnNames;
    }

    public abstract UITableEditAction[] createAction();

    public List<T> getList() {
        return list;
    }

    public void addRow(T row) {
        list.add(row);
    }

    public void setColumnClass(Class[] classes) {
        this.columnClasses = classes;
    }

    public void setDefaultEditor(Class clazz, TableCellEditor editor) {
        editors.put(clazz, editor);
        if (table != null) {
            table.setDefaultEditor(clazz, editor);
        }
    }

    void setTable(JTable table) {
        this.table = table;
        for (Map.Entry<Class, TableCellEditor> e : editors.entrySet()) {
            table.setDefaultEditor(e.getKey(), e.getValue());
        }
    }

    void stopCellEditing() {
        if (table != null && table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
    }

    public int getRowCount() {
        return list.size();
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public String getColumnName(int column) {
        return columnNames[column];
    }

    public Class<?> getColumnClass(int column) {
        return columnClasses == null ? Object.class : columnClasses[column];
    }

    // Moves the selected row by step, or deletes it when step is 0, and keeps a row selected.
    private void changeSelectedRow(int step) {
        stopCellEditing();
        int row = table.getSelectedRow();
        int to = row + step;
        if (row < 0 || to < 0 || to >= list.size()) {
            return;
        }
        if (step == 0) {
            list.remove(row);
            to = Math.min(row, list.size() - 1);
        } else {
            Collections.swap(list, row, to);
        }
        fireTableDataChanged();
        if (to >= 0) {
            table.getSelectionModel().setSelectionInterval(to, to);
        }
    }

    // Ends any edit; the subclass adds the new row itself.
    public static class AddTableRowAction extends UITableEditAction {
        private final UITableModelAdapter<?> model;

        public AddTableRowAction(UITableModelAdapter<?> model) {
            super("Add");
            this.model = model;
        }

        public void actionPerformed(ActionEvent e) {
            model.stopCellEditing();
        }
    }

    // Deletes (shift 0) or moves the selected row.
    private static class RowAction extends UITableEditAction {
        private final UITableModelAdapter<?> model;
        private final int shift;

        RowAction(String name, UITableModelAdapter<?> model, int shift) {
            super(name);
            this.model = model;
            this.shift = shift;
        }

        public void actionPerformed(ActionEvent e) {
            model.changeSelectedRow(shift);
        }
    }

    public static class DeleteAction extends RowAction {
        public DeleteAction(UITableModelAdapter<?> model) {
            super("Delete", model, 0);
        }
    }

    public static class MoveUpAction extends RowAction {
        public MoveUpAction(UITableModelAdapter<?> model) {
            super("Move Up", model, -1);
        }
    }

    public static class MoveDownAction extends RowAction {
        public MoveDownAction(UITableModelAdapter<?> model) {
            super("Move Down", model, 1);
        }
    }
}
