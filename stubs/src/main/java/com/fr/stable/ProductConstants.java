// Stand-in for the host API: the host's version.
package com.fr.stable;

public class ProductConstants {
    public static final String MAIN_VERSION = "9";
}
