// Stand-in for the host API: walks an XML element for an XMLReadable, once for its own
// attributes and then once per descendant element in document order.
package com.fr.stable.xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.InputStream;
import java.io.Reader;

public class XMLableReader {
    private Element current;
    private boolean attr;
    // set when the object being called read the current element into another object
    private boolean taken;

    private XMLableReader(Element root) {
        this.current = root;
    }

    public static XMLableReader create(InputStream in) throws Exception {
        return create(new InputSource(in));
    }

    public static XMLableReader create(Reader in) throws Exception {
        return create(new InputSource(in));
    }

    private static XMLableReader create(InputSource in) throws Exception {
        return new XMLableReader(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement());
    }

    /**
     * Reads the current element's whole subtree into obj; the walk that was going on skips it,
     * or ends when it was at its own element's attributes.
     */
    public void readXMLObject(XMLReadable obj) {
        Element el = current;
        if (!visit(el, true, obj)) {
            readChildren(el, obj);
        }
        current = el;
        taken = true;
    }

    private boolean visit(Element el, boolean isAttr, XMLReadable obj) {
        current = el;
        attr = isAttr;
        taken = false;
        obj.readXML(this);
        return taken;
    }

    private void readChildren(Element el, XMLReadable obj) {
        for (Node n = el.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && !visit((Element) n, false, obj)) {
                readChildren((Element) n, obj);
            }
        }
    }

    public boolean isAttr() {
        return attr;
    }

    public boolean isChildNode() {
        return !attr;
    }

    public String getTagName() {
        return current.getTagName();
    }

    public String getAttrAsString(String name, String defaultValue) {
        return current.hasAttribute(name) ? current.getAttribute(name) : defaultValue;
    }

    public boolean getAttrAsBoolean(String name, boolean defaultValue) {
        return current.hasAttribute(name) ? Boolean.parseBoolean(current.getAttribute(name)) : defaultValue;
    }

    public String getElementValue() {
        return current.getTextContent();
    }
}
