package org.opensourcephysics.display;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

/**
 * Plain stand-in for the library's runtime settings: only the look and feel, handed on to Swing.
 */
public class OSPRuntime {
	/**
	 * Sets Swing's look and feel by its class name, and whether new windows draw their own
	 * decorations with it.
	 */
	public static boolean setLookAndFeel(boolean decorateWindows, String lookAndFeelName) {
		JFrame.setDefaultLookAndFeelDecorated(decorateWindows);
		JDialog.setDefaultLookAndFeelDecorated(decorateWindows);
		try {
			UIManager.setLookAndFeel(lookAndFeelName);
			return true;
		} catch (Exception exc) {
			System.err.println("Look and feel not set: " + exc);
			return false;
		}
	}
}
