// Stand-in for the host API: the classes plug-ins register for the host's own use.
package com.fr.plugin;

import com.fr.stable.fun.FunctionProcessor;

import java.util.List;

public class ExtraClassManager {
    private static final ExtraClassManager INSTANCE = new ExtraClassManager();

    public static ExtraClassManager getInstance() {
        return INSTANCE;
    }

    /**
     * The registered function recorder, or null.
     */
    public FunctionProcessor getFunctionProcessor() {
        List<Object> recorders = PluginLoader.getLoader().getExtensions("function-recorder");
        return recorders.isEmpty() ? null : (FunctionProcessor) recorders.get(0);
    }
}
