package org.opensourcephysics.displayejs;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import org.opensourcephysics.drawing.drawing2d.PlottingPanel2D;

/**
 * Plain stand-in for the library's set of traces: each trace keeps the points it is given, one of
 * every skipPoints, at most maxPoints of them, and draws them joined or as dots in its colour.
 */
public class TraceSet implements PlottingPanel2D.Drawable {
	/** One trace: its points, its colour and how many points it has been offered. */
	public static class Trace {
		public final List<double[]> points = new ArrayList<double[]>();
		public Color color = Color.BLACK;
		private int offered;
	}

	private final List<Trace> traces = new ArrayList<Trace>();
	public int maxPoints = 0, skipPoints = 1;
	public boolean connected = true;

	public void setNumberOfTraces(int number) {
		while (traces.size() > number) traces.remove(traces.size() - 1);
		while (traces.size() < number) traces.add(new Trace());
	}

	public List<Trace> getTraces() { return traces; }

	/** Offers the point (x, y) to a trace, which keeps one point of every skipPoints offered. */
	public void addPoint(Trace trace, double x, double y) {
		if (skipPoints > 1 && trace.offered++%skipPoints != 0) return;
		trace.points.add(new double[] { x, y });
		if (maxPoints > 0 && trace.points.size() > maxPoints) trace.points.remove(0);
	}

	public void clear() {
		for (Trace trace : traces) { trace.points.clear(); trace.offered = 0; }
	}

	public void draw(PlottingPanel2D panel, Graphics2D g) {
		for (Trace trace : traces) {
			g.setColor(trace.color);
			int lastX = 0, lastY = 0;
			for (double[] p : trace.points) {
				int px = panel.xToPix(p[0]), py = panel.yToPix(p[1]);
				if (!connected) g.fillRect(px - 1, py - 1, 3, 3);
				else if (p != trace.points.get(0)) g.drawLine(lastX, lastY, px, py);
				lastX = px; lastY = py;
			}
		}
	}

	public void measure(double[] bounds) {
		for (Trace trace : traces) for (double[] p : trace.points) PlottingPanel2D.include(bounds, p[0], p[1]);
	}
}
