package model.finch;

import model.finch.behaviour.Cheater;

public class CheaterFinch extends AbstractFinch {

	/*
	 * CheaterFinch will never help other Finches. They won't help even if it
	 * might work in their advantage.
	 */
	
	public CheaterFinch(int id, int lifePoints, int age) {
		super(id, lifePoints, age, FinchType.CHEATER);
		// The strategy is set only after super() returns, so it is still null while the
		// AbstractFinch constructor runs.
		this.strategy = new Cheater();
	}
	
	// Returns the new born CheaterFinch
	@Override
	public Finch giveBirth(int id, int lifePoints, int age) {
		// The child gets its own new Cheater and shares no state with the parent.
		return new CheaterFinch(id, lifePoints, age);
	}

}
