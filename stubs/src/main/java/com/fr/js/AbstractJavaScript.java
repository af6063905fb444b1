// Stand-in for the host API: base of the page actions; subclasses compare their own fields.
package com.fr.js;

import com.fr.stable.web.Repository;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

public abstract class AbstractJavaScript implements JavaScript {
    public String createJS(Repository repo) {
        return actionJS(repo);
    }

    protected abstract String actionJS(Repository repo);

    public void readXML(XMLableReader reader) {
    }

    public void writeXML(XMLPrintWriter writer) {
    }

    public boolean equals(Object obj) {
        return obj instanceof AbstractJavaScript;
    }

    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
