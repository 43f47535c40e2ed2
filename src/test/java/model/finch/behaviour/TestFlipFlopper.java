/*
 * Checks that a FlipFlopper finch's answers alternate from one call to the next, whoever it meets
 * and whatever it is told.
 */
package model.finch.behaviour;

import junit.framework.TestCase;

import model.finch.CheaterFinch;
import model.finch.Finch;
import model.finch.FlipFlopperFinch;
import model.finch.RandomFinch;
import model.finch.SamaritanFinch;

public class TestFlipFlopper extends TestCase {

	public void testFlipFlopper01() {
		Finch flipflopper = new FlipFlopperFinch(1, 5, 2);
		Finch samaritan = new SamaritanFinch(2, 5, 2);
		Finch cheater = new CheaterFinch(3, 5, 2);

		// The toggle starts at false, so the first call flips it to true and helps.
		assertTrue("FlipFlopper is supposed to help on first meet",
				flipflopper.help(samaritan) == true);
		flipflopper.remember(samaritan, true);
		assertTrue("FlipFlopper is not supposed to help on second meet",
				flipflopper.help(cheater) == false);
		flipflopper.remember(cheater, false);
		// Help returns on the third call even though this cheater refused, because reported
		// answers are ignored.
		assertTrue("FlipFlopper is supposed to help on third meet",
				flipflopper.help(cheater) == true);
		flipflopper.remember(cheater, false);
		assertTrue("FlipFlopper is not supposed to help on fourth meet",
				flipflopper.help(samaritan) == false);
	}

	public void testFlipFlopper02() {
		Finch flipper = new FlipFlopperFinch(1, 100, 100);
		Finch[] randies = new Finch[5];
		for (int i = 0; i < randies.length; i++)
		{
			randies[i] = new RandomFinch(i + 2, 100, 100);
		}
		// flipperLast starts at false to match the strategy's initial state, so the first check
		// expects help.
		boolean flipperLast = false;
		boolean randomLast = false;
		boolean flipperThis = false;
		Finch randy;
		for (int i = 0; i < 100; i++) {
			// Partners are picked at random to show the alternation does not depend on who is met.
			randy = randies[(int) (Math.random() * randies.length)];
			flipperThis = flipper.help(randy);
			assertTrue(flipperThis == !flipperLast);
			randomLast = randy.help(flipper);
			flipper.remember(randy, randomLast);
			randy.remember(flipper, flipperLast);
			flipperLast = flipperThis;
		}
	}
}
