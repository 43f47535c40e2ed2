/*
 * Finch whose help is decided by chance, through a GrumpyOld strategy with factors drawn at random
 * for each instance.
 */
package model.finch;

import model.finch.behaviour.GrumpyOld;

public class GrumpyOldFinch extends AbstractFinch {

	public GrumpyOldFinch(int id, int lifePoints, int age) {
		super(id, lifePoints, age, FinchType.GRUMPY_OLD);
		this.strategy = new GrumpyOld();
	}

	// Returns the new born GrumpyOldFinch
	@Override
	public Finch giveBirth(int id, int lifePoints, int age) {
		// Each child draws its own random factors and starts with an empty memory.
		return new GrumpyOldFinch(id, lifePoints, age);
	}
	
}
