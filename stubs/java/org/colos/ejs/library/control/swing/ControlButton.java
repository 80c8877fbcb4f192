package org.colos.ejs.library.control.swing;

import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;

/**
 * Plain stand-in for the library's button element: a JButton with an image that runs its action
 * when pressed.
 */
public class ControlButton extends ControlElement {
	private final JButton button = new JButton();

	public ControlButton() { button.addActionListener(e -> runAction("action")); }

	public Object getObject() { return button; }

	protected void apply(String property, Object value) {
		if ("image".equals(property)) button.setIcon(icon(value));
		else super.apply(property, value);
	}
}
