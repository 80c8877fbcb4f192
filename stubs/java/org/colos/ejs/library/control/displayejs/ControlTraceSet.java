package org.colos.ejs.library.control.displayejs;

import java.util.List;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.TraceSet;

/**
 * Plain stand-in for the library's trace set: "elementnumber" traces, trace i adding the point
 * (x, y[i]) at each view update after which x has moved on, with its colour from "color".
 */
public class ControlTraceSet extends ControlElement {
	private final TraceSet set = new TraceSet();
	private double x;
	private Object y;
	private Double lastX;

	public Object getObject() { return set; }

	protected void apply(String property, Object value) {
		List<TraceSet.Trace> traces = set.getTraces();
		switch (property) {
			case "elementnumber":
				if (toInt(value) == traces.size()) return;
				set.setNumberOfTraces(toInt(value));
				reapply();
				break;
			case "x": x = toDouble(value); break;
			case "y": y = value; break;
			case "maxpoints": set.maxPoints = toInt(value); break;
			case "skippoints": set.skipPoints = toInt(value); break;
			case "connected": set.connected = toBoolean(value); break;
			case "color":
				for (int i = 0; i < traces.size(); i++) if (item(value, i) != null) traces.get(i).color = toColor(item(value, i));
				break;
			default: break;
		}
	}

	protected void update() {
		super.update();
		// Nothing is added while x stands still, as it does while the run is paused.
		if (y == null || (lastX != null && lastX == x)) return;
		lastX = x;
		List<TraceSet.Trace> traces = set.getTraces();
		for (int i = 0; i < traces.size(); i++) if (item(y, i) != null) set.addPoint(traces.get(i), x, toDouble(item(y, i)));
	}

	protected void resetTraces() {
		set.clear();
		lastX = null;
	}
}
