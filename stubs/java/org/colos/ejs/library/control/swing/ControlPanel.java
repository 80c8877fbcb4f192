package org.colos.ejs.library.control.swing;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import org.colos.ejs.library.control.ControlElement;

/**
 * Plain stand-in for the library's panel element: a JPanel with a layout, and an etched
 * ("LOWERED_ETCHED", "RAISED_ETCHED") or empty ("top,left,bottom,right") border.
 */
public class ControlPanel extends ControlElement {
	private final JPanel panel = new JPanel();

	public Object getObject() { return panel; }

	protected void apply(String property, Object value) {
		switch (property) {
			case "layout": panel.setLayout(layout(value)); break;
			case "borderType":
				panel.setBorder(BorderFactory.createEtchedBorder(value.toString().startsWith("RAISED") ? EtchedBorder.RAISED : EtchedBorder.LOWERED));
				break;
			case "border": {
				String[] n = value.toString().split(",");
				panel.setBorder(BorderFactory.createEmptyBorder(Integer.parseInt(n[0].trim()), Integer.parseInt(n[1].trim()),
					Integer.parseInt(n[2].trim()), Integer.parseInt(n[3].trim())));
				break;
			}
			default: super.apply(property, value);
		}
	}
}
