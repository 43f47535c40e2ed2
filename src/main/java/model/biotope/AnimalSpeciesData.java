/*
 * Holds the per-species constants that Biotope reads each turn: the age range for new animals,
 * starting and maximum life points, the cost paid per turn, and the chance that an adult breeds.
 */
package model.biotope;

/**
 * Various parameters that are general for all specific animals of a species
 */
public abstract class AnimalSpeciesData {
	
	final public int MIN_AGE;
	final public int MAX_AGE;
	final public int START_LIFE_POINTS;
	final public int MAX_LIFE_POINTS;
	final public int ROUND_PRICE;
	final public double BREEDING_PROBABILITY;
	
	public AnimalSpeciesData(int minage, int maxage, int startlifepoints, 
			int maxlifepoints, int roundprice, double bprob) {
		
		this.MIN_AGE = minage;
		this.MAX_AGE = maxage;
		this.START_LIFE_POINTS = startlifepoints;
		this.MAX_LIFE_POINTS = maxlifepoints;
		this.ROUND_PRICE = roundprice;
		this.BREEDING_PROBABILITY = bprob;

	}
	
}
