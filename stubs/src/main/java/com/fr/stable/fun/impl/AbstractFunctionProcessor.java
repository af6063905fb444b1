// Stand-in for the host API: records a function's use in the log.
package com.fr.stable.fun.impl;

import com.fr.general.FRLogger;
import com.fr.stable.fun.FunctionProcessor;

public abstract class AbstractFunctionProcessor implements FunctionProcessor {
    public void recordFunction(FunctionProcessor processor) {
        FRLogger.getLogger().info("function recorded: " + processor.getId());
    }
}
