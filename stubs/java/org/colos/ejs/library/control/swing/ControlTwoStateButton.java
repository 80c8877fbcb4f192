package org.colos.ejs.library.control.swing;

import javax.swing.Icon;
import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;

/**
 * Plain stand-in for the library's two-state button: a JButton bound to a boolean variable. While
 * it is true the button shows imageOn and runs actionOn when pressed; while false, imageOff and
 * actionOff.
 */
public class ControlTwoStateButton extends ControlElement {
	private final JButton button = new JButton();
	private boolean on = true;
	private Icon imageOn, imageOff;

	public ControlTwoStateButton() { button.addActionListener(e -> runAction(on ? "actionOn" : "actionOff")); }

	public Object getObject() { return button; }

	protected void apply(String property, Object value) {
		switch (property) {
			case "variable": on = toBoolean(value); break;
			case "imageOn": imageOn = icon(value); break;
			case "imageOff": imageOff = icon(value); break;
			default: super.apply(property, value); return;
		}
		button.setIcon(on ? imageOn : imageOff);
	}
}
