/*
 * A string value editor that wraps a combo box of preset choices. setValue records the value as
 * the restore point and selects it in the combo box. Key releases in the combo box then restore
 * that value on Escape, report the end of editing on Enter, and report a state change for every
 * other key. getValue reads the current selection back as a String.
 */
package com.fr.plugin.customsubmmit.ui;

import com.fr.design.editor.editor.Editor;
import com.fr.design.gui.icombobox.UIComboBox;
import com.fr.design.layout.FRGUIPaneFactory;
import com.fr.general.Inter;

import java.awt.BorderLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class ComboBoxEditor extends Editor<String> {
	private UIComboBox textField;
	/**
	 * Value last passed to setValue, kept as the point Escape returns to; it is never null because
	 * setValue maps null to an empty string.
	 */
	private String oldValue = "";
	KeyListener textKeyListener = new KeyAdapter() {
		public void keyReleased(KeyEvent e) {
			final int kc = e.getKeyCode();
			// Escape restores the last set value and still reaches fireStateChanged below, because
			// it is not Enter.
			if (kc == KeyEvent.VK_ESCAPE) {
				textField.setSelectedItem(oldValue);
			}

			if (kc == KeyEvent.VK_ENTER) {
				fireEditingStopped();
			} else {
				fireStateChanged();
			}
		}
	};

	public ComboBoxEditor() {
		// Starts with no choices and a null value, which setValue turns into an empty selection.
		this(null, new String[0]);
	}

	public ComboBoxEditor(String tag,String[] value) {
		this.setLayout(FRGUIPaneFactory.createBorderLayout());
		textField = new UIComboBox(value);
		textField.setBorder(null);
		this.add(textField, BorderLayout.CENTER);
		textField.addKeyListener(textKeyListener);
		// Must run after the combo box is created, because setValue selects into it.
		this.setValue(tag);
		this.setName(Inter.getLocText("FR-Engine_Parameter-String"));
	}

	public UIComboBox getTextField() {
		return textField;
	}

	@Override
	public String getValue() {
		// Casts the current selection to String; this is null when nothing is selected.
		return (String) textField.getSelectedItem();
	}

	@Override
	public void setValue(String v) {
		if (v == null) {
			v = "";
		}
		oldValue = v;
		textField.setSelectedItem(oldValue);

	}

	@Override
	public void setEnabled(boolean b) {
		super.setEnabled(b);
		this.textField.setEnabled(b);
	}

	@Override
	public void requestFocus() {
		textField.requestFocus();
	}

	public void selected() {
		textField.requestFocus();
	}

	public String getIconName() {
		return "type_none";

	}

	public boolean accept(Object value) {
	    return value instanceof String;
	}
}
