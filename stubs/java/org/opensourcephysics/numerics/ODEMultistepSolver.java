package org.opensourcephysics.numerics;

import org.apache.commons.math3.ode.FirstOrderDifferentialEquations;
import org.apache.commons.math3.ode.nonstiff.DormandPrince54Integrator;

/**
 * Plain stand-in for the library's solver of the same name. Each step advances the ODE's state by
 * the step size, in as many adaptive sub-steps as the tolerance asks; the integration is handed on
 * to commons-math3's Dormand-Prince 5(4) integrator.
 */
public class ODEMultistepSolver {
	private final ODE ode;
	private double stepSize = 0.1;
	private double tolerance = 1.0e-6;

	public ODEMultistepSolver(ODE ode) { this.ode = ode; }

	public void initialize(double stepSize) { this.stepSize = stepSize; }

	/** Advances the ODE's state by one step size and writes it back into that state array. */
	public void step() {
		final double[] state = ode.getState();
		FirstOrderDifferentialEquations equations = new FirstOrderDifferentialEquations() {
			public int getDimension() { return state.length; }
			public void computeDerivatives(double t, double[] y, double[] yDot) { ode.getRate(y, yDot); }
		};
		// The state carries its own time, so the integrator's clock only measures the step.
		new DormandPrince54Integrator(Math.abs(stepSize)*1.0e-10, Math.abs(stepSize), tolerance, tolerance)
			.integrate(equations, 0, state, stepSize, state);
	}

	public double getTolerance() { return tolerance; }

	public void setTolerance(double tolerance) { this.tolerance = tolerance; }

	public double getStepSize() { return stepSize; }

	public void setStepSize(double stepSize) { this.stepSize = stepSize; }
}
