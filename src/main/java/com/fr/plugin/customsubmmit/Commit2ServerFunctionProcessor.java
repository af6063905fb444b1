/*
 * Supplies the function identity for this plugin's server-path submit feature as one eagerly
 * created instance. Its ID is derived from the plugin ID string, and its display text comes from a
 * locale key.
 */
package com.fr.plugin.customsubmmit;

import com.fr.stable.fun.FunctionHelper;
import com.fr.stable.fun.impl.AbstractFunctionProcessor;

/**
 * FR-Plugin-Designer_Submit_ServerPath
 * 路径
 */
public  class Commit2ServerFunctionProcessor extends AbstractFunctionProcessor {
	private static Commit2ServerFunctionProcessor instance = new Commit2ServerFunctionProcessor();

	public static Commit2ServerFunctionProcessor getInstance() {
		return instance;
	}

	/* (non-Javadoc)
	 * @see com.fr.stable.fun.impl.AbstractFunctionProcessor#getId()
	 */
	@Override
	public int getId() {
		// This is the same plugin ID string that FileUpLoadUtils uses for its license check.
		return FunctionHelper.generateFunctionID("com.fr.plugin.customsubmmit");
	}

	/* (non-Javadoc)
	 * @see com.fr.stable.fun.impl.AbstractFunctionProcessor#getLocaleKey()
	 */
	@Override
	public String getLocaleKey() {
		return "FR-Plugin-Designer_Submit_ServerPath";
	}


}
