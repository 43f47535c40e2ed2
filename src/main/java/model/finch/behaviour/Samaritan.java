package model.finch.behaviour;

import model.finch.Finch;

public class Samaritan implements Behaviour {

	/*
	 * SamaritanFinch will help every fellow finch no matter what and without
	 * ever remembering anything.
	 */

	public boolean help(Finch f) {
		// Always helps. remember keeps nothing, so no outcome changes this.
		return true;
	}

	public void remember(Finch f, boolean helped) {
		// the Samaritan will not take any actions here
	}
}
