// Stand-in for the host API: an object written as XML.
package com.fr.stable.xml;

public interface XMLWriter {
    void writeXML(XMLPrintWriter writer);
}
