package controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

import javax.swing.JButton;
import javax.swing.Timer;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import model.biotope.Animal;
import model.biotope.AnimalSpeciesData;
import model.biotope.AnimalType;
import model.biotope.Biotope;
import model.finch.CheaterFinch;
import model.finch.FinchData;
import model.finch.FlipFlopperFinch;
import model.finch.GrudgerFinch;
import model.finch.GrumpyOldFinch;
import model.finch.ProbingTitForTatFinch;
import model.finch.RandomFinch;
import model.finch.SamaritanFinch;
import model.finch.SuspiciousTitForTatFinch;
import model.finch.TitForTatFinch;
import model.finch.TraumaFinch;

/**
 * The class <code>Controller</code> controls the application and make it alive
 * It reads the user interface and sets the internal structure according to it
 */
public class Controller implements ActionListener, MenuListener {
	/**
	 * The application
	 */
	private Biotope biotope;
	
	/**
	 * The delay between the rounds
	 */
	private static final int DELAY = 50;
	
	/**
	 * The list of the observer (views) that will be connected to the biotope
	 */
	private Observer[] observers;
	
	/**
	 * Decides the wait between the rounds
	 */
	private Timer computerDelay;
	
	/**
	 * Number of rounds actually passed
	 */
	private int roundsPassed = 0;
	
	/**
	 * Decides if the simulation is running
	 */
	private boolean running = true;
	
	/**
	 * The number of rounds to run, null if there is no limit
	 */
	private Integer rounds = 0;
	
	/**
	 * Initializes the controller
	 * @param Viewers Number of views connected to the controller
	 */
	public Controller(int Viewers) {
		// The array length is fixed here; putViews fills it from index 0, so it must receive no
		// more than this many views.
		this.observers = new Observer[Viewers];
		this.computerDelay = new Timer(DELAY, this);
		// The timer fires once per restart. Each tick restarts it explicitly, so the loop stops
		// simply by not restarting, and ticks never pile up behind a slow advanceTime.
		this.computerDelay.setRepeats(false);
	}

	@Override
	/**
	 * Listener for the buttons and the timer
	 * Initializes biotope and control the application
	 */
	public void actionPerformed(ActionEvent e) {
		// The timer has no action command, so a null command marks a timer tick and a non-null one
		// a button.
		String ac = e.getActionCommand();
		
		// if the action command is from a button
		if (ac != null) {
			// if a new biotope is created
			if (ac.equals("begin")) {
				// gather data for the biotope from initializer
				InitializerDialog initializer = (InitializerDialog)((JButton)e.getSource()).getTopLevelAncestor();
				
				// compute other necessary data from the biotope
				int minAge = initializer.getField(InitializerDialog.MIN_AGE);
				// The dialog only forwards "begin" once minAge <= maxAge and start points <= max
				// life points, so FinchData receives already-checked values.
				int maxAge = initializer.getField(InitializerDialog.MAX_AGE);
				
				// add the species data that can be added immediately
				Map<AnimalType, AnimalSpeciesData> speciesData = new HashMap<AnimalType, AnimalSpeciesData>();
				// The cast must come before the division or integer division yields 0 for anything
				// below 100; e.g. 17 becomes 0.17.
				speciesData.put(AnimalType.FINCH, new FinchData(minAge,maxAge,initializer.getField(InitializerDialog.START_POINTS),initializer
						.getField(InitializerDialog.MAX_LIFE_POINTS),initializer.getField(InitializerDialog.ROUND_PRICE),(double)initializer.getField(InitializerDialog.BREEDING_PROBABILITY) / 100));
				
				// create list of initial animals
				Map<Animal, Integer> initialPopulation = new HashMap<Animal, Integer>();
				// Each strategy is represented by one instance mapped to its count. Strategies set
				// to zero get no entry at all.
				if(initializer.getField(InitializerDialog.SAMARITAN) != 0) {	
					initialPopulation.put(new SamaritanFinch(1, 1, 1), initializer.getField(InitializerDialog.SAMARITAN));
				}
				
				if(initializer.getField(InitializerDialog.CHEATER) != 0) {
					initialPopulation.put(new CheaterFinch(1, 1, 1), initializer.getField(InitializerDialog.CHEATER));
				}
				
				if(initializer.getField(InitializerDialog.RANDOM) != 0) {
					initialPopulation.put(new RandomFinch(1, 1, 1), initializer.getField(InitializerDialog.RANDOM));
				}
				
				if(initializer.getField(InitializerDialog.GRUDGER) != 0) {
					initialPopulation.put(new GrudgerFinch(1, 1, 1), initializer.getField(InitializerDialog.GRUDGER));
				}
				
				if(initializer.getField(InitializerDialog.TITFORTAT) != 0) {
					initialPopulation.put(new TitForTatFinch(1, 1, 1), initializer.getField(InitializerDialog.TITFORTAT));
				}
				
				if(initializer.getField(InitializerDialog.SUSPICIOUS_TITFORTAT) != 0) {
					initialPopulation.put(new SuspiciousTitForTatFinch(1, 1, 1), initializer.getField(InitializerDialog.SUSPICIOUS_TITFORTAT));
				}
				
				if(initializer.getField(InitializerDialog.PROBING_TITFORTAT) != 0) {
					initialPopulation.put(new ProbingTitForTatFinch(1, 1, 1), initializer.getField(InitializerDialog.PROBING_TITFORTAT));
				}
				
				if(initializer.getField(InitializerDialog.FLIPFLOPPER) != 0) {
					initialPopulation.put(new FlipFlopperFinch(1, 1, 1), initializer.getField(InitializerDialog.FLIPFLOPPER));
				}
				
				if(initializer.getField(InitializerDialog.GRUMPY_OLD) != 0) {
					initialPopulation.put(new GrumpyOldFinch(1, 1, 1), initializer.getField(InitializerDialog.GRUMPY_OLD));
				}
				
				if(initializer.getField(InitializerDialog.TRAUMA) != 0) {
					initialPopulation.put(new TraumaFinch(1, 1, 1), initializer.getField(InitializerDialog.TRAUMA));
				}
				
				// create the biotope
				this.biotope = new Biotope(initializer.getField(InitializerDialog.WIDTH), initializer.getField(InitializerDialog.HEIGHT), speciesData, initialPopulation);
				
				// add observers to it
				for (int i = 0; i < this.observers.length; i++) {
					// Observers are attached before init() so that any notification sent during
					// init reaches the views.
					this.biotope.addObserver(this.observers[i]);
				}
				
				// initialize the biotope
				this.biotope.init();
			// if the stop/start button is clicked
			} else if (ac.equals("toggle")) {
				// revert the state of the application
				this.running = !this.running;
				
				// restart the timer
				this.computerDelay.restart();
				// After a toggle the run has no round limit.
				this.rounds = null;
			// if the number of rounds are given as action command
			} else {
				// Any other command is taken as a round count; a non-numeric command throws
				// NumberFormatException.
				this.running = true;
				
				// set the number of rounds
				this.rounds = Integer.valueOf(ac);
				// The counter restarts so that each new round count is measured from this click.
				this.roundsPassed = 0;
				
				// start the running
				this.computerDelay.restart();
			}
		// if the timer action performed
		} else {
			// if the number of rounds are not given
			if (this.rounds == null && this.running) {
				// advance the time
				this.biotope.advanceTime();
				
				// restart the timer
				this.computerDelay.restart();
			  // if it's running and haven't reached the number of rounds given
			} else if (this.running && this.roundsPassed < this.rounds) {
				// advance time
				this.biotope.advanceTime();
				// The run ends on the tick where roundsPassed reaches rounds.
				this.roundsPassed++;
				
				// start timer
				this.computerDelay.restart();
			}
		}
	}

	@Override
	// if the menu is opened
	public void menuSelected(MenuEvent m) {
		// stop running
		this.running = false;
		// With running false the pending tick does nothing, so the loop halts while the menu is
		// open.
		this.computerDelay.restart();
		this.rounds = null;
	}
	@Override
	public void menuCanceled(MenuEvent m) {}
	@Override
	public void menuDeselected(MenuEvent m) {}
	
	/**
	 * Initialize observer list 
	 * @param os The list of the observers
	 */
	public void putViews(Observer[] os) {
		// Passing more views than the constructor's count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < os.length; i++) {
			this.observers[i] = os[i];
		}
	}
}
