// Stand-in for the host API: a formula such as =B2 or ="/files/" + name.
package com.fr.base;

import com.fr.stable.ColumnRow;
import com.fr.stable.ColumnRowRelated;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Formula implements ColumnRowRelated {
    private static final Pattern CELL = Pattern.compile("\"[^\"]*\"|[$\\w]+");
    private final String content;
    private Object result;

    public Formula(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getPureContent() {
        return content != null && content.startsWith("=") ? content.substring(1) : content;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public ColumnRow[] getRelatedColumnRows() {
        List<ColumnRow> related = new ArrayList<ColumnRow>();
        Matcher m = CELL.matcher(content == null ? "" : content);
        while (m.find()) {
            ColumnRow cr = ColumnRow.valueOf(m.group());
            if (cr != ColumnRow.ERROR) {
                related.add(cr);
            }
        }
        return related.toArray(new ColumnRow[related.size()]);
    }

    public String toString() {
        return content;
    }
}
