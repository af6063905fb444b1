// Stand-in for the host API: base of a plug-in's locale finder.
package com.fr.stable.fun.impl;

import com.fr.stable.fun.LocaleFinder;

public abstract class AbstractLocaleFinder implements LocaleFinder {
}
