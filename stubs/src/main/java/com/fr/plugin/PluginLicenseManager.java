// Stand-in for the host API: hands out plug-in licences (all refused, see PluginLicense).
package com.fr.plugin;

public class PluginLicenseManager {
    private static final PluginLicenseManager INSTANCE = new PluginLicenseManager();

    public static PluginLicenseManager getInstance() {
        return INSTANCE;
    }

    public PluginLicense getPluginLicenseByID(String pluginID) {
        return new PluginLicense(pluginID);
    }
}
