// Stand-in for the host designer API: makes the formula pane and panes around given editors.
package com.fr.design.editor;

import com.fr.base.Formula;
import com.fr.design.editor.editor.Editor;
import com.fr.design.gui.itextfield.UITextField;

import java.awt.BorderLayout;

public class ValueEditorPaneFactory {
    // The first editor does the editing; the plug-in passes one.
    public static ValueEditorPane createValueEditorPane(Editor[] editors) {
        return new ValueEditorPane(editors[0]);
    }

    public static ValueEditorPane createFormulaValueEditorPane() {
        return new ValueEditorPane(new FormulaEditor());
    }

    // Shows a Formula's content (or any value's text); gives a Formula of the text, null when empty.
    private static class FormulaEditor extends Editor<Object> {
        private final UITextField field = new UITextField();

        FormulaEditor() {
            setLayout(new BorderLayout());
            add(field, BorderLayout.CENTER);
            setName("Formula");
        }

        public Object getValue() {
            String text = field.getText();
            return text.length() == 0 ? null : new Formula(text);
        }

        public void setValue(Object value) {
            field.setText(value instanceof Formula ? ((Formula) value).getContent() : value == null ? "" : value.toString());
        }
    }
}
