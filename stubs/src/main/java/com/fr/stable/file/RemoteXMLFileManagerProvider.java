// Stand-in for the host API: a config file in the environment's resources folder.
package com.fr.stable.file;

import com.fr.stable.xml.XMLable;

public interface RemoteXMLFileManagerProvider extends XMLable {
    String fileName();

    void readXMLFile();

    boolean writeResource() throws Exception;
}
