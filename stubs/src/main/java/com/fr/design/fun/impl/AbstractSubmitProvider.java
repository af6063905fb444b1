// Stand-in for the host designer API: base of a plug-in's submit type.
package com.fr.design.fun.impl;

import com.fr.design.fun.SubmitProvider;

public abstract class AbstractSubmitProvider implements SubmitProvider {
    public int currentAPILevel() {
        return 1;
    }
}
