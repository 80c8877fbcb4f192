package applethost;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

/**
 * Plain stand-in for a browser's applet viewer, the host that runs an applet: it puts the applet
 * named as the first argument in a frame, with a stub whose code base is where the applet's classes
 * are built, calls init() and start(), and calls stop() when the frame closes.
 */
public class AppletHost {
	public static void main(String[] args) throws Exception {
		final Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		final URL codeBase = applet.getClass().getProtectionDomain().getCodeSource().getLocation();
		applet.setStub(new AppletStub() {
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return codeBase; }
			public URL getCodeBase() { return codeBase; }
			public String getParameter(String name) { return null; }
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int width, int height) { }
		});
		final JFrame frame = new JFrame(applet.getClass().getSimpleName());
		frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				applet.stop();
				applet.destroy();
				frame.dispose();
			}
		});
		frame.add(applet);
		frame.setSize(766, 306);
		frame.setVisible(true);
		applet.init();
		applet.start();
		frame.validate();
	}
}
