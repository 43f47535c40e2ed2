/*
 * Exercises Biotope through its constructor, advanceTime and per-type statistics, using finch
 * prototypes and FinchData. setUp gives each test empty species and population maps. A test fills
 * them, builds a grid and advances some turns. It then checks either whether an exception was
 * thrown, or that the counters match expected numbers or a scan of the grid.
 */
package model.biotope;

import java.util.HashMap;
import java.util.Map;

import junit.framework.TestCase;

import model.finch.CheaterFinch;
import model.finch.FinchData;
import model.finch.FinchType;
import model.finch.FlipFlopperFinch;
import model.finch.GrudgerFinch;
import model.finch.SamaritanFinch;
import model.finch.SuspiciousTitForTatFinch;
import model.finch.TitForTatFinch;

/**
 * Testklass för Biotope-klassen
 *
 */
public class BiotopeTest extends TestCase {
	
	private Map<AnimalType, AnimalSpeciesData> speciesData;
	private Map<Animal, Integer> initialPopulation;
	
	/**
	 * JUnit calls this before every test method, so no entries carry over between tests; putting
	 * FINCH again only replaces the one species entry.
	 */
	public void setUp() {
		speciesData = new HashMap<AnimalType, AnimalSpeciesData>();
		initialPopulation = new HashMap<Animal, Integer>();
	}
	
	public void testBiotopeCreationSuccess() {
		speciesData.put(AnimalType.FINCH, new FinchData(1,1,1,1,0,1.0));
		initialPopulation.put(new SamaritanFinch(1,10,20), 9);
		try {
			// Nine finches exactly fill a 3 by 3 grid; the constructor rejects only a total above
			// XMAX*YMAX.
			new Biotope(3, 3, speciesData, initialPopulation);
		} catch (Exception e) {
			assertFalse("Failed to create a biotope", true);
			return;
		}
		assertTrue("Biotope succesfully created", true);
	}
	
	public void testBiotopeCreationFailureTooManyAnimals() {
		speciesData.put(AnimalType.FINCH, new FinchData(1,1,1,1,0,1.0));
		initialPopulation.put(new SamaritanFinch(1,10,20), 10);
		try {
			// Ten exceeds the nine squares, so the constructor throws IllegalArgumentException
			// before placing any finch.
			new Biotope(3, 3, speciesData, initialPopulation);
		} catch (Exception e) {
			assertTrue("Biotope creation failed as expected", true);
			return;
		}
		assertFalse("Biotope unexpectedly created", true);
	}
		
	public void testBiotopeFailureTooSmallToRun() {
		speciesData.put(AnimalType.FINCH, new FinchData(1,1,1,1,0,1.0));
		initialPopulation.put(new SamaritanFinch(1,1,1), 1);
		// Building a 2 by 2 grid succeeds; only advanceTime checks for a side shorter than 3.
		Biotope b = new Biotope(2, 2, speciesData, initialPopulation);
		try {
			b.advanceTime();
		} catch (Exception e) {
			assertTrue("advanceTime() failed as expected on a too small Biotope", true);
			return;
		}
		assertFalse("advanceTime() unexpectedly succeeded on a too small Biotope", true);
	}
	
	public void testBiotopeSmallestPossible() {
		speciesData.put(AnimalType.FINCH, new FinchData(10,12,7,20,3,0.333));
		initialPopulation.put(new CheaterFinch(1,1,1), 1);	
		Biotope b = new Biotope(3, 3, speciesData, initialPopulation);
		// A lone finch never finds a neighbour to meet, so each turn it only pays the round price
		// and ages; the test passes if 100 turns raise no exception.
		for (int r = 0; r < 100; r++) {
			b.advanceTime();
		}
		assertTrue(true);
	}
	
	public void testBiotopeBig() {
		speciesData.put(AnimalType.FINCH, new FinchData(10,12,7,20,3,0.333));
		initialPopulation.put(new CheaterFinch(1,1,1), 40);
		initialPopulation.put(new FlipFlopperFinch(1,1,1), 40);
		initialPopulation.put(new GrudgerFinch(1,1,1), 40);
		initialPopulation.put(new SuspiciousTitForTatFinch(1,1,1), 40);
		Biotope b = new Biotope(100, 100, speciesData, initialPopulation);
		for (int r = 0; r < 200; r++) {
			b.advanceTime();
		}
		assertTrue(true);
	}
	
	public void testgetPopulation() {
		speciesData.put(AnimalType.FINCH, new FinchData(10,12,7,20,3,0.333));
		initialPopulation.put(new TitForTatFinch(1,1,1), 40);
		initialPopulation.put(new FlipFlopperFinch(1,1,1), 40);
		// The check runs after every turn, because births and deaths change populationSizes apart
		// from the squares they fill or clear.
		Biotope b = new Biotope(60, 60, speciesData, initialPopulation);
		for (int r = 0; r < 50; r++) {
			b.advanceTime();
			for (SpecificAnimalType t :b.getSpecificAnimalTypes()) {
				int popFromMethod = b.getPopulationSize(t);
				int popCounted = 0;
				for (int x = 0; x < b.XMAX; x++) {
					for (int y = 0; y < b.YMAX; y++) {
						Animal a = b.getAnimalOn(x, y);
						if (a!=null) {
							if (a.getSpecificType() == t) {
								popCounted++;
							}
						}
					}
				}
				assertTrue(popFromMethod == popCounted);
			}
		}
	}

	/**
	 * On a 3 by 3 grid every square neighbours every other, so two finches meet on the first turn.
	 * They start with 2 points and pay 4, so only a pay-off above 2 keeps one alive.
	 */
	private Biotope meetOnce(Animal a, int countA, Animal b, int countB, int age) {
		// With min and max age equal, getNewAge returns nextInt(1)+age, which is exactly age; with
		// breeding probability 0.0, nextDouble() is never below it, so no births change the
		// counts.
		speciesData.put(AnimalType.FINCH, new FinchData(age,age,2,20,4,0.0));
		initialPopulation.put(a, countA);
		if (b != null) initialPopulation.put(b, countB);
		Biotope biotope = new Biotope(3, 3, speciesData, initialPopulation);
		biotope.advanceTime();
		initialPopulation.clear();
		return biotope;
	}

	public void testMeetingPayOffsAndDeaths() {
		// Mutual help gives 3 each
		Biotope b = meetOnce(new SamaritanFinch(1,1,1), 2, null, 0, 5);
		// 2 start points plus 3 minus the price of 4 leaves 1, so both live.
		assertEquals(2, b.getPopulationSize(FinchType.SAMARITAN));
		// Mutual refusal gives 1 each
		b = meetOnce(new CheaterFinch(1,1,1), 2, null, 0, 5);
		// 2 + 1 - 4 = -1, so both die from ticks.
		assertEquals(2, b.getDiedFromTicksLastTurn(FinchType.CHEATER));
		assertEquals(0, b.getPopulationSize(FinchType.CHEATER));
		// The helper gets nothing and the refuser 5
		b = meetOnce(new SamaritanFinch(1,1,1), 1, new CheaterFinch(1,1,1), 1, 5);
		// The Samaritan ends on 2 - 4 = -2 and dies, the Cheater on 2 + 5 - 4 = 3 and lives; the
		// pay-offs are symmetric, so this holds whichever one the scan reaches first.
		assertEquals(1, b.getDiedFromTicksLastTurn(FinchType.SAMARITAN));
		assertEquals(1, b.getPopulationSize(FinchType.CHEATER));
		// A finch whose age runs out dies from age
		b = meetOnce(new SamaritanFinch(1,1,1), 2, null, 0, 1);
		// Mutual help leaves 1 point, so only age can kill these two; each is counted under age
		// and none under ticks.
		assertEquals(2, b.getDiedFromAgeLastTurn(FinchType.SAMARITAN));
		assertEquals(0, b.getDiedFromTicksLastTurn(FinchType.SAMARITAN));
	}

	public void testOnlyAdultsGiveBirth() {
		speciesData.put(AnimalType.FINCH, new FinchData(10,10,10,20,0,1.0));
		initialPopulation.put(new TitForTatFinch(1,1,1), 1);
		Biotope b = new Biotope(3, 3, speciesData, initialPopulation);
		// The first finches start as babies
		b.advanceTime();
		assertEquals(0, b.getBornLastTurn(FinchType.TITFORTAT));
		b.advanceTime();
		// Round price 0 keeps the finch alive, and with breeding probability 1.0 an adult with a
		// free neighbour always breeds, so once it is no longer a baby exactly one chick is added.
		assertEquals(1, b.getBornLastTurn(FinchType.TITFORTAT));
		assertEquals(2, b.getPopulationSize(FinchType.TITFORTAT));
	}

}
