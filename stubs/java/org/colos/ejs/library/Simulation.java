package org.colos.ejs.library;

import java.awt.Component;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.Timer;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import org.opensourcephysics.tools.ResourceLoader;

/**
 * Plain stand-in for the library's simulation: it runs the model at the frames per second set,
 * each frame taking stepsPerDisplay steps of the model and then updating the view once, and it
 * keeps the model's description pages.
 */
public abstract class Simulation {
	private AbstractModel model;
	private View view;
	private int stepsPerDisplay = 1;
	private boolean autoplay, loopEnabled = true;
	private Component parentComponent;
	private final Map<String, Object[]> descriptionPages = new LinkedHashMap<String, Object[]>();
	private final Timer timer = new Timer(100, e -> runFrame());

	/** Where the library's own resources lie: they are searched there too. */
	public static void setPathToLibrary(String path) { ResourceLoader.addSearchPath(path); }

	/** Nothing in this stand-in runs differently under the authoring tool. */
	public void setUnderEjs(boolean underEjs) { }

	public void setCodebase(URL codebase) {
		if (codebase != null) ResourceLoader.addSearchPath(codebase.toString());
	}

	public void setModel(AbstractModel model) { this.model = model; }

	public AbstractModel getModel() { return model; }

	public void setView(View view) {
		this.view = view;
		setViewLocale();
	}

	public View getView() { return view; }

	public void setFPS(int fps) { timer.setDelay(1000/fps); }

	public void setStepsPerDisplay(int steps) { stepsPerDisplay = steps; }

	public void setAutoplay(boolean autoplay) { this.autoplay = autoplay; }

	/** This model takes no arguments beyond the look-and-feel options that its main reads. */
	public void processArguments(String[] args) { }

	/** Sets the view's texts for the locale; a subclass sets them and then calls this. */
	protected void setViewLocale() { }

	/** No translation is given: every key shows its default. */
	public String translateString(String key, String defaultValue) { return defaultValue; }

	/** The names of the windows that show; the subclass lists them. */
	public ArrayList getWindowsList() { return new ArrayList(); }

	/** The name of the main window; the subclass gives it. */
	public String getMainWindow() { return null; }

	public void setParentComponent(Component component) { parentComponent = component; }

	/** Shows the windows that are not the main one. */
	public void initEmersion() {
		for (Object name : getWindowsList()) {
			if (!name.equals(getMainWindow())) view.getElement((String) name).setProperty("visible", "true");
		}
	}

	public boolean isPlaying() { return timer.isRunning(); }

	public boolean isPaused() { return !timer.isRunning(); }

	public void play() { timer.start(); }

	public void pause() { timer.stop(); }

	/** Keeps frames from running while an action changes the model. */
	public void disableLoop() { loopEnabled = false; }

	public void enableLoop() { loopEnabled = true; }

	private void runFrame() {
		// A frame already queued when the run paused is dropped.
		if (!loopEnabled || !isPlaying()) return;
		view.read();
		for (int i = 0; i < stepsPerDisplay; i++) {
			model.step();
			model.update();
		}
		view.update();
	}

	/** Runs one step of the model, with its update and a view update. */
	public void step() {
		model.step();
		updateAfterModelAction();
	}

	/** Pauses, brings back the model's defaults and the view's, and initializes the model. */
	public void reset() {
		pause();
		model.reset();
		view.reset();
		initialize();
		if (autoplay) play();
	}

	public void initialize() {
		model.initialize();
		updateAfterModelAction();
	}

	/** What every element does after its action: the model's derived values and the view catch up. */
	public void updateAfterModelAction() {
		model.update();
		view.update();
	}

	/** Registers a description page, shown by its title in a window of the given size. */
	public void addDescriptionPage(String title, String path, int width, int height) {
		descriptionPages.put(title, new Object[] { path, width, height });
	}

	/** A menu of the description pages, as they are when it opens. */
	public JMenu createDescriptionMenu() {
		final JMenu menu = new JMenu("Description");
		menu.addMenuListener(new MenuListener() {
			public void menuSelected(MenuEvent e) {
				menu.removeAll();
				for (String title : descriptionPages.keySet()) {
					JMenuItem item = new JMenuItem(title);
					item.addActionListener(a -> showDescriptionPage(title));
					menu.add(item);
				}
			}
			public void menuDeselected(MenuEvent e) { }
			public void menuCanceled(MenuEvent e) { }
		});
		return menu;
	}

	/** Opens the page of that title, found through the ResourceLoader. */
	private void showDescriptionPage(String title) {
		Object[] page = descriptionPages.get(title);
		JEditorPane pane = new JEditorPane();
		pane.setEditable(false);
		try {
			pane.setPage(ResourceLoader.getResource((String) page[0]));
		} catch (Exception exc) {
			pane.setText("The page " + page[0] + " could not be read: " + exc);
		}
		JFrame frame = new JFrame(title);
		frame.add(new JScrollPane(pane));
		frame.setSize((Integer) page[1], (Integer) page[2]);
		frame.setLocationRelativeTo(parentComponent);
		frame.setVisible(true);
	}
}
