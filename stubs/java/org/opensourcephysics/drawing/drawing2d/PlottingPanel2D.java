package org.opensourcephysics.drawing.drawing2d;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JPanel;

/**
 * Plain stand-in for the library's plotting panel: a panel that draws its drawables to scale, with
 * axes, a title, axis titles and a message in the bottom-right corner. Where an axis autoscales,
 * its range grows to hold all that is drawn; pressing and dragging reach the drawables.
 */
public class PlottingPanel2D extends JPanel {
	/** What the panel draws, measures and hands the mouse to. */
	public interface Drawable {
		void draw(PlottingPanel2D panel, Graphics2D g);

		/** Widens bounds {minX, maxX, minY, maxY} to hold what it draws. */
		void measure(double[] bounds);

		/** Takes a press at pixel (px, py) and says whether it holds it. */
		default boolean press(PlottingPanel2D panel, int px, int py) { return false; }

		/** Moves what a press took to the point (x, y). */
		default void drag(double x, double y) {}
	}

	private static final int LEFT = 65, RIGHT = 20, TOP = 30, BOTTOM = 45;
	private final List<Drawable> drawables = new ArrayList<Drawable>();
	private Drawable pressed;
	private double minX, maxX, minY, maxY;
	public double givenMinX = Double.NaN, givenMaxX = Double.NaN, givenMinY = Double.NaN, givenMaxY = Double.NaN;
	public boolean autoscaleX, autoscaleY;
	public double yMarginPercentage;
	public String title = "", titleX = "", titleY = "", brMessage = "";

	public PlottingPanel2D() {
		setBackground(Color.WHITE);
		MouseAdapter mouse = new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				pressed = null;
				scale();
				for (int i = drawables.size() - 1; i >= 0 && pressed == null; i--) {
					if (drawables.get(i).press(PlottingPanel2D.this, e.getX(), e.getY())) pressed = drawables.get(i);
				}
			}
			public void mouseDragged(MouseEvent e) {
				if (pressed != null) pressed.drag(pixToX(e.getX()), pixToY(e.getY()));
			}
			public void mouseReleased(MouseEvent e) { pressed = null; }
		};
		addMouseListener(mouse);
		addMouseMotionListener(mouse);
	}

	/** Widens bounds {minX, maxX, minY, maxY} to hold the point (x, y). */
	public static void include(double[] bounds, double x, double y) {
		bounds[0] = Math.min(bounds[0], x);
		bounds[1] = Math.max(bounds[1], x);
		bounds[2] = Math.min(bounds[2], y);
		bounds[3] = Math.max(bounds[3], y);
	}

	public void addDrawable(Drawable drawable) { drawables.add(drawable); repaint(); }

	/** Works out the axes' ranges from the given bounds and, where an axis autoscales, the drawables. */
	private void scale() {
		double[] data = { Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY };
		for (Drawable drawable : drawables) drawable.measure(data);
		double[] x = range(givenMinX, givenMaxX, autoscaleX, data[0], data[1], 0);
		double[] y = range(givenMinY, givenMaxY, autoscaleY, data[2], data[3], yMarginPercentage);
		minX = x[0]; maxX = x[1]; minY = y[0]; maxY = y[1];
	}

	private static double[] range(double min, double max, boolean auto, double dataMin, double dataMax, double margin) {
		if (auto || Double.isNaN(min)) min = Double.isNaN(min) ? dataMin : Math.min(min, dataMin);
		if (auto || Double.isNaN(max)) max = Double.isNaN(max) ? dataMax : Math.max(max, dataMax);
		if (Double.isInfinite(min) || Double.isInfinite(max)) { min = 0; max = 1; }
		if (max <= min) { min -= 0.5; max += 0.5; }
		if (auto) {
			double extra = (max - min)*margin/100;
			min -= extra; max += extra;
		}
		return new double[] { min, max };
	}

	public int xToPix(double x) { return LEFT + (int) Math.round((x - minX)/(maxX - minX)*(getWidth() - LEFT - RIGHT)); }

	public int yToPix(double y) { return getHeight() - BOTTOM - (int) Math.round((y - minY)/(maxY - minY)*(getHeight() - TOP - BOTTOM)); }

	public double pixToX(int px) { return minX + (px - LEFT)*(maxX - minX)/(getWidth() - LEFT - RIGHT); }

	public double pixToY(int py) { return minY + (getHeight() - BOTTOM - py)*(maxY - minY)/(getHeight() - TOP - BOTTOM); }

	protected void paintComponent(Graphics graphics) {
		super.paintComponent(graphics);
		Graphics2D g = (Graphics2D) graphics.create();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		scale();
		int left = LEFT, right = getWidth() - RIGHT, top = TOP, bottom = getHeight() - BOTTOM;
		FontMetrics fm = g.getFontMetrics();
		g.setColor(Color.BLACK);
		g.drawRect(left, top, right - left, bottom - top);
		for (double v : ticks(minX, maxX)) {
			int px = xToPix(v);
			g.drawLine(px, bottom, px, bottom + 4);
			String label = label(v);
			g.drawString(label, px - fm.stringWidth(label)/2, bottom + 4 + fm.getAscent());
		}
		for (double v : ticks(minY, maxY)) {
			int py = yToPix(v);
			g.drawLine(left - 4, py, left, py);
			String label = label(v);
			g.drawString(label, left - 6 - fm.stringWidth(label), py + fm.getAscent()/2);
		}
		g.drawString(title, (left + right - fm.stringWidth(title))/2, top - 8);
		g.drawString(titleX, (left + right - fm.stringWidth(titleX))/2, getHeight() - 6);
		Graphics2D rotated = (Graphics2D) g.create();
		rotated.rotate(-Math.PI/2);
		rotated.drawString(titleY, -(top + bottom + fm.stringWidth(titleY))/2, fm.getAscent());
		rotated.dispose();
		Graphics2D inside = (Graphics2D) g.create();
		inside.clipRect(left, top, right - left, bottom - top);
		for (Drawable drawable : drawables) drawable.draw(this, inside);
		inside.dispose();
		if (brMessage != null && !brMessage.isEmpty()) {
			int w = fm.stringWidth(brMessage) + 8, h = fm.getHeight() + 4;
			g.setColor(Color.YELLOW);
			g.fillRect(right - w - 2, bottom - h - 2, w, h);
			g.setColor(Color.BLACK);
			g.drawRect(right - w - 2, bottom - h - 2, w, h);
			g.drawString(brMessage, right - w + 2, bottom - 4 - fm.getDescent());
		}
		g.dispose();
	}

	/** Round values for the ticks of an axis: steps of 1, 2 or 5 times a power of ten. */
	private static List<Double> ticks(double min, double max) {
		double raw = (max - min)/6, power = Math.pow(10, Math.floor(Math.log10(raw)));
		double step = raw/power < 2 ? power : raw/power < 5 ? 2*power : 5*power;
		List<Double> ticks = new ArrayList<Double>();
		for (double v = Math.ceil(min/step)*step; v <= max + step*1e-9; v += step) ticks.add(Math.abs(v) < step*1e-9 ? 0 : v);
		return ticks;
	}

	private static String label(double v) {
		return new BigDecimal(String.format(Locale.ROOT, "%.3g", v)).stripTrailingZeros().toPlainString();
	}
}
