package org.opensourcephysics.displayejs;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;

import org.opensourcephysics.drawing.drawing2d.PlottingPanel2D;

/**
 * Plain stand-in for the library's set of elements: a number of particles, or of springs, each
 * spring drawn as a coil from (x, y) to (x + sizeX, y + sizeY). Where the set is enabled, a press
 * on one of its particles and the drag that follows go to its listener.
 */
public class ElementSet implements PlottingPanel2D.Drawable {
	/** Told of a press on element i, and of where a drag moves it. */
	public interface Listener {
		void pressed(int i);

		void dragged(int i, double x, double y);
	}

	private final boolean springs;
	private InteractiveParticle[] elements = new InteractiveParticle[0];
	private int selected = -1;
	public double radius = 0.1;
	public Listener listener;

	public ElementSet(boolean springs) { this.springs = springs; }

	/** Keeps the elements there are, up to the number given, and adds new ones. */
	public void setNumberOfElements(int number) {
		InteractiveParticle[] old = elements;
		elements = new InteractiveParticle[number];
		for (int i = 0; i < elements.length; i++) {
			elements[i] = i < old.length ? old[i] : new InteractiveParticle();
			if (springs && i >= old.length) elements[i].color = Color.BLACK;
		}
	}

	public InteractiveParticle[] getElements() { return elements; }

	public void draw(PlottingPanel2D panel, Graphics2D g) {
		for (InteractiveParticle e : elements) {
			if (!springs) { e.draw(panel, g); continue; }
			// A coil of 8 turns about the line from (x, y) to (x + sizeX, y + sizeY), radius wide.
			double length = Math.hypot(e.sizeX, e.sizeY), nx = length == 0 ? 0 : -e.sizeY/length, ny = length == 0 ? 1 : e.sizeX/length;
			Path2D.Double path = new Path2D.Double();
			path.moveTo(panel.xToPix(e.x), panel.yToPix(e.y));
			for (int k = 1; k < 16; k++) {
				double s = k/16.0, side = k%2 == 0 ? -radius : radius;
				path.lineTo(panel.xToPix(e.x + s*e.sizeX + side*nx), panel.yToPix(e.y + s*e.sizeY + side*ny));
			}
			path.lineTo(panel.xToPix(e.x + e.sizeX), panel.yToPix(e.y + e.sizeY));
			g.setColor(e.color);
			g.draw(path);
		}
	}

	public void measure(double[] bounds) {
		for (InteractiveParticle e : elements) e.measure(bounds);
	}

	public boolean press(PlottingPanel2D panel, int px, int py) {
		selected = -1;
		for (int i = elements.length - 1; i >= 0 && selected < 0 && !springs; i--) {
			if (elements[i].contains(panel, px, py)) selected = i;
		}
		if (selected >= 0 && listener != null) listener.pressed(selected);
		return selected >= 0;
	}

	public void drag(double x, double y) {
		if (selected >= 0 && selected < elements.length && listener != null) listener.dragged(selected, x, y);
	}
}
