package org.colos.ejs.library.control.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import org.colos.ejs.library.control.ControlElement;

/**
 * Plain stand-in for the library's frame element: a JFrame with a title, size, location, layout and
 * visibility. With "exit", closing it runs its "onExit" action.
 */
public class ControlFrame extends ControlElement {
	private final JFrame frame = new JFrame();
	private boolean exit, captured;

	public ControlFrame() {
		frame.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) { if (exit) runAction("onExit"); }
		});
	}

	public Object getObject() { return frame; }

	protected Container getContainer() { return frame.getContentPane(); }

	protected void apply(String property, Object value) {
		switch (property) {
			case "title": frame.setTitle(value.toString()); break;
			case "layout": frame.getContentPane().setLayout(layout(value)); break;
			case "exit":
				exit = toBoolean(value);
				frame.setDefaultCloseOperation(exit ? WindowConstants.DO_NOTHING_ON_CLOSE : WindowConstants.HIDE_ON_CLOSE);
				break;
			// A window whose content an applet took shows no more.
			case "size": if (!captured) frame.setSize(dimension(value)); break;
			case "location": if (!captured) frame.setLocation(dimension(value).width, dimension(value).height); break;
			case "visible": if (!captured) frame.setVisible(toBoolean(value)); break;
			default: break;
		}
	}

	/** Takes the frame's content out, closes the frame and returns the content. */
	public Component capture() {
		captured = true;
		Container content = frame.getContentPane();
		frame.setContentPane(new JPanel());
		frame.dispose();
		return content;
	}
}
