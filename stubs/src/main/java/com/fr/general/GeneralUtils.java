// Stand-in for the host API: value to text.
package com.fr.general;

public class GeneralUtils {
    public static String objectToString(Object value) {
        return value == null ? "" : value.toString();
    }
}
