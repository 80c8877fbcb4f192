/*
 * Builds the Swing and drawing view for the FPU model and keeps it in step with the model's
 * fields. The constructor resets the model, creates every element on the event thread in
 * createControl, and only then turns simulation updates back on and registers one listener per
 * model variable. propagateValues pushes each model field into a view variable of the same name,
 * and the elements bound to those names redraw from them. read(String) does the reverse for a
 * single name: it copies that view value back into the model field. reset() restores the
 * fixed-valued element properties and then defers to the base class.
 */
package users.davidson.wochristian.stp.FPU_1;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.displayejs.ControlParticle;
import org.colos.ejs.library.control.displayejs.ControlParticleSet;
import org.colos.ejs.library.control.displayejs.ControlSpringSet;
import org.colos.ejs.library.control.displayejs.ControlTraceSet;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlCheckBox;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlLabel;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlParsedNumberField;
import org.colos.ejs.library.control.swing.ControlPlottingPanel;
import org.colos.ejs.library.control.swing.ControlTwoStateButton;
import org.opensourcephysics.displayejs.ElementSet;
import org.opensourcephysics.displayejs.InteractiveParticle;
import org.opensourcephysics.displayejs.TraceSet;
import org.opensourcephysics.drawing.drawing2d.PlottingPanel2D;

/**
 * Acts as the EjsControl that owns every element of this simulation's user interface and as the
 * View the simulation drives. Elements are registered by name, and properties refer to variables
 * and to the "_model" target by name, so the names used in createControl, propagateValues and read
 * must match.
 */
class FPUView extends EjsControl implements View {
  /**
   * The simulation passed to the constructor. It supplies _isPlaying and _isPaused in
   * propagateValues and the translated texts used in createControl and reset.
   */
  private FPUSimulation _simulation;
  /**
   * The simulation's model, cast to FPU. Every value read or written by this view is one of its
   * public fields.
   */
  private FPU _model;

  /**
   * These public fields hold the underlying components and drawables taken from each control
   * element with getObject in createControl. They stay null until createControl has run.
   */
  public Component             plottingFrame;
  public PlottingPanel2D       plottingPanel;
  public ElementSet            springSet;
  public ElementSet            particles;
  public InteractiveParticle            leftWall;
  public InteractiveParticle            rightWall;
  public JPanel                controlPanel;
  public JPanel                    buttonsPanel;
  public JButton                      startStopButton;
  public JButton                      stepButton;
  public JButton                      resetButton;
  public JPanel                    nPanel;
  public JLabel                      nLabel;
  public JTextField                    nField;
  public JPanel                    modePanel;
  public JLabel                      modeLabel;
  public JTextField                    modeField;
  public JPanel                    alphaPanel;
  public JLabel                      alphaLabel;
  public JTextField                    alphaField;
  public JPanel                    betaPanel;
  public JLabel                      betaLabel;
  public JTextField                    betaField;
  public JCheckBox             highspeedCheckBox;
  /**
   * The second window, holding the time plot of mode energies. It is built like plottingFrame but
   * has no exit or onExit property.
   */
  public Component             Mode_Energy;
  public PlottingPanel2D       modeEnergyPlot;
  public TraceSet            modeEnergyTraceSet;

  public FPUView(FPUSimulation simulation, String _viewName, Frame _mainFrame) {
    super(simulation, _viewName, _mainFrame);
    _simulation = simulation;
    // The cast throws ClassCastException if the simulation's model is not an FPU.
    _model = (FPU) simulation.getModel();
    // Registers the two objects under the names "_simulation" and "_model"; the action and method
    // strings in createControl, such as "_model._onExit()", refer to the model by the second name.
    addTarget("_simulation",_simulation);
    addTarget("_model",_model);
    // Resetting here, before the first update(), makes the model's fields and arrays hold their
    // reset values when the view first reads them.
    _model.reset();
    initialize();
    setUpdateSimulation(false);
    // When the "jnlp.codebase" system property is not set, getProperty returns null, the URL
    // constructor throws, and the empty catch leaves the codebase unset.
    try {
      setUserCodebase(new URL(System.getProperty("jnlp.codebase")));
    } catch (Exception e) {}
    update();
    // Swing components should be created on the event dispatch thread. This call either runs
    // createControl directly when already on that thread, or blocks in invokeAndWait until it has
    // run there.
    if(SwingUtilities.isEventDispatchThread()) {
      createControl();
    } else {
      try {
        SwingUtilities.invokeAndWait(new Runnable() {
          public void run() {
            createControl();
          }
        });
      } catch (InvocationTargetException | InterruptedException e) {}
    }
    addElementsMenuEntries();
    update();
    setUpdateSimulation(true);
    // Registers a listener for each of the 17 model variables that read(String) handles; each
    // listener's code string calls apply with that same name. _isPlaying and _isPaused are written
    // in propagateValues but get no listener.
    addListener("n","apply(\"n\")");
    addListener("x","apply(\"x\")");
    addListener("y","apply(\"y\")");
    addListener("v","apply(\"v\")");
    addListener("a","apply(\"a\")");
    addListener("t","apply(\"t\")");
    addListener("dt","apply(\"dt\")");
    addListener("dx","apply(\"dx\")");
    addListener("k","apply(\"k\")");
    addListener("alpha","apply(\"alpha\")");
    addListener("beta","apply(\"beta\")");
    addListener("mode","apply(\"mode\")");
    addListener("ne","apply(\"ne\")");
    addListener("energy","apply(\"energy\")");
    addListener("springDy","apply(\"springDy\")");
    addListener("highSpeed","apply(\"highSpeed\")");
    addListener("colors","apply(\"colors\")");
  }

  /**
   * Intentionally empty. Values flow back into the model only one name at a time through
   * read(String).
   */
  public void read() {
  }

  /**
   * Copies one named view value back into the matching model field. The names are distinct, so at
   * most one branch runs, and an unknown name changes nothing. Scalars go through getInt,
   * getDouble or getBoolean; arrays are copied element by element into the model's existing array,
   * so that array object is kept.
   */
  public void read(String name) {
    if("n".equals(name)) {
      _model.n = getInt("n");
    }
    if("x".equals(name)) {
      // The cast throws ClassCastException if the stored value is not a double array.
      double [] object = (double [] ) getValue("x").getObject();
      int length = object.length;
      // The copy is clamped to the shorter of the two arrays. With a view array of 5 and a model x
      // of length 3, indices 0 to 2 are copied; with a view array of 2, only indices 0 and 1
      // change and index 2 keeps its old value.
      if(length>_model.x.length) length=_model.x.length;
      for(int i = 0; i<length; i++){
        _model.x[i] = object[i];
      }
    }
    if("y".equals(name)) {
      // Same clamped element copy as for x, into the model's y array.
      double [] object = (double [] ) getValue("y").getObject();
      int length = object.length;
      if(length>_model.y.length) length=_model.y.length;
      for(int i = 0; i<length; i++){
        _model.y[i] = object[i];
      }
    }
    if("v".equals(name)) {
      // Same clamped element copy, into the model's v array.
      double [] object = (double [] ) getValue("v").getObject();
      int length = object.length;
      if(length>_model.v.length) length=_model.v.length;
      for(int i = 0; i<length; i++){
        _model.v[i] = object[i];
      }
    }
    if("a".equals(name)) {
      // Same clamped element copy, into the model's a array.
      double [] object = (double [] ) getValue("a").getObject();
      int length = object.length;
      if(length>_model.a.length) length=_model.a.length;
      for(int i = 0; i<length; i++){
        _model.a[i] = object[i];
      }
    }
    if("t".equals(name)) {
      _model.t = getDouble("t");
    }
    if("dt".equals(name)) {
      _model.dt = getDouble("dt");
    }
    if("dx".equals(name)) {
      _model.dx = getDouble("dx");
    }
    if("k".equals(name)) {
      _model.k = getDouble("k");
    }
    if("alpha".equals(name)) {
      _model.alpha = getDouble("alpha");
    }
    if("beta".equals(name)) {
      _model.beta = getDouble("beta");
    }
    if("mode".equals(name)) {
      _model.mode = getInt("mode");
    }
    if("ne".equals(name)) {
      _model.ne = getInt("ne");
    }
    if("energy".equals(name)) {
      // Same clamped element copy, into the model's energy array, which the trace set plots
      // against t.
      double [] object = (double [] ) getValue("energy").getObject();
      int length = object.length;
      if(length>_model.energy.length) length=_model.energy.length;
      for(int i = 0; i<length; i++){
        _model.energy[i] = object[i];
      }
    }
    if("springDy".equals(name)) {
      // Same clamped element copy, into springDy, which springSet uses as the vertical size of
      // each spring.
      double [] object = (double [] ) getValue("springDy").getObject();
      int length = object.length;
      if(length>_model.springDy.length) length=_model.springDy.length;
      for(int i = 0; i<length; i++){
        _model.springDy[i] = object[i];
      }
    }
    if("highSpeed".equals(name)) {
      _model.highSpeed = getBoolean("highSpeed");
    }
    if("colors".equals(name)) {
      // colors is an Object array, so its entries are copied without any type check; the trace set
      // reads it as its color property.
      Object [] object = (Object [] ) getValue("colors").getObject();
      int length = object.length;
      if(length>_model.colors.length) length=_model.colors.length;
      for(int i = 0; i<length; i++){
        _model.colors[i] = object[i];
      }
    }
  }

  /**
   * Pushes every model field, plus the simulation's play and pause state, into view variables
   * named as in createControl. For example, particles take x and y from the names "x" and "y" and
   * their count from "n", and startStopButton follows "_isPaused". Arrays are passed as the
   * model's own references.
   */
  public void propagateValues() {
    setValue("_isPlaying",_simulation.isPlaying());
    setValue("_isPaused",_simulation.isPaused());
    setValue("n",_model.n);
    setValue("x",_model.x);
    setValue("y",_model.y);
    setValue("v",_model.v);
    setValue("a",_model.a);
    setValue("t",_model.t);
    setValue("dt",_model.dt);
    setValue("dx",_model.dx);
    setValue("k",_model.k);
    setValue("alpha",_model.alpha);
    setValue("beta",_model.beta);
    setValue("mode",_model.mode);
    setValue("ne",_model.ne);
    setValue("energy",_model.energy);
    setValue("springDy",_model.springDy);
    setValue("highSpeed",_model.highSpeed);
    setValue("colors",_model.colors);
  }

  /**
   * Creates every element, names it with addElement, and sets its properties. A child names its
   * container through the "parent" property, and each container is added before its children.
   * Property values are of three kinds: literals such as "12", names of variables written in
   * propagateValues such as "x" or "n", and expressions wrapped in percent signs that call a
   * method on _model.
   */
  private void createControl() {
    /** _TOP_SECRET_ */
    ControlFrame _TOP_SECRET_ = (ControlFrame) addElement(new ControlFrame()
    ,"_TOP_SECRET_");
    // This frame is never shown (visible is false) and nothing in this method uses it as a parent.
    _TOP_SECRET_.setProperty("waitForReset","true");
    _TOP_SECRET_.setProperty("visible","false");
    _TOP_SECRET_.setProperty("background","green");
    _TOP_SECRET_.setProperty("size","100,100");
    /** plottingFrame */
    ControlFrame plottingFrame = (ControlFrame) addElement(new ControlFrame()
    ,"plottingFrame");
    // Every element from here on carries the same second action string,
    // "updateAfterModelAction()".
    plottingFrame.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    // With exit set, closing this frame runs the model's _onExit method named on the next line.
    plottingFrame.setProperty("exit","true");
    plottingFrame.setProperty("onExit","_model._onExit()");
    plottingFrame.setProperty("waitForReset","true");
    // Each translateString call pairs a resource key with the text written next to it, here the
    // default title. The same key and default are used again in reset().
    plottingFrame.setProperty("title",_simulation.translateString("View.plottingFrame.title","FPU Model"));
    plottingFrame.setProperty("layout","border");
    plottingFrame.setProperty("visible","true");
    plottingFrame.setProperty("location","7,4");
    // The size string is width,height in pixels, 766 by 306, placed at location 7,4.
    plottingFrame.setProperty("size",_simulation.translateString("View.plottingFrame.size","766,306"));
    this.plottingFrame = (Component) plottingFrame.getObject();
    /** plottingPanel */
    ControlPlottingPanel plottingPanel = (ControlPlottingPanel) addElement(
      new ControlPlottingPanel(),"plottingPanel");
    plottingPanel.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    plottingPanel.setProperty("position","center");
    plottingPanel.setProperty("parent","plottingFrame");
    plottingPanel.setProperty("autoscaleX","true");
    plottingPanel.setProperty("autoscaleY","true");
    plottingPanel.setProperty("minimumX","0");
    // The x range starts at 0, but its maximum is recomputed by a model method, whereas the y
    // range is fixed to -1.1 through 1.1. Autoscale is also switched on for both axes.
    plottingPanel.setProperty("maximumX","%_model._method_for_plottingPanel_maximumX()%");
    plottingPanel.setProperty("minimumY","-1.1");
    plottingPanel.setProperty("maximumY","1.1");
    plottingPanel.setProperty("title",_simulation.translateString("View.plottingPanel.title","Nonlinear Coupled Oscillators"));
    plottingPanel.setProperty("BRmessage","%_model._method_for_plottingPanel_BRmessage()%");
    this.plottingPanel = (PlottingPanel2D) plottingPanel.getObject();
    /** springSet */
    ControlSpringSet springSet = (ControlSpringSet) addElement(
      new ControlSpringSet(),"springSet");
    springSet.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    springSet.setProperty("parent","plottingPanel");
    // The spring count comes from a model method rather than from "n" as it does for particles.
    // Each spring's width is bound to the scalar dx and its height to the springDy array.
    springSet.setProperty("elementnumber","%_model._method_for_springSet_elementnumber()%");
    springSet.setProperty("x","x");
    springSet.setProperty("y","y");
    springSet.setProperty("sizex","dx");
    springSet.setProperty("sizey","springDy");
    // Springs are not interactive; only the particles below are enabled for press and drag.
    springSet.setProperty("enabled","false");
    springSet.setProperty("radius","0.05");
    this.springSet = (ElementSet) springSet.getObject();
    /** particles */
    ControlParticleSet particles = (ControlParticleSet) addElement(
      new ControlParticleSet(),"particles");
    particles.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    particles.setProperty("parent","plottingPanel");
    // One particle is drawn per index up to n, placed from the x and y arrays.
    particles.setProperty("elementnumber","n");
    particles.setProperty("x","x");
    particles.setProperty("y","y");
    particles.setProperty("sizex","12");
    particles.setProperty("sizey","12");
    // With pixelSize true, the 12 by 12 size is measured in screen pixels, so markers stay the
    // same size when the axes rescale.
    particles.setProperty("pixelSize","true");
    particles.setProperty("enabled","true");
    // Pressing and dragging a particle call two model methods. Changes they make to x or y reach
    // the model through the listeners set up in the constructor.
    particles.setProperty("pressaction","_model._method_for_particles_pressaction()");
    particles.setProperty("dragaction","_model._method_for_particles_dragaction()");
    this.particles = (ElementSet) particles.getObject();
    /** leftWall */
    ControlParticle leftWall = (ControlParticle) addElement(
      new ControlParticle(),"leftWall");
    leftWall.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    leftWall.setProperty("parent","plottingPanel");
    // The left wall has a fixed x of -0.1 and size 0.2 by 1. The right wall below gets its x from
    // a model method, so it moves with the model's extent.
    leftWall.setProperty("x","-0.1");
    leftWall.setProperty("sizex","0.2");
    leftWall.setProperty("sizey","1");
    leftWall.setProperty("enabled","false");
    leftWall.setProperty("style","RECTANGLE");
    leftWall.setProperty("color","red");
    this.leftWall = (InteractiveParticle) leftWall.getObject();
    /** rightWall */
    ControlParticle rightWall = (ControlParticle) addElement(
      new ControlParticle(),"rightWall");
    rightWall.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    rightWall.setProperty("parent","plottingPanel");
    rightWall.setProperty("x","%_model._method_for_rightWall_x()%");
    rightWall.setProperty("sizex","0.2");
    rightWall.setProperty("sizey","1");
    rightWall.setProperty("enabled","false");
    rightWall.setProperty("style","RECTANGLE");
    rightWall.setProperty("color","red");
    this.rightWall = (InteractiveParticle) rightWall.getObject();
    /** controlPanel */
    ControlPanel controlPanel = (ControlPanel) addElement(
      new ControlPanel(),"controlPanel");
    controlPanel.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    controlPanel.setProperty("position","south");
    controlPanel.setProperty("parent","plottingFrame");
    // Flow layout places the buttons panel, the four label-and-field panels and the check box left
    // to right in the order they are added, with zero gaps.
    controlPanel.setProperty("layout","flow:left,0,0");
    controlPanel.setProperty("borderType","LOWERED_ETCHED");
    this.controlPanel = (JPanel) controlPanel.getObject();
    /** buttonsPanel */
    ControlPanel buttonsPanel = (ControlPanel) addElement(
      new ControlPanel(),"buttonsPanel");
    buttonsPanel.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    buttonsPanel.setProperty("position","west");
    buttonsPanel.setProperty("parent","controlPanel");
    // One row of three cells, filled by the start/stop, step and reset buttons in that order.
    buttonsPanel.setProperty("layout","grid:1,3,0,0");
    buttonsPanel.setProperty("border","0,0,0,0");
    this.buttonsPanel = (JPanel) buttonsPanel.getObject();
    /** startStopButton */
    ControlTwoStateButton startStopButton = (ControlTwoStateButton) addElement(
      new ControlTwoStateButton(),"startStopButton");
    startStopButton.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    startStopButton.setProperty("parent","buttonsPanel");
    // The button's state follows the _isPaused variable set in propagateValues. Its two states
    // show the play or pause image and call different model methods through actionOn and
    // actionOff.
    startStopButton.setProperty("variable","_isPaused");
    startStopButton.setProperty("tooltip",_simulation.translateString("View.startStopButton.tooltip","Starts and stops the simulation."));
    startStopButton.setProperty("imageOn",_simulation.translateString("View.startStopButton.imageOn","/org/opensourcephysics/resources/controls/images/play.gif"));
    startStopButton.setProperty("actionOn","_model._method_for_startStopButton_actionOn()");
    startStopButton.setProperty("imageOff",_simulation.translateString("View.startStopButton.imageOff","/org/opensourcephysics/resources/controls/images/pause.gif"));
    startStopButton.setProperty("actionOff","_model._method_for_startStopButton_actionOff()");
    this.startStopButton = (JButton) startStopButton.getObject();
    /** stepButton */
    ControlButton stepButton = (ControlButton) addElement(
      new ControlButton(),"stepButton");
    stepButton.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    stepButton.setProperty("parent","buttonsPanel");
    stepButton.setProperty("image",_simulation.translateString("View.stepButton.image","/org/opensourcephysics/resources/controls/images/stepforward.gif"));
    stepButton.setProperty("action","_model._method_for_stepButton_action()");
    stepButton.setProperty("tooltip",_simulation.translateString("View.stepButton.tooltip","Single steps the simulation."));
    this.stepButton = (JButton) stepButton.getObject();
    /** resetButton */
    ControlButton resetButton = (ControlButton) addElement(
      new ControlButton(),"resetButton");
    resetButton.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    resetButton.setProperty("parent","buttonsPanel");
    resetButton.setProperty("image",_simulation.translateString("View.resetButton.image","/org/opensourcephysics/resources/controls/images/reset.gif"));
    resetButton.setProperty("action","_model._method_for_resetButton_action()");
    resetButton.setProperty("tooltip",_simulation.translateString("View.resetButton.tooltip","Resets the simulation to its defualt values."));
    this.resetButton = (JButton) resetButton.getObject();
    /** nPanel */
    ControlPanel nPanel = (ControlPanel) addElement(
      new ControlPanel(),"nPanel");
    nPanel.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    // Each of the four parameter panels uses a border layout with its label on the west side and
    // its field in the center.
    nPanel.setProperty("position","center");
    nPanel.setProperty("parent","controlPanel");
    nPanel.setProperty("layout","border:0,0");
    this.nPanel = (JPanel) nPanel.getObject();
    /** nLabel */
    ControlLabel nLabel = (ControlLabel) addElement(
      new ControlLabel(),"nLabel");
    nLabel.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    nLabel.setProperty("position","west");
    nLabel.setProperty("parent","nPanel");
    nLabel.setProperty("text",_simulation.translateString("View.nLabel.text","# particles="));
    nLabel.setProperty("alignment","RIGHT");
    nLabel.setProperty("tooltip",_simulation.translateString("View.nLabel.tooltip","number of particles"));
    this.nLabel = (JLabel) nLabel.getObject();
    /** nField */
    ControlParsedNumberField nField = (ControlParsedNumberField) addElement(
      new ControlParsedNumberField(),"nField");
    nField.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    nField.setProperty("position","center");
    nField.setProperty("parent","nPanel");
    // The field displays the model's n and is bound to the same variable the particle set uses for
    // its count.
    nField.setProperty("variable","n");
    // The pattern "000" pads the displayed count to three digits, so 5 is shown as 005.
    nField.setProperty("format",_simulation.translateString("View.nField.format","000"));
    // Whether the field can be edited is decided each update by a model method. The action
    // property names the model method run after the user enters a value.
    nField.setProperty("editable","%_model._method_for_nField_editable()%");
    nField.setProperty("action","_model._method_for_nField_action()");
    nField.setProperty("size",_simulation.translateString("View.nField.size","35,24"));
    this.nField = (JTextField) nField.getObject();
    /** modePanel */
    ControlPanel modePanel = (ControlPanel) addElement(
      new ControlPanel(),"modePanel");
    modePanel.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    modePanel.setProperty("position","center");
    modePanel.setProperty("parent","controlPanel");
    modePanel.setProperty("layout","border:0,0");
    this.modePanel = (JPanel) modePanel.getObject();
    /** modeLabel */
    ControlLabel modeLabel = (ControlLabel) addElement(
      new ControlLabel(),"modeLabel");
    modeLabel.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    modeLabel.setProperty("position","west");
    modeLabel.setProperty("parent","modePanel");
    modeLabel.setProperty("text",_simulation.translateString("View.modeLabel.text","mode="));
    modeLabel.setProperty("alignment","RIGHT");
    this.modeLabel = (JLabel) modeLabel.getObject();
    /** modeField */
    ControlParsedNumberField modeField = (ControlParsedNumberField) addElement(
      new ControlParsedNumberField(),"modeField");
    modeField.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    modeField.setProperty("position","center");
    modeField.setProperty("parent","modePanel");
    // The mode field is bound to "mode", with the same three-digit format and a model-driven
    // editable state as the particle count field.
    modeField.setProperty("variable","mode");
    modeField.setProperty("format",_simulation.translateString("View.modeField.format","000"));
    modeField.setProperty("editable","%_model._method_for_modeField_editable()%");
    modeField.setProperty("action","_model._method_for_modeField_action()");
    modeField.setProperty("size",_simulation.translateString("View.modeField.size","35,24"));
    this.modeField = (JTextField) modeField.getObject();
    /** alphaPanel */
    ControlPanel alphaPanel = (ControlPanel) addElement(
      new ControlPanel(),"alphaPanel");
    alphaPanel.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    alphaPanel.setProperty("position","center");
    alphaPanel.setProperty("parent","controlPanel");
    alphaPanel.setProperty("layout","border:0,0");
    this.alphaPanel = (JPanel) alphaPanel.getObject();
    /** alphaLabel */
    ControlLabel alphaLabel = (ControlLabel) addElement(
      new ControlLabel(),"alphaLabel");
    alphaLabel.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    alphaLabel.setProperty("position","west");
    alphaLabel.setProperty("parent","alphaPanel");
    alphaLabel.setProperty("text",_simulation.translateString("View.alphaLabel.text","alpha="));
    alphaLabel.setProperty("alignment","RIGHT");
    alphaLabel.setProperty("tooltip",_simulation.translateString("View.alphaLabel.tooltip","quadratic nonlinearity"));
    this.alphaLabel = (JLabel) alphaLabel.getObject();
    /** alphaField */
    ControlParsedNumberField alphaField = (ControlParsedNumberField) addElement(
      new ControlParsedNumberField(),"alphaField");
    alphaField.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    alphaField.setProperty("position","center");
    alphaField.setProperty("parent","alphaPanel");
    // The alpha and beta fields set no format property and are wider, 45 by 24 rather than 35 by
    // 24.
    alphaField.setProperty("variable","alpha");
    alphaField.setProperty("editable","%_model._method_for_alphaField_editable()%");
    alphaField.setProperty("action","_model._method_for_alphaField_action()");
    alphaField.setProperty("size",_simulation.translateString("View.alphaField.size","45,24"));
    this.alphaField = (JTextField) alphaField.getObject();
    /** betaPanel */
    ControlPanel betaPanel = (ControlPanel) addElement(
      new ControlPanel(),"betaPanel");
    betaPanel.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    betaPanel.setProperty("position","center");
    betaPanel.setProperty("parent","controlPanel");
    betaPanel.setProperty("layout","border:0,0");
    this.betaPanel = (JPanel) betaPanel.getObject();
    /** betaLabel */
    ControlLabel betaLabel = (ControlLabel) addElement(
      new ControlLabel(),"betaLabel");
    betaLabel.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    betaLabel.setProperty("position","west");
    betaLabel.setProperty("parent","betaPanel");
    betaLabel.setProperty("text",_simulation.translateString("View.betaLabel.text","beta="));
    betaLabel.setProperty("alignment","RIGHT");
    this.betaLabel = (JLabel) betaLabel.getObject();
    /** betaField */
    ControlParsedNumberField betaField = (ControlParsedNumberField) addElement(
      new ControlParsedNumberField(),"betaField");
    betaField.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    betaField.setProperty("position","center");
    betaField.setProperty("parent","betaPanel");
    betaField.setProperty("variable","beta");
    betaField.setProperty("editable","%_model._method_for_betaField_editable()%");
    betaField.setProperty("action","_model._method_for_betaField_action()");
    betaField.setProperty("size",_simulation.translateString("View.betaField.size","45,24"));
    this.betaField = (JTextField) betaField.getObject();
    /** highspeedCheckBox */
    ControlCheckBox highspeedCheckBox = (ControlCheckBox) addElement(
      new ControlCheckBox(),"highspeedCheckBox");
    highspeedCheckBox.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    highspeedCheckBox.setProperty("parent","controlPanel");
    // The check box state is bound to highSpeed, and toggling it also calls a model action method.
    highspeedCheckBox.setProperty("variable","highSpeed");
    highspeedCheckBox.setProperty("text",_simulation.translateString("View.highspeedCheckBox.text","high speed"));
    highspeedCheckBox.setProperty("action","_model._method_for_highspeedCheckBox_action()");
    this.highspeedCheckBox = (JCheckBox) highspeedCheckBox.getObject();
    /** Mode_Energy */
    ControlFrame Mode_Energy = (ControlFrame) addElement(
      new ControlFrame(),"Mode_Energy");
    Mode_Energy.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    Mode_Energy.setProperty("waitForReset","true");
    Mode_Energy.setProperty("title",_simulation.translateString("View.Mode_Energy.title","Mode Energy"));
    Mode_Energy.setProperty("layout","border");
    Mode_Energy.setProperty("visible","true");
    // Placed at 5,341, below the main frame: that frame starts at y 4 and is 306 pixels tall, so
    // it ends at y 310.
    Mode_Energy.setProperty("location","5,341");
    Mode_Energy.setProperty("size",_simulation.translateString("View.Mode_Energy.size","766,267"));
    this.Mode_Energy = (Component) Mode_Energy.getObject();
    /** modeEnergyPlot */
    ControlPlottingPanel modeEnergyPlot = (ControlPlottingPanel) addElement(
      new ControlPlottingPanel(),"modeEnergyPlot");
    modeEnergyPlot.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    modeEnergyPlot.setProperty("position","center");
    modeEnergyPlot.setProperty("parent","Mode_Energy");
    modeEnergyPlot.setProperty("autoscaleX","true");
    modeEnergyPlot.setProperty("autoscaleY","true");
    // Adds a 10 percent margin on the y axis around the autoscaled energy range.
    modeEnergyPlot.setProperty("yMarginPercentage","10");
    modeEnergyPlot.setProperty("titleX",_simulation.translateString("View.modeEnergyPlot.titleX","Time"));
    modeEnergyPlot.setProperty("titleY",_simulation.translateString("View.modeEnergyPlot.titleY","Energy"));
    this.modeEnergyPlot = (PlottingPanel2D) modeEnergyPlot.getObject();
    /** modeEnergyTraceSet */
    ControlTraceSet modeEnergyTraceSet = (ControlTraceSet) addElement(
      new ControlTraceSet(),"modeEnergyTraceSet");
    modeEnergyTraceSet.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    modeEnergyTraceSet.setProperty("parent","modeEnergyPlot");
    // Draws ne traces, each adding the point (t, energy[i]). The x values are bound to the scalar
    // t and the y values to the energy array, with one color per trace taken from colors.
    modeEnergyTraceSet.setProperty("elementnumber","ne");
    modeEnergyTraceSet.setProperty("x","t");
    modeEnergyTraceSet.setProperty("y","energy");
    // Each trace keeps at most 3000 points. skippoints is set to 10.
    modeEnergyTraceSet.setProperty("maxpoints","3000");
    modeEnergyTraceSet.setProperty("skippoints","10");
    modeEnergyTraceSet.setProperty("connected","true");
    modeEnergyTraceSet.setProperty("color","colors");
    this.modeEnergyTraceSet = (TraceSet) modeEnergyTraceSet.getObject();
  }

  /**
   * Restores only the properties that have fixed values. Properties bound to variables or model
   * methods, such as x, y, elementnumber, maximumX, editable and the actions, are not set here.
   */
  public void reset() {
    getElement("plottingFrame").setProperty("title",_simulation.translateString("View.plottingFrame.title","FPU Model"));
    getElement("plottingFrame").setProperty("visible","true");
    getElement("plottingPanel").setProperty("autoscaleX","true");
    getElement("plottingPanel").setProperty("autoscaleY","true");
    getElement("plottingPanel").setProperty("minimumX","0");
    getElement("plottingPanel").setProperty("minimumY","-1.1");
    getElement("plottingPanel").setProperty("maximumY","1.1");
    getElement("plottingPanel").setProperty("title",_simulation.translateString("View.plottingPanel.title","Nonlinear Coupled Oscillators"));
    getElement("springSet").setProperty("enabled","false");
    getElement("springSet").setProperty("radius","0.05");
    getElement("particles").setProperty("sizex","12");
    getElement("particles").setProperty("sizey","12");
    getElement("particles").setProperty("pixelSize","true");
    getElement("particles").setProperty("enabled","true");
    getElement("leftWall").setProperty("x","-0.1");
    getElement("leftWall").setProperty("sizex","0.2");
    getElement("leftWall").setProperty("sizey","1");
    getElement("leftWall").setProperty("enabled","false");
    getElement("leftWall").setProperty("style","RECTANGLE");
    getElement("leftWall").setProperty("color","red");
    getElement("rightWall").setProperty("sizex","0.2");
    getElement("rightWall").setProperty("sizey","1");
    getElement("rightWall").setProperty("enabled","false");
    getElement("rightWall").setProperty("style","RECTANGLE");
    getElement("rightWall").setProperty("color","red");
    getElement("controlPanel").setProperty("borderType","LOWERED_ETCHED");
    getElement("buttonsPanel").setProperty("border","0,0,0,0");
    getElement("startStopButton").setProperty("tooltip",_simulation.translateString("View.startStopButton.tooltip","Starts and stops the simulation."));
    getElement("startStopButton").setProperty("imageOn",_simulation.translateString("View.startStopButton.imageOn","/org/opensourcephysics/resources/controls/images/play.gif"));
    getElement("startStopButton").setProperty("imageOff",_simulation.translateString("View.startStopButton.imageOff","/org/opensourcephysics/resources/controls/images/pause.gif"));
    getElement("stepButton").setProperty("image",_simulation.translateString("View.stepButton.image","/org/opensourcephysics/resources/controls/images/stepforward.gif"));
    getElement("stepButton").setProperty("tooltip",_simulation.translateString("View.stepButton.tooltip","Single steps the simulation."));
    getElement("resetButton").setProperty("image",_simulation.translateString("View.resetButton.image","/org/opensourcephysics/resources/controls/images/reset.gif"));
    getElement("resetButton").setProperty("tooltip",_simulation.translateString("View.resetButton.tooltip","Resets the simulation to its defualt values."));
    getElement("nPanel");
    getElement("nLabel").setProperty("text",_simulation.translateString("View.nLabel.text","# particles="));
    getElement("nLabel").setProperty("alignment","RIGHT");
    getElement("nLabel").setProperty("tooltip",_simulation.translateString("View.nLabel.tooltip","number of particles"));
    getElement("nField").setProperty("format",_simulation.translateString("View.nField.format","000"));
    getElement("nField").setProperty("size",_simulation.translateString("View.nField.size","35,24"));
    getElement("modePanel");
    getElement("modeLabel").setProperty("text",_simulation.translateString("View.modeLabel.text","mode="));
    getElement("modeLabel").setProperty("alignment","RIGHT");
    getElement("modeField").setProperty("format",_simulation.translateString("View.modeField.format","000"));
    getElement("modeField").setProperty("size",_simulation.translateString("View.modeField.size","35,24"));
    getElement("alphaPanel");
    getElement("alphaLabel").setProperty("text",_simulation.translateString("View.alphaLabel.text","alpha="));
    getElement("alphaLabel").setProperty("alignment","RIGHT");
    getElement("alphaLabel").setProperty("tooltip",_simulation.translateString("View.alphaLabel.tooltip","quadratic nonlinearity"));
    getElement("alphaField").setProperty("size",_simulation.translateString("View.alphaField.size","45,24"));
    getElement("betaPanel");
    getElement("betaLabel").setProperty("text",_simulation.translateString("View.betaLabel.text","beta="));
    getElement("betaLabel").setProperty("alignment","RIGHT");
    getElement("betaField").setProperty("size",_simulation.translateString("View.betaField.size","45,24"));
    getElement("highspeedCheckBox").setProperty("text",_simulation.translateString("View.highspeedCheckBox.text","high speed"));
    getElement("Mode_Energy").setProperty("title",_simulation.translateString("View.Mode_Energy.title","Mode Energy"));
    getElement("Mode_Energy").setProperty("visible","true");
    getElement("modeEnergyPlot").setProperty("autoscaleX","true");
    getElement("modeEnergyPlot").setProperty("autoscaleY","true");
    getElement("modeEnergyPlot").setProperty("yMarginPercentage","10");
    getElement("modeEnergyPlot").setProperty("titleX",_simulation.translateString("View.modeEnergyPlot.titleX","Time"));
    getElement("modeEnergyPlot").setProperty("titleY",_simulation.translateString("View.modeEnergyPlot.titleY","Energy"));
    getElement("modeEnergyTraceSet").setProperty("maxpoints","3000");
    getElement("modeEnergyTraceSet").setProperty("skippoints","10");
    getElement("modeEnergyTraceSet").setProperty("connected","true");
    // The base-class reset runs only after all the fixed properties above have been written back.
    super.reset();
  }

}
