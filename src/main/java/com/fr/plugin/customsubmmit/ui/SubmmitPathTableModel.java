/*
 * Table model behind the server-path tables. Each row is a ServerPathColumnConfig shown as three
 * columns: disk path, file, and file name. Each column is given a marker class, and
 * setDefaultEditor maps that class to a formula editor instance. When an editor stops, its
 * listener writes the value into the config of the currently selected row and fires a data-changed
 * event. The add action appends an empty config and selects it.
 */
package com.fr.plugin.customsubmmit.ui;

import com.fr.base.Formula;
import com.fr.design.editor.ValueEditorPane;
import com.fr.design.editor.ValueEditorPaneFactory;
import com.fr.design.gui.itableeditorpane.UITableEditAction;
import com.fr.design.gui.itableeditorpane.UITableModelAdapter;
import com.fr.general.GeneralUtils;
import com.fr.general.Inter;
import com.fr.plugin.customsubmmit.core.ServerPathColumnConfig;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

public class SubmmitPathTableModel extends UITableModelAdapter<ServerPathColumnConfig> {
    public SubmmitPathTableModel() {
        super(new String[]{
                Inter.getLocText("FR-Plugin-Designer_Disk_Path"),
                Inter.getLocText("FR-Designer_File"),
                Inter.getLocText("FR-Plugin-Designer_File_Name")
        });
        // These classes serve only as keys for setDefaultEditor below, since JTable looks up a
        // cell's editor by its column class.
        this.setColumnClass(new Class[]{
                PathNameEditor.class,
                PathValueEditor.class,
                FileNameEditor.class
        });
        this.setDefaultEditor(PathValueEditor.class, new PathValueEditor());
        this.setDefaultEditor(PathNameEditor.class, new PathNameEditor());
        this.setDefaultEditor(FileNameEditor.class, new FileNameEditor());
    }

    public Object getValueAt(int row, int column) {
        // The row must be a valid index into getList(); List.get throws for an index out of range.
        ServerPathColumnConfig config = this.getList().get(row);
        switch (column) {
            case 0:
                return config.getPath();
            case 1:
                return config.getCellConfig();
            case 2:
                return config.getName();
            // Any column past index 2 shows nothing.
            default:
                return null;
        }
    }

    public boolean isCellEditable(int row, int column) {
        // Every cell of every row is editable.
        return true;
    }


    @Override
    public UITableEditAction[] createAction() {
        // Only adding uses an action of this class; delete, move up and move down are built from
        // the base adapter's actions bound to this model.
        return new UITableEditAction[]{
                new AddPathAction(),
                new DeleteAction(this),
                new MoveUpAction(this),
                new MoveDownAction(this)

        };
    }

    /**
     * Appends a blank config, refreshes the table and selects the new last row. For example, with
     * 3 rows the new row is index 3, selected as the interval 3 to 3.
     */
    private void addPath() {
        addRow(new ServerPathColumnConfig());
        fireTableDataChanged();
        table.getSelectionModel().setSelectionInterval(table.getRowCount() - 1, table.getRowCount() - 1);
    }

    /**
     * Editor for column 1, the cell config. It stores whatever the formula editor pane returns,
     * with no conversion to text.
     */
    private class PathValueEditor extends AbstractCellEditor implements TableCellEditor {
        private static final long serialVersionUID = 1L;
        private ValueEditorPane editor = ValueEditorPaneFactory.createFormulaValueEditorPane();

        public PathValueEditor() {
            addCellEditorListener(new CellEditorListener() {
                public void editingCanceled(ChangeEvent e) {
                }

                public void editingStopped(ChangeEvent e) {
                    // With no selected row there is no config to write to, so the edit is dropped.
                    // Values always go to the selected row.
                    if (table.getSelectedRow() == -1) {
                        return;
                    }
                    getList().get(table.getSelectedRow()).setCellConfig(getCellEditorValue());
                    fireTableDataChanged();
                }
            });
        }


        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            // A null cell is shown as an empty string.
            editor.populate(value == null ? "" : value);
            return editor;
        }

        public Object getCellEditorValue() {
            return editor.update();
        }
    }


    /**
     * Editor for column 0, the disk path, which is kept as the plain content text of a formula.
     */
    public class PathNameEditor extends AbstractCellEditor implements TableCellEditor {
        private ValueEditorPane textField;

        public PathNameEditor() {
            textField = ValueEditorPaneFactory.createFormulaValueEditorPane();
            addCellEditorListener(new CellEditorListener() {
                public void editingCanceled(ChangeEvent e) {
                }

                public void editingStopped(ChangeEvent e) {
                    if (table.getSelectedRow() == -1) {
                        return;
                    }
                    ServerPathColumnConfig config = getList().get(table.getSelectedRow());
                    // The cast expects the formula pane to return a Formula; its content becomes
                    // the path, or an empty string when it is null.
                    Formula formula = (Formula) textField.update();
                    config.setPath(formula == null ? "" : formula.getContent());
                    fireTableDataChanged();
                }
            });
        }

        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            // A non-null value is turned into text and wrapped in a Formula; a null value shows as
            // an empty string.
            textField.populate(value == null ? "" : new Formula(GeneralUtils.objectToString(value)));
            return textField;
        }

        public Object getCellEditorValue() {
            return textField.update();
        }
    }

    /**
     * Editor for column 2, the file name, handled the same way as the disk path column.
     */
    public class FileNameEditor extends AbstractCellEditor implements TableCellEditor {
        private ValueEditorPane textField;

        public FileNameEditor() {
            textField = ValueEditorPaneFactory.createFormulaValueEditorPane();
            addCellEditorListener(new CellEditorListener() {
                public void editingCanceled(ChangeEvent e) {
                }

                public void editingStopped(ChangeEvent e) {
                    if (table.getSelectedRow() == -1) {
                        return;
                    }
                    ServerPathColumnConfig config = getList().get(table.getSelectedRow());
                    Formula formula = (Formula) textField.update();
                    // Stores the formula content as the name, or an empty string when the pane
                    // returns null.
                    config.setName(formula == null ? "" : formula.getContent());
                    fireTableDataChanged();
                }
            });
        }

        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            textField.populate(value == null ? "" : new Formula(GeneralUtils.objectToString(value)));
            return textField;
        }

        public Object getCellEditorValue() {
            return textField.update();
        }
    }


    /**
     * Add action bound to this model; it runs the base add behaviour and then addPath.
     */
    private class AddPathAction extends AddTableRowAction {

        public AddPathAction() {
            super(SubmmitPathTableModel.this);
        }

        /**
         * 执行动作
         *
         * @param e 事件
         */
        public void actionPerformed(ActionEvent e) {
            // The base behaviour runs first, and addPath follows to append and select the blank
            // row.
            super.actionPerformed(e);
            addPath();
        }
    }
}
