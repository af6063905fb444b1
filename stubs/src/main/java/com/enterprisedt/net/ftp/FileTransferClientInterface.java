// Stands in for edtFTPj's FileTransferClientInterface, which edtFTPj 1.5.3 lacks.
package com.enterprisedt.net.ftp;

import java.io.IOException;

/**
 * A client that is set up first, then connects and logs in at once.
 */
public interface FileTransferClientInterface {

    public void setRemoteHost(String remoteHost) throws IOException, FTPException;

    public void setRemotePort(int remotePort) throws FTPException;

    public void setUserName(String userName);

    public void setPassword(String password);

    public void setContentType(FTPTransferType type);

    public void setTimeout(int millis) throws IOException;

    public void setControlEncoding(String encoding) throws FTPException;

    public void setConnectMode(FTPConnectMode mode);

    /**
     * Connects, logs in and sets the content type.
     */
    public void connect() throws IOException, FTPException;

    public void disconnect() throws IOException, FTPException;

    public boolean exists(String remoteFile) throws IOException, FTPException;

    public void createDirectory(String directory) throws IOException, FTPException;
}
