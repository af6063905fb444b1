/*
 * Mirrors Commit2FTPJavaScript for server paths. It holds per-column ServerPathColumnConfig
 * entries and writes them under commit2ServerConfig together with the inherited overwrite flag. It
 * emits JavaScript that calls FR.CusForm's serverCommit with the command "commit2server" and the
 * serialised XML.
 */
package com.fr.plugin.customsubmmit.js;

import com.fr.general.ComparatorUtils;
import com.fr.general.xml.GeneralXMLTools;
import com.fr.json.JSONObject;
import com.fr.plugin.customsubmmit.core.ServerPathColumnConfig;
import com.fr.stable.web.Repository;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import java.util.ArrayList;
import java.util.List;

public class Commit2ServerJavaScript extends CommitJavaScript{

	public static final String XML_TAG = "commit2ServerConfig";
	
	private List<ServerPathColumnConfig> pathConfigList = new ArrayList<ServerPathColumnConfig>();

	/**
	 * Overrides CommitJavaScript's null-returning getter, so callers holding a CommitJavaScript
	 * receive this list.
	 */
	public List<ServerPathColumnConfig> getPathConfigList() {
		return pathConfigList;
	}

	public void setPathConfigList(List<ServerPathColumnConfig> pathConfigList) {
		this.pathConfigList = pathConfigList;
	}

	protected String actionJS(Repository repo) {
		// Serialises itself through writeXML and quotes the XML as a JS string literal inside the
		// generated serverCommit call.
		String xmlConf = GeneralXMLTools.writeXMLableAsString(this);
		return new StringBuilder().append("var fm = new FR.CusForm();")
				.append("fm.serverCommit({")
				.append("xmlconf:").append(JSONObject.quote(xmlConf))
				.append(",cmd:\'").append("commit2server").append("\'")
				.append("},this)").toString();
	}

	public String toString() {
		return (pathConfigList == null ? "" : pathConfigList.toString());
	}
	
	public void writeXML(XMLPrintWriter writer) {
        super.writeXML(writer);
        
        writer.startTAG(XML_TAG);
        // Uses the protected flag inherited from CommitJavaScript, unlike the FTP variant, which
        // keeps its own.
        writer.attr("isSameNameCover", isSameNameCover);
        if (pathConfigList !=null) {
        	for (int i = 0; i < pathConfigList.size(); i ++) {
        		ServerPathColumnConfig pathConfig = pathConfigList.get(i);
        		pathConfig.writeXML(writer);
        	}
        }
        writer.end();
    }
    
    public void readXML(XMLableReader reader) {
        super.readXML(reader);
        // Resets on the attribute pass, so re-reading into a used object keeps neither old configs
        // nor a stale true flag.
        if (reader.isAttr() && pathConfigList != null) {
            pathConfigList.clear();
            this.isSameNameCover = false;
        } else if (reader.isChildNode()) {
            String tagName = reader.getTagName();
            
        	// Configs are appended in document order; the commit2ServerConfig node itself carries
        	// only the flag, which defaults to false.
        	if ("ServerPathColumnConfig".equals(tagName)) {
        		ServerPathColumnConfig pathConfig = new ServerPathColumnConfig();
                reader.readXMLObject(pathConfig);
                pathConfigList.add(pathConfig);
            } else if(XML_TAG.equals(tagName)){
            	this.isSameNameCover = reader.getAttrAsBoolean("isSameNameCover", false);
            }
        }
    }
    
    public boolean equals(Object obj) {
    	
    	// Compares superclass state, the lists through ComparatorUtils, and the inherited flags.
    	return (obj instanceof Commit2ServerJavaScript 
    				&& super.equals(obj)
    				&& ComparatorUtils.equals(((Commit2ServerJavaScript)obj).pathConfigList, this.pathConfigList)
    				&& ComparatorUtils.equals(Boolean.valueOf(((Commit2ServerJavaScript)obj).isSameNameCover), Boolean.valueOf(this.isSameNameCover)));
    }
    
	public Object clone() throws CloneNotSupportedException {
		// Clones each config so the copy's list and entries are independent; when the list is null
		// the clone keeps what super.clone gave it.
		Commit2ServerJavaScript cjs = (Commit2ServerJavaScript)super.clone();
		if (this.pathConfigList != null) {
			cjs.pathConfigList = new ArrayList<ServerPathColumnConfig>();
			for (int i =0; i < this.pathConfigList.size(); i ++) {
				ServerPathColumnConfig pc = this.pathConfigList.get(i);
				cjs.pathConfigList.add((ServerPathColumnConfig)pc.clone());
			}
		}
		cjs.isSameNameCover = this.isSameNameCover;
		return cjs;
	}

}
