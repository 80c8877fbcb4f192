/*
 * Helpers shared by the tests: running code on the Swing event thread and waiting for its result,
 * polling a condition, typing into a field, and finding or disposing windows. Every helper except
 * find goes through invokeAndWait, so none of them may be called from the event thread itself.
 * find runs on the caller's thread, and callers wrap it in edt.
 */
package users.davidson.wochristian.stp.FPU_1;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/** What the tests share: work on Swing's thread, waiting, typing, and finding and closing windows. */
class SwingHelp {
	static <T> T edt(Callable<T> work) throws Exception {
		AtomicReference<T> result = new AtomicReference<T>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(work.call());
			} catch (Exception exc) {
				// A checked exception is wrapped so that it can leave the Runnable. invokeAndWait
				// then reports it to the caller as an InvocationTargetException.
				throw new RuntimeException(exc);
			}
		});
		return result.get();
	}

	static void edt(Runnable work) throws Exception { SwingUtilities.invokeAndWait(work); }

	/** Types the text into the field and presses Enter. */
	static void enter(JTextField field, String text) throws Exception {
		// postActionEvent fires the field's action listeners just as pressing Enter would.
		edt(() -> { field.setText(text); field.postActionEvent(); });
	}

	static boolean waitFor(BooleanSupplier condition) throws Exception {
		// Checks the condition on the event thread every 50 ms for up to 10 seconds, and returns
		// false on timeout.
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(50)) {
			if (edt(() -> condition.getAsBoolean())) return true;
		}
		return false;
	}

	static Frame showing(String title) throws Exception {
		return edt(() -> {
			for (Frame frame : Frame.getFrames()) if (frame.isShowing() && title.equals(frame.getTitle())) return frame;
			return null;
		});
	}

	/** The first component of that type inside the container, at any depth. */
	static <T> T find(Container container, Class<T> type) {
		for (Component c : container.getComponents()) {
			if (type.isInstance(c)) return type.cast(c);
			// The search is depth first and returns the first match in component order.
			T found = c instanceof Container ? find((Container) c, type) : null;
			if (found != null) return found;
		}
		return null;
	}

	static void closeAll() throws Exception {
		edt(() -> { for (Window window : Window.getWindows()) window.dispose(); });
	}
}
