/*
 * Edits a DownloadHyperlink with a formula-capable path editor and a character-encoding combo box.
 * The two controls sit in a two-row table at the top, with a description label at the bottom.
 * populateBean wraps the stored path in a Formula for the editor and selects the stored encoding.
 * updateBean converts both controls back to strings on a new DownloadHyperlink. A null bean leaves
 * the controls unchanged, so the UTF-8 default stays selected.
 */
package com.fr.plugin.customsubmmit.ui;

import com.fr.base.Formula;
import com.fr.design.beans.BasicBeanPane;
import com.fr.design.editor.ValueEditorPane;
import com.fr.design.editor.ValueEditorPaneFactory;
import com.fr.design.gui.icombobox.UIComboBox;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.layout.FRGUIPaneFactory;
import com.fr.design.layout.TableLayout;
import com.fr.design.layout.TableLayoutHelper;
import com.fr.general.GeneralUtils;
import com.fr.general.Inter;
import com.fr.plugin.customsubmmit.js.DownloadHyperlink;
import com.fr.stable.EncodeConstants;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

public class Hyperlink4DownloadPane extends BasicBeanPane<DownloadHyperlink> {
    private ValueEditorPane pathEditor;
    private UIComboBox encodeComboBox;
    /**
     * Width in pixels of the second table column, which holds the two editors.
     */
    private static final double COL_L = 230d;

    public Hyperlink4DownloadPane() {
        initComponents();
    }

    protected void initComponents() {
        this.setLayout(FRGUIPaneFactory.createM_BorderLayout());
        // Padding of 35 at the top, 20 on the left, 20 at the bottom and 50 on the right.
        this.setBorder(BorderFactory.createEmptyBorder(35, 20, 20, 50));
        pathEditor = ValueEditorPaneFactory.createFormulaValueEditorPane();
        encodeComboBox = new UIComboBox(EncodeConstants.ALL_ENCODING_ARRAY);
        // Default encoding, kept until a bean with its own encoding is populated.
        encodeComboBox.setSelectedItem("UTF-8");
        // Both rows take their preferred height; the label column takes its preferred width and
        // the editor column takes COL_L (230). The 20 is the gap between cells.
        this.add(TableLayoutHelper.createCommonTableLayoutPane(new JComponent[][]{
                {new UILabel(Inter.getLocText("FR-Plugin-Designer_File_Path")), pathEditor},
                {new UILabel(Inter.getLocText("FR-Plugin-Designer_Encode_Type")), encodeComboBox},
        }, new double[]{TableLayout.PREFERRED, TableLayout.PREFERRED},
                new double[]{TableLayout.PREFERRED, COL_L}, 20), BorderLayout.NORTH);
        this.add(new UILabel(Inter.getLocText("FR-Plugin-Designer_Download_Description")), BorderLayout.SOUTH);
    }

    /**
     * 给面板设置值
     *
     * @param downloadHyperlink 设置值
     */
    public void populateBean(DownloadHyperlink downloadHyperlink) {
        if (downloadHyperlink != null) {
            // The path is stored as a string and wrapped in a Formula so the formula editor can
            // display it.
            pathEditor.populate(new Formula(GeneralUtils.objectToString(downloadHyperlink.getPath())));
            encodeComboBox.setSelectedItem(downloadHyperlink.getEncode());
        }
    }

    /**
     * 更新面板
     *
     * @return 面板值
     */
    public DownloadHyperlink updateBean() {
        DownloadHyperlink downloadHyperlink = new DownloadHyperlink();
        // Whatever the path editor returns is stored in its string form.
        downloadHyperlink.setPath(GeneralUtils.objectToString(pathEditor.update()));
        downloadHyperlink.setEncode(GeneralUtils.objectToString(encodeComboBox.getSelectedItem()));
        return downloadHyperlink;
    }

    /**
     * 窗口名称
     *
     * @return 窗口名称
     */
    protected String title4PopupWindow() {
        return "";
    }
}
