package com.fr.plugin.customsubmmit.ftp;

import com.enterprisedt.net.ftp.FTPException;
import com.enterprisedt.net.ftp.FileTransferClient;
import com.enterprisedt.net.ftp.WriteMode;

import java.io.IOException;
import java.io.InputStream;

/**
 * FTP客户端: 按写入方式上传文件, 判断目录是否存在
 */
public class FRFileTransferClient extends FileTransferClient implements FRFileTransferClientInterface {

	/**
	 * OVERWRITE replaces the remote file; RESUME and APPEND add to its end, so a new name is
	 * written whole.
	 */
	public String uploadFile(InputStream ins, String remoteFile, WriteMode wmode) throws FTPException, IOException {
		ftpClient.put(ins, remoteFile, wmode != WriteMode.OVERWRITE);
		return remoteFile;
	}

	/**
	 * A directory exists when the server can change into it; the working directory is restored.
	 */
	public boolean existsDirectory(String name) throws IOException, FTPException {
		String current = ftpClient.pwd();
		try {
			ftpClient.chdir(name);
		} catch (FTPException e) {
			return false;
		}
		ftpClient.chdir(current);
		return true;
	}
}
