/*
 * Shared constants: the localized FTP site label and the user name that marks an anonymous login.
 */
package com.fr.plugin.customsubmmit.ui.ftp;

import com.fr.general.Inter;

public class FTPConstants{
    public  static final  String FTP_SITE_NAME =  Inter.getLocText("FR-Plugin-Designer_FTP_Site");
    public static final String USER_NAME_ANONYMOUS = "anonymous";

}
