// Stand-in for the host API: tells listeners when the environment changes.
package com.fr.general;

import com.fr.base.Env;
import com.fr.base.FRContext;
import com.fr.stable.EnvChangedListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GeneralContext {
    private static final List<EnvChangedListener> LISTENERS = new CopyOnWriteArrayList<EnvChangedListener>();

    public static void addEnvChangedListener(EnvChangedListener listener) {
        LISTENERS.add(listener);
    }

    public static void fireEnvChanged() {
        for (EnvChangedListener listener : LISTENERS) {
            listener.envChanged();
        }
    }

    public static Env getEnvProvider() {
        return FRContext.getCurrentEnv();
    }
}
