package model.finch.behaviour;

import model.finch.Finch;

/**
 * Keeps no state. Every answer is a refusal, whatever was remembered.
 */
public class Cheater implements Behaviour {

	/*
	 * The CheaterFinch will never help other Finches. They won't help even if
	 * it might work in their advantage.
	 */
	
	public boolean help(Finch f) {
		return false;
	}

	public void remember(Finch f, boolean helped) {
		// the Cheater does not have to remember anything
	}
}
