package model.biotope;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Observable;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

import model.finch.Finch;

/**
 * The simulation class. 
 * Constructor is given a map of AnimalSpeciesData for each animal type in the simulation, as well as a
 * map of specific animal instances and the number of such animals to place in the biotope.
 * 
 * advanceTime() will advance the simulation a turn. The first thing that happens is that each adult
 * animal has a chance to create a new instance of the same animal on a free neighbouring square. 
 */
public class Biotope extends Observable {

	// ### Fields ###
	
	private Square[][] squares;	
	private Random random = new Random();
	/**
	 * Ids start at 0 in the constructor and rise by one for every animal created, placed or born.
	 */
	private int nextID = 0;
	
	private boolean initiated = false;
	private int turnsCompleted = 0;
	/**
	 * These arrays are indexed by position in animalTypes and have one slot per entry of
	 * initialPopulation.
	 */
	private int[] diedFromTicksLastTurn;
	private int[] diedFromAgeLastTurn;
	private int[] bornLastTurn;
	private int[] populationSizes;
	private ArrayList<SpecificAnimalType> animalTypes;
		
	private Map<AnimalType, AnimalSpeciesData> speciesData;
	
	// ### Methods ###
	
	// ### Fazes ###

	/**
	 * Simulate a turn on the biotope
	 */
	public void advanceTime() {
		// On a side shorter than 3, wrapped neighbours coincide, so such a biotope cannot run.
		if (XMAX < 3 || YMAX < 3) {throw new IllegalStateException("Biotope smaller than 3 by 3");}
		// Counters are cleared first so the getters report only this turn. Births must come before
		// meetings because the birth phase clears the acted flags that meetings rely on.
		resetStats();
		birthFase();
		meetPayAndKillFases();
		turnsCompleted++;
		// Observable only notifies after setChanged, so without this call observers would never
		// hear of the turn.
		setChanged();
		notifyObservers();
	}

	/**
	 * Randomly creates new animals of the same type as animals on the grid (if
	 * there are free neighbouring spaces)
	 */
	private void birthFase() {
		// ### Birth fase ###
		for (int j = 0; j < YMAX; j ++) {
			for (int i = 0; i < XMAX; i ++) {
				Animal a = squares[i][j].get();
				if (a == null || a.getStatus() == LifeStatus.BABY) {continue;}  // If there are no living adult animals on this square, move to the next
				int free = freeSquares(i, j);
				// Only adults are cleared here, and the meeting phase skips any animal whose flag
				// is still set.
				a.setActed(false);
				AnimalType t = a.getAnimalType();
				if (free>0) {
					// A probability of 0.333 breeds in about one turn out of three.
					if (random.nextDouble() < speciesData.get(t).BREEDING_PROBABILITY) {
						int age = getNewAge(a.getAnimalType());
						Animal baby = squares[i][j].get().giveBirth(
								nextID, 
								speciesData.get(t).START_LIFE_POINTS, 
								age
							 );
						// The free mask guarantees the chosen square is empty.
						getRandomSquare(i, j, free).set(baby);
						bornLastTurn[getIndex(a.getSpecificType())]++;
						populationSizes[getIndex(a.getSpecificType())]++;
						nextID++;
					}
				}
			}
		}									
	}
	
	/**
	 * If necessary meet another animal of the same type and do special dark magic meetings
	 * between them
	 */
	private void meetPayAndKillFases() {
		for (int j = 0; j < YMAX; j ++) {
			for (int i = 0; i < XMAX; i ++) {
				Animal a = squares[i][j].get();
				// Animals already used as a receiver this turn are skipped, so each animal takes
				// part in at most one meeting per turn.
				if (a == null || a.hasActed()) {continue;}
				compute: {
					switch(a.getAnimalType()) {
					case FINCH:
						Finch initiator = (Finch) a;
						// Only finches that have not acted count, so a finch that has already met
						// can never be picked again this turn.
						int occupiedFlag = meetableSquares(i, j, AnimalType.FINCH);
						// If there are no animals of the same type nearby the animal can't meet anyone
						// (like a real bird)
						if (occupiedFlag == 0) {
							// A finch with no partner still pays the round price and ages.
							initiator.removeLifePoints(speciesData.get(AnimalType.FINCH).ROUND_PRICE);
							initiator.setActed(true);
							initiator.age();
							// Death
							switch(initiator.getStatus()) {
							case DEAD_FROM_TICKS:
								diedFromTicksLastTurn[getIndex(initiator.getSpecificType())]++;
								populationSizes[getIndex(initiator.getSpecificType())]--;
								squares[i][j].set(null);						
								break;
							case DEAD_FROM_AGE:
								diedFromAgeLastTurn[getIndex(initiator.getSpecificType())]++;
								populationSizes[getIndex(initiator.getSpecificType())]--;
								squares[i][j].set(null);
								break;
							default:
								break;
							}						
							break compute;
						} else {
							Square otherSquare = getRandomSquare(i, j, occupiedFlag);
							Finch receiver = (Finch) otherSquare.get();
							// Both choices are made before remember() records either of them.
							boolean initiatorHelps = initiator.help(receiver);
							boolean receiverHelps = receiver.help(initiator);
							initiator.remember(receiver, receiverHelps);
							receiver.remember(initiator, initiatorHelps);
							// Marking the receiver keeps it from starting another meeting when the
							// scan reaches its square.
							initiator.setActed(true);
							receiver.setActed(true);
							int maxLP = speciesData.get(AnimalType.FINCH).MAX_LIFE_POINTS;
							// Mutual help gives 3 each, and a lone helper gives the other finch 5
							// and itself nothing. Mutual refusal gives 1 each, and MAX_LIFE_POINTS
							// is passed as the limit.
							if (initiatorHelps && receiverHelps) {
								initiator.addLifePoints(3, maxLP);
								receiver.addLifePoints(3, maxLP);
							} else if (initiatorHelps && !receiverHelps) {
								receiver.addLifePoints(5, maxLP);
							} else if (!initiatorHelps && receiverHelps) {
								initiator.addLifePoints(5, maxLP);
							} else if (!initiatorHelps && !receiverHelps) {
								initiator.addLifePoints(1, maxLP);
								receiver.addLifePoints(1, maxLP);
							}
							// Round price and aging
							int bp = speciesData.get(AnimalType.FINCH).ROUND_PRICE;
							initiator.removeLifePoints(bp);
							receiver.removeLifePoints(bp);
							initiator.age();
							receiver.age();
							// Death
							int initiatorIndex = getIndex(initiator.getSpecificType());
							int receiverIndex = getIndex(receiver.getSpecificType());
							switch(initiator.getStatus()) {
							case DEAD_FROM_TICKS:
								diedFromTicksLastTurn[initiatorIndex]++;
								populationSizes[initiatorIndex]--;
								squares[i][j].set(null);						
								break;
							case DEAD_FROM_AGE:
								diedFromAgeLastTurn[initiatorIndex]++;
								populationSizes[initiatorIndex]--;
								squares[i][j].set(null);
								break;
							default:
								break;
							}
							switch(receiver.getStatus()) {
							case DEAD_FROM_TICKS:
								diedFromTicksLastTurn[receiverIndex]++;
								populationSizes[receiverIndex]--;								
								otherSquare.set(null);						
								break;
							case DEAD_FROM_AGE:
								diedFromAgeLastTurn[receiverIndex]++;
								populationSizes[receiverIndex]--;
								otherSquare.set(null);
								break;
							default:
								break;
							}			
						}
						break;
					}
				}
			}
		}	
	}
	
	/**
	 * Reset turn specific stats
	 */
	private void resetStats() {
		// All three arrays share one length, the number of specific types.
		for (int i = 0; i < bornLastTurn.length; i++) {
			bornLastTurn[i] = 0;
			diedFromAgeLastTurn[i] = 0;
			diedFromTicksLastTurn[i] = 0;
		}
	}
	
	// ### Helping methods ###
	
	private enum Directions {
		/**
		 * Each direction owns one bit, so any set of neighbours fits in a mask from 0 to 255.
		 */
		E (1),
		NE (2),
		N (4),
		NW (8),
		W (16),
		SW (32),
		S (64),
		SE (128);
		
		public final int value;
		
		private Directions(int val) {
			this.value = val;
		}
	}
	
	/**
	 * Return a power of two for all compass directions that are free, sum up for the full flag
	 * 
	 * @param x The x coordinate for the centre point
	 * @param y The y coordinate for the centre point
	 * 
	 */
	private int freeSquares(int x, int y) {
		// If NW and E are free, the result is 8 + 1 = 9.
		int free = 0;
		// Coordinates wrap around the edges. With XMAX 5 and x 0, this gives xprev 4, xthis 0 and
		// xnext 1. advanceTime refuses a side shorter than 3, where wrapped neighbours would coincide.
		int xprev = x == 0 ? XMAX-1 : x-1;
		int xthis = xprev == XMAX-1 ? 0 : xprev + 1;
		int xnext = x == XMAX-1 ? 0 : x+1;
		int yprev = y == 0 ? YMAX-1 : y-1;
		int ythis = yprev == YMAX-1 ? 0 : yprev+1;
		int ynext = y == YMAX-1 ? 0 : y+1;

		if (squares[xprev][yprev].get() == null) {free += Directions.NW.value;}
		if (squares[xthis][yprev].get() == null) {free += Directions.N.value;}	
		if (squares[xnext][yprev].get() == null) {free += Directions.NE.value;}	
		if (squares[xprev][ythis].get() == null) {free += Directions.W.value;}	
		if (squares[xnext][ythis].get() == null) {free += Directions.E.value;}	
		if (squares[xprev][ynext].get() == null) {free += Directions.SW.value;}	
		if (squares[xthis][ynext].get() == null) {free += Directions.S.value;}	
		if (squares[xnext][ynext].get() == null) {free += Directions.SE.value;}	
		
		return free;
	}
	
	/**
	 * Return a power of two for all compass directions that are occupied by an animal of that type
	 * 
	 * @param x The x coordinate for the centre point
	 * @param y The y coordinate for the centre point
	 * @param t The animal type to be sought
	 * 
	 */
	private int meetableSquares(int x, int y, AnimalType t) {
		// A neighbour counts only if it is of type t and has not acted. A single such partner to
		// the N yields 4.
		int occupied = 0;
		int xprev = x == 0 ? XMAX-1 : x-1;
		int xthis = xprev == XMAX-1 ? 0 : xprev + 1;
		int xnext = x == XMAX-1 ? 0 : x+1;
		int yprev = y == 0 ? YMAX-1 : y-1;
		int ythis = yprev == YMAX-1 ? 0 : yprev + 1;
		int ynext = y == YMAX-1 ? 0 : y+1;
				
		if (squares[xprev][yprev].get() != null) {
			if (squares[xprev][yprev].get().getAnimalType() == t && !squares[xprev][yprev].get().hasActed()) {
				occupied += Directions.NW.value;}
		}
		if (squares[xthis][yprev].get() != null) {
			if (squares[xthis][yprev].get().getAnimalType() == t && !squares[xthis][yprev].get().hasActed()) 	{
				occupied += Directions.N.value;}
		}
		if (squares[xnext][yprev].get() != null) {
			if (squares[xnext][yprev].get().getAnimalType() == t && !squares[xnext][yprev].get().hasActed()) 	{
				occupied += Directions.NE.value;}
		}
		if (squares[xnext][ythis].get() != null) {
			if (squares[xnext][ythis].get().getAnimalType() == t && !squares[xnext][ythis].get().hasActed()) 	{
				occupied += Directions.E.value;}
		}
		if (squares[xnext][ynext].get() != null) {
			if (squares[xnext][ynext].get().getAnimalType() == t && !squares[xnext][ynext].get().hasActed()) 	{
				occupied += Directions.SE.value;}
		}
		if (squares[xthis][ynext].get() != null) {
			if (squares[xthis][ynext].get().getAnimalType() == t && !squares[xthis][ynext].get().hasActed()) 	{
				occupied += Directions.S.value;}
		}
		if (squares[xprev][ynext].get() != null) {
			if (squares[xprev][ynext].get().getAnimalType() == t && !squares[xprev][ynext].get().hasActed()) 	{
				occupied += Directions.SW.value;}
		}
		if (squares[xprev][ythis].get() != null) {
			if (squares[xprev][ythis].get().getAnimalType() == t && !squares[xprev][ythis].get().hasActed()) 	{
				occupied += Directions.W.value;}
		}
		return occupied;
	}
	
	/**
	 * Return a square. The flag determines from which surrounding squares the square
	 * is to be returned
	 * 
	 * @param x The x coordinate for the centre point
	 * @param y The y coordinate for the centre point
	 * @param flag binary flag that states which squares can be chosen from randomly
	 * 
	 * @return A random square among those set in the flag
	 */
	private Square getRandomSquare(int x, int y, int flag) {
		// An empty mask has no square to pick, so callers check for zero first.
		if (flag == 0) {throw new IllegalArgumentException("flag == 0");}
		// The method picks the rand-th set bit, counting from bit 0. For flag 9 (E and NW), rand 1
		// stops at bit 0 (E) and rand 2 stops at bit 3 (NW).
		int bits = Integer.bitCount(flag);
		
		// Random number to target 
		int rand = random.nextInt(bits) + 1;
		
		// Count up the number of 1's
		int count = 0;

		// Remember the position at which it happens
		int pos = -1;
		while (rand != count) {
			if (flag % 2 == 1) {count++;}
			flag >>= 1;
			pos++;
		}
		
		// Set right bit
		int which = 1 << pos;

		if (which == Directions.S.value) {
			return squares[x][(y+1) % YMAX];
		} else if (which == Directions.SW.value) {
			// Adding XMAX before the modulo keeps the index non-negative when x is 0.
			return squares[(XMAX + x - 1) % XMAX][(y+1) % YMAX];
		} else if (which == Directions.W.value) {
			return squares[(XMAX + x - 1) % XMAX][y];
		} else if (which == Directions.NW.value) {
			return squares[(XMAX + x - 1) % XMAX][(YMAX + y - 1) % YMAX];
		} else if (which == Directions.N.value) {
			return squares[x][(YMAX + y - 1) % YMAX];
		} else if (which == Directions.NE.value) {
			return squares[(x + 1) % XMAX][(YMAX + y - 1) % YMAX];
		} else if (which == Directions.E.value) {
			return squares[(x + 1) % XMAX][y];
		} else if (which == Directions.SE.value) {
			return squares[(x + 1) % XMAX][(y + 1) % YMAX];
		}else {
			// This is reached only when the chosen bit lies above SE.
			throw new IllegalArgumentException();
		}
	}
	
	/**
	 * Returns a random age
	 */
	private int getNewAge(AnimalType t) {
		// With MIN_AGE 10 and MAX_AGE 12 this is nextInt(3) + 10, giving 10, 11 or 12.
		return random.nextInt(1+speciesData.get(t).MAX_AGE-speciesData.get(t).MIN_AGE)+speciesData.get(t).MIN_AGE;
	}
	
	/**
	 * Get index of specific animal type
	 */
	private int getIndex(SpecificAnimalType type) {
		// The lookup uses equals(). An unregistered type gives -1, and the caller's array access
		// then throws.
		return animalTypes.indexOf(type);
	}
	
	// ### Constructor ###
	
	final public int XMAX;
	final public int YMAX;

	/**
	 * Creates an xmax by ymax simulation with the given animals
	 */
	public Biotope (int xmax, int ymax, 
			Map<AnimalType, AnimalSpeciesData> speciesData, Map<Animal, Integer> initialPopulation) {
		
		/*
		 * Initierar simulationen utifrån animalparametrar för varje art i listan
		 * speciesData och initialPopulation. <Count> specifika djur av varje
		 * Animal-subklass skapas i simuleringen. 
		 */
		this.XMAX = xmax;
		this.YMAX = ymax;		
		
		squares = new Square[XMAX][YMAX];
		for (int x = 0; x < XMAX; x++) {
			for (int y = 0; y < YMAX; y++) {
				squares[x][y] = new Square();
			}
		}
		
		// The map is copied, so later changes to the caller's map do not reach the simulation.
		this.speciesData = new TreeMap<AnimalType, AnimalSpeciesData>(speciesData);
		
		// There is one slot per prototype, matching the entry order used below to fill
		// animalTypes.
		diedFromTicksLastTurn = new int[initialPopulation.size()];
		diedFromAgeLastTurn = new int[initialPopulation.size()];
		bornLastTurn = new int[initialPopulation.size()];
		resetStats();
		populationSizes = new int[initialPopulation.size()];
		
		// The animals put in initialPopulation are used to create appropriate living 
		// animals on the squares. Each of them is of a specific type of Animal and 
		// functions as a ("sort of") prototype
		nextID = 0;
		animalTypes = new ArrayList<SpecificAnimalType>();
		Set<Entry<Animal, Integer>> entries = initialPopulation.entrySet();
		
		{
			int total = 0;
			for (Entry<Animal, Integer> e :entries) {
				total += e.getValue();
			}
			// This check must come before placement, because the retry loop below would never end
			// on a full grid.
			if (total > XMAX*YMAX) {
				throw new IllegalArgumentException("Attempted to create more animals than available squares");
			}
		}
		
		for (Entry<Animal, Integer> e :entries) {
			Animal animal = e.getKey();
			int animalsToAdd = e.getValue();
			// A type's index is its insertion position here, and all stat arrays depend on it.
			animalTypes.add(animal.getSpecificType());
			populationSizes[getIndex(animal.getSpecificType())] = animalsToAdd;
			AnimalType t = animal.getAnimalType();
			int startLP = speciesData.get(t).START_LIFE_POINTS;
			//for every instannce of that specific animal type
			for (int i = 0; i < animalsToAdd; i++) {
				// Continue finding a random square until an empty one is available
				Square s;
				while ((s = squares[random.nextInt(XMAX)][random.nextInt(YMAX)]).get() != null);
				// Create an animal of that type with random age on that square
				s.set(animal.giveBirth(
								nextID, 
								startLP,
								getNewAge(t)
								));
				nextID++;
			}
		}
	}
	
	// ### Access methods ###
	
	/**
	 * Return animal on square x,y
	 */
	public Animal getAnimalOn(int x, int y) {
		return squares[x][y].get();
	}
	
	/**
	 * Return number of animals of the type that were born last turn
	 */
	public int getBornLastTurn(SpecificAnimalType t) {
		// These getters throw ArrayIndexOutOfBoundsException for a type that was not given to the
		// constructor.
		return bornLastTurn[animalTypes.indexOf(t)];
	}
	
	/**
	 * Return the number of animals of the type that died of old age last turn
	 */
	public int getDiedFromAgeLastTurn(SpecificAnimalType t) {
		return diedFromAgeLastTurn[animalTypes.indexOf(t)];
	}
	
	/**
	 * Return the number of animals of the type that died of being exhausted last turn
	 */
	public int getDiedFromTicksLastTurn(SpecificAnimalType t) {
		return diedFromTicksLastTurn[animalTypes.indexOf(t)];
	}

	/**
	 * Return current size of population of the type
	 */
	public int getPopulationSize(SpecificAnimalType t) {
		return populationSizes[animalTypes.indexOf(t)];
	}
	
	/**
	 * Return number of turns simulated
	 */
	public int getTurnsCompleted() {
		return turnsCompleted;
	}

	/**
	 * Return unmodifiable list of animal types
	 */
	public List<SpecificAnimalType> getSpecificAnimalTypes() {
		return Collections.unmodifiableList(animalTypes);
	}
	
	// ### Init (needed as the class is Observable) ###
	
	/**
	 * Should be run before advancing time, only matters to run first time but has no effect after
	 * that. Required so that notifyObservers() is run after contructor. 
	 */
	public void init() {
		// The flag makes repeated calls harmless, and setChanged is needed for notifyObservers to
		// fire at all.
		if (!initiated) {
			setChanged();
			notifyObservers();
			initiated = true;
		}
	}
}
