/*
 * Finch that helps others until one is reported refusing, through a Grudger strategy that
 * blacklists that finch.
 */
package model.finch;

import model.finch.behaviour.Grudger;

public class GrudgerFinch extends AbstractFinch {

	public GrudgerFinch(int id, int lifePoints, int age) {
		super(id, lifePoints, age, FinchType.GRUDGER);
		this.strategy = new Grudger();
	}

	// Returns the new born GrudgerFinch
	@Override
	public Finch giveBirth(int id, int lifePoints, int age) {
		// A new Grudger per child means the parent's blacklist is not inherited.
		return new GrudgerFinch(id, lifePoints, age);
	}

}
