/*
 * Carries out the file part of a report submit. For each column config it evaluates the path and
 * the file name, either of which may be a formula, against the calculator. It then evaluates the
 * cell config to get the submitted value, and writes each attachment or file in that value either
 * under a local directory or to a configured FTP site. Both entry points check the plugin license
 * first and abort with a WriteSubmitException if it has lapsed. getBaseName strips directories
 * from uploaded names, and dealWithFileName swaps in the configured name while keeping the
 * extension.
 */
package com.fr.plugin.customsubmmit.core;

import com.fr.base.Formula;
import com.fr.cache.Attachment;
import com.fr.data.NetworkHelper;
import com.fr.general.FArray;
import com.fr.general.FRLogger;
import com.fr.general.GeneralUtils;
import com.fr.general.Inter;
import com.fr.plugin.Plugin;
import com.fr.plugin.PluginLicense;
import com.fr.plugin.PluginLicenseManager;
import com.fr.plugin.PluginLoader;
import com.fr.plugin.customsubmmit.ftp.FTPUtils;
import com.fr.script.Calculator;
import com.fr.stable.ProductConstants;
import com.fr.stable.StableUtils;
import com.fr.stable.StringUtils;
import com.fr.stable.UtilEvalError;
import com.fr.stable.xml.FRFile;
import com.fr.write.WriteSubmitException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class FileUpLoadUtils {

	/**
	 * Size in bytes of the copy buffer used when writing a local file.
	 */
	private static final int READ_PER_SIZE = 1024;

	private static final String ARG_XMLCONF = "xmlconf";

	public static void doFileSubmmit(Calculator c, List<? extends ServerPathColumnConfig> columnConfigList, boolean isSameNameCover) throws Exception {
		checkPluginAvailable();
		// Columns are handled in list order; when one fails, the files from earlier columns are
		// already written.
		for (ServerPathColumnConfig columnConfig : columnConfigList) {
			String path = columnConfig.getPath();
			String settedPath = FileUpLoadUtils.doResolve(c, path);
			String name = FileUpLoadUtils.doResolve(c, columnConfig.getName());
			// The cell config is turned into text and evaluated. An FArray or an FRFile gets
			// uploaded, and any other value writes nothing.
			uploadFile(settedPath, c.evalValue(GeneralUtils.objectToString(columnConfig.getCellConfig())), name, isSameNameCover);
		}
	}

	// plugin授权失效，提交会写文件失败
	private static void checkPluginAvailable() throws WriteSubmitException{
		PluginLicense pluginl = PluginLicenseManager.getInstance().getPluginLicenseByID("com.fr.plugin.customsubmmit");
		// Checked before any file is written, so an expired license fails the submit without
		// partial output.
		if(!pluginl.isAvailable()){
			//给出提示
			Plugin pluginByID = PluginLoader.getLoader().getPluginById(pluginl.getPluginID());
			
			String text = Inter.getLocText("FR-Engine_Plugin_Expire_Dialog_Text");
			if(pluginByID != null){
				// When the plugin is found, its name is prefixed to the localized expiry text.
				text = pluginByID.getName() + text;
			}
			throw new WriteSubmitException(text);
		}
	}

	public static void doFTPFileSubmmit(Calculator calculator, List<FTPColumnConfig> columnConfigList, boolean isSameNameCover) throws Exception {
		checkPluginAvailable();
		for (FTPColumnConfig columnConfig : columnConfigList) {
			String serverPath = columnConfig.getPath();
			// 将路径中出现的公式进行转换成最终路径
			serverPath = FileUpLoadUtils.doResolve(calculator, serverPath);
			String siteName = columnConfig.getFtpSiteName();
			// The site is looked up for each column, so different columns can target different
			// sites. The lookup goes through the shared manager, which is an RPC proxy on a
			// cluster member.
			FTPSiteProvider ftpSiteManager = FTPSitesManager.getFtpProviderInstance();
			FTPEntry ftpEntry = ftpSiteManager.getFTPEntryByName(siteName);
			// The remote directory is ensured before the file name is evaluated. A failure here
			// aborts this column and every later one.
			boolean dirExists = FTPUtils.makesureDirExists(ftpEntry, serverPath);
			//创建远程目录失败，不再进行提交
			if (!dirExists) {
				throw new WriteSubmitException("the remote dir create failed, submit failed!");
			}

			String name = FileUpLoadUtils.doResolve(calculator, columnConfig.getName());
			uploadFTPFile(serverPath, calculator.evalValue(GeneralUtils.objectToString(columnConfig.getCellConfig())), name, isSameNameCover, ftpEntry);

		}
	}

	/**
	 * 上传文件到FTP站点
	 * 
	 * @param path 相对路径
	 * @param value 附件
	 * @param name 文件名
	 * @param isSameNameCover 为true表示覆盖文件，否则新建文件
	 * @param ftpEntry FTP站点
	 * @throws Exception
	 */
	private static void uploadFTPFile(String path, Object value, String name, boolean isSameNameCover, FTPEntry ftpEntry) throws Exception{
		// An empty FArray falls through both branches and uploads nothing.
		if (value instanceof FArray && ((FArray) value).length() != 0) {
			FArray array =(FArray) value;
			for(int i = 0; i < array.length(); i++) {
				if (!(array.elementAt(i) instanceof Attachment)) {
					// Elements that are not attachments recurse, so nested arrays and FRFile
					// elements are uploaded too, while other values are dropped.
					uploadFTPFile(path, array.elementAt(i), name, isSameNameCover, ftpEntry);
					continue;
				}
				String fileName = ((Attachment)array.elementAt(i)).getFilename();
				InputStream dataInput = new ByteArrayInputStream(((Attachment) array.elementAt(i)).getBytes());
				mkFTPFile(path, fileName, name, dataInput, isSameNameCover, ftpEntry);
			}
		} else if (value instanceof FRFile) {
			String fileName = ((FRFile) value).getFileName();
			InputStream dataInput = new ByteArrayInputStream(((FRFile) value).getBytes());
			mkFTPFile(path, fileName, name, dataInput, isSameNameCover, ftpEntry);
		}
	}

	/**
	 * 上传文件
	 * @param path 相对路径
	 * @param value 附件
	 * @param name 文件名
	 * @param isSameNameCover
	 *@throws Exception
	 */
	private static void uploadFile(String path, Object value, String name, boolean isSameNameCover) throws WriteSubmitException {
		// The directory is prepared before the value is examined. A false result stops the submit,
		// and the message includes the offending path.
		if (!StableUtils.mkdirs(new File(path))) {
			throw new WriteSubmitException("wrong path exists :" + path);
		}
		if (value instanceof FArray && ((FArray) value).length() != 0) {
			FArray array =(FArray) value;
			for(int i = 0; i < array.length(); i++) {
				if (!(array.elementAt(i) instanceof Attachment)) {
					// Recurses for non-attachment elements, the same way the FTP variant does.
					uploadFile(path, array.elementAt(i), name, isSameNameCover);
					continue;
				}
				String fileName = ((Attachment)array.elementAt(i)).getFilename();
				InputStream dataInput = new ByteArrayInputStream(((Attachment) array.elementAt(i)).getBytes());
				mkfile(path, fileName, name, dataInput, isSameNameCover);
			}
		} else if (value instanceof FRFile) {
			String fileName = ((FRFile) value).getFileName();
			InputStream dataInput = new ByteArrayInputStream(((FRFile) value).getBytes());
			mkfile(path, fileName, name, dataInput, isSameNameCover);
		}
	}

    /**
     * 上传文件
     * @param remoteSite 远程站点
     * @param tempDirPath 远程站点的文件路径
     * @param configuredFileName 配置的文件名
     * @param inputStream 输入流
     * @param isSameNameCover 是否覆盖相同文件名
     */
	private static void mkFTPFile(String tempDirPath, String fileName, String configuredFileName, InputStream inputStream, boolean isSameNameCover, FTPEntry remoteSite) throws Exception{
		fileName = dealWithFileName(configuredFileName, getBaseName(fileName));
		if (isSameNameCover) {
			// Overwrite mode writes straight to the directory and name joined by
			// StableUtils.pathJoin.
			FTPUtils.overwriteUpload(inputStream, remoteSite, StableUtils.pathJoin(new String[]{tempDirPath, fileName}));
		} else{
			// Otherwise a distinct remote name is chosen in the directory, and the stream is sent
			// with resumeUpload.
			FTPUtils.resumeUpload(inputStream, remoteSite, FTPUtils.createDistinctFileName(tempDirPath, remoteSite, fileName));
		}
	}
	
	/**
	 * 服务器上面建立文件
	 * <p/>
	 * @param dirPath 文件夹
	 * @param fileName 文件名
	 * @param configuredFileName 配置的文件名
	 * @param inputStream 文件输入流
	 * @param isSameNameCover 是否覆盖已存在的同名文件
	 */
	private static void mkfile(String dirPath, String fileName, String configuredFileName, InputStream inputStream, boolean isSameNameCover) throws WriteSubmitException {
		FileOutputStream fout = null;
		try {
			// 如果配置指定了文件名，首选将配置的文件名作为上传的部分文件名
			fileName = dealWithFileName(configuredFileName, getBaseName(fileName));
			File f = new File(dirPath, fileName);
			// The file at dir/name is reused only when overwriting is on and makesureFileExist
			// returns true. Otherwise createDistinctFile picks a new file in the directory.
			if(!isSameNameCover || !StableUtils.makesureFileExist(f)) {
				f = StableUtils.createDistinctFile(dirPath, fileName);
			} 
			fout = new FileOutputStream(f);
			byte[] fileBytes = new byte[READ_PER_SIZE];
			// Copies chunks of up to READ_PER_SIZE bytes until read returns -1, and flushes after
			// each chunk.
			for (int count = inputStream.read(fileBytes); count != -1; count = inputStream.read(fileBytes)) {
				fout.write(fileBytes, 0, count);
				fout.flush();
			}
		} catch (Exception ex) {
			FRLogger.getLogger().error(ex.getMessage(), ex);
			throw new WriteSubmitException(ex.getMessage());
		}  finally {
			// Closing in finally releases the file on both success and failure; an error while
			// closing is only logged.
			if (fout != null) {
				try {
					fout.close();
				} catch (IOException e) {
					FRLogger.getLogger().error(e.getMessage(), e);
				}
			}
		}
	}
	
	/**
	 * 取上传文件名中最后一级的名称，去掉其中的目录部分
	 *
	 * @param fileName 上传的文件名
	 */
	private static String getBaseName(String fileName) {
		if (fileName == null) {
			return null;
		}
		// Takes the later of the last slash and the last backslash, so both separator styles are
		// stripped. For example, a/b\c.txt gives c.txt, and a name with neither separator is kept
		// whole.
		int index = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
		String baseName = index == -1 ? fileName : fileName.substring(index + 1);
		// Rejecting . and .. stops an uploaded name from pointing at the directory itself or at
		// its parent.
		if (".".equals(baseName) || "..".equals(baseName)) {
			throw new IllegalArgumentException("invalid file name: " + fileName);
		}
		return baseName;
	}

	/**
	 * 处理配置的文件名
	 * 
	 * @param configuredFileName 配置的文件名
	 * @param fileName 本身的文件名
	 */
	private static String dealWithFileName(String configuredFileName, String fileName){
		// An empty configured name keeps the file's own name unchanged.
		if(StringUtils.isNotEmpty(configuredFileName)){
			// The extension starts at the last dot, so for a.tar.gz it is .gz.
			int lastIndex = fileName.lastIndexOf(".");
			if(lastIndex == -1){
				// With no extension the configured name is used as it is: readme with configured
				// notes gives notes.
				fileName = configuredFileName;
			} else {
				String realThirdName = fileName.substring(lastIndex);
				
				// The extension is added only when it is missing. With x.pdf uploaded, configured
				// report.pdf stays report.pdf and configured report becomes report.pdf.
				if(!configuredFileName.endsWith(realThirdName)){
					configuredFileName +=realThirdName;
				}
				
				fileName = configuredFileName;
			}
		}
		
		return fileName;
	}

	private static String doResolve(Calculator c, String resolve) throws UtilEvalError {
		// Text that StableUtils does not treat as a formula, such as a plain path, is returned
		// unchanged.
		if (StableUtils.canBeFormula(resolve)) {
			Formula formula = new Formula(resolve);
			// A formula with empty content resolves to the empty string.
			if (StringUtils.isEmpty(formula.getPureContent())) {
				return StringUtils.EMPTY;
			}
			Object evalValue = c.evalValue(formula);
			// A null evaluation result falls back to the original text rather than to an empty
			// string.
			if (evalValue != null) {
				return GeneralUtils.objectToString(evalValue);
			}
		}
		return resolve;
	}

	private static final int PRODUCT_V9 = 9;

	public static String resolveXmlConfig(HttpServletRequest req){
		// MAIN_VERSION must parse as an integer. Versions below 9 read the xmlconf parameter
		// through the encoded-parameter helper, and later versions read it directly.
		if(Integer.parseInt(ProductConstants.MAIN_VERSION) < PRODUCT_V9){
			return NetworkHelper.getHTTPRequestEncodeParameter(req, ARG_XMLCONF, false);
		}else{
			return NetworkHelper.getHTTPRequestParameter(req, ARG_XMLCONF);
		}
	}
}
