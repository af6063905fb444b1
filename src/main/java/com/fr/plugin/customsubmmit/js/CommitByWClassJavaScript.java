package com.fr.plugin.customsubmmit.js;

import com.fr.data.SubmitJob;
import com.fr.general.ComparatorUtils;
import com.fr.general.xml.GeneralXMLTools;
import com.fr.json.JSONObject;
import com.fr.stable.web.Repository;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

/**
 * Commit action that runs a submit job of any class; its configuration is posted as XML with cmd
 * commitbywclass.
 */
public class CommitByWClassJavaScript extends CommitJavaScript {

	/**
	 * Element that holds the submit job, with the job's class as its class attribute.
	 */
	public static final String XML_TAG = "SubmitJob";

	private SubmitJob classSubmitJob;

	public SubmitJob getClassSubmitJob() {
		return classSubmitJob;
	}

	public void setClassSubmitJob(SubmitJob classSubmitJob) {
		this.classSubmitJob = classSubmitJob;
	}

	protected String actionJS(Repository repo) {
		String xmlConf = GeneralXMLTools.writeXMLableAsString(this);
		return new StringBuilder().append("var fm = new FR.CusForm();")
				.append("fm.serverCommit({")
				.append("xmlconf:").append(JSONObject.quote(xmlConf))
				.append(",cmd:\'").append("commitbywclass").append("\'")
				.append("},this)").toString();
	}

	public void writeXML(XMLPrintWriter writer) {
		super.writeXML(writer);
		if (classSubmitJob != null) {
			GeneralXMLTools.writeXMLable(writer, classSubmitJob, XML_TAG);
		}
	}

	public void readXML(XMLableReader reader) {
		super.readXML(reader);
		if (reader.isChildNode() && XML_TAG.equals(reader.getTagName())) {
			this.classSubmitJob = (SubmitJob) GeneralXMLTools.readXMLable(reader);
		}
	}

	public boolean equals(Object obj) {
		return obj instanceof CommitByWClassJavaScript
				&& super.equals(obj)
				&& ComparatorUtils.equals(((CommitByWClassJavaScript) obj).classSubmitJob, this.classSubmitJob);
	}
}
