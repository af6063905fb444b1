/*
 * Defines the FTP site registry that is kept as a remote XML file. It adds, removes, renames and
 * lists named FTPEntry sites, and it also has a default site name, a backup copy and a refreshed
 * flag.
 */
package com.fr.plugin.customsubmmit.core;

import com.fr.stable.file.RemoteXMLFileManagerProvider;

import java.util.Iterator;

public interface FTPSiteProvider extends RemoteXMLFileManagerProvider{

	public void addFTPEntry(String ftpKey, FTPEntry ftpEntry);

	public void removeFTPEntry(String ftpKey);

	public void clearAllFTPEntry();

	public boolean rename(String oldName, String newName);

	public void setDefaultSiteName(String defaultSiteName);

	public String getDefaultSiteName();

	public FTPEntry getFTPEntryByName(String ftpKey);

	public Iterator getNameIterator();

	public String[] getAllFTPSites();

	public void synchronizedWithServer();

	/**
	 * 获取备份的ftp站点。
	 * 此处请注意，使用的时候注意克隆，这个结果只是备份，不要更改
	 *
	 * @return 备份的ftp站点
	 */
	public FTPSiteProvider getBackUpManager();

	boolean isFTPSitesRefreshed();

	void setFTPSitesRefreshed(boolean isRefreshed);
}
