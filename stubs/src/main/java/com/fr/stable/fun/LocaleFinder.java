// Stand-in for the host API: names a plug-in's text bundle (a properties file without its postfix).
package com.fr.stable.fun;

public interface LocaleFinder {
    String find();
}
