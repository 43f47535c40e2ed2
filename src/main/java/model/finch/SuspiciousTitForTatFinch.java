/*
 * Finch that refuses strangers and helps only finches whose latest reported answer was help,
 * through a SuspiciousTitForTat whitelist.
 */
package model.finch;

import model.finch.behaviour.SuspiciousTitForTat;

public class SuspiciousTitForTatFinch extends AbstractFinch {

	public SuspiciousTitForTatFinch(int id, int lifePoints, int age) {
		super(id, lifePoints, age, FinchType.SUSPICIOUS_TITFORTAT);
		this.strategy = new SuspiciousTitForTat();
	}

	// Returns the new born SuspiciousTitForTatFinch
	@Override
	public Finch giveBirth(int id, int lifePoints, int age) {
		// A child starts with an empty whitelist, so it refuses everyone until told they helped.
		return new SuspiciousTitForTatFinch(id, lifePoints, age);
	}

}
