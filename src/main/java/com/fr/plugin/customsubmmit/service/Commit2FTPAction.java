/*
 * Handles the commit2ftp command with the same request parsing, session setup and JSON reply as
 * Commit2ServerAction, but commits through FTPCommitExecutor.
 */
package com.fr.plugin.customsubmmit.service;

import com.fr.plugin.customsubmmit.js.CommitJavaScript;
import com.fr.plugin.customsubmmit.report.FTPCommitExecutor;
import com.fr.script.Calculator;

public class Commit2FTPAction extends Commit2ServerAction {
    @Override
    protected void process(CommitJavaScript commitJavaScript, Calculator c) throws Exception {
        // A missing script config ends the step without error, so the caller still reports
        // success.
        if (commitJavaScript == null) {
            return;
        }
        new FTPCommitExecutor(commitJavaScript.isSameNameCover(), commitJavaScript.getPathConfigList()).doCommit(c);
    }

    @Override
    public String getCMD() {
        return "commit2ftp";
    }
}
