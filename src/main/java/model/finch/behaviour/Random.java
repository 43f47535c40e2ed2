/*
 * Strategy that helps with even odds on each call and ignores every reported answer.
 */
package model.finch.behaviour;

import model.finch.Finch;

public class Random implements Behaviour {
	
	public boolean help(Finch f) {
		if (Math.random() < 0.5) {
			return true;
		}
		else {
			return false;
		}
	}

	public void remember (Finch f, boolean helped) {
		// will not do anything either
	}
}
