package org.colos.ejs.library.control.displayejs;

/**
 * Plain stand-in for the library's spring set: a particle set whose elements are drawn as springs
 * from (x, y) to (x + sizex, y + sizey), "radius" wide.
 */
public class ControlSpringSet extends ControlParticleSet {
	public ControlSpringSet() { super(true); }
}
