/*
 * Points the platform to the plugin's locale files by their base resource path.
 */
package com.fr.plugin.customsubmmit;

import com.fr.stable.fun.impl.AbstractLocaleFinder;

/**
 * 插件的国际化文件
 */
public class CustomCommitLocaleFinder extends AbstractLocaleFinder {

    @Override
    public String find() {
        return "com/fr/plugin/customsubmmit/locale/customcommit";
    }
}
