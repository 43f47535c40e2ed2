package model.finch;

import model.finch.behaviour.TitForTat;

public class TitForTatFinch extends AbstractFinch {

	/*
	 * TitForTatFinch will help Finches until they fail to cooperate with them.
	 */
	
	public TitForTatFinch(int id, int lifePoints, int age) {
		super(id, lifePoints, age, FinchType.TITFORTAT);
		// Each TitForTatFinch holds its own TitForTat, so what it remembers is kept per finch.
		this.strategy = new TitForTat();
	}

	// Returns the new born TitForTatFinch
	@Override
	public Finch giveBirth(int id, int lifePoints, int age) {
		return new TitForTatFinch(id, lifePoints, age);
	}

}
