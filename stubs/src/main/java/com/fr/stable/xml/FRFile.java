// Stand-in for the host API: a file held in a cell.
package com.fr.stable.xml;

public class FRFile {
    private final String fileName;
    private final byte[] bytes;

    public FRFile(String fileName, byte[] bytes) {
        this.fileName = fileName;
        this.bytes = bytes;
    }

    public String getFileName() {
        return fileName;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
