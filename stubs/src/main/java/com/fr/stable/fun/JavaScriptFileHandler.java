// Stand-in for the host API: names the script files a plug-in adds to the report page.
package com.fr.stable.fun;

public interface JavaScriptFileHandler {
    String[] pathsForFiles();
}
