// Stand-in for the host API: writes XML elements, attributes and text, chained.
package com.fr.stable.xml;

import java.io.PrintWriter;
import java.io.Writer;
import java.util.ArrayDeque;
import java.util.Deque;

public class XMLPrintWriter {
    private final PrintWriter out;
    private final Deque<String> tags = new ArrayDeque<String>();
    private boolean open;

    public XMLPrintWriter(Writer writer) {
        this.out = new PrintWriter(writer);
    }

    public XMLPrintWriter startTAG(String tag) {
        closeStart();
        out.print("<" + tag);
        tags.push(tag);
        open = true;
        return this;
    }

    public XMLPrintWriter attr(String name, String value) {
        if (value != null) {
            out.print(" " + name + "=\"" + escape(value) + "\"");
        }
        return this;
    }

    public XMLPrintWriter attr(String name, boolean value) {
        return attr(name, String.valueOf(value));
    }

    public XMLPrintWriter textNode(String text) {
        closeStart();
        out.print(escape(text));
        return this;
    }

    public XMLPrintWriter end() {
        String tag = tags.pop();
        out.print(open ? "/>" : "</" + tag + ">");
        open = false;
        return this;
    }

    public void flush() {
        out.flush();
    }

    public void close() {
        out.close();
    }

    private void closeStart() {
        if (open) {
            out.print(">");
            open = false;
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
