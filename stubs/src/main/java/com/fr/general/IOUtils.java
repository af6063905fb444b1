// Stand-in for the host API: file streams and zipping a folder.
package com.fr.general;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipOutputStream;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtils {
    public static InputStream readResource(String path) throws IOException {
        return new FileInputStream(path);
    }

    public static void copyBinaryTo(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
    }

    /**
     * Adds the folder's files (all, or those the filter accepts) with paths relative to it; the
     * caller closes the last entry.
     */
    public static void zip(ZipOutputStream zip, File folder, FileFilter filter) throws IOException {
        zip(zip, folder, filter, "");
    }

    private static void zip(ZipOutputStream zip, File folder, FileFilter filter, String prefix) throws IOException {
        File[] files = folder.listFiles(filter);
        for (File file : files == null ? new File[0] : files) {
            if (file.isDirectory()) {
                zip(zip, file, filter, prefix + file.getName() + "/");
                continue;
            }
            zip.putNextEntry(new ZipEntry(prefix + file.getName()));
            InputStream in = new FileInputStream(file);
            try {
                copyBinaryTo(in, zip);
            } finally {
                in.close();
            }
        }
    }
}
