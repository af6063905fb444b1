// Stand-in for the host API: texts by key, from the host's bundle and each plug-in's registered one.
package com.fr.general;

import com.fr.plugin.PluginLoader;
import com.fr.stable.fun.LocaleFinder;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class Inter {
    private static Properties texts;

    public static synchronized String getLocText(String key) {
        if (texts == null) {
            texts = new Properties();
            List<String> bundles = new ArrayList<String>();
            bundles.add("com/fr/general/locale/host");
            for (Object finder : PluginLoader.getLoader().getExtensions("LocaleFinder")) {
                bundles.add(((LocaleFinder) finder).find());
            }
            for (String bundle : bundles) {
                load(bundle + ".properties");
            }
        }
        return texts.getProperty(key, key);
    }

    public static String getLocText(String[] keys) {
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            text.append(text.length() == 0 ? "" : " ").append(getLocText(key));
        }
        return text.toString();
    }

    private static void load(String path) {
        try {
            InputStream in = Inter.class.getClassLoader().getResourceAsStream(path);
            if (in != null) {
                texts.load(new InputStreamReader(in, "UTF-8"));
                in.close();
            }
        } catch (Exception e) {
            FRLogger.getLogger().error(e.getMessage(), e);
        }
    }
}
