/*
 * Holds an FTP path configuration as a submit task that the report runs during a write submission,
 * and saves that configuration as XML. When run, it registers the plugin's function processor and
 * passes the configured column list and same-name flag to FTPCommitExecutor, which matches report
 * cells and uploads to FTP. The FTPProvider getters expose the same configuration. pathConfig must
 * be set, by constructor, setter or readXML, before doJob or the provider getters are called.
 */
package com.fr.plugin.customsubmmit.report;

import com.fr.data.AbstractSubmitTask;
import com.fr.plugin.ExtraClassManager;
import com.fr.plugin.customsubmmit.Commit2ServerFunctionProcessor;
import com.fr.plugin.customsubmmit.core.FTPColumnConfig;
import com.fr.plugin.customsubmmit.core.FTPPathConfig;
import com.fr.plugin.customsubmmit.core.FileUpLoadUtils;
import com.fr.plugin.customsubmmit.ftp.FTPProvider;
import com.fr.script.Calculator;
import com.fr.stable.fun.FunctionProcessor;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;
import com.fr.write.DBWriteAction;

import java.util.List;

public class FTPSubmitJob extends AbstractSubmitTask implements FTPProvider {

	private FTPPathConfig pathConfig;

	public FTPSubmitJob() {

	}

	public FTPSubmitJob(FTPPathConfig pathConfig) {
		this.pathConfig = pathConfig;
	}

	public FTPPathConfig getPathConfig() {
		return this.pathConfig;
	}

	public void setPathConfig(FTPPathConfig pathConfig) {
		this.pathConfig = pathConfig;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@Override
	public void doJob(Calculator calculator) throws Exception {
		FunctionProcessor fp = ExtraClassManager.getInstance()
				.getFunctionProcessor();
		if (fp != null) {
			fp.recordFunction(Commit2ServerFunctionProcessor.getInstance());
		}

		// Both arguments come from pathConfig, so a job built with the no-argument constructor and
		// never given a configuration fails here.
		new FTPCommitExecutor(pathConfig.isSameNameCover(), getPathConfigList()).doCommit(calculator);
	}

	@Override
	public void readXML(XMLableReader reader) {
		// Each read replaces any earlier configuration with a fresh object filled from the XML.
		FTPPathConfig fpc = new FTPPathConfig();
		reader.readXMLObject(fpc);
		setPathConfig(fpc);
	}

	@Override
	public void writeXML(XMLPrintWriter writer) {
		if (pathConfig != null) {
			pathConfig.writeXML(writer);
		}
	}

	@Override
	public void doFinish(Calculator calculator) throws Exception {

	}

	@Override
	public String getJobType() {
		return "submit2ftp";
	}

	/**
	 * A write action that uploads the configured columns to FTP directly, without the cell
	 * collection that ServerCommitExecutor performs first.
	 */
	class FTPSubmmiter implements DBWriteAction {

		@Override
		public void run(int index, Calculator calculator, int totalRow)
				throws Exception {
			FileUpLoadUtils.doFTPFileSubmmit(calculator, pathConfig.getColumnConfigList(),
					FTPSubmitJob.this.pathConfig.isSameNameCover());
		}

		@Override
		public boolean isDynamic() {
			return false;
		}

	}

	@Override
	public List<FTPColumnConfig> getPathConfigList() {
		return this.pathConfig.getColumnConfigList();
	}

	@Override
	public boolean isSameNameCover() {
		return this.pathConfig.isSameNameCover();
	}


}
