/*
 * Holds one FTP site's connection settings as plain strings and moves them to and from XML. The
 * five-argument constructor fills everything except charset, which comes only from setCharset or
 * from XML. readXML is called for the attributes of the element being read and again for its child
 * nodes. writeXML writes only the child element with host, port, user, password and charset, so
 * the name survives a round trip only if the writer of the enclosing element puts it there.
 */
package com.fr.plugin.customsubmmit.core;

import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

/**
 * 一个FTP站点: 地址, 端口, 用户名, 密码和控制连接的字符集.
 */
public class FTPEntry implements XMLable {
    /**
     * readXML takes the five connection fields only from a child node with exactly this tag name;
     * other children are ignored.
     */
    public static final String XML_TAG = "FTPEntry";

    private String name;
    private String host;
    /**
     * Kept as text, as it is in the XML; tests pass values such as 2121.
     */
    private String port;
    private String username;
    private String password;
    /**
     * Null after the five-argument constructor until setCharset or readXML sets it.
     */
    private String charset;

    public FTPEntry() {
    }

    public FTPEntry(String name, String host, String port, String username, String password) {
        this.name = name;
        this.host = host;
        this.port = port;
        this.username = username;
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHost() {
        return host;
    }

    public String getPort() {
        return port;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getCharset() {
        return charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    /**
     * The site name comes from the enclosing FTP element, the rest from this entry's own element.
     */
    @Override
    public void readXML(XMLableReader reader) {
        if (reader.isAttr()) {
            this.name = reader.getAttrAsString("name", null);
        } else if (reader.isChildNode() && XML_TAG.equals(reader.getTagName())) {
            // An attribute that is absent reads as null, so a missing field leaves the entry with
            // null rather than an empty string.
            this.host = reader.getAttrAsString("host", null);
            this.port = reader.getAttrAsString("port", null);
            this.username = reader.getAttrAsString("username", null);
            this.password = reader.getAttrAsString("password", null);
            this.charset = reader.getAttrAsString("charset", null);
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        // The site name is not written here; see readXML for where it is read from.
        writer.startTAG(XML_TAG).attr("host", host).attr("port", port).attr("username", username)
                .attr("password", password).attr("charset", charset).end();
    }

    /**
     * Object.clone copies the field references, and since every field is an immutable String the
     * copy cannot change the original.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
