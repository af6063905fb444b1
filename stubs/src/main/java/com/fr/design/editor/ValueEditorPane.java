// Stand-in for the host designer API: a panel around an Editor that shows and gives back a value.
package com.fr.design.editor;

import com.fr.design.editor.editor.Editor;

import javax.swing.JPanel;
import java.awt.BorderLayout;

public class ValueEditorPane extends JPanel {
    private final Editor editor;

    public ValueEditorPane(Editor editor) {
        super(new BorderLayout());
        this.editor = editor;
        add(editor, BorderLayout.CENTER);
    }

    @SuppressWarnings("unchecked")
    public void populate(Object value) {
        editor.setValue(value);
    }

    public Object update() {
        return editor.getValue();
    }
}
