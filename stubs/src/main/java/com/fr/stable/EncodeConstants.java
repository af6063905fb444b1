// Stand-in for the host API: the encodings offered for downloads.
package com.fr.stable;

public class EncodeConstants {
    public static final String[] ALL_ENCODING_ARRAY = {"UTF-8", "GBK", "GB2312", "BIG5", "ISO-8859-1"};
}
