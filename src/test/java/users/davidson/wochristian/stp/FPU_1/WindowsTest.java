/*
 * Tests how the program closes, its description pages, and the applet run inside AppletHost.
 * Closing the main window ends the JVM through System.exit, so that test runs in a child JVM
 * started from the nested class. The other tests run in this JVM and dispose every window
 * afterwards.
 */
package users.davidson.wochristian.stp.FPU_1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static users.davidson.wochristian.stp.FPU_1.SwingHelp.edt;
import static users.davidson.wochristian.stp.FPU_1.SwingHelp.find;
import static users.davidson.wochristian.stp.FPU_1.SwingHelp.showing;
import static users.davidson.wochristian.stp.FPU_1.SwingHelp.waitFor;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JScrollPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.opensourcephysics.drawing.drawing2d.PlottingPanel2D;

import applethost.AppletHost;

/** Closing the program, its description pages, and the applet in its host. */
class WindowsTest {
	@AfterEach
	void close() throws Exception { SwingHelp.closeAll(); }

	/** Starts the program, then closes "FPU Model" as a user would. */
	public static class CloseTheModelWindow {
		public static void main(String[] args) throws Exception {
			FPU.main(new String[0]);
			Frame frame = showing("FPU Model");
			// Closing the window should end the program with exit code 0. If it does not, the
			// sleep runs out and the child exits with 3, which the test rejects.
			edt(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
			Thread.sleep(10000);
			System.exit(3);
		}
	}

	@Test
	void closingTheModelWindowEndsTheProgram() throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// Uses the same java binary and class path as the tests. inheritIO shows the child's
		// output in the test log.
		Process process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), CloseTheModelWindow.class.getName())
			.inheritIO().start();
		// Sixty seconds covers the child's start-up plus its 10-second fallback.
		assertTrue(process.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, process.exitValue());
	}

	@Test
	void theDescriptionPagesOpenFromAWindowsMenu() throws Exception {
		FPU model = new FPU(new String[0]);
		JMenu menu = edt(() -> ((JFrame) model._view.Mode_Energy).getJMenuBar().getMenu(0));
		// Opening the menu makes the simulation fill it with items for the registered pages, so
		// the titles can only be read after this click.
		edt(() -> menu.doClick());
		List<String> titles = edt(() -> {
			List<String> list = new ArrayList<String>();
			for (int i = 0; i < menu.getItemCount(); i++) list.add(menu.getItem(i).getText());
			return list;
		});
		assertEquals(List.of("Fermi-Pasta-Ulam", "FPU Model", "FPU Analysis"), titles);
		String[] words = { "springs", "acc", "getEnergy" };
		for (int i = 0; i < 3; i++) {
			int item = i;
			edt(() -> menu.getItem(item).doClick());
			JFrame page = edt(() -> {
				for (Frame frame : Frame.getFrames()) {
					// The width of 910 tells the "FPU Model" page apart from the model's own
					// frame, which has the same title.
					if (frame.isShowing() && titles.get(item).equals(frame.getTitle()) && frame.getWidth() == 910) return (JFrame) frame;
				}
				return null;
			});
			assertNotNull(page);
			assertEquals(513, page.getHeight());
			JEditorPane pane = (JEditorPane) ((JScrollPane) page.getContentPane().getComponent(0)).getViewport().getView();
			String word = words[i];
			// setPage may load the page asynchronously, so the test waits for the expected word to
			// appear.
			assertTrue(waitFor(() -> pane.getText().contains(word)));
			edt(() -> page.dispose());
		}
	}

	@Test
	void theAppletShowsTheModelInItsFrameAndStoppingItEndsTheModel() throws Exception {
		// The host creates the applet, sets its stub, and calls init and start.
		AppletHost.main(new String[] { FPUApplet.class.getName() });
		Frame host = showing("FPUApplet");
		assertNotNull(host);
		PlottingPanel2D panel = edt(() -> find(host, PlottingPanel2D.class));
		assertEquals("Nonlinear Coupled Oscillators", panel.title);
		// The plotting panel sits inside the host frame, and no separate "FPU Model" frame shows.
		assertEquals(null, showing("FPU Model"));
		Frame energy = showing("Mode Energy");
		assertNotNull(energy);
		// The first JButton found in the host is clicked, and the run it starts shows as the time
		// message changing.
		edt(() -> find(host, JButton.class).doClick());
		assertTrue(waitFor(() -> !panel.brMessage.equals("time=0.00")));
		// Closing the host calls the applet's stop and destroy. The unchanged message below shows
		// the run has stopped, and the host and energy windows are disposed while this JVM keeps
		// running.
		edt(() -> host.dispatchEvent(new WindowEvent(host, WindowEvent.WINDOW_CLOSING)));
		String stopped = panel.brMessage;
		Thread.sleep(300);
		assertEquals(stopped, panel.brMessage);
		assertFalse(energy.isDisplayable() || host.isDisplayable());
	}
}
