/*
 * Adds to Animal the help, remember and giveBirth calls through which each finch's strategy acts.
 */
package model.finch;

import model.biotope.Animal;

public interface Finch extends Animal {

	boolean help(Finch finch);

	void remember(Finch finch, boolean helped);

	Finch giveBirth(int id, int lifePoints, int age);
	
	FinchType getSpecificType();

}
