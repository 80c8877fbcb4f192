package org.colos.ejs.library.control;

import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JMenuBar;

import org.colos.ejs.library.Simulation;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * Plain stand-in for the library's control: it keeps the view's elements, the targets their calls
 * go to, and the variables they are bound to. A value that a control changes is stored and handed
 * on to the variable's listeners.
 */
public abstract class EjsControl {
	/** A variable's value. */
	public static class Value {
		private final Object object;

		Value(Object object) { this.object = object; }

		public Object getObject() { return object; }
	}

	private final Simulation simulation;
	private final Map<String, Object> targets = new HashMap<String, Object>();
	private final Map<String, ControlElement> elements = new LinkedHashMap<String, ControlElement>();
	private final Map<String, Value> values = new HashMap<String, Value>();
	private final Map<String, List<String>> listeners = new HashMap<String, List<String>>();
	private boolean updateSimulation = true;

	/** The view's name and main frame are not used here: an applet takes its window with captureWindow. */
	public EjsControl(Simulation simulation, String viewName, Frame mainFrame) { this.simulation = simulation; }

	/** Copies the model's values into the view with setValue. */
	public abstract void propagateValues();

	/** Copies the named value of the view into the model. */
	public abstract void read(String variable);

	public void addTarget(String name, Object target) { targets.put(name, target); }

	public ControlElement addElement(ControlElement element, String name) {
		element.setControl(this);
		elements.put(name, element);
		return element;
	}

	public ControlElement getElement(String name) { return elements.get(name); }

	public void setValue(String name, boolean value) { values.put(name, new Value(value)); }

	public void setValue(String name, int value) { values.put(name, new Value(value)); }

	public void setValue(String name, double value) { values.put(name, new Value(value)); }

	public void setValue(String name, double[] value) { values.put(name, new Value(value)); }

	public void setValue(String name, Object[] value) { values.put(name, new Value(value)); }

	public Value getValue(String name) { return values.get(name); }

	public boolean isVariable(String name) { return values.containsKey(name); }

	public int getInt(String name) { return ControlElement.toInt(values.get(name).getObject()); }

	public double getDouble(String name) { return ControlElement.toDouble(values.get(name).getObject()); }

	public boolean getBoolean(String name) { return ControlElement.toBoolean(values.get(name).getObject()); }

	/** Makes the call given each time a control changes the variable. */
	public void addListener(String variable, String call) {
		listeners.computeIfAbsent(variable, v -> new ArrayList<String>()).add(call);
	}

	/** Stores the value a control gave the variable and, while updates reach the simulation, tells its listeners. */
	public void variableChanged(String variable, Object value) {
		values.put(variable, new Value(value));
		if (updateSimulation) for (String call : listeners.getOrDefault(variable, new ArrayList<String>())) call(call);
	}

	/** What the listeners call: the view's value of the variable goes to the model. */
	public void apply(String variable) { read(variable); }

	public void setUpdateSimulation(boolean update) { updateSimulation = update; }

	public void setUserCodebase(URL codebase) { ResourceLoader.addSearchPath(codebase.toString()); }

	/** Copies the model into the view, and every element takes its calls and bindings again. */
	public void update() {
		propagateValues();
		for (ControlElement element : elements.values()) element.update();
	}

	public void initialize() { resetTraces(); }

	public void reset() { resetTraces(); }

	public void resetTraces() {
		for (ControlElement element : elements.values()) element.resetTraces();
	}

	/** Gives every window a menu of the simulation's description pages. */
	public void addElementsMenuEntries() {
		for (ControlElement element : elements.values()) {
			if (!(element.getObject() instanceof JFrame)) continue;
			JMenuBar bar = new JMenuBar();
			bar.add(simulation.createDescriptionMenu());
			((JFrame) element.getObject()).setJMenuBar(bar);
			((JFrame) element.getObject()).validate();
		}
	}

	/**
	 * Makes a call such as "_model.step()" or "apply(\"n\")", with no argument or one string, and
	 * returns its result. A call with no target is made on this control, or else on the simulation.
	 */
	public Object call(String call) {
		int open = call.indexOf('(');
		String head = call.substring(0, open).trim(), argument = call.substring(open + 1, call.lastIndexOf(')')).trim();
		int dot = head.lastIndexOf('.');
		Object target = dot < 0 ? this : targets.get(head.substring(0, dot));
		Class<?>[] types = argument.isEmpty() ? new Class<?>[0] : new Class<?>[] { String.class };
		Object[] arguments = argument.isEmpty() ? new Object[0] : new Object[] { argument.replace("\"", "") };
		try {
			Method method;
			try {
				method = target.getClass().getMethod(head.substring(dot + 1), types);
			} catch (NoSuchMethodException exc) {
				if (dot >= 0) throw exc;
				target = simulation;
				method = target.getClass().getMethod(head, types);
			}
			method.setAccessible(true);
			return method.invoke(target, arguments);
		} catch (InvocationTargetException exc) {
			throw new RuntimeException("The call " + call + " failed", exc.getCause());
		} catch (ReflectiveOperationException exc) {
			throw new IllegalArgumentException("No such call: " + call, exc);
		}
	}
}
