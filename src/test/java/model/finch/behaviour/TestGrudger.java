/*
 * Checks that a Grudger finch helps everyone at first and afterwards refuses only the finch
 * reported as refusing.
 */
package model.finch.behaviour;

import junit.framework.TestCase;

import model.finch.CheaterFinch;
import model.finch.Finch;
import model.finch.GrudgerFinch;
import model.finch.SamaritanFinch;

public class TestGrudger extends TestCase {
	
	public void testGrudger01() {
		Finch grudger = new GrudgerFinch(1, 5, 2);
		Finch samaritan = new SamaritanFinch(2, 5, 2);
		Finch cheater = new CheaterFinch(3, 5, 2);

		assertTrue("Grudger is supposed to help on first meet",
				grudger.help(samaritan) == true);
		grudger.remember(samaritan, true);
		assertTrue("Grudger is supposed to help on first meet",
				grudger.help(cheater) == true);
		// The cheater is blacklisted and stays there while alive, since clean drops only dead
		// finches.
		grudger.remember(cheater, false);
		// The samaritan was reported as helping, so it was never blacklisted.
		assertTrue("Grudger is supposed to help", grudger.help(samaritan) == true);
		assertTrue("Grudger is not supposed to help", grudger.help(cheater) == false);
	}
}
