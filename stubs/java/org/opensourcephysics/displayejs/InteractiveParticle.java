package org.opensourcephysics.displayejs;

import java.awt.Color;
import java.awt.Graphics2D;

import org.opensourcephysics.drawing.drawing2d.PlottingPanel2D;

/**
 * Plain stand-in for the library's particle: an ellipse or rectangle centred at (x, y), its size in
 * world units or, with pixelSize, in pixels. Enabled, it can be pressed and dragged.
 */
public class InteractiveParticle implements PlottingPanel2D.Drawable {
	public double x, y, sizeX = 0.1, sizeY = 0.1;
	public boolean pixelSize, rectangle, enabled;
	public Color color = Color.BLUE;

	/** The pixel box {left, top, width, height} of the particle. */
	int[] box(PlottingPanel2D panel) {
		int px = panel.xToPix(x), py = panel.yToPix(y);
		int w = pixelSize ? (int) sizeX : Math.abs(panel.xToPix(x + sizeX/2) - panel.xToPix(x - sizeX/2));
		int h = pixelSize ? (int) sizeY : Math.abs(panel.yToPix(y + sizeY/2) - panel.yToPix(y - sizeY/2));
		return new int[] { px - w/2, py - h/2, w, h };
	}

	public void draw(PlottingPanel2D panel, Graphics2D g) {
		int[] b = box(panel);
		g.setColor(color);
		if (rectangle) g.fillRect(b[0], b[1], b[2], b[3]);
		else g.fillOval(b[0], b[1], b[2], b[3]);
	}

	public void measure(double[] bounds) {
		double halfX = pixelSize ? 0 : sizeX/2, halfY = pixelSize ? 0 : sizeY/2;
		PlottingPanel2D.include(bounds, x - halfX, y - halfY);
		PlottingPanel2D.include(bounds, x + halfX, y + halfY);
	}

	/** Whether an enabled particle covers the pixel (px, py). */
	boolean contains(PlottingPanel2D panel, int px, int py) {
		int[] b = box(panel);
		return enabled && px >= b[0] - 1 && px <= b[0] + b[2] + 1 && py >= b[1] - 1 && py <= b[1] + b[3] + 1;
	}
}
