/*
 * Finch that helps everyone until a single refusal is reported to it, then refuses everyone from
 * then on.
 */
package model.finch;

import model.finch.behaviour.Behaviour;
import model.finch.behaviour.Cheater;
import model.finch.behaviour.Samaritan;

public class TraumaFinch extends AbstractFinch {

	// Builds a new TraumaFinch
	public TraumaFinch(int id, int lifePoints, int age) {
		super(id, lifePoints, age, FinchType.TRAUMA);
		this.strategy = new Samaritan();
	}
	
	/**
	 * Swapped in as the strategy on the first refusal; later refusals just assign the same Cheater
	 * again.
	 */
	private Behaviour otherStrategy = new Cheater();
	
	// Returns the new born TraumaFinch
	@Override
	public Finch giveBirth(int id, int lifePoints, int age) {
		return new TraumaFinch(id, lifePoints, age);
	}
	
	/**
	 * Overrides the base remember, so the Samaritan strategy is never consulted here and a
	 * reported help changes nothing.
	 */
	@Override
	public void remember(Finch f, boolean helped) {
		if (!helped) {
			this.strategy = this.otherStrategy;
		}
	}
}
