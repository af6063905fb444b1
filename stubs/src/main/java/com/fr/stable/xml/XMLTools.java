// Stand-in for the host API: reads a stream's XML into an object.
package com.fr.stable.xml;

import java.io.InputStream;

public class XMLTools {
    public static void readInputStreamXML(XMLReadable obj, InputStream in) throws Exception {
        XMLableReader.create(in).readXMLObject(obj);
    }
}
