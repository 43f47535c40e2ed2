/*
 * JUnit checks of the life-point cap, death from ticks and from age, the step from BABY to ALIVE,
 * and TraumaFinch's switch after a refusal.
 */
package model.finch;

import junit.framework.TestCase;

import model.biotope.LifeStatus;

public class TestAbstractFinch extends TestCase {

	public void testAbstractFinch01() {
		Finch f01 = new CheaterFinch(1, 19, 15);
		LifeStatus status1 = f01.getStatus();
		// 19 + 3 = 22 is not below the max of 20, so life points are set to 20.
		f01.addLifePoints(3, 20);		// ensures that lifePoints cannot exceed maxLifePoints
		// 20 - 19 leaves 1, which is still positive, so the status stays BABY.
		f01.removeLifePoints(19);
		LifeStatus status2 = f01.getStatus();
		// 1 - 1 = 0 is not above zero, which sets DEAD_FROM_TICKS.
		f01.removeLifePoints(1);
		
		assertTrue("It's not a baby from the beginning", status1 == LifeStatus.BABY);
		assertTrue("ID doesn't work", f01.id() == 1);
		assertTrue("addLifepoints stops for maxLifePoints, addLifePoints, removeLifePoints ", f01.getStatus() == LifeStatus.DEAD_FROM_TICKS && status2 == LifeStatus.BABY);
	}
	
	public void testAbstractFinch02() {
		Finch f02 = new CheaterFinch(1, 19, 2);
		// Age 2 drops to 1, which is not below 1, so BABY becomes ALIVE.
		f02.age();
		LifeStatus status1 = f02.getStatus();
		// Age 1 drops to 0, which is below 1, so the status becomes DEAD_FROM_AGE.
		f02.age();
		LifeStatus status2 = f02.getStatus();
		
		assertTrue("It's not alive after using help()", status1 == LifeStatus.ALIVE);
		assertTrue("It's not dead from age", status2 == LifeStatus.DEAD_FROM_AGE);
	}
	
	public void testTraumaFinch() {
		Finch trauma = new TraumaFinch(1, 19, 15);
		Finch other = new SamaritanFinch(2, 19, 15);
		trauma.remember(other, true);
		assertTrue("Trauma is supposed to help until refused", trauma.help(other));
		// One refusal makes it refuse everyone from then on, whatever it is told later.
		trauma.remember(other, false);
		trauma.remember(other, true);
		assertTrue("Trauma is not supposed to help after a refusal", ! trauma.help(other));
	}

}
