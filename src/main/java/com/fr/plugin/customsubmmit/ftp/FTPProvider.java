/*
 * Lets upload code read a commit's overwrite flag and its per-column FTP path configurations.
 */
package com.fr.plugin.customsubmmit.ftp;

import com.fr.plugin.customsubmmit.core.FTPColumnConfig;

import java.util.List;

public interface FTPProvider {
    
    public boolean isSameNameCover();
    
    public List<FTPColumnConfig> getPathConfigList();
}
