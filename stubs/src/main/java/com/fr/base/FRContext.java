// Stand-in for the host API: holds the current environment.
package com.fr.base;

import com.fr.general.GeneralContext;

public class FRContext {
    private static Env currentEnv;

    public static Env getCurrentEnv() {
        return currentEnv;
    }

    public static void setCurrentEnv(Env env) {
        currentEnv = env;
        GeneralContext.fireEnvChanged();
    }
}
