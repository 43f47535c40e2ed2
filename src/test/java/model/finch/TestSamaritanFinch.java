/*
 * Checks that giveBirth yields a finch of the parent's specific type, here SAMARITAN.
 */
package model.finch;

import junit.framework.TestCase;

public class TestSamaritanFinch extends TestCase {
	
	public void testSamaritanFinch() {
		SamaritanFinch f01 = new SamaritanFinch(1, 19, 15);
		Finch f02 = f01.giveBirth(2, 17, 14);
		
		assertTrue("Does not give birth to a finch with the same FinchType", f02.getSpecificType() == FinchType.SAMARITAN);
	}

}
