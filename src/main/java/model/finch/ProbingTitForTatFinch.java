/*
 * Finch that refuses at random about one time in five and otherwise refuses only finches whose
 * latest reported answer was a refusal.
 */
package model.finch;

import model.finch.behaviour.ProbingTitForTat;

public class ProbingTitForTatFinch extends AbstractFinch {

	public ProbingTitForTatFinch(int id, int lifePoints, int age) {
		super(id, lifePoints, age, FinchType.PROBING_TITFORTAT);
		this.strategy = new ProbingTitForTat();
	}

	// Returns the new born ProbingTitForTatFinch
	@Override
	public Finch giveBirth(int id, int lifePoints, int age) {
		// The child starts with an empty blacklist of its own.
		return new ProbingTitForTatFinch(id, lifePoints, age);
	}

}
