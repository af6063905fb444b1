// Stand-in for the host API: ids for recorded functions.
package com.fr.stable.fun;

public class FunctionHelper {
    public static int generateFunctionID(String pluginID) {
        return pluginID.hashCode();
    }
}
