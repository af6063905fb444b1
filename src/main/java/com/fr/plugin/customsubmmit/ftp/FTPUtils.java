/*
 * Static FTP helpers, each opening its own client, doing one job and disconnecting in a finally
 * block, so no connection is shared between calls. Each client is built by getConnedClientByMode
 * from an FTPEntry with binary transfers and a fixed timeout. Most helpers connect in active mode;
 * ftpUpload falls back to passive mode when the active attempt fails. makesureDirExists and
 * createDistinctFileName prepare a target directory and a free file name, each on a separate
 * connection.
 */
package com.fr.plugin.customsubmmit.ftp;

import com.enterprisedt.net.ftp.FTPConnectMode;
import com.enterprisedt.net.ftp.FTPException;
import com.enterprisedt.net.ftp.FTPTransferType;
import com.enterprisedt.net.ftp.WriteMode;
import com.fr.general.FRLogger;
import com.fr.plugin.customsubmmit.core.FTPEntry;
import com.fr.stable.StableUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.StringTokenizer;

/**
 * FTP辅助类，用于实现FTP相关操作
 * 
 */
public class FTPUtils {
	/**
	 * Timeout set on every client built by getConnedClientByMode.
	 */
	private static final int TIME_OUT = 2000;
	
	/**
	 * 测试FTP地址与用户名密码正确性
	 * 
	 * @param entry FTP实体
	 * @return 是否能够连上
	 * 
	 */
	public static boolean testConnection(FTPEntry entry)  {
		// Without this check getConnedClientByMode would return an unconnected client and the
		// method would report success.
		if (entry == null) {
			return false;
		}
		
		FRFileTransferClient client = null;
		try {
			client = getConnedClient(entry);
		} catch (Exception e1) {
			// Any exception from building or connecting the client, including a non-numeric port,
			// means the entry cannot connect.
			return false;
		} finally {
			try {
				if (client != null) {
					client.disconnect();
				}
			} catch (Exception e2) {
				// A failing disconnect is only logged; the connection already worked, so true is
				// still returned.
				FRLogger.getLogger().error(e2.getMessage(), e2);
			}
		}
		
		return true;
	}

	private static FRFileTransferClient getConnedClient(FTPEntry entry)
			throws Exception {
		return getConnedClientByMode(entry, FTPConnectMode.ACTIVE);
	}

	private static FRFileTransferClient getConnedClientByMode(FTPEntry entry,
			FTPConnectMode mode) throws Exception {
		FRFileTransferClient client = new FRFileTransferClient();
		if (entry != null) {
			client.setRemoteHost(entry.getHost());
			// Integer.valueOf throws NumberFormatException for a non-numeric port, before any
			// network call is made.
			client.setRemotePort(Integer.valueOf(entry.getPort()));
			client.setUserName(entry.getUsername());
			client.setPassword(entry.getPassword());
			client.setContentType(FTPTransferType.BINARY);
			client.setTimeout(TIME_OUT);
			client.setControlEncoding(entry.getCharset());
			client.setConnectMode(mode);

			// If connect throws, callers never receive the client, so their finally blocks find it
			// null and skip disconnect.
			client.connect();
		}
		return client;
	}
	
	public static void resumeUpload(InputStream stream, FTPEntry entry, String fullpath) throws Exception{
		FTPUtils.ftpUpload(stream, entry, fullpath, WriteMode.RESUME);
	}
	
	public static void overwriteUpload(InputStream stream, FTPEntry entry, String fullpath) throws Exception{
		FTPUtils.ftpUpload(stream, entry, fullpath, WriteMode.OVERWRITE);
	}

	/**
	 * 以主动模式上传，失败时改用被动模式重试; the retry sends the stream again from its start
	 */
	public static void ftpUpload(InputStream stream, FTPEntry entry, String fullpath, WriteMode mode) throws Exception{
		// Marks the start with an effectively unlimited read limit so reset() can rewind after a
		// partly sent active-mode transfer.
		stream.mark(Integer.MAX_VALUE);
		try{
			doTransferByMode(stream, entry, fullpath, FTPConnectMode.ACTIVE, mode);
		}catch(IOException e1){
			stream.reset();
			// Exceptions from this passive retry propagate; exception types other than these two
			// skip the retry entirely.
			doTransferByMode(stream, entry, fullpath, FTPConnectMode.PASV, mode);
		}catch(FTPException e){
			stream.reset();
			doTransferByMode(stream, entry, fullpath, FTPConnectMode.PASV, mode);
		}
	}

	private static void doTransferByMode(InputStream stream, FTPEntry entry, String fullpath,
			FTPConnectMode mode, WriteMode wmode) throws Exception {
		FRFileTransferClient client = null;
		try{
			client = getConnedClientByMode(entry, mode);
			client.uploadFile(stream, fullpath, wmode);	
		}finally{
			// Runs whether or not the upload threw, so each attempt closes its own connection.
			if (client != null) {
				client.disconnect();
			}
		}
	}
	
	public static boolean makesureDirExists(FTPEntry entry, String dir) {
		FRFileTransferClient client = null;
        try{
            client = getConnedClient(entry);

            if(client.existsDirectory(dir)) {
            	return true;
            }
            
            client.createDirectory(dir);

            // Re-checks after creating so the result reflects what the server now holds.
            return client.existsDirectory(dir);
        }catch(Exception e1){
        	// Any failure above falls back to creating one level at a time; if connecting itself
        	// failed, client is null here and the fallback's exception yields false.
        	try{
        		// 逐级创建目录
        		StringTokenizer tokens = new StringTokenizer(dir, "/");
				String mkdir = "";
				while(tokens.hasMoreElements()){
					// For dir "a/b/c" this tries "/a", "/a/b", then "/a/b/c", always with a
					// leading slash; the final check still uses dir exactly as given.
					mkdir += ("/" + tokens.nextElement());
					if (!client.existsDirectory(mkdir)) {
						client.createDirectory(mkdir);
					}
				}
				
				return client.existsDirectory(dir);
        	}catch(Exception e2){
        		return false;
        	}
        }finally{
			if (client != null) {
				// Disconnect errors are ignored so they cannot change the returned result.
				try{
					client.disconnect();
				}catch(Exception e3){
				}
			}
		}
	}

	public static String createDistinctFileName(String dir, FTPEntry entry, String fullpath) throws Exception {
		FRFileTransferClient client = null;
        try{
            int i = 0;
			client = getConnedClient(entry);
			
			// fullpath is taken relative to dir.
			String tempPath = StableUtils.pathJoin(new String[]{dir, fullpath});
			String name = tempPath;
			// Candidates insert "(1)", "(2)" and so on between the name StableUtils gives without
			// its postfix and the postfix, always built from the original joined path so counters
			// never stack; the loop stops at the first name the server reports absent.
			while(client.exists(name)){
				i ++;
				name = StableUtils.getFileNameWithOutPostfix(tempPath) + "(" + i + ")" + StableUtils.getFileNamePostfix(tempPath);
			}
			
			// The returned value is the full joined path, not only the file name.
			return name;
        }finally{
			if (client != null) {
				client.disconnect();
			}
		}
	}

}
