/*
 * Common base for the commit actions: it holds the overwrite-on-same-name flag and a path list
 * getter that returns null unless a subclass overrides it.
 */
package com.fr.plugin.customsubmmit.js;

import com.fr.js.AbstractJavaScript;
import com.fr.plugin.customsubmmit.core.ServerPathColumnConfig;

import java.util.List;

public abstract class CommitJavaScript extends AbstractJavaScript {
	
	protected boolean isSameNameCover = false;
	
	public boolean isSameNameCover() {
		return isSameNameCover;
	}

	public void setSameNameCover(boolean isSameNameCover) {
		this.isSameNameCover = isSameNameCover;
	}

	public List<? extends ServerPathColumnConfig> getPathConfigList() {
		return null;
	}

	
}
