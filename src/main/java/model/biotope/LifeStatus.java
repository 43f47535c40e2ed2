package model.biotope;

/**
 * Animal can be a baby (freshly spawned and can't reproduce), alive, dead from
 * exhaustion or dead from old age
 */
public enum LifeStatus {
	/**
	 * Biotope skips BABY animals when breeding and removes both DEAD states from the grid.
	 */
	BABY,
	ALIVE,
	DEAD_FROM_TICKS,
	DEAD_FROM_AGE;
}
