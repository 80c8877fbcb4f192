package org.colos.ejs.library.control.swing;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing.drawing2d.PlottingPanel2D;

/**
 * Plain stand-in for the library's plotting panel element: a PlottingPanel2D with its bounds,
 * autoscaling, titles and bottom-right message; the elements placed in it are drawn to scale.
 */
public class ControlPlottingPanel extends ControlElement {
	private final PlottingPanel2D panel = new PlottingPanel2D();

	public Object getObject() { return panel; }

	protected void add(ControlElement child) { panel.addDrawable((PlottingPanel2D.Drawable) child.getObject()); }

	protected void apply(String property, Object value) {
		switch (property) {
			case "autoscaleX": panel.autoscaleX = toBoolean(value); break;
			case "autoscaleY": panel.autoscaleY = toBoolean(value); break;
			case "minimumX": panel.givenMinX = toDouble(value); break;
			case "maximumX": panel.givenMaxX = toDouble(value); break;
			case "minimumY": panel.givenMinY = toDouble(value); break;
			case "maximumY": panel.givenMaxY = toDouble(value); break;
			case "yMarginPercentage": panel.yMarginPercentage = toDouble(value); break;
			case "title": panel.title = value.toString(); break;
			case "titleX": panel.titleX = value.toString(); break;
			case "titleY": panel.titleY = value.toString(); break;
			case "BRmessage": panel.brMessage = value.toString(); break;
			default: super.apply(property, value);
		}
	}

	protected void update() {
		super.update();
		panel.repaint();
	}
}
