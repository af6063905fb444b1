// Stand-in for the host designer API: base of a plug-in's JavaScript action type.
package com.fr.design.fun.impl;

import com.fr.design.fun.JavaScriptActionProvider;

public abstract class AbstractJavaScriptActionProvider implements JavaScriptActionProvider {
    public int currentAPILevel() {
        return 1;
    }
}
