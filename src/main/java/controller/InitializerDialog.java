/*
 * Builds a modal dialog that collects eighteen integer settings for a new biotope, one labelled
 * spinner per row, stored in an array indexed by the public field constants. Rows 0–7 take their
 * defaults from defaultValues and rows 8–17, the finch counts, start at DEFAULT_POPULATION_SIZE.
 * Cancel and Create share one listener. Create checks three cross-field rules and forwards the
 * event to the Controller only when all of them pass, then disposes the dialog. The Controller
 * reads the values back through getField, reaching this dialog as the top-level ancestor of the
 * Create button that fired the event.
 */
package controller;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Lets the user set the fields of a new biotope
 */
public class InitializerDialog extends JDialog {
	/**
	 * The spinners that let the user set the fields
	 */
	private JSpinner[] spinners;
	
	/**
	 * Constants for the index of the fields
	 */
	public static final int
		WIDTH = 0,
		HEIGHT = 1,
		BREEDING_PROBABILITY = 2,
		ROUND_PRICE = 3,
		MAX_LIFE_POINTS = 4,
		START_POINTS = 5,
		MIN_AGE = 6,
		MAX_AGE = 7,
		SAMARITAN = 8,
		CHEATER = 9,
		RANDOM = 10,
		GRUDGER = 11,
		TITFORTAT = 12,
		SUSPICIOUS_TITFORTAT = 13,
		PROBING_TITFORTAT = 14,
		FLIPFLOPPER = 15,
		GRUMPY_OLD = 16,
		TRAUMA = 17;
	
	/**
	 * The default number for every different kind of animal
	 */
	private final static int DEFAULT_POPULATION_SIZE = 20;
	
	/**
	 * The default values for the general fields of the dialog
	 */
	private static final int[] defaultValues = new int[]{
		100,
		100,
		17,
		3,
		20,
		10,
		13,
		16
	};
	
	/**
	 * The controller of the application
	 */
	private final Controller c;
	
	/**
	 * Creates and initializes the dialog
	 * @param owner Parent of this dialog
	 * @param c Controller of the application
	 */
	public InitializerDialog(Frame owner, Controller c) {
		// Passing true makes the dialog modal, so showing it blocks input to the owner frame until
		// it is disposed.
		super(owner, "Set up the biotope", true);
		
		// give starting values
		this.c = c;
		// The array size must cover every index from WIDTH (0) to TRAUMA (17), because the
		// preferred-size loop and the finch sum below touch every slot.
		this.spinners = new JSpinner[18];

		// set layout
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints cons = new GridBagConstraints();
		// Three pixels above and below and ten on each side keep the label and spinner columns
		// from touching.
		cons.insets = new Insets(3, 10, 3, 10);
		cons.anchor = GridBagConstraints.WEST;
		
		// draw the labels
		cons.gridx = 0;
		cons.gridy = 0;
		pane.add(new JLabel("Width of biotope:"), cons);
		
		cons.gridy = 1;
		pane.add(new JLabel("Height of biotope:"), cons);
		
		cons.gridy = 2;
		pane.add(new JLabel("Breeding probability (%):"), cons);
		
		cons.gridy = 3;
		pane.add(new JLabel("Price of each round (life points):"), cons);
		
		cons.gridy = 4;
		pane.add(new JLabel("Maximum number of life points:"), cons);
		
		cons.gridy = 5;
		pane.add(new JLabel("Beginning number of life points:"), cons);
		
		cons.gridy = 6;
		pane.add(new JLabel("Minimum age (rounds):"), cons);
		
		cons.gridy = 7;
		pane.add(new JLabel("Maximum age (rounds):"), cons);
		
		cons.gridy = 8;
		pane.add(new JLabel("Number of Samaritan finches:"), cons);
		
		cons.gridy = 9;
		pane.add(new JLabel("Number of Cheater finches:"), cons);
		
		cons.gridy = 10;
		pane.add(new JLabel("Number of Random finches:"), cons);
		
		cons.gridy = 11;
		pane.add(new JLabel("Number of Grudger finches:"), cons);
		
		cons.gridy = 12;
		pane.add(new JLabel("Number of Tit For Tat finches:"), cons);
		
		cons.gridy = 13;
		pane.add(new JLabel("Number of Suspicious Tit For Tat finches:"), cons);
		
		cons.gridy = 14;
		pane.add(new JLabel("Number of Probing Tit For Tat finches:"), cons);
		
		cons.gridy = 15;
		pane.add(new JLabel("Number of Flip-flopper finches:"), cons);
		
		cons.gridy = 16;
		pane.add(new JLabel("Number of Grumpy Old finches:"), cons);
		
		cons.gridy = 17;
		pane.add(new JLabel("Number of Trauma finches:"), cons);
		
		// Labels in column 0 stay left-aligned, while the spinners added from here on in column 1
		// align to the right.
		cons.anchor = GridBagConstraints.EAST;
		// draw the fields
		
		cons.gridx = 1;
		cons.gridy = 0;
		// The lower bound of 3 for width and height keeps the grid at least 3×3, so the smallest
		// area is 9 cells.
		this.spinners[WIDTH] = new JSpinner(new SpinnerNumberModel(defaultValues[WIDTH], 3, 1000, 1));
		pane.add(this.spinners[WIDTH], cons);
		
		cons.gridy = 1;
		this.spinners[HEIGHT] = new JSpinner(new SpinnerNumberModel(defaultValues[HEIGHT], 3, 1000, 1));
		pane.add(this.spinners[HEIGHT], cons);
		
		cons.gridy = 2;		
		// This value is a whole percentage; the Controller divides it by 100, so the default 17
		// becomes a probability of 0.17.
		this.spinners[BREEDING_PROBABILITY] = new JSpinner(new SpinnerNumberModel(defaultValues[BREEDING_PROBABILITY], 0, 100, 1));
		pane.add(this.spinners[BREEDING_PROBABILITY], cons);
		
		cons.gridy = 3;
		this.spinners[ROUND_PRICE] = new JSpinner(new SpinnerNumberModel(defaultValues[ROUND_PRICE], 0, 100, 1));
		pane.add(this.spinners[ROUND_PRICE], cons);
		
		cons.gridy = 4;
		this.spinners[MAX_LIFE_POINTS] = new JSpinner(new SpinnerNumberModel(defaultValues[MAX_LIFE_POINTS], 1, 100, 1));
		pane.add(this.spinners[MAX_LIFE_POINTS], cons);
		
		cons.gridy = 5;
		this.spinners[START_POINTS] = new JSpinner(new SpinnerNumberModel(defaultValues[START_POINTS], 1, 100, 1));
		pane.add(this.spinners[START_POINTS], cons);
		
		cons.gridy = 6;
		this.spinners[MIN_AGE] = new JSpinner(new SpinnerNumberModel(defaultValues[MIN_AGE], 1, 500, 1));
		pane.add(this.spinners[MIN_AGE], cons);
		
		cons.gridy = 7;
		this.spinners[MAX_AGE] = new JSpinner(new SpinnerNumberModel(defaultValues[MAX_AGE], 1, 500, 1));
		pane.add(this.spinners[MAX_AGE], cons);
		
		cons.gridy = 8;
		// The finch counts step by 10 and may be 0; the Controller adds no animal of a kind whose
		// count is 0.
		this.spinners[SAMARITAN] = new JSpinner(new SpinnerNumberModel(DEFAULT_POPULATION_SIZE, 0, 10000, 10));
		pane.add(this.spinners[SAMARITAN], cons);
		
		cons.gridy = 9;
		this.spinners[CHEATER] = new JSpinner(new SpinnerNumberModel(DEFAULT_POPULATION_SIZE, 0, 10000, 10));
		pane.add(this.spinners[CHEATER], cons);
		
		cons.gridy = 10;
		this.spinners[RANDOM] = new JSpinner(new SpinnerNumberModel(DEFAULT_POPULATION_SIZE, 0, 10000, 10));
		pane.add(this.spinners[RANDOM], cons);
		
		cons.gridy = 11;
		this.spinners[GRUDGER] = new JSpinner(new SpinnerNumberModel(DEFAULT_POPULATION_SIZE, 0, 10000, 10));
		pane.add(this.spinners[GRUDGER], cons);
		
		cons.gridy = 12;
		this.spinners[TITFORTAT] = new JSpinner(new SpinnerNumberModel(DEFAULT_POPULATION_SIZE, 0, 10000, 10));
		pane.add(this.spinners[TITFORTAT], cons);
		
		cons.gridy = 13;
		this.spinners[SUSPICIOUS_TITFORTAT] = new JSpinner(new SpinnerNumberModel(DEFAULT_POPULATION_SIZE, 0, 10000, 10));
		pane.add(this.spinners[SUSPICIOUS_TITFORTAT], cons);
		
		cons.gridy = 14;
		this.spinners[PROBING_TITFORTAT] = new JSpinner(new SpinnerNumberModel(DEFAULT_POPULATION_SIZE, 0, 10000, 10));
		pane.add(this.spinners[PROBING_TITFORTAT], cons);
		
		cons.gridy = 15;
		this.spinners[FLIPFLOPPER] = new JSpinner(new SpinnerNumberModel(DEFAULT_POPULATION_SIZE, 0, 10000, 10));
		pane.add(this.spinners[FLIPFLOPPER], cons);
		
		cons.gridy = 16;
		this.spinners[GRUMPY_OLD] = new JSpinner(new SpinnerNumberModel(DEFAULT_POPULATION_SIZE, 0, 10000, 10));
		pane.add(this.spinners[GRUMPY_OLD], cons);
		
		cons.gridy = 17;
		this.spinners[TRAUMA] = new JSpinner(new SpinnerNumberModel(DEFAULT_POPULATION_SIZE, 0, 10000, 10));
		pane.add(this.spinners[TRAUMA], cons);
		
		// set preferred sizes of the spinners
		for (int i = 0; i < this.spinners.length; i++) {
			// Every spinner gets the same size, so the right-hand column lines up whatever the
			// number of digits.
			this.spinners[i].setPreferredSize(new Dimension(100, 25));
		}
	
		// buttons are listened by this one listener
		ActionListener close = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// if cancel button is pressed
				if (e.getActionCommand() == "cancel") {
					// close the dialog
					InitializerDialog.this.dispose();
				} else {
					// count how many finches are there
					int sizeOfBiotope = (Integer)InitializerDialog.this.spinners[InitializerDialog.WIDTH].getValue() * (Integer)InitializerDialog.this.spinners[InitializerDialog.HEIGHT].getValue();
					int sumOfFinches = 0;
					// The sum runs from SAMARITAN to the end of the array, so it relies on the
					// finch counts occupying the last indices; a new non-finch field would have to
					// be numbered before SAMARITAN.
					for (int i = InitializerDialog.SAMARITAN; i < InitializerDialog.this.spinners.length; i++) {
						sumOfFinches += (Integer)InitializerDialog.this.spinners[i].getValue();
					}
					
					// if there are too more finches than places
					if (sumOfFinches >= sizeOfBiotope) {
						// The test uses >=, so the finches must leave at least one free cell. With
						// the defaults, ten kinds of 20 finches give 200 against 100×100 = 10000
						// cells and pass, while 9 finches on a 3×3 grid are rejected.
						JOptionPane.showMessageDialog(InitializerDialog.this, "Total number of finches exceeds size of biotope!", "Error", JOptionPane.ERROR_MESSAGE);
					} else {
						// if min age exceeds max age
						if ((Integer)InitializerDialog.this.spinners[InitializerDialog.MIN_AGE].getValue() > (Integer)InitializerDialog.this.spinners[InitializerDialog.MAX_AGE].getValue()) {
							JOptionPane.showMessageDialog(InitializerDialog.this, "Minimum age exceeds maximum age!", "Error", JOptionPane.ERROR_MESSAGE);	
						} else {
							// With the defaults, 10 start points against a maximum of 20 pass this
							// check. The dialog stays open after any of these error messages, so
							// the user can correct the value and press Create again.
							if (((Integer)InitializerDialog.this.spinners[InitializerDialog.START_POINTS].getValue()) > ((Integer)InitializerDialog.this.spinners[InitializerDialog.MAX_LIFE_POINTS].getValue())) {
								JOptionPane.showMessageDialog(InitializerDialog.this, "Start points exceed max life points!", "Error", JOptionPane.ERROR_MESSAGE);
							} else {
								// let the controller know the action and move out from the dialog
								
								InitializerDialog.this.c.actionPerformed(e);
								// Disposal comes after the Controller call, so the biotope is
								// already built from the spinner values by the time the dialog
								// closes.
								InitializerDialog.this.dispose();
							}
						}
					}
				}
			}
		};

		// set button preferred sizes
		Dimension buttonSize = new Dimension(100,30);
		cons.gridx = 0;
		// Row 18 lies just below the last field row, 17, so the buttons sit under the spinners.
		cons.gridy = 18;
		
		JButton cancel = new JButton("Cancel");
		cancel.setPreferredSize(buttonSize);
		cancel.addActionListener(close);
		// The Controller recognises only the Create button's "begin" command; this command is
		// handled entirely inside the dialog's listener and is never forwarded.
		cancel.setActionCommand("cancel");
		pane.add(cancel, cons);
		
		cons.gridx = 1;
		
		JButton begin = new JButton("Create");
		begin.setPreferredSize(buttonSize);
		begin.addActionListener(close);
		begin.setActionCommand("begin");
		pane.add(begin, cons);
		
		// if the dialog is closed, destroy it
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				// Closing the window disposes it without calling the Controller, so it behaves
				// like Cancel and no biotope is created.
				e.getWindow().dispose();
			}
		});
		
		// The whole grid sits in one panel, which becomes the dialog's only content.
		super.getContentPane().add(pane);
	}

	/**
	 * Serialization version of the class
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Gives the value of a field of the dialog
	 * @param i The index of the field
	 * @return The value of the field
	 */
	public int getField(int i) {
		// The cast holds because each SpinnerNumberModel was built from int arguments and so holds
		// Integer values; an index outside 0–17 throws ArrayIndexOutOfBoundsException.
		return (Integer)this.spinners[i].getValue();
	}
}
