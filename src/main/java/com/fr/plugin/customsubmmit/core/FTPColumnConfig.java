/*
 * Describes one submitted column that is bound for an FTP site. It holds the inherited path, name
 * and cell config plus the target site name. It is stored as one FTPColumnConfig XML element with
 * path, name and ftp attributes, and the cell config is written inside it as an object.
 */
package com.fr.plugin.customsubmmit.core;

import com.fr.general.xml.GeneralXMLTools;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

public class FTPColumnConfig extends ServerPathColumnConfig {
	public static final String  XML_TAG = "FTPColumnConfig";
	private String ftpSiteName;
	
	public FTPColumnConfig(){
		
	}
	
	public FTPColumnConfig(String ftpSiteName) {
		this.ftpSiteName = ftpSiteName;
	}
	
	public FTPColumnConfig(String path, Object cellConfig, String name, String ftpSiteName){
		super(path, cellConfig, name);
		this.ftpSiteName = ftpSiteName;
	}

	public String getFtpSiteName() {
		return ftpSiteName;
	}

	public void setFtpSiteName(String ftpSiteName) {
		this.ftpSiteName = ftpSiteName;
	}
	
	@Override
	public void readXML(XMLableReader reader) {
		// An attribute that is missing from the element leaves the current value untouched rather
		// than clearing it.
		if (reader.isAttr()) {
			String attrValue = null;
			if ((attrValue = reader.getAttrAsString("path", null)) != null) {
				this.setPath(attrValue);
			}
			if ((attrValue = reader.getAttrAsString("name", null)) != null) {
				this.setName(attrValue);
			}
			if ((attrValue = reader.getAttrAsString("ftp", null)) != null) {
				this.setFtpSiteName(attrValue);
			}
		}

		if (reader.isChildNode()) {
			// Child nodes go to the inherited cell-config reader, which matches the object that
			// writeXML writes inside the element.
			readCellConfig(reader);
		}
	}
	
	@Override
	public void writeXML(XMLPrintWriter writer) {
		writer.startTAG(XML_TAG).
			attr("path", getPath()).
			attr("name", getName()).
			attr("ftp", this.ftpSiteName);

		GeneralXMLTools.writeObject(writer, this.getCellConfig());
							
		writer.end();
	}
	
	public boolean equals(Object obj){
	    // Delegates entirely to the parent, so the FTP site name takes no part in equality.
	    return super.equals(obj);
	}
}
