// Stand-in for the host designer API: a list of named items on the left, the selected one's pane on the right.
package com.fr.design.gui.controlpane;

import com.fr.design.beans.BasicBeanPane;
import com.fr.design.dialog.BasicPane;
import com.fr.design.gui.ibutton.UIButton;
import com.fr.design.gui.ilist.ModNameActionListener;
import com.fr.general.NameObject;
import com.fr.stable.Nameable;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

public abstract class JListControlPane extends BasicPane {
    private final DefaultListModel<Nameable> model = new DefaultListModel<Nameable>();
    private final JList<Nameable> nameList = new JList<Nameable>(model);
    private final List<ModNameActionListener> modNameListeners = new ArrayList<ModNameActionListener>();
    private final JPanel cardPane = new JPanel(new CardLayout());
    private NameableCreator[] creators;
    private BasicBeanPane[] panes;
    // the item whose object the shown pane edits
    private int editing = -1;

    public JListControlPane() {
        initComponentPane();
    }

    public abstract NameableCreator[] createNameableCreators();

    protected void initComponentPane() {
        creators = createNameableCreators();
        panes = new BasicBeanPane[creators.length];
        nameList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        nameList.setCellRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList<?> l, Object v, int i, boolean s, boolean f) {
                return super.getListCellRendererComponent(l, ((Nameable) v).getName(), i, s, f);
            }
        });
        nameList.addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting()) {
                saveEdited();
                populateSelectedValue();
            }
        });
        JPanel tools = new JPanel(new GridLayout(0, 1));
        for (final NameableCreator creator : creators) {
            tool(tools, creator.menuName(), e -> addNameable(creator));
        }
        tool(tools, "Rename", e -> {
            int index = nameList.getSelectedIndex();
            String name = index < 0 ? null : JOptionPane.showInputDialog(this, "Rename", model.get(index).getName());
            if (name != null && name.length() > 0 && !names().contains(name)) {
                rename(index, name);
            }
        });
        tool(tools, "Remove", e -> removeItem(nameList.getSelectedIndex()));
        JPanel left = new JPanel(new BorderLayout());
        left.add(tools, BorderLayout.NORTH);
        left.add(new JScrollPane(nameList), BorderLayout.CENTER);
        cardPane.add(new JPanel(), "");
        setLayout(new BorderLayout());
        add(left, BorderLayout.WEST);
        add(cardPane, BorderLayout.CENTER);
    }

    private static void tool(JPanel tools, String text, ActionListener l) {
        UIButton button = new UIButton(text);
        button.addActionListener(l);
        tools.add(button);
    }

    public void addModNameActionListener(ModNameActionListener l) {
        modNameListeners.add(l);
    }

    public void populate(Nameable[] items) {
        editing = -1;
        model.clear();
        for (Nameable item : items) {
            model.addElement(item);
        }
        setSelectedIndex(items.length > 0 ? 0 : -1);
    }

    public Nameable[] update() {
        saveEdited();
        Nameable[] items = new Nameable[model.size()];
        model.copyInto(items);
        return items;
    }

    // Adds a NameObject with a new name and a new instance of the creator's class, and selects it.
    public Nameable addNameable(NameableCreator creator) {
        List<String> names = names();
        int i = 1;
        while (names.contains(creator.menuName() + i)) {
            i++;
        }
        Nameable item = creator.createNameable(creator.menuName() + i);
        model.addElement(item);
        setSelectedIndex(model.size() - 1);
        return item;
    }

    public void rename(int index, String newName) {
        saveEdited();
        Nameable item = model.get(index);
        String oldName = item.getName();
        item.setName(newName);
        model.set(index, item);
        for (ModNameActionListener l : modNameListeners) {
            l.nameModed(index, oldName, newName);
        }
    }

    public void removeItem(int index) {
        if (index < 0) {
            return;
        }
        editing = index == editing ? -1 : index < editing ? editing - 1 : editing;
        model.remove(index);
        setSelectedIndex(Math.min(index, model.size() - 1));
    }

    public void setSelectedIndex(int index) {
        if (index < 0) {
            nameList.clearSelection();
        } else {
            nameList.setSelectedIndex(index);
        }
    }

    public int getSelectedIndex() {
        return nameList.getSelectedIndex();
    }

    // Shows the pane of the selected item's kind, filled from the item's object.
    @SuppressWarnings("unchecked")
    public void populateSelectedValue() {
        editing = nameList.getSelectedIndex();
        int kind = editing < 0 ? -1 : kindOf(editing);
        if (kind >= 0) {
            pane(kind).populateBean(((NameObject) model.get(editing)).getObject());
        }
        ((CardLayout) cardPane.getLayout()).show(cardPane, kind < 0 ? "" : String.valueOf(kind));
    }

    @SuppressWarnings("unchecked")
    private void saveEdited() {
        int kind = editing < 0 || editing >= model.size() ? -1 : kindOf(editing);
        if (kind >= 0) {
            ((NameObject) model.get(editing)).setObject(pane(kind).updateBean());
        }
    }

    private int kindOf(int index) {
        Object ob = ((NameObject) model.get(index)).getObject();
        for (int k = 0; k < creators.length; k++) {
            if (creators[k].acceptObject2Populate(ob)) {
                return k;
            }
        }
        return -1;
    }

    private BasicBeanPane pane(int kind) {
        if (panes[kind] == null) {
            try {
                panes[kind] = creators[kind].getUpdatePane().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            cardPane.add(panes[kind], String.valueOf(kind));
        }
        return panes[kind];
    }

    private List<String> names() {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < model.size(); i++) {
            names.add(model.get(i).getName());
        }
        return names;
    }
}
