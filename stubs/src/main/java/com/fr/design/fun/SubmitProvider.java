// Stand-in for the host designer API: a plug-in's submit type.
package com.fr.design.fun;

import com.fr.design.beans.BasicBeanPane;

public interface SubmitProvider {
    int currentAPILevel();

    BasicBeanPane appearanceForSubmit();

    String dataForSubmit();

    String keyForSubmit();
}
