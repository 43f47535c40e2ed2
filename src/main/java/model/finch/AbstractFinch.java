package model.finch;

import model.biotope.AnimalType;
import model.biotope.LifeStatus;
import model.finch.behaviour.Behaviour;

/**
 * Base class for every finch. It holds the shared life state and hands help and remember to the
 * strategy that each subclass sets in its constructor.
 */
public abstract class AbstractFinch implements Finch {
	/**
	 * AbstractFinch is the abstract base class for all finches. It adds a
	 * behaviour strategy to the Animal interface.
	 */

	// Basis for all Finches
	private final int id;
	protected int lifePoints;
	private int age;
	protected Behaviour strategy;
	private LifeStatus status;
	private final FinchType finchtype;
	/**
	 * Starts false. Only setActed changes it, so whoever sets it must also reset it.
	 */
	private boolean acted = false;

	// Builds a new Finch
	public AbstractFinch(int id, int lifePoints, int age, FinchType finchtype) {
		this.id = id;
		this.lifePoints = lifePoints;
		this.age = age;
		this.finchtype = finchtype;
		// Every finch starts as BABY. The first age() call that leaves age at 1 or more makes it
		// ALIVE.
		this.status = LifeStatus.BABY;
	}

	// Returns the Id of the Finch
	public final int id() {
		return this.id;
	}

	// Returns the LifeStatus of the Finch
	@Override
	public final LifeStatus getStatus() {
		return this.status;
	}

	// Adds the given amount of LifePoints. The Finch can not get more
	// LifePoints than max
	@Override
	public final void addLifePoints(int points, int max) {
		int newPoints = this.lifePoints + points;
		// The result is capped at max. For example, 19 + 3 with max 20 gives 20. The sign of
		// points is not checked.
		if (newPoints < max) {
			this.lifePoints = newPoints;
		} else {
			this.lifePoints = max;
		}
	}

	// Removing the given amount of LifePoints
	@Override
	public final void removeLifePoints(int points) {
		this.lifePoints = this.lifePoints - points;
		// Reaching exactly zero already counts as death. For example, 1 - 1 = 0 gives
		// DEAD_FROM_TICKS.
		if (lifePoints <= 0) {
			this.status = LifeStatus.DEAD_FROM_TICKS;
		}
	}

	// Lowering the age by one (for each time tick) and setting the LifeStatus
	// to DEAD_FROM_AGE if the age has dropped to zero or less
	// If not, the Finch will be considered to be ALIVE if he is still a BABY
	@Override
	public final void age() {
		this.age--;
		// With a starting age of 2, the first call leaves 1 and the finch ALIVE. The second call
		// leaves 0 and DEAD_FROM_AGE.
		if (this.age < 1) {
			this.status = LifeStatus.DEAD_FROM_AGE;
		} else if (this.status == LifeStatus.BABY) {
			this.status = LifeStatus.ALIVE;
		}
	}

	// To give Finches the possibility to be a Samaritan, a Cheater and
	// Finchtypes with strategies. The implementation of the strategies is in
	// the packet "finch.behaviour"
	@Override
	public boolean help(Finch finch) {
		// Delegates to the strategy, which each subclass constructor assigns after super()
		// returns.
		return this.strategy.help(finch);
	}

	// To give Finches the possibility to remember how the other Finches behaved
	// to react adequately
	@Override
	public void remember(Finch finch, boolean helped) {
		this.strategy.remember(finch, helped);
	}

	// Returns the new born Finch
	@Override
	abstract public Finch giveBirth(int id, int lifePoints, int age);

	@Override
	public final AnimalType getAnimalType() {
		return AnimalType.FINCH;
	}

	@Override
	public final FinchType getSpecificType() {
		return this.finchtype;
	}

	@Override
	public final void setActed(boolean b) {
		this.acted = b;
	}

	@Override
	public final boolean hasActed() {
		return this.acted;
	}

}
