/*
 * Loads the plugin through the platform's loader and checks its registration. It covers each
 * extension's type and count, the plugin name, both submit keys in order, the service op, one
 * locale string and the page script. extensions fetches one tag's list and asserts on it, passing
 * the tag as the assertion message so a failure names the extension point.
 */
package com.fr.plugin.customsubmmit;

import com.fr.design.fun.HyperlinkProvider;
import com.fr.design.fun.JavaScriptActionProvider;
import com.fr.design.fun.SubmitProvider;
import com.fr.general.Inter;
import com.fr.plugin.PluginLoader;
import com.fr.stable.fun.FunctionProcessor;
import com.fr.stable.fun.JavaScriptFileHandler;
import com.fr.stable.fun.LocaleFinder;
import com.fr.stable.fun.Service;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class PluginTest {

    static List<Object> extensions(String tag, Class<?> type, int count) {
        List<Object> extensions = PluginLoader.getLoader().getExtensions(tag);
        assertEquals(tag, count, extensions.size());
        for (Object extension : extensions) {
            assertTrue(tag, type.isInstance(extension));
        }
        return extensions;
    }

    @Test
    public void pluginXmlRegistersEveryExtension() {
        assertEquals("Custom Submit", PluginLoader.getLoader().getPluginById("com.fr.plugin.customsubmmit").getName());
        extensions("JavaScriptActionProvider", JavaScriptActionProvider.class, 1);
        extensions("HyperlinkProvider", HyperlinkProvider.class, 1);
        extensions("function-recorder", FunctionProcessor.class, 1);
        List<String> keys = new ArrayList<String>();
        for (Object provider : extensions("SubmitProvider", SubmitProvider.class, 2)) {
            keys.add(((SubmitProvider) provider).keyForSubmit());
        }
        // Order matters here: the first submit provider must be the server one, the second the FTP
        // one.
        assertEquals(Arrays.asList("submit2server", "submit2ftp"), keys);
        assertEquals("customcommit", ((Service) extensions("Service", Service.class, 1).get(0)).actionOP());

        extensions("LocaleFinder", LocaleFinder.class, 1);
        assertEquals("Submit to FTP", Inter.getLocText("FR-Plugin-Designer_Submit_FTP"));
        String script = ((JavaScriptFileHandler) extensions("JavaScriptFileHandler", JavaScriptFileHandler.class, 1).get(0)).pathsForFiles()[0];
        // The path begins with a slash, so getResource looks it up from the classpath root; null
        // means the script is not packaged with the tests.
        assertNotNull(script, PluginTest.class.getResource(script));
    }
}
