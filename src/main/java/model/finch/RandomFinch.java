package model.finch;

import model.finch.behaviour.Random;

public class RandomFinch extends AbstractFinch {

	/*
	 * RandomFinch will act according randomly. The processor will do a quasi-randomly
	 * throw when needed for decisions.
	 */
	
	public RandomFinch(int id, int lifePoints, int age) {
		super(id, lifePoints, age, FinchType.RANDOM);
		// This Random is the behaviour class from model.finch.behaviour, not java.util.Random.
		this.strategy = new Random();
	}
	
	// Returns the new born RandomFinch
	@Override
	public Finch giveBirth(int id, int lifePoints, int age) {
		return new RandomFinch(id, lifePoints, age);		
	}
}
