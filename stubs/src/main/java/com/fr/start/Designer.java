// Stand-in for the host designer: a window with one button per registered designer extension.
package com.fr.start;

import com.fr.base.Env;
import com.fr.base.FRContext;
import com.fr.data.SubmitJob;
import com.fr.design.beans.BasicBeanPane;
import com.fr.design.beans.FurtherBasicBeanPane;
import com.fr.design.dialog.DialogActionAdapter;
import com.fr.design.fun.HyperlinkProvider;
import com.fr.design.fun.JavaScriptActionProvider;
import com.fr.design.fun.SubmitProvider;
import com.fr.design.gui.controlpane.NameableCreator;
import com.fr.design.mainframe.DesignerContext;
import com.fr.design.mainframe.DesignerFrame;
import com.fr.general.FRLogger;
import com.fr.general.xml.GeneralXMLTools;
import com.fr.js.JavaScript;
import com.fr.plugin.PluginLoader;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLTools;
import com.fr.stable.xml.XMLable;

import javax.swing.JButton;
import javax.swing.JFrame;
import java.awt.GridLayout;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

// Designer <env>: a button opens its pane filled with the last item of <env>/template.xml that the
// pane takes; OK puts the pane's bean in that item's place (or adds it) and writes the file back.
public class Designer {
    public static void main(String[] args) {
        final File env = new File(args[0]);
        FRContext.setCurrentEnv(new Env(args[0]));
        final DesignerFrame frame = new DesignerFrame();
        DesignerContext.setDesignerFrame(frame);
        frame.setTitle("Designer " + env.getAbsolutePath());
        frame.setLayout(new GridLayout(0, 1, 4, 4));
        PluginLoader loader = PluginLoader.getLoader();
        for (Object o : loader.getExtensions("JavaScriptActionProvider")) {
            final JavaScriptActionProvider p = (JavaScriptActionProvider) o;
            if (p.isSupportAction()) {
                button(frame, env, p.getJavaScriptActionPane().title4PopupWindow(), p::getJavaScriptActionPane);
            }
        }
        for (Object o : loader.getExtensions("SubmitProvider")) {
            button(frame, env, ((SubmitProvider) o).dataForSubmit(), ((SubmitProvider) o)::appearanceForSubmit);
        }
        for (Object o : loader.getExtensions("HyperlinkProvider")) {
            final NameableCreator c = ((HyperlinkProvider) o).createHyperlinkCreator();
            button(frame, env, c.menuName(), () -> c.getUpdatePane().newInstance());
        }
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
    }

    private static void button(final DesignerFrame frame, final File env, String text, final Callable<BasicBeanPane> pane) {
        JButton button = new JButton(text);
        button.addActionListener(e -> {
            try {
                open(frame, env, pane.call());
            } catch (Exception ex) {
                FRLogger.getLogger().error(ex.getMessage(), ex);
            }
        });
        frame.add(button);
    }

    @SuppressWarnings("unchecked")
    private static void open(DesignerFrame frame, final File env, final BasicBeanPane pane) {
        final List<Object> items = readTemplate(env);
        int at = items.size() - 1;
        while (at >= 0 && !takes(pane, items.get(at))) {
            at--;
        }
        if (at >= 0) {
            pane.populateBean(items.get(at));
        }
        final int index = at;
        pane.showWindow(frame, new DialogActionAdapter() {
            public void doOk() {
                Object bean = pane.updateBean();
                if (bean instanceof JavaScript || bean instanceof SubmitJob) {
                    if (index >= 0) {
                        items.set(index, bean);
                    } else {
                        items.add(bean);
                    }
                    writeTemplate(env, items);
                }
            }
        }).setVisible(true);
    }

    // A pane takes an item of the type its populateBean declares, when it accepts it.
    private static boolean takes(BasicBeanPane pane, Object item) {
        if (pane instanceof FurtherBasicBeanPane && !((FurtherBasicBeanPane) pane).accept(item)) {
            return false;
        }
        for (Method m : pane.getClass().getMethods()) {
            if (m.getName().equals("populateBean") && !m.isBridge() && m.getParameterTypes()[0].isInstance(item)) {
                return true;
            }
        }
        return false;
    }

    private static void writeTemplate(File env, List<Object> items) {
        try {
            env.mkdirs();
            XMLPrintWriter writer = new XMLPrintWriter(new OutputStreamWriter(new FileOutputStream(new File(env, "template.xml")), "UTF-8"));
            writer.startTAG("Template");
            for (Object item : items) {
                GeneralXMLTools.writeXMLable(writer, (XMLable) item, item instanceof JavaScript ? "JavaScript" : "SubmitJob");
            }
            writer.end();
            writer.flush();
            writer.close();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // The JavaScripts and SubmitJobs of <env>/template.xml, in order; empty when there is no file.
    public static List<Object> readTemplate(File envFolder) {
        final List<Object> items = new ArrayList<Object>();
        File file = new File(envFolder, "template.xml");
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                XMLTools.readInputStreamXML(reader -> {
                    if (reader.isChildNode() && ("JavaScript".equals(reader.getTagName()) || "SubmitJob".equals(reader.getTagName()))) {
                        items.add(GeneralXMLTools.readXMLable(reader));
                    }
                }, in);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return items;
    }
}
