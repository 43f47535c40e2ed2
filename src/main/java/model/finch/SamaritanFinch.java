package model.finch;

import model.finch.behaviour.Samaritan;

public class SamaritanFinch extends AbstractFinch {

	/* SamaritanFinch will help until they died. */

	public SamaritanFinch(int id, int lifePoints, int age) {
		super(id, lifePoints, age, FinchType.SAMARITAN);
		// A Samaritan keeps no state, so the strategy never changes how this finch answers.
		this.strategy = new Samaritan();
	}

	// Returns the new born SamaritanFinch
	@Override
	public Finch giveBirth(int id, int lifePoints, int age) {
		return new SamaritanFinch(id, lifePoints, age);
	}

}
