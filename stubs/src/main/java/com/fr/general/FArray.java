// Stand-in for the host API: an array value, as a file cell holds its attachments.
package com.fr.general;

public class FArray {
    private final Object[] items;

    public FArray(Object[] items) {
        this.items = items;
    }

    public int length() {
        return items.length;
    }

    public Object elementAt(int i) {
        return items[i];
    }
}
