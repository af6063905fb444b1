// Stand-in for the host API: base of a plug-in's script file handler.
package com.fr.stable.fun.impl;

import com.fr.stable.fun.JavaScriptFileHandler;

public abstract class AbstractJavaScriptFileHandler implements JavaScriptFileHandler {
}
