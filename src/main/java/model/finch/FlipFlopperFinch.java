/*
 * Finch whose answers alternate between helping and refusing, starting with help, because it
 * delegates to a FlipFlopper strategy.
 */
package model.finch;

import model.finch.behaviour.FlipFlopper;

public class FlipFlopperFinch extends AbstractFinch {

	public FlipFlopperFinch(int id, int lifePoints, int age) {
		super(id, lifePoints, age, FinchType.FLIPFLOPPER);
		this.strategy = new FlipFlopper();
	}

	// Returns the new born FlipFlopperFinch
	@Override
	public Finch giveBirth(int id, int lifePoints, int age) {
		// The child gets its own FlipFlopper, so its alternation starts over with help.
		return new FlipFlopperFinch(id, lifePoints, age);
	}
}
