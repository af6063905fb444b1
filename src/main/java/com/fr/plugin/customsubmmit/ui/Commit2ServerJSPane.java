/*
 * Edits a Commit2ServerJavaScript action through a table of ServerPathColumnConfig rows and a
 * check box for whether a file with the same name is covered. The table uses
 * SubmmitPathTableModel, so row editing follows that model's cell editors. populateBean loads the
 * bean's path list into the table and copies its flag into the check box. updateBean first calls
 * the table pane's update, then builds a new bean from copies of the rows and the check box state.
 */
package com.fr.plugin.customsubmmit.ui;

import com.fr.design.beans.FurtherBasicBeanPane;
import com.fr.design.gui.icheckbox.UICheckBox;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.gui.itableeditorpane.UITableEditorPane;
import com.fr.design.gui.itableeditorpane.UITableModelAdapter;
import com.fr.design.layout.FRGUIPaneFactory;
import com.fr.design.utils.gui.GUICoreUtils;
import com.fr.general.Inter;
import com.fr.plugin.customsubmmit.core.ServerPathColumnConfig;
import com.fr.plugin.customsubmmit.js.Commit2ServerJavaScript;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

public class Commit2ServerJSPane extends FurtherBasicBeanPane<Commit2ServerJavaScript> {
	private UITableEditorPane<ServerPathColumnConfig>  customSubmit2ServerPane;
	private UICheckBox isSameNameCover = new UICheckBox(Inter.getLocText("FR-Plugin-Designer_FileName_Repeat"));

    public Commit2ServerJSPane() {
		customSubmit2ServerPane = new UITableEditorPane<ServerPathColumnConfig>(new SubmmitPathTableModel());

		this.setLayout(FRGUIPaneFactory.createBorderLayout());
		this.add(customSubmit2ServerPane, BorderLayout.CENTER);
		this.add(GUICoreUtils.createFlowPane(new Component[]{isSameNameCover}, FlowLayout.LEFT, 6), BorderLayout.NORTH);
		this.add(customSubmit2ServerPane, BorderLayout.CENTER);
		this.add(new UILabel(Inter.getLocText("FR-Plugin-Designer_Upload_Description")), BorderLayout.SOUTH);
    }

	@Override
	public boolean accept(Object ob) {
		return ob instanceof Commit2ServerJavaScript;
	}

	/**
	 * 返回窗口名称
	 * @return 窗口名称
	 */
	public String title4PopupWindow() {
		return Inter.getLocText("FR-Plugin-Designer_Submit_ServerPath");
	}

	@Override
	public void reset() {
		// Reset loads a default-constructed bean, so the pane shows whatever path list a new
		// Commit2ServerJavaScript starts with.
		this.populateBean(null);
	}

	@Override
	public void populateBean(Commit2ServerJavaScript bean) {
		if (bean == null) {
			bean = new Commit2ServerJavaScript();
		}
		List<ServerPathColumnConfig> list = bean.getPathConfigList();
		// A null list empties the table and returns early, leaving the check box in its current
		// state.
		if (bean == null || list == null) {
			customSubmit2ServerPane.populate( new ServerPathColumnConfig[0]);
			return;
		}
		customSubmit2ServerPane.populate(list.toArray(new ServerPathColumnConfig[list.size()]));
		isSameNameCover.setSelected(bean.isSameNameCover());
	}

	@Override
	public Commit2ServerJavaScript updateBean() {
		Commit2ServerJavaScript js = new Commit2ServerJavaScript();
		// The adapter is taken before update(), and the loop below reads its rows after update()
		// has run.
		UITableModelAdapter<ServerPathColumnConfig> adapter = customSubmit2ServerPane.getTableModel();
		customSubmit2ServerPane.update();
		List<ServerPathColumnConfig> list = new ArrayList<ServerPathColumnConfig>();
		for(ServerPathColumnConfig config:adapter.getList()){
			// Each row is copied into a new config, so the returned bean holds no row object that
			// the table model still edits.
			list.add(new ServerPathColumnConfig(config.getPath(), config.getCellConfig(), config.getName()));
		}
		js.setPathConfigList(list);
		js.setSameNameCover(isSameNameCover.isSelected());
		return js;
	}

}
