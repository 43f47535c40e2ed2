/*
 * Checks SuspiciousTitForTatFinch. It refuses both partners on first meeting, and helps each after
 * remembering a help from it. It refuses the FlipFlopperFinch again once that partner's last
 * remembered move was a refusal.
 */
package model.finch.behaviour;

import junit.framework.TestCase;

import model.finch.FlipFlopperFinch;
import model.finch.SamaritanFinch;
import model.finch.SuspiciousTitForTatFinch;

public class TestSuspiciousTitForTat extends TestCase {

	public void testSuspiciousTitForTat01() {
		SuspiciousTitForTatFinch s1 = new SuspiciousTitForTatFinch(1,5,2);
		SamaritanFinch s2 = new SamaritanFinch(2,5,2);
		FlipFlopperFinch f1 = new FlipFlopperFinch(3,5,2);
		assertTrue("SuspiciousTitForTat is not supposed to help on first meet", ! s1.help(s2));
		s1.remember(s2, true);
		assertTrue("SuspiciousTitForTat is not supposed to help on first meet", ! s1.help(f1));
		s1.remember(f1, true);
		assertTrue("SuspiciousTitForTat is supposed to help", s1.help(s2));
		s1.remember(s2, true);
		assertTrue("SuspiciousTitForTat is supposed to help", s1.help(f1));
		s1.remember(f1, false);
		assertTrue("SuspiciousTitForTat is not supposed to help", ! s1.help(f1));

	}

}
