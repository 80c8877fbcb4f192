/*
 * Builds the simulation around an FPU model: the constructor creates the FPUView, links model,
 * view and this object to each other, sets the frame rate and steps per display, resets, and
 * registers three HTML description pages. getWindowsList and getMainWindow name the two frames by
 * id, and setViewLocale pushes translated titles, sizes, tooltips and images onto named view
 * elements before handing over to the superclass.
 */
package users.davidson.wochristian.stp.FPU_1;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;

import org.colos.ejs.library.Simulation;

/**
 * An extension of Simulation
 */
class FPUSimulation extends Simulation {

	public FPUSimulation(FPU _model, String _frameName , Frame _frame,URL _codebase,boolean _autoplay) {
		try {
			// Under EJS only when the osp_ejs property is exactly "true"; if reading the property
			// throws, as a SecurityManager may make it do, the flag falls back to false.
			setUnderEjs( "true".equals(System.getProperty("osp_ejs"))); }
		catch (Exception _e) { setUnderEjs( false ); }
		setCodebase(_codebase);
		setModel(_model);
		// The model's _simulation and _view are set here, so both are non-null for the rest of
		// this constructor rather than only after FPU's own constructor reads getView().
		_model._simulation = this;
		FPUView view_object = new FPUView(this, _frameName, _frame);
		_model._view = view_object;
		setView(view_object);
		// Ten frames per second with one model step each; FPU.setHighSpeed later switches between
		// 1 and 200 steps per display.
		setFPS(10);
		setStepsPerDisplay(1);
		// Both branches turn autoplay off and call reset(); they differ only in whether autoplay
		// is set before or after the reset.
		if (_autoplay) {
			setAutoplay(false);
			reset();
		} else {
			reset();
			setAutoplay(false);
		}
		// These three HTML paths are the same pages FPU._getEjsResources lists, so they are
		// packaged with the model.
		addDescriptionPage("Fermi-Pasta-Ulam", "users/davidson/wochristian/stp/fpu/FPU.html", 910, 513);
		addDescriptionPage("FPU Model", "users/davidson/wochristian/stp/fpu/FPUModel.html", 910, 513);
		addDescriptionPage("FPU Analysis", "users/davidson/wochristian/stp/fpu/FPUAnalysis.html", 910, 513);
	}
	
	/**
	 * Returns a list with the non-hidden windows
	 */
	public ArrayList getWindowsList() {
		// These ids match the two frames configured in setViewLocale: plottingFrame, which is also
		// the main window, and Mode_Energy.
		ArrayList<String> ids = new ArrayList<String>();
		ids.add("plottingFrame");
		ids.add("Mode_Energy");
		return ids;
	}

	/**
	 * Returns the name of the main window 
	 */
	public String getMainWindow() { return "plottingFrame"; }

	/**
	 * Sets the properties of the view
	 */
	 @Override 
	 protected void setViewLocale() {
		// Each value comes from translateString with a key of the form View.element.property plus
		// a default string; size strings hold two comma-separated numbers.
		getView().getElement("plottingFrame")
			.setProperty("title",translateString("View.plottingFrame.title","FPU Model"))
			.setProperty("size",translateString("View.plottingFrame.size","766,306"));
		getView().getElement("plottingPanel")
			.setProperty("title",translateString("View.plottingPanel.title","Nonlinear Coupled Oscillators"));
		getView().getElement("springSet");
		getView().getElement("particles");
		getView().getElement("leftWall");
		getView().getElement("rightWall");
		getView().getElement("controlPanel");
		getView().getElement("buttonsPanel");
		getView().getElement("startStopButton")
			.setProperty("tooltip",translateString("View.startStopButton.tooltip","Starts and stops the simulation."))
			.setProperty("imageOn",translateString("View.startStopButton.imageOn","/org/opensourcephysics/resources/controls/images/play.gif"))
			.setProperty("imageOff",translateString("View.startStopButton.imageOff","/org/opensourcephysics/resources/controls/images/pause.gif"));
		getView().getElement("stepButton")
			.setProperty("image",translateString("View.stepButton.image","/org/opensourcephysics/resources/controls/images/stepforward.gif"))
			.setProperty("tooltip",translateString("View.stepButton.tooltip","Single steps the simulation."));
		getView().getElement("resetButton")
			.setProperty("image",translateString("View.resetButton.image","/org/opensourcephysics/resources/controls/images/reset.gif"))
			.setProperty("tooltip",translateString("View.resetButton.tooltip","Resets the simulation to its defualt values."));
		getView().getElement("nPanel");
		getView().getElement("nLabel")
			.setProperty("text",translateString("View.nLabel.text","# particles="))
			.setProperty("tooltip",translateString("View.nLabel.tooltip","number of particles"));
		// The nField and modeField share the "000" format, since n and mode are integers.
		getView().getElement("nField")
			.setProperty("format",translateString("View.nField.format","000"))
			.setProperty("size",translateString("View.nField.size","35,24"));
		getView().getElement("modePanel");
		getView().getElement("modeLabel")
			.setProperty("text",translateString("View.modeLabel.text","mode="));
		getView().getElement("modeField")
			.setProperty("format",translateString("View.modeField.format","000"))
			.setProperty("size",translateString("View.modeField.size","35,24"));
		getView().getElement("alphaPanel");
		getView().getElement("alphaLabel")
			.setProperty("text",translateString("View.alphaLabel.text","alpha="))
			.setProperty("tooltip",translateString("View.alphaLabel.tooltip","quadratic nonlinearity"));
		getView().getElement("alphaField")
			.setProperty("size",translateString("View.alphaField.size","45,24"));
		getView().getElement("betaPanel");
		getView().getElement("betaLabel")
			.setProperty("text",translateString("View.betaLabel.text","beta="));
		getView().getElement("betaField")
			.setProperty("size",translateString("View.betaField.size","45,24"));
		getView().getElement("highspeedCheckBox")
			.setProperty("text",translateString("View.highspeedCheckBox.text","high speed"));
		// The second frame holds the mode-energy plot, whose axes are labelled time and energy.
		getView().getElement("Mode_Energy")
			.setProperty("title",translateString("View.Mode_Energy.title","Mode Energy"))
			.setProperty("size",translateString("View.Mode_Energy.size","766,267"));
		getView().getElement("modeEnergyPlot")
			.setProperty("titleX",translateString("View.modeEnergyPlot.titleX","Time"))
			.setProperty("titleY",translateString("View.modeEnergyPlot.titleY","Energy"));
		getView().getElement("modeEnergyTraceSet");

		// Called last, after every element property above has been set.
		super.setViewLocale();
	}

	
}
