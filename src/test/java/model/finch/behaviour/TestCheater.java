/*
 * Checks that a Cheater finch refuses both a helping and a refusing partner, before and after
 * being told their answers.
 */
package model.finch.behaviour;

import junit.framework.TestCase;

import model.finch.CheaterFinch;
import model.finch.Finch;
import model.finch.SamaritanFinch;

public class TestCheater extends TestCase {

	public void testCheater01() {
		Finch cheater0 = new CheaterFinch(1, 5, 2);
		Finch samaritan = new SamaritanFinch(2, 5, 2);
		Finch cheater1 = new CheaterFinch(3, 5, 2);

		assertTrue("Cheater is not supposed to help on first meet",
				cheater0.help(samaritan) == false);
		// Cheater.remember does nothing, so this report cannot change later answers.
		cheater0.remember(samaritan, true);
		assertTrue("Cheater is not supposed to help on first meet",
				cheater0.help(cheater1) == false);
		cheater0.remember(cheater1, false);

		// Both partners are still refused after the reports, showing that neither help nor refusal
		// moved it.
		assertTrue("Cheater is not supposed to help", cheater0.help(samaritan) == false);
		assertTrue("Cheater is not supposed to help", cheater0.help(cheater1) == false);

	}
}
