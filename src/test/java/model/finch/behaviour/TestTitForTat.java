/*
 * Two JUnit cases on help-and-remember sequences. The first drives a GrudgerFinch: it helps on
 * first meeting, keeps helping partners remembered as helpers, and refuses after a refusal. The
 * second drives a TitForTatFinch, where a refusal blocks help and a later help restores it.
 */
package model.finch.behaviour;

import junit.framework.TestCase;

import model.finch.FlipFlopperFinch;
import model.finch.GrudgerFinch;
import model.finch.SamaritanFinch;
import model.finch.TitForTatFinch;

public class TestTitForTat extends TestCase {

	public void testTitForTat01() {
		GrudgerFinch s1 = new GrudgerFinch(1,5,2);
		SamaritanFinch s2 = new SamaritanFinch(2,5,2);
		FlipFlopperFinch f1 = new FlipFlopperFinch(3,5,2);
		assertTrue("TitForTat is supposed to help on first meet", s1.help(s2));
		s1.remember(s2, true);
		assertTrue("TitForTat is supposed to help on first meet", s1.help(f1));
		s1.remember(f1, true);
		assertTrue("TitForTat is supposed to help", s1.help(s2));
		s1.remember(s2, true);
		assertTrue("TitForTat is supposed to help", s1.help(f1));
		s1.remember(f1, false);
		assertTrue("TitForTat is not supposed to help", ! s1.help(f1));
	}

	public void testTitForTat02() {
		TitForTatFinch t1 = new TitForTatFinch(1,5,2);
		FlipFlopperFinch f1 = new FlipFlopperFinch(2,5,2);
		// No help call comes first here, so the refusal is remembered before any meeting.
		t1.remember(f1, false);
		assertTrue("TitForTat is not supposed to help after a refusal", ! t1.help(f1));
		// A later help lifts the refusal.
		t1.remember(f1, true);
		assertTrue("TitForTat is supposed to help after a help", t1.help(f1));
	}

}
