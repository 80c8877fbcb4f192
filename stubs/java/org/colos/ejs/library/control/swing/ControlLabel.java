package org.colos.ejs.library.control.swing;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import org.colos.ejs.library.control.ControlElement;

/**
 * Plain stand-in for the library's label element: a JLabel with a text and an alignment such as
 * "RIGHT".
 */
public class ControlLabel extends ControlElement {
	private final JLabel label = new JLabel();

	public Object getObject() { return label; }

	protected void apply(String property, Object value) {
		if ("text".equals(property)) label.setText(value.toString());
		else if ("alignment".equals(property)) {
			try {
				label.setHorizontalAlignment(SwingConstants.class.getField(value.toString()).getInt(null));
			} catch (ReflectiveOperationException exc) {
				label.setHorizontalAlignment(SwingConstants.LEFT);
			}
		}
		else super.apply(property, value);
	}
}
