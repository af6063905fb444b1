/*
 * Lets the user choose between two upload actions: submitting to a server path with
 * Commit2ServerJSPane, or submitting over FTP with Commit2FTPJSPane. A UIComboBoxPane holds both
 * sub-panes. Its combo box sits in a titled row at the top and the combo pane fills the centre.
 * reset, populateBean and updateBean all delegate to that combo pane.
 */
package com.fr.plugin.customsubmmit.ui;

import com.fr.design.beans.FurtherBasicBeanPane;
import com.fr.design.gui.frpane.UIComboBoxPane;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.layout.FRGUIPaneFactory;
import com.fr.design.scrollruler.ModLineBorder;
import com.fr.design.utils.gui.GUICoreUtils;
import com.fr.general.Inter;
import com.fr.js.JavaScript;
import com.fr.plugin.customsubmmit.js.CommitJavaScript;
import com.fr.plugin.customsubmmit.ui.ftp.Commit2FTPJSPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class CustomCommitPane extends FurtherBasicBeanPane<JavaScript> {

    /**
     * Null until initComponents runs, which is why the bean methods below check it first.
     */
    private UIComboBoxPane<JavaScript> comboBoxPane;

    public CustomCommitPane() {
        initComponents();
    }


    protected void initComponents() {
        this.setLayout(FRGUIPaneFactory.createBorderLayout());
        comboBoxPane = new UIComboBoxPane<JavaScript>() {
            // Builds the server-path pane first and the FTP pane second.
            protected List<FurtherBasicBeanPane<? extends JavaScript>> initPaneList() {
                FurtherBasicBeanPane commit2Server = new Commit2ServerJSPane();
                FurtherBasicBeanPane commit2FTP = new Commit2FTPJSPane();
                List<FurtherBasicBeanPane<? extends JavaScript>> list = new ArrayList<FurtherBasicBeanPane<? extends JavaScript>>();
                list.add(commit2Server);
                list.add(commit2FTP);
                return list;
            }

            @Override
            protected String title4PopupWindow() {
                // The inner title is blank, and the visible heading comes from the titled border
                // set on the type row.
                return "";
            }
        };
        // Row of a label made from the "Choose" and "Type" texts plus the combo pane's own combo
        // box, left-aligned with a 3-pixel gap.
        JPanel typePane = GUICoreUtils.createFlowPane(new Component[]{
                new UILabel(Inter.getLocText(new String[]{"Choose", "Type"}) + ":"),
                comboBoxPane.getUIComboBox()
        }, FlowLayout.LEFT, 3);
        typePane.setBorder(BorderFactory.createTitledBorder(new ModLineBorder(1), Inter.getLocText(new String[]{"Submit", "Type"})));
        this.add(typePane, BorderLayout.NORTH);
        this.add(comboBoxPane, BorderLayout.CENTER);
    }


    @Override
    public boolean accept(Object ob) {
        return ob instanceof CommitJavaScript;
    }

    /**
     * 返回窗口名称
     *
     * @return 窗口名称
     */
    public String title4PopupWindow() {
        return Inter.getLocText("FR-Plugin-Designer_File_Upload");
    }

    @Override
    public void reset() {
        if (comboBoxPane != null) {
            comboBoxPane.reset();
        }
    }


    @Override
    public void populateBean(JavaScript js) {
        if (comboBoxPane != null) {
            comboBoxPane.populateBean(js);
        }
    }

    @Override
    public JavaScript updateBean() {
        if (comboBoxPane != null) {
            return comboBoxPane.updateBean();
        }
        // Returns null only when the combo pane was never built.
        return null;
    }


}
