// Stands in for edtFTPj's WriteMode, which edtFTPj 1.5.3 lacks.
package com.enterprisedt.net.ftp;

/**
 * How an upload treats a remote file that is already there.
 */
public enum WriteMode {
    OVERWRITE, RESUME, APPEND
}
