/*
 * Passes all six species settings unchanged to AnimalSpeciesData and adds nothing of its own.
 */
package model.finch;

import model.biotope.AnimalSpeciesData;

public class FinchData extends AnimalSpeciesData {
	public FinchData(int minage, int maxage, int startlifepoints,
			int maxlifepoints, int roundprice, double bprob) {
		super(minage, maxage, startlifepoints, maxlifepoints, roundprice, bprob);
	}
}
