// Stand-in for the host designer API: base of a plug-in's hyperlink type.
package com.fr.design.fun.impl;

import com.fr.design.fun.HyperlinkProvider;

public abstract class AbstractHyperlinkProvider implements HyperlinkProvider {
    public int currentAPILevel() {
        return 1;
    }
}
