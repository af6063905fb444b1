// Stands in for edtFTPj's FileTransferClient, which edtFTPj 1.5.3 lacks; it drives 1.5.3's FTPClient.
package com.enterprisedt.net.ftp;

import java.io.IOException;

/**
 * Holds the settings of one site and drives an {@link FTPClient} with them.
 */
public class FileTransferClient implements FileTransferClientInterface {

    protected final FTPClient ftpClient = new FTPClient();

    private String userName;
    private String password;
    private FTPTransferType contentType = FTPTransferType.BINARY;

    public void setRemoteHost(String remoteHost) throws IOException, FTPException {
        ftpClient.setRemoteHost(remoteHost);
    }

    public void setRemotePort(int remotePort) throws FTPException {
        ftpClient.setRemotePort(remotePort);
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setContentType(FTPTransferType type) {
        this.contentType = type;
    }

    public void setTimeout(int millis) throws IOException {
        ftpClient.setTimeout(millis);
    }

    /**
     * A null encoding keeps FTPClient's default.
     */
    public void setControlEncoding(String encoding) throws FTPException {
        if (encoding != null) {
            ftpClient.setControlEncoding(encoding);
        }
    }

    public void setConnectMode(FTPConnectMode mode) {
        ftpClient.setConnectMode(mode);
    }

    public void connect() throws IOException, FTPException {
        ftpClient.connect();
        ftpClient.login(userName, password);
        ftpClient.setType(contentType);
    }

    public void disconnect() throws IOException, FTPException {
        ftpClient.quit();
    }

    /**
     * A file exists when the server tells its size.
     */
    public boolean exists(String remoteFile) throws IOException, FTPException {
        try {
            ftpClient.size(remoteFile);
            return true;
        } catch (FTPException e) {
            return false;
        }
    }

    public void createDirectory(String directory) throws IOException, FTPException {
        ftpClient.mkdir(directory);
    }
}
