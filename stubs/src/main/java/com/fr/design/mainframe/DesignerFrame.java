// Stand-in for the host designer API: the designer's main window.
package com.fr.design.mainframe;

import javax.swing.JFrame;

public class DesignerFrame extends JFrame {
    private final JTemplate<?, ?> template = new JTemplate<Object, Object>();

    public JTemplate<?, ?> getSelectedJTemplate() {
        return template;
    }
}
