/*
 * Registers a file-download hyperlink type with the designer. One creator pairs the localized menu
 * name with the DownloadHyperlink model and the Hyperlink4DownloadPane editor. Both hashCode and
 * equals are built from that creator.
 */
package com.fr.plugin.customsubmmit;

import com.fr.design.fun.impl.AbstractHyperlinkProvider;
import com.fr.design.gui.controlpane.NameObjectCreator;
import com.fr.design.gui.controlpane.NameableCreator;
import com.fr.general.ComparatorUtils;
import com.fr.general.Inter;
import com.fr.plugin.customsubmmit.js.DownloadHyperlink;
import com.fr.plugin.customsubmmit.ui.Hyperlink4DownloadPane;

/**
 * 创建Download
 */
public class Hyperlink4Download extends AbstractHyperlinkProvider {
    private NameableCreator nameableCreator = new NameObjectCreator(Inter.getLocText("FR-Plugin-Designer_File_Download"),
            DownloadHyperlink.class, Hyperlink4DownloadPane.class);

    @Override
    public int currentAPILevel() {
        return 2;
    }

    @Override
    public int hashCode() {
        // Hashes the localized menu text, so the value follows the current locale.
        return this.nameableCreator.menuName().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Compares only the creators, through ComparatorUtils, so any two providers whose creators
        // match count as equal.
        return obj != null
                && obj instanceof Hyperlink4Download
                && ComparatorUtils.equals(((Hyperlink4Download) obj).nameableCreator, this.nameableCreator);
    }


    @Override
    public NameableCreator createHyperlinkCreator() {
        return this.nameableCreator;
    }
}
