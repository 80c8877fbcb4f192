/*
 * Drives the FPU model through its Swing view as a user would, by clicking buttons, typing into
 * fields and dispatching mouse events, all on the event thread through SwingHelp. Each test builds
 * a fresh model whose view opens paused. Assertions then read the model's fields and the view's
 * drawables directly. After each test the run is paused and every window disposed, so the next
 * test starts with no windows left over.
 */
package users.davidson.wochristian.stp.FPU_1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static users.davidson.wochristian.stp.FPU_1.SwingHelp.edt;
import static users.davidson.wochristian.stp.FPU_1.SwingHelp.enter;
import static users.davidson.wochristian.stp.FPU_1.SwingHelp.find;
import static users.davidson.wochristian.stp.FPU_1.SwingHelp.waitFor;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.plaf.synth.SynthTextFieldUI;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.opensourcephysics.displayejs.InteractiveParticle;
import org.opensourcephysics.displayejs.TraceSet;

/** The program as a user drives it, through its buttons, fields and mouse. */
class FPUTest {
	private FPU model;
	private FPUView view;

	@BeforeEach
	void start() throws Exception {
		model = new FPU(new String[0]);
		view = model._view;
	}

	@AfterEach
	void close() throws Exception {
		// Pausing first stops the simulation's Swing timer, so no frame steps the model while its
		// windows are being disposed.
		edt(() -> model._simulation.pause());
		SwingHelp.closeAll();
	}

	private String message() { return view.plottingPanel.brMessage; }

	private void click(javax.swing.AbstractButton button) throws Exception { edt(() -> button.doClick()); }

	/**
	 * Reads t on the event thread, where the timer's frames also run, so the value is never read
	 * in the middle of a step.
	 */
	private double t() throws Exception { return edt(() -> model.t); }

	/** Asserts the particles lie evenly on y = sin(mode x/2) over 0 to 2π, with n-1 springs. */
	private void assertChain(int n, int mode) throws Exception {
		InteractiveParticle[] particles = view.particles.getElements();
		assertEquals(n, particles.length);
		assertEquals(n - 1, view.springSet.getElements().length);
		for (int i = 0; i < n; i++) {
			assertEquals(i*2*Math.PI/(n - 1), particles[i].x, 1e-9);
			assertEquals(Math.sin(mode*particles[i].x/2), particles[i].y, 1e-9);
		}
	}

	/** Asserts the energy traces start afresh: nothing but their point at t = 0. */
	private void assertTracesStartAfresh() {
		for (TraceSet.Trace trace : view.modeEnergyTraceSet.getTraces()) {
			assertTrue(trace.points.size() <= 1);
			for (double[] p : trace.points) assertEquals(0, p[0]);
		}
	}

	@Test
	void startOpensTheChainPausedInTwoWindowsWithTheLookAndFeelAsked() throws Exception {
		assertNotNull(SwingHelp.showing("FPU Model"));
		assertNotNull(SwingHelp.showing("Mode Energy"));
		assertEquals("Nonlinear Coupled Oscillators", view.plottingPanel.title);
		assertChain(34, 1);
		assertEquals(Color.RED, view.leftWall.color);
		assertTrue(view.rightWall.rectangle && view.rightWall.x > 2*Math.PI);
		assertEquals("time=0.00", message());
		assertTrue(model._isPaused());
		assertEquals("034", view.nField.getText());
		assertEquals("001", view.modeField.getText());
		assertEquals("0.25", view.alphaField.getText());
		assertEquals("0.0", view.betaField.getText());
		assertFalse(view.highspeedCheckBox.isSelected());
		assertEquals("Time", view.modeEnergyPlot.titleX);
		assertEquals("Energy", view.modeEnergyPlot.titleY);

		// Starts a second program under Nimbus and finds its own "FPU Model" frame, not the
		// test's. A Synth text field UI shows that the look and feel reached the components, not
		// just the UIManager.
		String nimbus = "javax.swing.plaf.nimbus.NimbusLookAndFeel";
		try {
			FPU.main(new String[] { "-_lookAndFeel", nimbus });
			assertEquals(nimbus, UIManager.getLookAndFeel().getClass().getName());
			JTextField field = edt(() -> {
				for (Frame frame : Frame.getFrames()) {
					if (frame.isShowing() && frame != view.plottingFrame && "FPU Model".equals(frame.getTitle())) return find(frame, JTextField.class);
				}
				return null;
			});
			assertTrue(field.getUI() instanceof SynthTextFieldUI);
		} finally {
			// Restores the cross-platform look and feel so later tests do not inherit Nimbus.
			UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
		}
	}

	@Test
	void playRunsTheChainAndPauseStopsIt() throws Exception {
		click(view.startStopButton);
		assertTrue(model._simulation.isPlaying());
		assertTrue(((ImageIcon) view.startStopButton.getIcon()).getDescription().endsWith("pause.gif"));
		// waitFor polls for up to 10 seconds.
		assertTrue(waitFor(() -> model.t >= 1.0));
		assertFalse(view.nField.isEditable() || view.alphaField.isEditable());
		click(view.startStopButton);
		double stopped = t();
		assertTrue(model._isPaused());
		// One step advances t by 0.5, so a pause lands on a whole step. For example, a stop at 3.5
		// gives IEEEremainder(3.5, 0.5) = 0.
		assertEquals(0, Math.IEEEremainder(stopped, 0.5), 1e-9);
		Thread.sleep(300);
		// An unchanged time after the wait shows that no frame ran after the pause. The simulation
		// drops a frame that was already queued.
		assertEquals(stopped, t());
		assertTrue(((ImageIcon) view.startStopButton.getIcon()).getDescription().endsWith("play.gif"));
		assertTrue(view.nField.isEditable() && view.betaField.isEditable());
		// After running, particle 10 has left the mode-1 shape.
		assertNotEquals(Math.sin(model.x[10]/2), model.y[10]);
	}

	@Test
	void stepAdvancesOneStepAndPauses() throws Exception {
		click(view.stepButton);
		assertEquals("time=0.50", message());
		click(view.stepButton);
		assertEquals("time=1.00", message());
		click(view.startStopButton);
		// Step clicked while playing leaves the run paused.
		click(view.stepButton);
		assertTrue(model._isPaused());

		// Under a locale with a decimal comma the time still shows a point.
		Locale locale = Locale.getDefault();
		try {
			Locale.setDefault(Locale.GERMANY);
			// This builds a second model under the German default locale. Its windows are disposed
			// along with the rest by closeAll.
			model = new FPU(new String[0]);
			view = model._view;
			click(view.stepButton);
			assertEquals("time=0.50", message());
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	void resetBringsBackEveryDefault() throws Exception {
		enter(view.nField, "10");
		enter(view.alphaField, "0");
		enter(view.betaField, "2");
		click(view.highspeedCheckBox);
		enter(view.modeField, "2");
		// Twelve steps move the time off zero so that reset has something to undo.
		for (int i = 0; i < 12; i++) click(view.stepButton);
		click(view.resetButton);
		assertEquals(34, model.n);
		assertEquals(1, model.mode);
		assertEquals(0.25, model.alpha);
		assertEquals(0.0, model.beta);
		assertFalse(model.highSpeed || view.highspeedCheckBox.isSelected());
		assertEquals("time=0.00", message());
		assertEquals("034", view.nField.getText());
		assertChain(34, 1);
		assertTracesStartAfresh();
	}

	@Test
	void particlesFieldRebuildsTheChainKeepingAtLeastThreeAndRefusingText() throws Exception {
		enter(view.nField, "10");
		assertEquals(10, model.n);
		assertChain(10, 1);
		// A count below three is raised to 3, and the field shows it padded to three digits.
		enter(view.nField, "2");
		assertChain(3, 1);
		assertEquals("003", view.nField.getText());
		// Text that is not a number leaves n unchanged and restores the field's text.
		enter(view.nField, "abc");
		assertEquals(3, model.n);
		assertEquals("003", view.nField.getText());
	}

	@Test
	void modeFieldRestartsFromTheModeShape() throws Exception {
		for (int i = 0; i < 25; i++) click(view.stepButton);
		enter(view.modeField, "3");
		assertEquals("time=0.00", message());
		assertChain(34, 3);
		assertTracesStartAfresh();
	}

	@Test
	void alphaAndBetaSetTheNonlinearity() throws Exception {
		enter(view.alphaField, "0");
		enter(view.betaField, "0");
		double[] start = model.energy.clone();
		for (int i = 0; i < 40; i++) click(view.stepButton);
		// With alpha and beta both zero the chain is linear, so each of the first six mode
		// energies stays within 1e-4 of its start over 40 steps.
		for (int i = 0; i < 6; i++) assertEquals(start[i], model.energy[i], 1e-4);
		double[] linear = model.y.clone();
		enter(view.betaField, "1");
		assertEquals(1.0, model.beta);
		// Entering beta restarts the run at time zero from the mode shape. The 40 steps below
		// therefore cover the same span as the linear run, and only the nonlinearity can differ.
		assertEquals("time=0.00", message());
		for (int i = 0; i < 40; i++) click(view.stepButton);
		assertTrue(Math.abs(linear[10] - model.y[10]) > 1e-3);
	}

	@Test
	void highSpeedRunsTwoHundredStepsPerRedraw() throws Exception {
		click(view.highspeedCheckBox);
		assertTrue(model.highSpeed);
		click(view.startStopButton);
		assertTrue(waitFor(() -> model.t > 0));
		click(view.startStopButton);
		// In high speed a frame takes 200 steps of 0.5, that is 100 time units, so the run stops
		// on a multiple of 100.
		assertEquals(0, Math.IEEEremainder(t(), 100), 1e-9);
		click(view.highspeedCheckBox);
		assertFalse(model.highSpeed);
		double before = t();
		click(view.startStopButton);
		assertTrue(waitFor(() -> model.t > before));
		click(view.startStopButton);
		// With high speed off, the time gained since the last stop is not a whole multiple of 100.
		assertNotEquals(0, Math.IEEEremainder(t() - before, 100), 1e-9);
	}

	/**
	 * Converts model coordinates to panel pixels. Drags carry the button-1-down mask as a real
	 * drag would, and press and release carry none.
	 */
	private void mouse(int id, double x, double y) throws Exception {
		edt(() -> {
			int px = view.plottingPanel.xToPix(x), py = view.plottingPanel.yToPix(y);
			int modifiers = id == MouseEvent.MOUSE_DRAGGED ? InputEvent.BUTTON1_DOWN_MASK : 0;
			view.plottingPanel.dispatchEvent(new MouseEvent(view.plottingPanel, id, System.currentTimeMillis(), modifiers, px, py, 1, false, MouseEvent.BUTTON1));
		});
	}

	@Test
	void draggingAParticlePausesAndRestartsFromWhereItIsDropped() throws Exception {
		click(view.startStopButton);
		// A press at x = -0.1, left of particle 0 at x = 0, hits no particle, so the run keeps
		// playing.
		mouse(MouseEvent.MOUSE_PRESSED, -0.1, 0.4);
		assertTrue(model._simulation.isPlaying());
		click(view.startStopButton);
		click(view.stepButton);
		click(view.startStopButton);
		double x10 = model.x[10], y10 = model.y[10];
		mouse(MouseEvent.MOUSE_PRESSED, x10, y10);
		assertTrue(model._isPaused());
		mouse(MouseEvent.MOUSE_DRAGGED, x10 + 0.05, y10 + 0.3);
		mouse(MouseEvent.MOUSE_RELEASED, x10 + 0.05, y10 + 0.3);
		double dropped = model.y[10];
		// The drop moves y to within 0.02 of the pointer. x stays at its lattice place 10·dx even
		// though the pointer moved 0.05 to the right.
		assertEquals(y10 + 0.3, dropped, 0.02);
		assertEquals(10*model.dx, model.x[10], 1e-12);
		assertEquals(dropped, view.particles.getElements()[10].y);
		click(view.stepButton);
		// One step then moves the particle a little from where it was dropped, so the run
		// continues from the dragged shape.
		assertTrue(Math.abs(model.y[10] - dropped) < 0.15 && model.y[10] != dropped);
	}

	@Test
	void modeEnergiesAreTracedAfterEveryStep() throws Exception {
		// The run starts with about 1.23 in mode 1 and nothing in modes 2 to 6.
		assertEquals(1.23, model.energy[0], 0.01);
		for (int i = 1; i < 6; i++) assertEquals(0, model.energy[i], 1e-9);
		for (int i = 0; i < 30; i++) click(view.stepButton);
		// Index i of energy holds mode i + 1.
		assertEquals(model.getEnergy(2), model.energy[1]);
		List<TraceSet.Trace> traces = view.modeEnergyTraceSet.getTraces();
		assertEquals(6, traces.size());
		Color[] colors = { Color.BLACK, Color.RED, Color.BLUE, Color.CYAN, Color.GREEN, Color.BLACK };
		for (int i = 0; i < 6; i++) {
			assertEquals(colors[i], traces.get(i).color);
			// Thirty steps of 0.5 reach t = 15. Four points, the third at t = 10, mean one point
			// every 5 time units: 0, 5, 10 and 15.
			assertEquals(4, traces.get(i).points.size());
			assertEquals(10.0, traces.get(i).points.get(2)[0], 1e-9);
		}
		// With the default alpha of 0.25, mode 2 has gained energy by the last point.
		assertTrue(traces.get(1).points.get(3)[1] > 1e-6);
	}
}
