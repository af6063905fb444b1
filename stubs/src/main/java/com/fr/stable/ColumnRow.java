// Stand-in for the host API: a cell reference such as B2 (column 1, row 1, counted from 0).
package com.fr.stable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ColumnRow {
    public static final ColumnRow ERROR = new ColumnRow(-1, -1);
    public static final Object CURRENT_CR_KEY = ColumnRow.class;
    private static final Pattern REF = Pattern.compile("([A-Z]+)([1-9][0-9]*)");

    private final int column;
    private final int row;

    private ColumnRow(int column, int row) {
        this.column = column;
        this.row = row;
    }

    public static ColumnRow valueOf(String ref) {
        Matcher m = REF.matcher(ref == null ? "" : ref);
        if (!m.matches()) {
            return ERROR;
        }
        int column = 0;
        for (char c : m.group(1).toCharArray()) {
            column = column * 26 + (c - 'A' + 1);
        }
        return new ColumnRow(column - 1, Integer.parseInt(m.group(2)) - 1);
    }

    public boolean equals(Object obj) {
        return obj instanceof ColumnRow && ((ColumnRow) obj).column == column && ((ColumnRow) obj).row == row;
    }

    public int hashCode() {
        return column * 31 + row;
    }
}
