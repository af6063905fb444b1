// Stand-in for the host API: loads every plugin.xml on the class path and creates what it registers.
package com.fr.plugin;

import com.fr.general.FRLogger;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PluginLoader {
    private static PluginLoader loader;
    private final List<Plugin> plugins = new ArrayList<Plugin>();
    private final Map<String, List<Object>> created = new HashMap<String, List<Object>>();

    public static synchronized PluginLoader getLoader() {
        if (loader == null) {
            loader = new PluginLoader();
            loader.load();
        }
        return loader;
    }

    private void load() {
        try {
            Enumeration<URL> urls = PluginLoader.class.getClassLoader().getResources("plugin.xml");
            while (urls.hasMoreElements()) {
                InputStream in = urls.nextElement().openStream();
                Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
                in.close();
                Plugin plugin = new Plugin(text(root, "id"), text(root, "name"));
                NodeList all = root.getElementsByTagName("*");
                for (int i = 0; i < all.getLength(); i++) {
                    Element el = (Element) all.item(i);
                    if (el.hasAttribute("class")) {
                        plugin.getExtensions().add(new String[]{el.getTagName(), el.getAttribute("class")});
                    }
                }
                plugins.add(plugin);
            }
        } catch (Exception e) {
            FRLogger.getLogger().error(e.getMessage(), e);
        }
    }

    private static String text(Element root, String tag) {
        NodeList nodes = root.getElementsByTagName(tag);
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
    }

    public Plugin getPluginById(String id) {
        for (Plugin plugin : plugins) {
            if (plugin.getId().equals(id)) {
                return plugin;
            }
        }
        return null;
    }

    /**
     * The objects of the classes registered under tag by every plug-in, created once.
     */
    public synchronized List<Object> getExtensions(String tag) {
        List<Object> list = created.get(tag);
        if (list == null) {
            list = new ArrayList<Object>();
            created.put(tag, list);
            for (Plugin plugin : plugins) {
                for (String[] extension : plugin.getExtensions()) {
                    if (extension[0].equals(tag)) {
                        try {
                            list.add(Class.forName(extension[1]).newInstance());
                        } catch (Exception e) {
                            FRLogger.getLogger().error(e.getMessage(), e);
                        }
                    }
                }
            }
        }
        return list;
    }
}
