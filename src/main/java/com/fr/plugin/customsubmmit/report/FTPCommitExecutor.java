/*
 * Runs the server commit flow but sends the files to FTP: cell matching is inherited from
 * ServerCommitExecutor and only the upload step is replaced.
 */
package com.fr.plugin.customsubmmit.report;

import com.fr.plugin.customsubmmit.core.FileUpLoadUtils;
import com.fr.plugin.customsubmmit.core.ServerPathColumnConfig;
import com.fr.script.Calculator;

import java.util.List;

/**
 * 主要就是将上传文件的方法更换为了FTP方式
 */

public class FTPCommitExecutor extends ServerCommitExecutor {

    public FTPCommitExecutor(boolean isSameNameCover, List<? extends ServerPathColumnConfig> pathConfigList) {
        super(isSameNameCover, pathConfigList);
    }

    @Override
    protected void excute(Calculator c) throws Exception {
        // The raw List cast lets the wildcard-typed inherited list reach the FTP upload call.
        FileUpLoadUtils.doFTPFileSubmmit(c, (List) pathConfigList, isSameNameCover);
    }
}
