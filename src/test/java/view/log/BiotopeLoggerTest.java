/*
 * Checks BiotopeLogger by attaching it to real biotopes built from one shared set of finch
 * parameters. Two tests run 100 turns of small and large populations and pass as long as nothing
 * throws. The third captures standard output during init and checks the header and the exact
 * spacing of two rows.
 */
package view.log;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import junit.framework.TestCase;

import model.biotope.Animal;
import model.biotope.AnimalSpeciesData;
import model.biotope.AnimalType;
import model.biotope.Biotope;
import model.finch.CheaterFinch;
import model.finch.FinchData;
import model.finch.FinchType;
import model.finch.FlipFlopperFinch;
import model.finch.GrumpyOldFinch;
import model.finch.ProbingTitForTatFinch;
import model.finch.SamaritanFinch;

public class BiotopeLoggerTest extends TestCase {
	private Biotope biotope;
	private Map<AnimalType, AnimalSpeciesData> speciesData;
	private Map<Animal, Integer> initialPopulation;
	private BiotopeLogger logger;

	@Override
	public void setUp() {
		// Fresh maps are built for each test, so populations added by one test never leak into
		// another.
		speciesData = new HashMap<AnimalType, AnimalSpeciesData>();
		initialPopulation = new HashMap<Animal, Integer>();

		// Simulation parameters
		speciesData.put(AnimalType.FINCH, new FinchData(
				10, // t=turns to reproduction, or: the number of turns between births.
				13, // r=# of turns animal becomes old
				7,  // l=life expectancy after old age
				20, // d=average turns of death if sick
				3, 	// k=dice sides for random death due to sickness
				0.1667 // q=chance of flip flopping when deciding how to handle eggs
				));

		logger = new BiotopeLogger();
	}

	public void testRunSmall() {
		initialPopulation.put(new GrumpyOldFinch(1, 1, 1), 5);
		initialPopulation.put(new FlipFlopperFinch(1, 1, 1), 5);
		biotope = new Biotope(10, 10, speciesData, initialPopulation);
		biotope.addObserver(logger);
		
		// There are no assertions here: the printed output is not checked, only that 100 turns
		// with the logger attached complete.
		for(int i = 0; i < 100; i++) {
			biotope.advanceTime();
		}
	}

	public void testRunBig() {
		initialPopulation.put(new FlipFlopperFinch(1, 1, 1), 40);
		initialPopulation.put(new GrumpyOldFinch(1, 1, 1), 40);
		initialPopulation.put(new CheaterFinch(1, 1, 1), 40);
		initialPopulation.put(new ProbingTitForTatFinch(1, 1, 1), 40);
		initialPopulation.put(new SamaritanFinch(1, 1, 1), 40);
		biotope = new Biotope(100, 100, speciesData, initialPopulation);
		biotope.addObserver(logger);

		for(int i = 0; i < 100; i++) {
			biotope.advanceTime();
		}
	}

	public void testPrintsEachTypeAndTotal() {
		initialPopulation.put(new SamaritanFinch(1, 1, 1), 3);
		initialPopulation.put(new CheaterFinch(1, 1, 1), 4);
		biotope = new Biotope(10, 10, speciesData, initialPopulation);
		biotope.addObserver(logger);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Redirects standard output into a buffer so the logger's printing can be inspected.
		System.setOut(new PrintStream(printed));
		try {
			biotope.init();
		} finally {
			// Restored in finally so a failing init does not leave later tests writing into the
			// buffer.
			System.setOut(out);
		}
		String log = printed.toString();
		assertTrue(log, log.contains("completed 0 rounds"));
		// Columns follow the biotope's type order, then the total
		int samaritans = biotope.getSpecificAnimalTypes().indexOf(FinchType.SAMARITAN);
		// A 10 by 10 grid gives columns of width 3, so 3 Samaritans and 4 Cheaters print as "  3
		// 4   7 " with their total of 7.
		String row = samaritans == 0 ? "  3   4   7 " : "  4   3   7 ";
		assertTrue(log, log.contains(String.format("%-30s %s", "Population size:", row)));
		// Init is expected to report no tick deaths, so every column, the total included, should
		// be 0.
		assertTrue(log, log.contains(String.format("%-30s %s", "Died from ticks last turn:", "  0   0   0 ")));
	}
}
