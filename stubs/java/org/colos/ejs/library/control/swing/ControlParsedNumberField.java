package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;

import javax.swing.JTextField;

import org.colos.ejs.library.control.ControlElement;

/**
 * Plain stand-in for the library's number field: a JTextField that shows its variable, through a
 * DecimalFormat pattern where one is given. On Enter a number sets the variable and runs the
 * action; other text leaves the variable as it was and shows it again.
 */
public class ControlParsedNumberField extends ControlElement {
	private final JTextField field = new JTextField();
	private DecimalFormat format;
	private Object value;

	public ControlParsedNumberField() {
		field.addActionListener(e -> {
			double number;
			try {
				number = Double.parseDouble(field.getText().trim());
			} catch (NumberFormatException exc) {
				show();
				return;
			}
			setVariable("variable", value instanceof Integer ? (Object) (int) number : (Object) number);
			runAction("action");
		});
	}

	public Object getObject() { return field; }

	protected void apply(String property, Object value) {
		switch (property) {
			case "variable": this.value = value; show(); break;
			case "format": format = new DecimalFormat(value.toString()); show(); break;
			case "editable": field.setEditable(toBoolean(value)); break;
			default: super.apply(property, value);
		}
	}

	private void show() {
		if (value == null) return;
		String text = format != null ? format.format(value) : value.toString();
		if (!text.equals(field.getText())) field.setText(text);
	}
}
