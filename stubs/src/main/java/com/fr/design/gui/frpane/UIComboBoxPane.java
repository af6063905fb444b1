// Stand-in for the host designer API: a combo of the panes' titles over a card layout of the panes.
package com.fr.design.gui.frpane;

import com.fr.design.beans.BasicBeanPane;
import com.fr.design.beans.FurtherBasicBeanPane;
import com.fr.design.gui.icombobox.UIComboBox;

import javax.swing.JPanel;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.util.List;

public abstract class UIComboBoxPane<T> extends BasicBeanPane<T> {
    protected List<FurtherBasicBeanPane<? extends T>> cards;
    protected UIComboBox jcb = new UIComboBox();
    private final JPanel cardPane = new JPanel(new CardLayout());

    public UIComboBoxPane() {
        cards = initPaneList();
        for (int i = 0; i < cards.size(); i++) {
            jcb.addItem(cards.get(i).title4PopupWindow());
            cardPane.add(cards.get(i), String.valueOf(i));
        }
        jcb.addItemListener(e -> ((CardLayout) cardPane.getLayout()).show(cardPane, String.valueOf(jcb.getSelectedIndex())));
        setLayout(new BorderLayout());
        add(cardPane, BorderLayout.CENTER);
    }

    protected abstract List<FurtherBasicBeanPane<? extends T>> initPaneList();

    public UIComboBox getUIComboBox() {
        return jcb;
    }

    @SuppressWarnings("unchecked")
    public void populateBean(T ob) {
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).accept(ob)) {
                jcb.setSelectedIndex(i);
                ((FurtherBasicBeanPane<T>) cards.get(i)).populateBean(ob);
                return;
            }
        }
    }

    public T updateBean() {
        return cards.get(jcb.getSelectedIndex()).updateBean();
    }

    public void reset() {
        for (FurtherBasicBeanPane<? extends T> pane : cards) {
            pane.reset();
        }
        jcb.setSelectedIndex(0);
    }
}
