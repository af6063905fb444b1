/*
 * Builds a hyperlink whose script starts a download through FR.doHyperlinkByDownload. The
 * configured path is kept as a formula parameter, evaluated when the script is generated, and
 * stored in the user's session under a random id. Only that id and the encoding reach the page.
 * Change the path only through setPath, since it also rebuilds the single "flag" parameter that
 * createDownloadFunc reads.
 */
package com.fr.plugin.customsubmmit.js;

import com.fr.base.Formula;
import com.fr.base.Parameter;
import com.fr.base.ParameterMapNameSpace;
import com.fr.base.ResultFormula;
import com.fr.general.FRLogger;
import com.fr.general.GeneralUtils;
import com.fr.js.Hyperlink;
import com.fr.json.JSONObject;
import com.fr.script.Calculator;
import com.fr.stable.ParameterProvider;
import com.fr.stable.StableUtils;
import com.fr.stable.UtilEvalError;
import com.fr.stable.web.Repository;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;
import com.fr.web.core.SessionDealWith;
import com.fr.web.core.SessionIDInfor;

import java.util.UUID;

public class DownloadHyperlink extends Hyperlink {

	public static final String XML_TAG = "DownloadHyperlink"; 
	
	private String path;
	
	/**
	 * This default is replaced by "" when readXML finds a config tag without an encode attribute.
	 */
	private String encode = "UTF-8";

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		// Replaces all existing parameters with the single flag parameter holding the path as a
		// formula.
		this.parameters = new ParameterProvider[]{new Parameter("flag", new Formula(path))};
		this.path = path;
	}

	public String getEncode() {
		return encode;
	}

	public void setEncode(String encode) {
		this.encode = encode;
	}

	protected String actionJS(Repository repo){
		try {
			return createDownloadFunc(repo);
		} catch (Exception e) {
			FRLogger.getLogger().error(e.getMessage(), e);
		}
		return "";
	}
	
	public void writeXML(XMLPrintWriter writer) {
		// Writes a JavaScript tag naming this class, then the inherited content, then a config
		// child with path and encode.
		writer.startTAG("JavaScript").attr("class", this.getClass().getName());
		super.writeXML(writer);
		writer.startTAG("config").attr("path", getPath()).attr("encode", getEncode()).end();
		writer.end();
	}
	
	public void readXML(XMLableReader reader){
		super.readXML(reader);
		if (!reader.isChildNode()) return;
		
		String tagName = reader.getTagName();
		
		if ("config".equals(tagName)) {
			// Goes through setPath so the flag parameter is rebuilt from the stored path; a
			// missing path attribute gives "".
			setPath(reader.getAttrAsString("path", ""));
			setEncode(reader.getAttrAsString("encode", ""));
		}
	}
	
	private String createDownloadFunc(Repository repo) throws Exception {
		SessionIDInfor sessionIDInfor = SessionDealWith.getSessionIDInfor(repo.getSessionID());
		// With no session there is nowhere to store the path, so no script is produced.
		if (sessionIDInfor == null) {
			return "";
		}
		
		StringBuilder jsBuffer =  new StringBuilder();
		jsBuffer.append("FR.doHyperlinkByDownload(");
		JSONObject obj = new JSONObject();
		Object value = "";
		
		// Only the single parameter built by setPath is evaluated; with any other count, or a path
		// that cannot be a formula, value stays "".
		if (this.parameters.length == 1) {
			Object pathFormula = this.parameters[0].getValue();
			if (StableUtils.canBeFormula(path)) {
				Calculator c = Calculator.createCalculator();
				if (repo != null) {
					// Report parameters are pushed first, then the hyperlink's own paraMap when it
					// has entries.
					c.pushNameSpace(ParameterMapNameSpace.create(repo.getReportParameterMap()));
				}
		        if (!paraMap.isEmpty())  {
		        	c.pushNameSpace(ParameterMapNameSpace.create(paraMap));
		        }
				
				// A formula that already carries a result skips evaluation.
				Object sr = ((Formula)pathFormula).getResult();
	            if (sr == null) {
	            	// 先把sessionIDInfor的namespace放进去，它是最优先的
	            	try {
		            	c.pushNameSpace(SessionIDInfor.asNameSpace(repo.getSessionID()));
		            	sr = c.evalValue((Formula)pathFormula);
					} catch (UtilEvalError e) {
						FRLogger.getLogger().error(e.getMessage(), e);
					}
	            }
	            
	            value = sr;
	            // Unwraps a formula result so the stored value is the plain result.
	            if (value instanceof ResultFormula) {
	            	value = ((ResultFormula)value).getResult();
	            }
			}
		}
		
		// A fresh random id per generated script keys the value in the session, so the evaluated
		// path itself is never written into the page.
		String id = UUID.randomUUID().toString();
		obj.put("fid", id);
		sessionIDInfor.setAttribute(id, GeneralUtils.objectToString(value));
		obj.put("encode", getEncode());
		jsBuffer.append(obj.toString());
		jsBuffer.append(")");
		return jsBuffer.toString();
	}
	
}
