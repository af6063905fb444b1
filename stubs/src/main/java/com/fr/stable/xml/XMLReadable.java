// Stand-in for the host API: an object read from XML.
package com.fr.stable.xml;

public interface XMLReadable {
    void readXML(XMLableReader reader);
}
