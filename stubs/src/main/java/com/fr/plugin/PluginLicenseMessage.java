// Stand-in for the host API: tells the designer's user that a plug-in's licence is not available.
package com.fr.plugin;

import com.fr.general.FRLogger;
import com.fr.general.Inter;

public class PluginLicenseMessage {
    public static void showExpireMessageOnDesigner(PluginLicense license, boolean show) {
        Plugin plugin = PluginLoader.getLoader().getPluginById(license.getPluginID());
        FRLogger.getLogger().info((plugin == null ? license.getPluginID() : plugin.getName())
                + Inter.getLocText("FR-Engine_Plugin_Expire_Dialog_Text"));
    }
}
