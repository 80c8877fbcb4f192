package org.colos.ejs.library.external;

import org.colos.ejs.library.AbstractModel;

/**
 * Plain stand-in for the library's link to an external application. The link sends the model's
 * values through the model's own _externalSetValues; a model that links no application sends
 * nothing.
 */
public class ExternalApp {
	private final AbstractModel model;

	public ExternalApp(AbstractModel model) { this.model = model; }

	/** Sends the model's values again, as the application's initial conditions. */
	public void resetIC() { model._externalSetValues(false, this); }
}
