/*
 * Extends the edtFTPj client interface with two more operations: uploading from an InputStream
 * under a chosen WriteMode, and checking whether a remote directory exists.
 */
package com.fr.plugin.customsubmmit.ftp;

import com.enterprisedt.net.ftp.FTPException;
import com.enterprisedt.net.ftp.FileTransferClientInterface;
import com.enterprisedt.net.ftp.WriteMode;

import java.io.IOException;
import java.io.InputStream;

/**
 * FTP接口
 */
public interface FRFileTransferClientInterface  extends FileTransferClientInterface{
	
	public String uploadFile(InputStream ins,String remoteFile,WriteMode wmode) throws FTPException, IOException;
	
	public boolean existsDirectory(String name) throws IOException, FTPException;
}
