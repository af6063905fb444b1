// Stand-in for the host API: a loaded plug-in, as its plugin.xml describes it.
package com.fr.plugin;

import java.util.ArrayList;
import java.util.List;

public class Plugin {
    private final String id;
    private final String name;
    // {tag, class name} of each registered extension, in file order
    private final List<String[]> extensions = new ArrayList<String[]>();

    Plugin(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String[]> getExtensions() {
        return extensions;
    }
}
