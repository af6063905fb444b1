/*
 * Builds the browser-side action for an FTP commit. It holds per-column FTPColumnConfig entries
 * and an overwrite flag, serialises itself to XML, and embeds that XML in JavaScript that calls
 * FR.CusForm's ftpCommit with the command "commit2ftp". Whatever reads xmlconf gets exactly what
 * writeXML emits, so readXML and writeXML must stay in step. clone and equals cover both fields,
 * so copies and comparisons include the path list.
 */
package com.fr.plugin.customsubmmit.js;

import com.fr.general.ComparatorUtils;
import com.fr.general.xml.GeneralXMLTools;
import com.fr.json.JSONObject;
import com.fr.plugin.customsubmmit.core.FTPColumnConfig;
import com.fr.plugin.customsubmmit.ftp.FTPProvider;
import com.fr.stable.web.Repository;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交单元格数据到FTP的js
 */
public class Commit2FTPJavaScript extends CommitJavaScript implements FTPProvider {

    public static final String XML_TAG = "commit2FTPConfig";

    /**
     * Redeclares the flag CommitJavaScript also holds; the getter and setter below read and write
     * only this copy.
     */
    private boolean isSameNameCover = false;

    /**
     * Starts empty; a null list set through setPathConfigList is handled by toString, writeXML and
     * clone.
     */
    private List<FTPColumnConfig> pathConfigList = new ArrayList<FTPColumnConfig>();

    public List<FTPColumnConfig> getPathConfigList() {
        return pathConfigList;
    }

    public void setPathConfigList(List<FTPColumnConfig> pathConfigList) {
        this.pathConfigList = pathConfigList;
    }

    /**
     * 是否允许同名覆盖
     */
    public boolean isSameNameCover() {
        return isSameNameCover;
    }

    /**
     * 设置能否同名覆盖
     */
    public void setSameNameCover(boolean isSameNameCover) {
        this.isSameNameCover = isSameNameCover;
    }

    protected String actionJS(Repository repo) {
        // Serialises the whole action, inherited part included, through writeXML.
        String xmlConf = GeneralXMLTools.writeXMLableAsString(this);
        return new StringBuilder().append("var fm = new FR.CusForm();")
                .append("fm.ftpCommit({")
                .append("xmlconf:").append(JSONObject.quote(xmlConf))
                .append(",cmd:\'").append("commit2ftp").append("\'")
                .append("},this)").toString();
    }

    public String toString() {
        return (pathConfigList == null ? "" : pathConfigList.toString());
    }

    public void writeXML(XMLPrintWriter writer) {
        super.writeXML(writer);

        writer.startTAG(XML_TAG);
        // Written even when false, so a reader always finds the attribute.
        writer.attr("isSameNameCover", isSameNameCover);
        if (pathConfigList != null) {
            for (int i = 0; i < pathConfigList.size(); i++) {
                FTPColumnConfig pathConfig = pathConfigList.get(i);
                pathConfig.writeXML(writer);
            }
        }
        writer.end();
    }

    public void readXML(XMLableReader reader) {
        // Called for each node; the superclass sees every node first, then this class handles its
        // own.
        super.readXML(reader);
        if (reader.isAttr() && pathConfigList != null) {
            // The attribute pass resets both fields, so reading into a reused object replaces
            // earlier entries instead of appending to them.
            pathConfigList.clear();
            this.isSameNameCover = false;
        } else if (reader.isChildNode()) {
            String tagName = reader.getTagName();

            // Each FTPColumnConfig node is read into a new object and appended, so list order
            // follows document order.
            if ("FTPColumnConfig".equals(tagName)) {
                FTPColumnConfig pathConfig = new FTPColumnConfig();
                reader.readXMLObject(pathConfig);
                pathConfigList.add(pathConfig);
            } else
                if (XML_TAG.equals(tagName)) {
                    // A missing attribute defaults to false.
                    this.isSameNameCover = reader.getAttrAsBoolean("isSameNameCover", false);
                }
        }
    }

    public boolean equals(Object obj) {

        // Equal only when the superclass state, the path lists compared through ComparatorUtils,
        // and the flags all match.
        return (obj instanceof Commit2FTPJavaScript &&
                super.equals(obj) &&
                ComparatorUtils.equals(((Commit2FTPJavaScript) obj).pathConfigList, pathConfigList) &&
                ComparatorUtils.equals(Boolean.valueOf(((Commit2FTPJavaScript) obj).isSameNameCover), Boolean.valueOf(isSameNameCover)));
    }

    public Object clone() throws CloneNotSupportedException {
        // The list reference from super.clone is replaced below with one holding clones of each
        // config, so editing the copy's configs leaves the original's untouched.
        Commit2FTPJavaScript cjs = (Commit2FTPJavaScript) super.clone();
        if (this.pathConfigList != null) {
            cjs.pathConfigList = new ArrayList<FTPColumnConfig>();
            for (int i = 0; i < this.pathConfigList.size(); i++) {
                FTPColumnConfig pc = this.pathConfigList.get(i);
                cjs.pathConfigList.add((FTPColumnConfig) pc.clone());
            }
        }
        cjs.isSameNameCover = isSameNameCover;
        return cjs;
    }

}
