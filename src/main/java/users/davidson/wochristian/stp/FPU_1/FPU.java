package users.davidson.wochristian.stp.FPU_1;

import java.awt.Color;
import java.awt.Frame;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.colos.ejs.library.AbstractModel;
import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.external.ExternalApp;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODEMultistepSolver;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * Chain of n particles on x from 0 to 2π with fixed ends. It is stepped by an ODE solver whose
 * state packs y, v and t.
 */
public class FPU extends AbstractModel {
	public FPUSimulation _simulation = null;
	public FPUView _view = null;
	public FPU _model = this;

	/**
	 * Returns the path to the Ejs model in the .jar file
	 */
	public static String _getEjsModel() { return "users/davidson/wochristian/stp/FPU.xml"; }

	/**
	 * Returns the path to the Ejs directory in the tarred file
	 */
	public static String _getModelDirectory() { return "users/davidson/wochristian/stp/"; }

	/**
	 * Returns the list of files to be tarred
	 */
	public static Set<String> _getEjsResources() {
		Set<String> set = new HashSet<String>();
		set.add("users/davidson/wochristian/stp/fpu/FPU.html");
		set.add("users/davidson/wochristian/stp/fpu/FPUModel.html");
		set.add("users/davidson/wochristian/stp/fpu/fourier_coefficient.gif");
		set.add("users/davidson/wochristian/stp/fpu/fourier_sum.gif");
		set.add("users/davidson/wochristian/stp/fpu/FPU.html");
		set.add("users/davidson/wochristian/stp/fpu/FPUAnalysis.html");
		set.add("users/davidson/wochristian/stp/fpu/FPUModel.html");
		set.add("users/davidson/wochristian/stp/fpu/fpu_force.gif");
		set.add("users/davidson/wochristian/stp/fpu/fpu_frequency.gif");
		set.add("users/davidson/wochristian/stp/fpu/fpu_mode.gif");
		set.add("users/davidson/wochristian/stp/fpu/fpu_wavefunction.gif");
		set.add("users/davidson/wochristian/stp/fpu/lattice_energy.gif");
		set.add("users/davidson/wochristian/stp/fpu/mode_energy.gif");
		set.add("users/davidson/wochristian/stp/fpu/FPUAnalysis.html");
		return set;
	}

	/**
	 * Starts the simulation
	 */
	@SuppressWarnings("deprecation")
	static public void main(String[] _args) {
		// --- LookAndFeel code
		String _lookAndFeel = null;
		boolean _decorateFrames = true;
		if (_args!=null) for (int i=0; i<_args.length; i++) {
			// Takes the following argument as the look and feel name.
			if (_args[i].equals("-_lookAndFeel")) _lookAndFeel = _args[++i];
			else if (_args[i].equals("-_decorateWindows")) _decorateFrames = true;
			else if (_args[i].equals("-_doNotDecorateWindows")) _decorateFrames = false;
		}
		if (_lookAndFeel!=null) OSPRuntime.setLookAndFeel(_decorateFrames,_lookAndFeel);
		// ---- end of LookAndFeel code
		ResourceLoader.addSearchPath("users/davidson/wochristian/stp/");
		boolean _ejs_flag = false;
		try {
			if (System.getProperty("osp_ejs")!=null) {
				Simulation.setPathToLibrary("C:/ejs/EJS_4.1/bin/");
				_ejs_flag = true;
			}
		} catch (Exception _exc) { _ejs_flag = false; }
		if (!_ejs_flag) { // Running from outside EJS
			Simulation.setPathToLibrary("C:/ejs/EJS_4.1/bin/");  }
		new FPU(_args);
	}

	// --- Constructors -----------
	/** No-argument constructor
	 * Creates a new model without arguments
	 */
	public FPU() { this(null,null, null, null, null, false); }

	/** Constructor with arguments
	 * Creates a new model
	 */
	public FPU(String[] _arguments) { this(null,null, null, null, _arguments, true); }

	/** Full constructor
	 * This has the full list of parameters used to construct a model
	 * @param _frameName java.lang.String
	 * @param _frame java.awt.Frame
	 * @param _codebase java.net.URL
	 * @param _applet org.colos.ejs.library.LauncherApplet
	 * @param _arguments java.lang.String[]
	 * @param _autoplay boolean
	 */
	public FPU(String _frameName, Frame _frame, URL _codebase, LauncherApplet _applet,
			String[] _arguments, boolean _autoplay) {
		__theArguments = _arguments;
		__theApplet = _applet;
		NumberFormat nf = NumberFormat.getInstance();
		if (nf instanceof DecimalFormat) {
			DecimalFormat df = (DecimalFormat) nf;
			DecimalFormatSymbols dfs = df.getDecimalFormatSymbols();
			dfs.setDecimalSeparator('.');
			// dfs is a copy that no format reads, so the point reaches the program's formats through the default locale.
			Locale.setDefault(Locale.Category.FORMAT, Locale.ROOT);
		}
		_simulation = new FPUSimulation(this, _frameName , _frame, _codebase, _autoplay);
		_view = (FPUView) _simulation.getView();
		_simulation.processArguments(_arguments);
	}

	// --- Methods used by the simulation
	/**
	 * Returns the View
	 */
	public View getView() { return _view; }

	/**
	 * Returns the Simulation
	 */
	public Simulation getSimulation() { return _simulation; }

	/**
	 * Resets the solver or methods executed at every initialization if necessary
	 */
	public void _resetSolvers() {
		_ODEi_evolution1.resetSolver();
		_external.resetIC(); 
	}

	/**
	 * Returns the initialization string for an external application
	 */
	public String _externalInitCommand(String _interfaceName) {
		// Always returns an empty command.
		return ""; }

	/**
	 * Sets the values to interact with an external application
	 */
	public synchronized void _externalSetValues(boolean _disconnect, ExternalApp _interface) { }

	/**
	 * Gets the values from an external application
	 */
	public synchronized void _externalGetValues(boolean _disconnect, ExternalApp _interface) { }


	// --- Variable definitions -----------

	/** Definition of variable n */
	public int n = 34;
	/** Definition of variable x */
	public double[] x;
	/** Definition of variable y */
	public double[] y;
	/** Definition of variable v */
	public double[] v;
	/** Definition of variable a */
	public double[] a;
	/** Definition of variable t */
	public double t = 0.0;
	/** Definition of variable dt */
	public double dt = 0.5;
	/** Definition of variable dx */
	public double dx = 2*Math.PI/(n-1);
	/** Definition of variable k */
	public double k = 1.0;
	/** Definition of variable alpha */
	public double alpha = 0.25;
	/** Definition of variable beta */
	public double beta = 0.0;
	/** Definition of variable mode */
	public int mode = 1;
	/** Definition of variable ne */
	public int ne = 6;
	/** Definition of variable energy */
	public double[] energy;
	/** Definition of variable springDy */
	public double[] springDy;
	/** Definition of variable highSpeed */
	public boolean highSpeed = false;
	/** Definition of variable colors */
	public Object[] colors;

	// --- Initialization method -----------

	/** Initialization method */
	public void _initialization1() {
		// At least 3 particles, so dx = 2π/(n-1) stays finite, springDy is nonempty and acc has an
		// interior particle. For n=34, dx = 2π/33 ≈ 0.190.
		n = Math.max(3,n);
		highSpeed = false;
		_setStepsPerDisplay(1);
		dx = 2*Math.PI/(n-1);
		x = new double[n];
		y = new double[n];
		v = new double[n];
		a = new double[n];
		springDy = new double[n-1];
		setFunction();
	}

	/** Second part of the initialization method */
	public void _initialization2() {
		// Intended fall-through: fills colors[0] to colors[min(ne,5)-1]. Later entries keep BLACK
		// from reset, and ne of 0 or less sets nothing. colors must hold at least min(ne,5)
		// entries.
		switch(Math.min(ne,5)){
			case 5: colors[4] = Color.GREEN;
			case 4: colors[3] = Color.CYAN;
			case 3: colors[2] = Color.BLUE;
			case 2: colors[1] = Color.RED;
			case 1: colors[0] = Color.BLACK;
			default: break;
		}
	}

	
	/**
	 * Evolution Simulation
	 */
	private class  _ODE_evolution1 implements ODE {

		private ODEMultistepSolver __solver = null;
		private double[] __state = null;
		private double[] _y = null;
		private double[] _v = null;

		_ODE_evolution1() { initArrays(); resetSolver(); }

		private void initArrays() {
			// State layout is [y(0..n-1), v(0..n-1), t], length 2n+1. For n=34 that is 69 entries.
			__state = new double[1+y.length+v.length];
			_y = new double[y.length];
			_v = new double[v.length];
		}

		private boolean arraysChanged() {
			if (y.length!=_y.length) return true;
			if (v.length!=_v.length) return true;
			return false;
		}

		/* Reset internal solver */
		void resetSolver() {
			if (arraysChanged()) initArrays();
			int currentIndex = 0;
			System.arraycopy(y,0,__state,currentIndex,y.length); currentIndex+=y.length;
			System.arraycopy(v,0,__state,currentIndex,v.length); currentIndex+=v.length;
			__state[currentIndex++] = t;
			__solver = new ODEMultistepSolver(this);
			__solver.initialize(dt);
		}

		/* Calls the solver step method */
		void step() {
			// n may have changed since the last step. Rebuilding restarts the solver from the
			// current y and v.
			if (arraysChanged()) resetSolver(); // array sizes changed
			// Tolerance and dt are pushed every step, so an edited dt applies on the next step.
			if (1.0E-5!=__solver.getTolerance()) __solver.setTolerance(1.0E-5);
			if (dt!=__solver.getStepSize()) __solver.setStepSize(dt);
			// Model arrays are copied in every step because drags and setFunction change y and v
			// outside the solver.
			int currentIndex = 0;
			System.arraycopy(y,0,__state,currentIndex,y.length); currentIndex+=y.length;
			System.arraycopy(v,0,__state,currentIndex,v.length); currentIndex+=v.length;
			__state[currentIndex++] = t;
			__solver.step();
			currentIndex = 0;
			System.arraycopy(__state,currentIndex,y,0,y.length); currentIndex+=y.length;
			System.arraycopy(__state,currentIndex,v,0,v.length); currentIndex+=v.length;
			t = __state[currentIndex++];
		}

		public double[] getState() { return __state; }

		public void getRate(double[] state, double[] rate) {
			int currentIndex = 0;
			// Unpacked into scratch arrays, so intermediate solver states never overwrite the
			// model's y and v.
			System.arraycopy(state,currentIndex,_y,0,_y.length); currentIndex+=_y.length;
			System.arraycopy(state,currentIndex,_v,0,_v.length); currentIndex+=_v.length;
			currentIndex = 0;
			System.arraycopy(_v,0,rate,currentIndex,_y.length); currentIndex+=_y.length;
			System.arraycopy(acc(_y),0,rate,currentIndex,_v.length); currentIndex+=_v.length;
			// t advances at rate 1.
			rate[currentIndex++] = 1;
		}

	}


	/**
	 * Constraints
	 */
	public void _constraints1() {
		// springDy[i] is the stretch of the spring between particles i and i+1, giving n-1
		// entries.
		int len = springDy.length;
		for (int i= 0; i<len; i++) { // compute the dy on the springs
			springDy[i] = y[i+1]-y[i];
		}
		// energy holds ne entries, for modes 1 to ne.
		for (int i= 0; i<ne; i++) { // compute the energies of the modes 
			energy[i]=getEnergy(i+1);
		}
	}

	// --- Constructed methods -----------

	/** User-defined acc method */
	public double[] acc(double[] ya) {
		// Forces act on interior particles only. a[0] and a[n-1] are never written, so the ends
		// keep zero acceleration. dy starts as the stretch of the first spring and carries across
		// iterations. Each particle uses its left spring's stretch before dy is updated and its
		// right spring's stretch after.
		double dy = ya[1]-ya[0];
		double dy2 = dy*dy;
		double dy3 = dy2*dy;
		// fix ends
		for (int i= 1, len = ya.length-1; i<len; i++) {
			a[i] = k*(ya[i-1]+ya[i+1]-2*ya[i]);
	    	a[i] = a[i]+alpha*dy2;
	    	a[i] = a[i]-beta*dy3;
	    	dy = ya[i+1]-ya[i];
	    	dy2 = dy*dy;
	    	dy3 = dy2*dy;
	    	a[i] = a[i]-alpha*dy2;
	    	a[i] = a[i]+beta*dy3;
			}
		// Returns the shared field a, not a fresh array, so a caller must copy it before the next
		// call, as getRate does.
		return a;
	}

	/** User-defined setFunction method */
	public void setFunction() {
		double ztemp = 0;
		for(int i= 0, len = x.length; i<len; i++) {
			x[i] = ztemp;
			// The initial shape is a standing wave. With x running from 0 to 2π, sin(mode·x/2) is
			// zero at both ends for integer mode. Velocities and t are also cleared.
			y[i] = Math.sin(mode*ztemp /2);
			v[i] = 0;
			ztemp += dx;
		}
		t = 0;
		_view.resetTraces();		
	}

	/** User-defined getEnergy method */
	public double getEnergy(int ie) {
		double velo = 0;
		double amp = 0;
		// Projects the interior particles onto mode ie. The end terms are skipped because the ends
		// never move.
		for(int i= 1, len = x.length-1; i<len; i++) {
			amp += y[i]*Math.sin(ie*x[i]/2);
			velo += v[i]*Math.sin(ie*x[i]/2);
		}
		// Scales the displacement projection by 2k·sin(ie·π/(2(n−1))). For n=34, ie=1, k=1 this is
		// 2·sin(π/66) ≈ 0.095.
		amp  = amp*(2*k*Math.sin( (ie*Math.PI)/2/(n-1) ) );
		return 0.5*( amp*amp+velo*velo );
	}

	/** User-defined setHighSpeed method */
	public void setHighSpeed() {
		// 200 solver steps per redraw in high speed mode, 1 otherwise.
		if (highSpeed) _setStepsPerDisplay(200);
		else _setStepsPerDisplay(1);
	}

	// --- Methods called from displayable objects -----------

	/* method called from plottingPanel */
	public double _method_for_plottingPanel_maximumX() {
		// The last particle sits at x = 2π, and the axis ends one spacing before it.
		return 2*Math.PI-dx; }
	/* method called from plottingPanel */
	public String _method_for_plottingPanel_BRmessage() {
		return "time="+_format(t, "0.00"); }
	/* method called from springSet */
	public int _method_for_springSet_elementnumber() {
		return n-1; }
	/* method called from particles */
	public void _method_for_particles_pressaction() {
		_simulation.disableLoop();
		_pause();
		_simulation.enableLoop();
	}
	/* method called from particles */
	public void _method_for_particles_dragaction() {
		_simulation.disableLoop();
		double ztemp = 0;
		// Even spacing in x is restored after a drag. The solver is then restarted from the
		// dragged positions.
		for(int i= 0, len = n; i<len; i++) {
			x[i] = ztemp;
			ztemp += dx;
		}
		_resetSolvers();
		_simulation.enableLoop();
	}
	/* method called from rightWall */
	public double _method_for_rightWall_x() {
		// 0.1 beyond the last particle at 2π.
		return 2*Math.PI+0.1; }
	/* method called from startStopButton */
	public void _method_for_startStopButton_actionOn() {
		_simulation.disableLoop();
		_play();
		_simulation.enableLoop();
	}
	/* method called from startStopButton */
	public void _method_for_startStopButton_actionOff() {
		_simulation.disableLoop();
		_pause();
		_simulation.enableLoop();
	}
	/* method called from stepButton */
	public void _method_for_stepButton_action() {
		_simulation.disableLoop();
		_pause();
		_step();
		_simulation.enableLoop();
	}
	/* method called from resetButton */
	public void _method_for_resetButton_action() {
		_simulation.disableLoop();
		_reset();
		// reset restores the default values, then initialize rebuilds arrays for them.
		_initialize();
		_simulation.enableLoop();
	}
	/* method called from nField */
	public boolean _method_for_nField_editable() {
		// Parameter fields accept edits only while paused.
		return _isPaused(); }
	/* method called from nField */
	public void _method_for_nField_action() {
		_simulation.disableLoop();
		_initialize();
		_simulation.enableLoop();
	}
	/* method called from modeField */
	public boolean _method_for_modeField_editable() {
		return _isPaused(); }
	/* method called from modeField */
	public void _method_for_modeField_action() {
		_simulation.disableLoop();
		// The alpha and beta fields do the same. Any of these edits restarts the chain from the
		// mode shape with t = 0.
		setFunction();
		_simulation.enableLoop();
	}
	/* method called from alphaField */
	public boolean _method_for_alphaField_editable() {
		return _isPaused(); }
	/* method called from alphaField */
	public void _method_for_alphaField_action() {
		_simulation.disableLoop();
		setFunction();
		_simulation.enableLoop();
	}
	/* method called from betaField */
	public boolean _method_for_betaField_editable() {
		return _isPaused(); }
	/* method called from betaField */
	public void _method_for_betaField_action() {
		_simulation.disableLoop();
		setFunction();
		_simulation.enableLoop();
	}
	/* method called from highspeedCheckBox */
	public void _method_for_highspeedCheckBox_action() {
		_simulation.disableLoop();
		setHighSpeed();
		_simulation.enableLoop();
	}

	// --- Standard methods
	/** Reset method */
	public synchronized void reset() {
		/* Initialize the variables */
		n = 34;
		x = new double[n]; for (int i=0;i<n;i++) x[i] = 0.0;
		y = new double[n]; for (int i=0;i<n;i++) y[i] = 0.0;
		v = new double[n]; for (int i=0;i<n;i++) v[i] = 0.0;
		a = new double[n]; for (int i=0;i<n;i++) a[i] = 0.0;
		t = 0.0;
		dt = 0.5;
		dx = 2*Math.PI/(n-1);
		k = 1.0;
		alpha = 0.25;
		beta = 0.0;
		mode = 1;
		ne = 6;
		// energy and colors are sized by ne only here. Initialization does not resize them.
		energy = new double[ne]; for (int i=0;i<ne;i++) energy[i] = 0.0;
		springDy = new double[n-1]; for (int i=0;i<n-1;i++) springDy[i] = 0.0;
		highSpeed = false;
		colors = new Object[ne]; for (int i=0;i<ne;i++) colors[i] = Color.BLACK;
		/* Create the ODE objects */
		_ODEi_evolution1 = new _ODE_evolution1();
	}

	/** Initialize method */
	public synchronized void initialize() {
		// Order matters. Arrays are rebuilt for the current n first, then colors are set, then the
		// solver reloads the new y, v and t.
		_initialization1();
		_initialization2();
		_resetSolvers();
	}

	/** Step method */
	public synchronized void step() {
		_ODEi_evolution1.step();
	}

	/** Update method */
	public synchronized void update() { _constraints1(); }

	/** Frees the Simulation (and Model) memory
	 */
	public void _freeMemory() {
		/* Release  memory (or break loops) so that the GC will collect everything */
		x = null;
		y = null;
		v = null;
		a = null;
		energy = null;
		springDy = null;
		colors = null;
		/* Free ODE objects */
		_ODEi_evolution1 = null;
		System.gc();
	}


	// --- ODE objects
	private _ODE_evolution1 _ODEi_evolution1;

}
