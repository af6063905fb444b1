/*
 * Holds the FTP column configs for one submit together with the flag that decides whether a
 * same-named file is overwritten. writeXML writes an empty FTPPathConfig element carrying the
 * flag, then writes each column as its own element after it. readXML clears the list on the
 * attribute pass, collects FTPColumnConfig child nodes, and reads the flag from an FTPPathConfig
 * child tag. clone copies the list one element at a time.
 */
package com.fr.plugin.customsubmmit.core;

import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLableReader;

import java.util.ArrayList;
import java.util.List;

public class FTPPathConfig implements XMLReadable {
	public static final String XML_TAG = "FTPPathConfig";
	public static final String XML_ATTR_REPEAT_TAG = "isSameNameCover";
	private boolean isSameNameCover = false;
	
	/**
	 * The setter can replace this list with one supplied by the caller, and the getter hands out
	 * the live list rather than a copy.
	 */
	protected List<FTPColumnConfig> columnConfigList = new ArrayList<FTPColumnConfig>();
	public FTPPathConfig(){
		
	}
	
	public List<FTPColumnConfig> getColumnConfigList() {
		return columnConfigList;
	}

	public void setColumnConfigList(List<FTPColumnConfig> columnConfigList) {
		this.columnConfigList = columnConfigList;
	}

	public boolean isSameNameCover() {
		return isSameNameCover;
	}

	public void setSameNameCover(boolean isSameNameCover) {
		this.isSameNameCover = isSameNameCover;
	}

	public void addColumnConfig(FTPColumnConfig columnConfig){
		columnConfigList.add(columnConfig);
	}
	
	public int getColumnConfigCount(){
		return columnConfigList.size();
	}
	
	public FTPColumnConfig getColumnConfig(int i){
		return columnConfigList.get(i);
	}
	
	public void clearColumnConfigs(){
		columnConfigList.clear();
	}
	
	@Override
	public void readXML(XMLableReader reader) {
		if(reader.isAttr()){
			// Clearing on the attribute pass stops a re-read from appending to columns left over
			// from an earlier read.
			clearColumnConfigs();
		} else if(reader.isChildNode()){
			String tn = reader.getTagName();
			if(FTPColumnConfig.XML_TAG.equals(tn)){
				FTPColumnConfig columnConfig = new FTPColumnConfig();
				reader.readXMLObject(columnConfig);
				addColumnConfig(columnConfig);
			}
			if(XML_TAG.equals(tn)){
				setSameNameCover(reader.getAttrAsBoolean(XML_ATTR_REPEAT_TAG, false));
			}
		}
	}

	public void writeXML(XMLPrintWriter writer) {
		writer.startTAG(XML_TAG).
			attr(XML_ATTR_REPEAT_TAG, isSameNameCover);
		// The element is closed before the columns are written, so the columns become its
		// siblings, not its children.
		writer.end();
		int length = getColumnConfigCount();
		for(int i = 0; i < length; i++){
			FTPColumnConfig columnConfig = getColumnConfig(i);
			// Null entries are skipped instead of written.
			if(columnConfig != null){
				columnConfig.writeXML(writer);
			}
		}
	}
	
	
	public Object clone() throws CloneNotSupportedException {
		FTPPathConfig clone = (FTPPathConfig) super.clone();
		if(columnConfigList != null){
			// A fresh list is needed because super.clone copies only the field reference. Each
			// element is cloned so that edits to the copy do not reach this object's columns.
			clone.columnConfigList = new ArrayList<FTPColumnConfig>();
			for(int i = 0; i < getColumnConfigCount(); i++){
				clone.addColumnConfig((FTPColumnConfig) getColumnConfig(i).clone());
			}
		}
		clone.setSameNameCover(isSameNameCover());
		return clone;
	}

}
