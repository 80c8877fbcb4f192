package users.davidson.wochristian.stp.FPU_1;

import java.awt.Component;
import java.awt.Frame;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Simulation;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * This is the HTML applet used to view the simulation
 */
public class FPUApplet extends LauncherApplet {

	private Component mainComponent = null;


	/**
	 * Creates all objects
	 */
	public void init() {
		super.init();
	    // Resources are searched both relative to the codebase and on the plain relative path.
	    ResourceLoader.addSearchPath(getCodeBase()+"users/davidson/wochristian/stp/");
		ResourceLoader.addSearchPath("users/davidson/wochristian/stp/");
		Simulation.setPathToLibrary(getCodeBase()+"_library");
		// The view window is captured only when the applet has a parent frame. Otherwise
		// mainComponent stays null, and that null is passed to setParentComponent.
		if ((getParentFrame()!=null) && (getParentFrame() instanceof Frame)) {
			_model = new FPU("plottingFrame", getParentFrame(),getCodeBase(),this,null,true);
			_simulation = _model.getSimulation();
			_view = _model.getView();
			mainComponent = captureWindow(_model.getView(), "plottingFrame");
		} else { // No parent frame for the applet
			_model = new FPU(null,null,getCodeBase(),this,null,true);
			_simulation = _model.getSimulation();
			_view = _model.getView();
		}
		_simulation.setParentComponent(mainComponent);
		_simulation.initEmersion();
	}

	/**
	* Gets an enabled Component to capture external events
	*/
	public Component _getMainComponent() { return mainComponent; }

	/**
	 * Resets the simulation
	 */
	public void _reset() { _model._reset(); }

	/**
	 * Initializes the simulation
	 */
	public void _initialize() { _model._initialize(); }

	/**
	 * Called when the applet is stopped.
	 */
	public void stop() { _model._onExit(); }

}
