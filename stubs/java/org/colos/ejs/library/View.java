package org.colos.ejs.library;

import org.colos.ejs.library.control.ControlElement;

/**
 * Plain stand-in for the library's view: the elements shown, and the values they carry between the
 * model and the screen.
 */
public interface View {
	ControlElement getElement(String name);

	/** Copies every view value into the model. */
	void read();

	/** Copies the named view value into the model. */
	void read(String variable);

	/** Copies the model's values into the view. */
	void propagateValues();

	/** Brings the values of every element up to date and redraws them. */
	void update();

	void reset();

	void resetTraces();
}
