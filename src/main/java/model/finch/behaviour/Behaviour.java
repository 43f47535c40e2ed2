package model.finch.behaviour;

import model.finch.Finch;

/**
 * Each finch holds its own instance, so implementations may keep per-finch state.
 */
public interface Behaviour {

	/*
	 * The Finchtypes will apply this interface to implement their strategies
	 * and behaviour
	 */

	boolean help(Finch finch);

	void remember(Finch finch, boolean helped);
}
