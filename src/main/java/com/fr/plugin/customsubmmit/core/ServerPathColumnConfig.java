/*
 * Describes one column of the server-side tree: the path and name under which it is stored, plus
 * an arbitrary cell configuration object. It round-trips through XML as an element with path and
 * name attributes and a nested object that readCellConfig reads back. Two instances are equal only
 * when all three values match.
 */
package com.fr.plugin.customsubmmit.core;

import com.fr.general.ComparatorUtils;
import com.fr.general.xml.GeneralXMLTools;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.util.Arrays;

/**
 * 对应服务层树形式中记录的一列信息,记录着这列的模板信息(含模板内部配置信息),按照什么路径, 名字进行存放这列信息.
 *
 */
public class ServerPathColumnConfig implements XMLable {
    public static final String XML_TAG = "ServerPathColumnConfig";

    private String path;  //按照什么路径存放这列信息.
    private Object cellConfig;  //记录的列信息
    private String name;  //按照什么名字存放这列信息.

    public ServerPathColumnConfig() {
    }

    public ServerPathColumnConfig(String path, Object cellConfig, String name) {
        this.path = path;
        this.cellConfig = cellConfig;
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getCellConfig() {
        return cellConfig;
    }

    public void setCellConfig(Object cellConfig) {
        this.cellConfig = cellConfig;
    }

    @Override
    public void readXML(XMLableReader xmLableReader) {
        Object cellConfigObj = null;
        if (xmLableReader.isAttr()) { //查看是属性还是tag
            String path = xmLableReader.getAttrAsString("path", null);
            //必须判断, 否则会将null值照样读入.
            if (path != null) {
                this.path = path;
            }

            String name = xmLableReader.getAttrAsString("name", null);
            if (name != null) {
                this.name = name;
            }
        }
        if (xmLableReader.isChildNode()) { //子节点
            readCellConfig(xmLableReader);
        }
    }

    /**
     * Only a child with the tag checked here is read as the cell configuration. Other child tags
     * are ignored, and a subclass can override this method to read more.
     */
    protected void readCellConfig(XMLableReader xmLableReader) {
        String tagName = xmLableReader.getTagName();
        if ("O".equals(tagName)) {
            this.setCellConfig(GeneralXMLTools.readObject(xmLableReader));
        }
    }

    @Override
    public void writeXML(XMLPrintWriter xmlPrintWriter) {
        xmlPrintWriter.startTAG(XML_TAG).attr("path", path).attr("name", name);
        // cellConfig is written as a nested element inside this one, which readCellConfig picks up
        // on reading.
        GeneralXMLTools.writeObject(xmlPrintWriter, cellConfig);
        xmlPrintWriter.end();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ServerPathColumnConfig && ComparatorUtils.equals(((ServerPathColumnConfig) obj).path, this.path)
                && ComparatorUtils.equals(((ServerPathColumnConfig) obj).cellConfig, this.cellConfig)
                && ComparatorUtils.equals(((ServerPathColumnConfig) obj).name, this.name)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes only path and name, which equals also requires to match, so equal objects share a
        // hash. Two configs that differ only in cellConfig get the same hash but are not equal.
        return Arrays.hashCode(new Object[]{path, name});
    }

    /**
     * Shallow copy: the clone shares the same cellConfig object, and the path and name strings are
     * immutable.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
