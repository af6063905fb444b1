// Stand-in for the host designer API: a plug-in's hyperlink type.
package com.fr.design.fun;

import com.fr.design.gui.controlpane.NameableCreator;

public interface HyperlinkProvider {
    int currentAPILevel();

    NameableCreator createHyperlinkCreator();
}
