package org.colos.ejs.library;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;

import org.colos.ejs.library.control.swing.ControlFrame;

/**
 * Plain stand-in for the library's applet: it holds the model, its simulation and view, and can
 * take a window's content into itself.
 */
public class LauncherApplet extends Applet {
	protected AbstractModel _model;
	protected Simulation _simulation;
	protected View _view;

	/** The frame that holds the applet, or null where none does. */
	public Frame getParentFrame() {
		Container parent = getParent();
		while (parent != null && !(parent instanceof Frame)) parent = parent.getParent();
		return (Frame) parent;
	}

	/** Moves the named window's content into the applet, closes that window and returns the content. */
	public Component captureWindow(View view, String name) {
		Component content = ((ControlFrame) view.getElement(name)).capture();
		setLayout(new BorderLayout());
		add(content, BorderLayout.CENTER);
		validate();
		return content;
	}
}
