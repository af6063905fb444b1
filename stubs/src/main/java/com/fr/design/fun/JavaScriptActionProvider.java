// Stand-in for the host designer API: a plug-in's JavaScript action type.
package com.fr.design.fun;

import com.fr.design.beans.FurtherBasicBeanPane;
import com.fr.js.JavaScript;

public interface JavaScriptActionProvider {
    int currentAPILevel();

    FurtherBasicBeanPane<? extends JavaScript> getJavaScriptActionPane();

    boolean isSupportAction();
}
