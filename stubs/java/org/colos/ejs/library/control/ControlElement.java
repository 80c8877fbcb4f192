package org.colos.ejs.library.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

import org.opensourcephysics.tools.ResourceLoader;

/**
 * Plain stand-in for the library's view element. A property's value is a call on a target where it
 * stands between % signs, a binding where it names a variable of the view, and a constant
 * otherwise; calls and bindings are taken again at every view update. Actions are calls, each
 * followed by the element's second action.
 */
public abstract class ControlElement {
	protected EjsControl control;
	private final Map<String, String> properties = new LinkedHashMap<String, String>();
	private String position;

	/** The Swing component or drawable that the element shows. */
	public abstract Object getObject();

	void setControl(EjsControl control) { this.control = control; }

	public ControlElement setProperty(String property, String value) {
		properties.put(property, value);
		if ("position".equals(property)) position = Character.toUpperCase(value.charAt(0)) + value.substring(1);
		else if ("parent".equals(property)) control.getElement(value).add(this);
		else apply(property, resolve(value));
		return this;
	}

	/** Sets the element from the value that a property resolves to. */
	protected void apply(String property, Object value) {
		if (!(getObject() instanceof JComponent)) return;
		JComponent component = (JComponent) getObject();
		if ("tooltip".equals(property)) component.setToolTipText(value.toString());
		else if ("size".equals(property)) component.setPreferredSize(dimension(value));
	}

	private Object resolve(String value) {
		if (isCall(value)) return control.call(value.substring(1, value.length() - 1));
		return control.isVariable(value) ? control.getValue(value).getObject() : value;
	}

	private boolean isCall(String value) { return value.length() > 1 && value.startsWith("%") && value.endsWith("%"); }

	/** Takes every call and binding again. */
	protected void update() { applyAll(true); }

	/** Sets every property again, as a set does when its number of elements changes. */
	protected void reapply() { applyAll(false); }

	private void applyAll(boolean boundOnly) {
		for (Map.Entry<String, String> entry : properties.entrySet()) {
			String property = entry.getKey(), value = entry.getValue();
			boolean bound = isCall(value) || control.isVariable(value);
			if (boundOnly ? bound : !"parent".equals(property) && !"position".equals(property)) apply(property, resolve(value));
		}
	}

	protected void resetTraces() { }

	/** The container that the element's children go into. */
	protected Container getContainer() { return (Container) getObject(); }

	protected void add(ControlElement child) {
		Container container = getContainer();
		container.add((Component) child.getObject(), child.position);
		container.validate();
	}

	/** Runs the call that the property holds, if any, then the element's second action. */
	protected void runAction(String property) {
		if (properties.containsKey(property)) control.call(properties.get(property));
		if (properties.containsKey("_ejs_SecondAction_")) control.call(properties.get("_ejs_SecondAction_"));
	}

	/** Sets the variable that the property is bound to, as the user changed it. */
	protected void setVariable(String property, Object value) {
		String variable = properties.get(property);
		if (control.isVariable(variable)) control.variableChanged(variable, value);
	}

	/** Sets element i of the array variable that the property is bound to. */
	protected void setVariable(String property, int i, double value) {
		String variable = properties.get(property);
		Object bound = control.isVariable(variable) ? control.getValue(variable).getObject() : null;
		if (!(bound instanceof double[]) || i >= ((double[]) bound).length) return;
		double[] array = ((double[]) bound).clone();
		array[i] = value;
		control.variableChanged(variable, array);
	}

	// --- Conversions of property values

	protected static double toDouble(Object value) {
		return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString().trim());
	}

	protected static int toInt(Object value) { return (int) toDouble(value); }

	protected static boolean toBoolean(Object value) {
		return value instanceof Boolean ? (Boolean) value : "true".equals(value.toString().trim());
	}

	/** A Color, or the name of one of java.awt.Color's constants, such as "red". */
	protected static Color toColor(Object value) {
		if (value instanceof Color) return (Color) value;
		try {
			return (Color) Color.class.getField(value.toString().trim()).get(null);
		} catch (ReflectiveOperationException exc) {
			return Color.BLACK;
		}
	}

	/** Element i of an array value, null past its end; any other value is the same for all. */
	protected static Object item(Object value, int i) {
		if (value instanceof double[]) return i < ((double[]) value).length ? (Object) ((double[]) value)[i] : null;
		if (value instanceof Object[]) return i < ((Object[]) value).length ? ((Object[]) value)[i] : null;
		return value;
	}

	/** "w,h" as a Dimension. */
	protected static Dimension dimension(Object value) {
		String[] parts = value.toString().split(",");
		return new Dimension(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()));
	}

	/** "border", "border:h,v", "flow:left,h,v" or "grid:rows,cols,h,v" as a layout. */
	protected static LayoutManager layout(Object value) {
		String[] parts = value.toString().split("[:,]");
		int[] n = new int[parts.length];
		for (int i = 1; i < parts.length; i++) n[i] = parts[i].matches("-?\\d+") ? Integer.parseInt(parts[i]) : 0;
		switch (parts[0]) {
			case "flow": {
				int align = "left".equals(parts[1]) ? FlowLayout.LEFT : "right".equals(parts[1]) ? FlowLayout.RIGHT : FlowLayout.CENTER;
				return parts.length > 3 ? new FlowLayout(align, n[2], n[3]) : new FlowLayout(align);
			}
			case "grid": return new GridLayout(n[1], n[2], parts.length > 3 ? n[3] : 0, parts.length > 4 ? n[4] : 0);
			default: return parts.length > 2 ? new BorderLayout(n[1], n[2]) : new BorderLayout();
		}
	}

	/** The image at that path, found through the ResourceLoader, or null. */
	protected static ImageIcon icon(Object path) {
		URL url = ResourceLoader.getResource(path.toString());
		return url == null ? null : new ImageIcon(url);
	}
}
