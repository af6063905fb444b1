// Stand-in for the host API: the environment, a folder whose resources/ holds the config files.
package com.fr.base;

import com.fr.stable.file.RemoteXMLFileManagerProvider;
import com.fr.stable.xml.XMLPrintWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

public class Env {
    private final String path;

    public Env(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public File getResourceFile(String fileName) {
        return new File(new File(path, "resources"), fileName);
    }

    public boolean writeResource(RemoteXMLFileManagerProvider provider) throws Exception {
        File file = getResourceFile(provider.fileName());
        file.getParentFile().mkdirs();
        XMLPrintWriter writer = new XMLPrintWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
        provider.writeXML(writer);
        writer.close();
        return true;
    }
}
