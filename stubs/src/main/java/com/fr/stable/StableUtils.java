// Stand-in for the host API: file and path helpers.
package com.fr.stable;

import java.io.File;
import java.io.IOException;

public class StableUtils {
    public static boolean mkdirs(File dir) {
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * True when the file exists or could be made, with its folders.
     */
    public static boolean makesureFileExist(File file) {
        try {
            return file.exists() || (mkdirs(file.getAbsoluteFile().getParentFile()) && file.createNewFile());
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The file named name in dir, or name(1), name(2)... before the postfix when it exists.
     */
    public static File createDistinctFile(String dir, String name) {
        File file = new File(dir, name);
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, getFileNameWithOutPostfix(name) + "(" + i + ")" + getFileNamePostfix(name));
        }
        return file;
    }

    /**
     * Joins with "/", one separator between parts; empty parts are left out.
     */
    public static String pathJoin(String[] parts) {
        StringBuilder path = new StringBuilder();
        for (String part : parts) {
            if (StringUtils.isEmpty(part)) {
                continue;
            }
            boolean slashBefore = path.length() > 0 && path.charAt(path.length() - 1) == '/';
            if (path.length() > 0 && !slashBefore && !part.startsWith("/")) {
                path.append('/');
            }
            path.append(slashBefore && part.startsWith("/") ? part.substring(1) : part);
        }
        return path.toString();
    }

    public static String getFileNameWithOutPostfix(String name) {
        int dot = postfixIndex(name);
        return dot < 0 ? name : name.substring(0, dot);
    }

    public static String getFileNamePostfix(String name) {
        int dot = postfixIndex(name);
        return dot < 0 ? "" : name.substring(dot);
    }

    private static int postfixIndex(String name) {
        int dot = name.lastIndexOf('.');
        return dot > Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) ? dot : -1;
    }

    public static boolean canBeFormula(Object value) {
        return value instanceof String && ((String) value).startsWith("=");
    }
}
