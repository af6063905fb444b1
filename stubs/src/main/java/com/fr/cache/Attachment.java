// Stand-in for the host API: a file uploaded into a cell.
package com.fr.cache;

public class Attachment {
    private final String filename;
    private final byte[] bytes;

    public Attachment(String filename, byte[] bytes) {
        this.filename = filename;
        this.bytes = bytes;
    }

    public String getFilename() {
        return filename;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
