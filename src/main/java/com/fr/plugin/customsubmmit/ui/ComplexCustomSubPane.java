/*
 * Registers a submit type under the key "submit2server", labelled with the server-path text. When
 * the designer asks for its settings pane, the plugin license decides which one it gets. An
 * available license yields ServerPathConfigPane. Otherwise an expiry message is shown and the
 * stock CustomSubmitJobPane is returned.
 */
package com.fr.plugin.customsubmmit.ui;

import com.fr.design.beans.BasicBeanPane;
import com.fr.design.fun.impl.AbstractSubmitProvider;
import com.fr.design.write.submit.CustomSubmitJobPane;
import com.fr.general.Inter;
import com.fr.plugin.PluginLicense;
import com.fr.plugin.PluginLicenseManager;
import com.fr.plugin.PluginLicenseMessage;
import com.fr.stable.fun.Authorize;

@Authorize(callSignKey = "com.fr.plugin.customsubmmit")
public class ComplexCustomSubPane extends AbstractSubmitProvider {
	@Override
	public int currentAPILevel() {
		return 2;
	}

	@Override
	public BasicBeanPane appearanceForSubmit() {
		// The license is looked up again on every call, so the pane returned can differ between
		// calls.
		PluginLicense license = PluginLicenseManager.getInstance().getPluginLicenseByID("com.fr.plugin.customsubmmit");
		if (license.isAvailable()) {
			return new ServerPathConfigPane();
		}
		PluginLicenseMessage.showExpireMessageOnDesigner(license, true);
		return (BasicBeanPane) new CustomSubmitJobPane();
	}

	@Override
	public String dataForSubmit() {
		return Inter.getLocText("FR-Plugin-Designer_Submit_ServerPath");
	}

	@Override
	public String keyForSubmit() {
		return "submit2server";
	}
}
