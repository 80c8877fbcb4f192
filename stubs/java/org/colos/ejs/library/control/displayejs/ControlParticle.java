package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractiveParticle;

/**
 * Plain stand-in for the library's particle element: an InteractiveParticle with its position,
 * size, style ("ELLIPSE" or "RECTANGLE"), colour and whether the mouse can take it.
 */
public class ControlParticle extends ControlElement {
	private final InteractiveParticle particle = new InteractiveParticle();

	public Object getObject() { return particle; }

	protected void apply(String property, Object value) { applyTo(particle, property, value); }

	/** Sets one property of a particle, alone or in a set. */
	static void applyTo(InteractiveParticle particle, String property, Object value) {
		switch (property) {
			case "x": particle.x = toDouble(value); break;
			case "y": particle.y = toDouble(value); break;
			case "sizex": particle.sizeX = toDouble(value); break;
			case "sizey": particle.sizeY = toDouble(value); break;
			case "pixelSize": particle.pixelSize = toBoolean(value); break;
			case "enabled": particle.enabled = toBoolean(value); break;
			case "style": particle.rectangle = "RECTANGLE".equals(value.toString()); break;
			case "color": particle.color = toColor(value); break;
			default: break;
		}
	}
}
