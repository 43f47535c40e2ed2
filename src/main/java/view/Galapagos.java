/*
 * Program entry point: it builds a controller with argument 2, a window viewer and a logger, and
 * gives both observers to the controller as its views.
 */
package view;

import controller.Controller;

import java.util.Observer;

import javax.swing.JFrame;

import view.log.BiotopeLogger;

/**
 * General frame of the simulator
 */
public class Galapagos extends JFrame {

	private static final long serialVersionUID = 0L;

	public static void main(String[] args) {
		Controller c=new Controller(2);
		BiotopeViewer btw=new BiotopeViewer(c);
		BiotopeLogger btl=new BiotopeLogger();
		Observer[] os={btw,btl};
		c.putViews(os);
	}

}
