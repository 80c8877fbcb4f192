package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.ElementSet;
import org.opensourcephysics.displayejs.InteractiveParticle;

/**
 * Plain stand-in for the library's particle set: an ElementSet of "elementnumber" particles, whose
 * properties go element by element where they are arrays. Where it is enabled, pressing a particle
 * runs "pressaction"; dragging it writes its x and y into element i of the bound arrays and runs
 * "dragaction".
 */
public class ControlParticleSet extends ControlElement {
	private final ElementSet set;

	public ControlParticleSet() { this(false); }

	protected ControlParticleSet(boolean springs) {
		set = new ElementSet(springs);
		set.listener = new ElementSet.Listener() {
			public void pressed(int i) { runAction("pressaction"); }

			public void dragged(int i, double x, double y) {
				setVariable("x", i, x);
				setVariable("y", i, y);
				runAction("dragaction");
			}
		};
	}

	public Object getObject() { return set; }

	protected void apply(String property, Object value) {
		if ("elementnumber".equals(property)) {
			if (toInt(value) == set.getElements().length) return;
			set.setNumberOfElements(toInt(value));
			reapply();
		} else if ("radius".equals(property)) set.radius = toDouble(value);
		else {
			InteractiveParticle[] elements = set.getElements();
			for (int i = 0; i < elements.length; i++) {
				if (item(value, i) != null) ControlParticle.applyTo(elements[i], property, item(value, i));
			}
		}
	}
}
