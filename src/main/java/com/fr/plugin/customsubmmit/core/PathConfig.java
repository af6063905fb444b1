/*
 * Holds the write-back settings: whether an output whose name matches an existing one replaces it,
 * and an ordered list of per-column path configurations. writeXML emits an empty PathConfig
 * element carrying that flag, followed by one ServerPathColumnConfig element for each non-null
 * entry. readXML is fed an enclosing element whose children are those sibling elements. It clears
 * the list at the attribute stage and then rebuilds it child by child. clone gives the copy its
 * own list of cloned entries.
 */
package com.fr.plugin.customsubmmit.core;

import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLableReader;

import java.util.ArrayList;
import java.util.List;

/**
 * 回写和提交配置的相关信息(不考虑它是否提交到文件和远程服务器).
 *
 */
public class PathConfig implements XMLReadable {
    public static final String XML_TAG = "PathConfig";
    public static final String XML_ATTR_REPEAT_TAG = "isSameNameCover";

    //如果生成的项目, 文件名字和服务器的名字一样, 是否覆盖现有文件.默认不覆盖.
    private boolean isSameNameCover = false;

    protected List<ServerPathColumnConfig> columnConfigList = new ArrayList<ServerPathColumnConfig>(); //对应服务层树形式的存储配置信息

    /**
     * Returns the live list, so changes the caller makes to it show up here directly.
     */
    public List<ServerPathColumnConfig> getColumnConfigList() {
        return columnConfigList;
    }

    public void setColumnConfigList(List<ServerPathColumnConfig> columnConfigList) {
        this.columnConfigList = columnConfigList;
    }

    public boolean isSameNameCover() {
        return isSameNameCover;
    }

    public void setSameNameCover(boolean sameNameCover) {
        isSameNameCover = sameNameCover;
    }

    public void addColumnConfig(ServerPathColumnConfig serverPathColumnConfig) {
        columnConfigList.add(serverPathColumnConfig);
    }

    public int getColumnConfigCount() {
        return columnConfigList.size();
    }

    public ServerPathColumnConfig getColumnConfig(int index) {
        return columnConfigList.get(index);
    }

    public void clearColumnConfigs() {
        columnConfigList.clear();
    }


    @Override
    public void readXML(XMLableReader xmLableReader) {
        // Clearing at the attribute stage makes each read replace the current entries instead of
        // appending to them.
        if (xmLableReader.isAttr()) {           //属性相关的readXML
            this.clearColumnConfigs();
        } else if (xmLableReader.isChildNode()) {    //标签相关的readXML
            String tagName = xmLableReader.getTagName();
            if (ServerPathColumnConfig.XML_TAG.equals(tagName)) {
                ServerPathColumnConfig config = new ServerPathColumnConfig();
                xmLableReader.readXMLObject(config);
                addColumnConfig(config);
            }
            // The flag travels on the empty PathConfig child that writeXML writes. A missing
            // attribute reads as false.
            if (PathConfig.XML_TAG.equals(tagName)) {
                setSameNameCover(xmLableReader.getAttrAsBoolean(XML_ATTR_REPEAT_TAG, false));
            }
        }

    }

    /**
     * 写出为xml.
     *
     * @param xmlPrintWriter xml writer
     */
    public void writeXML(XMLPrintWriter xmlPrintWriter) {
        xmlPrintWriter.startTAG(XML_TAG).attr(XML_ATTR_REPEAT_TAG, isSameNameCover);
        xmlPrintWriter.end();
        // Null entries are skipped, so a list of [a, null, b] writes two column elements and reads
        // back as [a, b].
        int count = getColumnConfigCount();
        for (int i = 0; i < count; i++) {
            ServerPathColumnConfig serverPathColumnConfig = getColumnConfig(i);
            if (serverPathColumnConfig != null) {
                serverPathColumnConfig.writeXML(xmlPrintWriter);
            }
        }
    }

    public Object clone() throws CloneNotSupportedException {
        PathConfig obj = (PathConfig) super.clone();
        if (this.columnConfigList != null) {
            // Each entry is cloned into a fresh list, so the copy shares neither the list nor its
            // entries. A cloned entry still shares its cell configuration object.
            obj.columnConfigList = new ArrayList<ServerPathColumnConfig>();
            for (int i = 0; i < this.getColumnConfigCount(); i++) {
                obj.addColumnConfig((ServerPathColumnConfig) this.getColumnConfig(i).clone());
            }
        }
        obj.setSameNameCover(this.isSameNameCover());
        return obj;
    }


}
