/*
 * Submit task that stores a server-path configuration and reads and writes it as XML. When run, it
 * registers the plugin's function processor and commits through ServerCommitExecutor with the
 * configuration's same-name flag and column list. It is the local-server counterpart of
 * FTPSubmitJob and reports the job type submit2server.
 */
package com.fr.plugin.customsubmmit.report;

import com.fr.data.AbstractSubmitTask;
import com.fr.plugin.ExtraClassManager;
import com.fr.plugin.customsubmmit.Commit2ServerFunctionProcessor;
import com.fr.plugin.customsubmmit.core.PathConfig;
import com.fr.script.Calculator;
import com.fr.stable.fun.FunctionProcessor;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

  public class ServerPathSubmiterJob extends AbstractSubmitTask {
      
      private                 PathConfig      pathConfig;
      
      public ServerPathSubmiterJob() {
      
      }
  
    public ServerPathSubmiterJob(PathConfig pathConfig) {
          this.pathConfig = pathConfig;
      }
      
      public PathConfig getPathConfig() {
          return this.pathConfig;
      }
      
      public void setPathConfig(PathConfig pathConfig) {
          this.pathConfig = pathConfig;
      }
      
      public Object clone() throws CloneNotSupportedException {
          return super.clone();
      }
      
      public void doJob(Calculator c) throws Exception {
          FunctionProcessor fp = ExtraClassManager.getInstance().getFunctionProcessor();
          if (fp != null) {
              fp.recordFunction(Commit2ServerFunctionProcessor.getInstance());
          }
  
        // pathConfig has to be set before this runs; a job created with the no-argument
        // constructor and never given a configuration fails here.
        new ServerCommitExecutor(pathConfig.isSameNameCover(), pathConfig.getColumnConfigList()).doCommit(c);
      }
      
      public void readXML(XMLableReader reader) {
          // Every read replaces the current configuration with a new one filled from the XML.
          PathConfig pc = new PathConfig();
          reader.readXMLObject(pc);
          this.setPathConfig(pc);
      }
      
      public void writeXML(XMLPrintWriter writer) {
          // A job without a configuration writes nothing rather than failing.
          if(this.pathConfig != null) {
              this.pathConfig.writeXML(writer);
          }
      }
      
      public void doFinish(Calculator c) throws Exception {
      
      }
      
      public String getJobType() {
          return "submit2server";
      }
    
  }
