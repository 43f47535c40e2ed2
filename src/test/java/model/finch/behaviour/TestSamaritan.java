/*
 * Checks that a SamaritanFinch helps another samaritan and a cheater on first meeting. It still
 * helps both after remembering one help and one refusal, so remembered moves do not change its
 * answer here.
 */
package model.finch.behaviour;

import junit.framework.TestCase;

import model.finch.CheaterFinch;
import model.finch.Finch;
import model.finch.SamaritanFinch;

public class TestSamaritan extends TestCase {

	public void testSamaritan01() {
		Finch s1 = new SamaritanFinch(1,5,2);
		Finch s2 = new SamaritanFinch(2,5,2);
		Finch c1 = new CheaterFinch(3,5,2);
		assertTrue("Samaritan is supposed to help on first meet", s1.help(s2));
		s1.remember(s2, true);
		assertTrue("Samaritan is supposed to help on first meet", s1.help(c1));
		s1.remember(c1, false);
		assertTrue("Samaritan is supposed to help", s1.help(s2));
		assertTrue("Samaritan is supposed to help", s1.help(c1));
	}

}
