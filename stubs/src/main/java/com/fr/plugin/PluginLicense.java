// Stand-in for the host API: a plug-in's licence. This stand-in is a licence server that refuses:
// no licence is ever available.
package com.fr.plugin;

public class PluginLicense {
    private final String pluginID;

    PluginLicense(String pluginID) {
        this.pluginID = pluginID;
    }

    public String getPluginID() {
        return pluginID;
    }

    public boolean isAvailable() {
        return false;
    }
}
