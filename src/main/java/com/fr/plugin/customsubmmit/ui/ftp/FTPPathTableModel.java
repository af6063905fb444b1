/*
 * Table model for FTP upload rows, each an FTPColumnConfig shown as four columns: upload path,
 * cell value, file name and FTP site. Each column has its own cell editor, registered under a
 * marker column class. When editing stops, each editor writes its value into the list item at the
 * table's selected row and refreshes the table. The add action appends a row bound to the
 * provider's default site and selects it, alongside delete and move actions.
 */
package com.fr.plugin.customsubmmit.ui.ftp;

import com.fr.base.Formula;
import com.fr.design.editor.ValueEditorPane;
import com.fr.design.editor.ValueEditorPaneFactory;
import com.fr.design.editor.editor.Editor;
import com.fr.design.gui.itableeditorpane.UITableEditAction;
import com.fr.design.gui.itableeditorpane.UITableModelAdapter;
import com.fr.general.GeneralUtils;
import com.fr.general.Inter;
import com.fr.plugin.customsubmmit.core.FTPColumnConfig;
import com.fr.plugin.customsubmmit.core.FTPSitesManager;
import com.fr.plugin.customsubmmit.core.ServerPathColumnConfig;
import com.fr.plugin.customsubmmit.ui.ComboBoxEditor;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

/**
 * Server路径
 */
public class FTPPathTableModel extends UITableModelAdapter<FTPColumnConfig> {
    public FTPPathTableModel() {
        super(new String[]{
                Inter.getLocText("FR-Plugin-Designer_Upload_Path"),
                Inter.getLocText("FR-Designer_File"),
                Inter.getLocText("FR-Plugin-Designer_File_Name"),
                Inter.getLocText("FR-Plugin-Designer_FTP_Site")
        });
        // These editor classes serve only as keys that link each column to its editor. Their order
        // matches the headers and getValueAt.
        this.setColumnClass(new Class[]{PathNameEditor.class, PathValueEditor.class, FileNameEditor.class, FTPEditor.class});
        this.setDefaultEditor(PathValueEditor.class, new PathValueEditor());
        this.setDefaultEditor(PathNameEditor.class, new PathNameEditor());
        this.setDefaultEditor(FileNameEditor.class, new FileNameEditor());
        this.setDefaultEditor(FTPEditor.class, new FTPEditor());
    }

    /**
     * Column order is 0 path, 1 cell config, 2 file name and 3 site name; any other index yields
     * null.
     */
    public Object getValueAt(int row, int col) {
        FTPColumnConfig serverPathColumnConfig = this.getList().get(row);
        switch (col) {
            case 0:
                return serverPathColumnConfig.getPath();
            case 1:
                return serverPathColumnConfig.getCellConfig();
            case 2:
                return serverPathColumnConfig.getName();
            case 3:
                return serverPathColumnConfig.getFtpSiteName();
            default:
                return null;
        }
    }

    @Override
    public void addRow(FTPColumnConfig ob) {
        super.addRow(ob);
    }

    public boolean isCellEditable(int row, int col) {
        return true;
    }

    /**
     * 新增、删除、上移、下移操作.
     */
    public UITableEditAction[] createAction() {
        return new UITableEditAction[]{
                new AddPathAction(),
                new DeleteAction(this),
                new MoveUpAction(this),
                new MoveDownAction(this),
        };
    }

    private void addPath() {
        // New rows start on the provider's current default site name.
        String siteName = FTPSitesManager.getFtpProviderInstance().getDefaultSiteName();
        this.addRow(new FTPColumnConfig(siteName));
        // The table is refreshed before the new last row is selected. The editors write into
        // whichever row is selected, so the next edit goes to the new row.
        this.fireTableDataChanged();
        //Select the added one
        table.getSelectionModel().setSelectionInterval(table.getRowCount() - 1, table.getRowCount() - 1);
    }

    private class FTPEditor extends AbstractCellEditor implements TableCellEditor {
        private static final long serialVersionUID = 1L;
        /**
         * A combo of known site names with the default preselected, built when the editor is
         * created.
         */
        private ValueEditorPane editor = ValueEditorPaneFactory.createValueEditorPane(new Editor[]{
                new ComboBoxEditor(FTPSitesManager.getFtpProviderInstance().getDefaultSiteName(),
                        FTPSitesManager.getFtpProviderInstance().getAllFTPSites())});

        public FTPEditor() {
            this.addCellEditorListener(new CellEditorListener() {

                @Override
                public void editingCanceled(ChangeEvent e) {

                }

                @Override
                public void editingStopped(ChangeEvent e) {
                    // Edits land on the selected row, not on the row passed to
                    // getTableCellEditorComponent; with no selection the value is dropped.
                    if (FTPPathTableModel.this.table.getSelectedRow() == -1) {
                        return;
                    }
                    FTPColumnConfig serverPathColumnConfig = getList().get(FTPPathTableModel.this.table.getSelectedRow());
                    // The cast expects the combo editor to return the site name as a String.
                    serverPathColumnConfig.setFtpSiteName(((String) getCellEditorValue()));
                    FTPPathTableModel.this.fireTableDataChanged();
                }

            });
        }

        public Component getTableCellEditorComponent(JTable table, Object obj, boolean isSelected, int row, int col) {
            // The combo is rebuilt from the provider's current sites and default when
            // isFTPSitesRefreshed is true; otherwise the one from construction is reused.
            this.checkAndRefreshEditor();
            // A null cell is shown as an empty string.
            editor.populate(obj == null ? "" : obj);
            return editor;
        }

        public Object getCellEditorValue() {
            return editor.update();
        }

        private void checkAndRefreshEditor() {
            if (FTPSitesManager.getFtpProviderInstance().isFTPSitesRefreshed()) {
                editor = ValueEditorPaneFactory.createValueEditorPane(new Editor[]{
                        new ComboBoxEditor(FTPSitesManager.getFtpProviderInstance().getDefaultSiteName(),
                                FTPSitesManager.getFtpProviderInstance().getAllFTPSites())});
            }
        }
    }

    private class PathValueEditor extends AbstractCellEditor implements TableCellEditor {
        private static final long serialVersionUID = 1L;
        /**
         * Formula-capable value pane for the file column.
         */
        private ValueEditorPane editor = ValueEditorPaneFactory.createFormulaValueEditorPane();

        public PathValueEditor() {
            this.addCellEditorListener(new CellEditorListener() {

                @Override
                public void editingCanceled(ChangeEvent e) {

                }

                @Override
                public void editingStopped(ChangeEvent e) {
                    if (FTPPathTableModel.this.table.getSelectedRow() == -1) {
                        return;
                    }
                    ServerPathColumnConfig serverPathColumnConfig = FTPPathTableModel.this.getList().get(FTPPathTableModel.this.table.getSelectedRow());
                    // Whatever the value pane returns is stored as the cell config without
                    // conversion.
                    serverPathColumnConfig.setCellConfig(getCellEditorValue());
                    FTPPathTableModel.this.fireTableDataChanged();

                }
            });
        }

        public Component getTableCellEditorComponent(JTable table, Object obj, boolean isSelected, int row, int col) {
            editor.populate(obj == null ? "" : obj);
            return editor;
        }

        public Object getCellEditorValue() {
            return editor.update();
        }
    }

    public class PathNameEditor extends AbstractCellEditor implements TableCellEditor {
        private ValueEditorPane textField = ValueEditorPaneFactory.createFormulaValueEditorPane();

        public PathNameEditor() {
            this.addCellEditorListener(new CellEditorListener() {

                @Override
                public void editingCanceled(ChangeEvent e) {

                }

                @Override
                public void editingStopped(ChangeEvent e) {
                    if (FTPPathTableModel.this.table.getSelectedRow() == -1) {
                        return;
                    }
                    FTPColumnConfig serverPathColumnConfig = FTPPathTableModel.this.getList().get(FTPPathTableModel.this.table.getSelectedRow());
                    // Only the formula's text is stored as the path; a null result stores an empty
                    // string.
                    Formula f = (Formula) PathNameEditor.this.textField.update();
                    serverPathColumnConfig.setPath(f == null ? "" : f.getContent());
                    FTPPathTableModel.this.fireTableDataChanged();
                }
            });
        }

        public Component getTableCellEditorComponent(JTable table, Object obj, boolean isSelected, int row, int col) {
            // The stored string is wrapped in a Formula so the formula pane can show it; null
            // shows empty.
            textField.populate(obj == null ? "" : new Formula(GeneralUtils.objectToString(obj)));
            return textField;
        }

        public Object getCellEditorValue() {
            return textField.update();
        }
    }

    public class FileNameEditor extends AbstractCellEditor implements TableCellEditor {
        private ValueEditorPane textField = ValueEditorPaneFactory.createFormulaValueEditorPane();

        public FileNameEditor() {
            this.addCellEditorListener(new CellEditorListener() {

                @Override
                public void editingCanceled(ChangeEvent e) {

                }

                @Override
                public void editingStopped(ChangeEvent e) {
                    if (FTPPathTableModel.this.table.getSelectedRow() == -1) {
                        return;
                    }
                    ServerPathColumnConfig serverPathColumnConfig = FTPPathTableModel.this.getList().get(FTPPathTableModel.this.table.getSelectedRow());
                    Formula f = (Formula) FileNameEditor.this.textField.update();
                    // As with the path column, the file name keeps only the formula's content
                    // text, or an empty string for null.
                    serverPathColumnConfig.setName(f == null ? "" : f.getContent());
                    FTPPathTableModel.this.fireTableDataChanged();
                }
            });
        }

        public Component getTableCellEditorComponent(JTable table, Object obj, boolean isSelected, int row, int col) {
            textField.populate(obj == null ? "" : new Formula(GeneralUtils.objectToString(obj)));
            return textField;
        }

        public Object getCellEditorValue() {
            return textField.update();
        }
    }

    private class AddPathAction extends AddTableRowAction {

        public AddPathAction() {
            super(FTPPathTableModel.this);
        }

        /**
         * 触发事件
         */
        public void actionPerformed(ActionEvent e) {
            // The base action runs first, then addPath appends and selects the new site-bound row.
            super.actionPerformed(e);
            FTPPathTableModel.this.addPath();
        }
    }
}
