// Stand-in for the host API: a config object read from its file in the environment's resources.
package com.fr.file;

import com.fr.base.Env;
import com.fr.base.FRContext;
import com.fr.general.FRLogger;
import com.fr.stable.xml.XMLTools;
import com.fr.stable.xml.XMLable;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public abstract class XMLFileManager implements XMLable {
    public abstract String fileName();

    /**
     * Reads the file when there is one; without it (or empty) nothing is read.
     */
    public void readXMLFile() {
        Env env = FRContext.getCurrentEnv();
        File file = env == null ? null : env.getResourceFile(fileName());
        if (file == null || file.length() == 0) {
            return;
        }
        try {
            InputStream in = new FileInputStream(file);
            try {
                XMLTools.readInputStreamXML(this, in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            FRLogger.getLogger().error(e.getMessage(), e);
        }
    }
}
