/*
 * Designer pane for a ServerPathSubmiterJob. It pairs the same path table model and same-name
 * check box with a PathConfig held by the job. populateBean unpacks the job's PathConfig into the
 * table and check box, or clears both when the job or its config is missing. updateBean builds a
 * new PathConfig from copies of the rows and the check box state, then returns a new job wrapping
 * it.
 */
package com.fr.plugin.customsubmmit.ui;

import com.fr.design.beans.BasicBeanPane;
import com.fr.design.gui.icheckbox.UICheckBox;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.gui.itableeditorpane.UITableEditorPane;
import com.fr.design.gui.itableeditorpane.UITableModelAdapter;
import com.fr.design.layout.FRGUIPaneFactory;
import com.fr.design.utils.gui.GUICoreUtils;
import com.fr.general.Inter;
import com.fr.plugin.customsubmmit.core.PathConfig;
import com.fr.plugin.customsubmmit.core.ServerPathColumnConfig;
import com.fr.plugin.customsubmmit.report.ServerPathSubmiterJob;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

public class ServerPathConfigPane extends BasicBeanPane<ServerPathSubmiterJob> {
    private UICheckBox isSameNameCover = new UICheckBox(Inter.getLocText("FR-Plugin-Designer_FileName_Repeat"));
    /**
     * The table rows are ServerPathColumnConfig objects edited through SubmmitPathTableModel.
     */
    private UITableEditorPane<ServerPathColumnConfig> customSubmit2ServerPane = new UITableEditorPane<ServerPathColumnConfig>(new SubmmitPathTableModel());

    public ServerPathConfigPane(){
        this.setLayout(FRGUIPaneFactory.createBorderLayout());
        this.add(GUICoreUtils.createFlowPane(new Component[]{isSameNameCover}, FlowLayout.LEFT, 12), BorderLayout.NORTH);
        this.add(customSubmit2ServerPane,BorderLayout.CENTER);
        this.add(new UILabel(Inter.getLocText("FR-Plugin-Designer_Upload_Description")), BorderLayout.SOUTH);
    }

    public void populateBean(ServerPathSubmiterJob serverPathSubmiterJob) {
        // If either the job or its config is missing, the pane empties the table and unchecks the
        // box.
        if (serverPathSubmiterJob == null || serverPathSubmiterJob.getPathConfig() == null) {
            isSameNameCover.setSelected(false);
            customSubmit2ServerPane.populate(new ServerPathColumnConfig[0]);
            return;
        }
        PathConfig pathConfig = serverPathSubmiterJob.getPathConfig();
        // Expects the column list to be non-null once a PathConfig is present, because toArray is
        // called on it directly.
        List<ServerPathColumnConfig> list = pathConfig.getColumnConfigList();
        customSubmit2ServerPane.populate(list.toArray(new ServerPathColumnConfig[list.size()]));
        isSameNameCover.setSelected(pathConfig.isSameNameCover());
    }

    public ServerPathSubmiterJob updateBean() {
        PathConfig pathConfig= new PathConfig();
        UITableModelAdapter<ServerPathColumnConfig> adapter = customSubmit2ServerPane.getTableModel();
        // Runs before the rows are read, so the copies below reflect the pane's latest state.
        customSubmit2ServerPane.update();
        pathConfig.setSameNameCover(isSameNameCover.isSelected());
        List<ServerPathColumnConfig> list = new ArrayList<ServerPathColumnConfig>();
        for(ServerPathColumnConfig config:adapter.getList()){
            // Copies each row so the new job holds no object that the table model still edits.
            list.add(new ServerPathColumnConfig(config.getPath(), config.getCellConfig(), config.getName()));
        }
        pathConfig.setColumnConfigList(list);
        return new ServerPathSubmiterJob(pathConfig);
    }
    protected String title4PopupWindow() {
        // Fixed title that is not looked up through Inter.
        return "Path";
    }

}
