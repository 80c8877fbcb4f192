package org.colos.ejs.library.control.swing;

import javax.swing.JCheckBox;

import org.colos.ejs.library.control.ControlElement;

/**
 * Plain stand-in for the library's check box: a JCheckBox bound to a boolean variable; a click
 * sets the variable and runs its action.
 */
public class ControlCheckBox extends ControlElement {
	private final JCheckBox checkBox = new JCheckBox();

	public ControlCheckBox() {
		checkBox.addActionListener(e -> {
			setVariable("variable", checkBox.isSelected());
			runAction("action");
		});
	}

	public Object getObject() { return checkBox; }

	protected void apply(String property, Object value) {
		if ("variable".equals(property)) checkBox.setSelected(toBoolean(value));
		else if ("text".equals(property)) checkBox.setText(value.toString());
		else super.apply(property, value);
	}
}
