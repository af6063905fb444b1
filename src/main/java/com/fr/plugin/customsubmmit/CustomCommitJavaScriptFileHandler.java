/*
 * Tells the platform which script file to load into report pages, given as a classpath path.
 */
package com.fr.plugin.customsubmmit;

import com.fr.stable.fun.impl.AbstractJavaScriptFileHandler;

/**
 * 页面上的提交和下载脚本
 */
public class CustomCommitJavaScriptFileHandler extends AbstractJavaScriptFileHandler {

    @Override
    public String[] pathsForFiles() {
        return new String[]{"/com/fr/plugin/customsubmmit/web/customcommit.js"};
    }
}
