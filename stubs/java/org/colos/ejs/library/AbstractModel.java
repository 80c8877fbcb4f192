package org.colos.ejs.library;

import java.awt.Window;
import java.text.DecimalFormat;

import org.colos.ejs.library.external.ExternalApp;

/**
 * Plain stand-in for the library's model: the calls a model makes on its simulation, and the
 * methods the simulation calls on the model.
 */
public abstract class AbstractModel {
	protected String[] __theArguments = null;
	protected LauncherApplet __theApplet = null;
	protected ExternalApp _external = new ExternalApp(this);

	public abstract void reset();

	public abstract void initialize();

	public abstract void step();

	public abstract void update();

	public abstract View getView();

	public abstract Simulation getSimulation();

	public abstract void _resetSolvers();

	public abstract void _freeMemory();

	/** Sends the model's values to an external application; this model links none. */
	public void _externalSetValues(boolean _disconnect, ExternalApp _interface) { }

	public void _play() { getSimulation().play(); }

	public void _pause() { getSimulation().pause(); }

	public void _step() { getSimulation().step(); }

	public void _reset() { getSimulation().reset(); }

	public void _initialize() { getSimulation().initialize(); }

	public boolean _isPaused() { return getSimulation().isPaused(); }

	public void _setStepsPerDisplay(int steps) { getSimulation().setStepsPerDisplay(steps); }

	/** Formats a value with a DecimalFormat pattern, such as "0.00". */
	public String _format(double value, String pattern) { return new DecimalFormat(pattern).format(value); }

	/**
	 * Stops the run, frees the model's memory and closes the windows; ends the program unless an
	 * applet runs it.
	 */
	public void _onExit() {
		Simulation simulation = getSimulation();
		simulation.pause();
		_freeMemory();
		for (Object name : simulation.getWindowsList()) {
			Object window = getView().getElement((String) name).getObject();
			if (window instanceof Window) ((Window) window).dispose();
		}
		if (__theApplet == null) System.exit(0);
	}
}
