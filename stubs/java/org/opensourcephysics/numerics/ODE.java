package org.opensourcephysics.numerics;

/**
 * Plain stand-in for the library's ODE: a system of first-order equations whose state array the
 * solver advances in place.
 */
public interface ODE {
	/** The state, which the solver reads and writes back. */
	double[] getState();

	/** Writes the rates of the given state into rate. */
	void getRate(double[] state, double[] rate);
}
