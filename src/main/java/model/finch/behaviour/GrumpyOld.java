package model.finch.behaviour;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import model.biotope.LifeStatus;
import model.finch.Finch;

public class GrumpyOld implements Behaviour {

	/*
	 * Every GrumpyOldFinch will use different, randomized factors to change
	 * their view of other Finches based on personal and global experiences.
	 * This will yield changing patterns in the way these Finches treat others.
	 */

	// probability factor by which a single Finch gets hated when hurt
	private final double HATE_FACTOR;
	// probability factor by which a single Finch gets "redeemed" when helped
	private final double REDEEM_FACTOR; 
	// probability change applied to every remembered Finch when this Finch was helped
	private final double GLOBAL_HATE_FACTOR;
	// probability change applied to every remembered Finch when this Finch was not helped
	private final double GLOBAL_REDEEM_FACTOR;

	private Map<Finch, Memory> memory = new HashMap<Finch, Memory>();
	
	public GrumpyOld() {
		// Math.random() is in [0, 1), so hate lies in (-0.25, -0.2], redeem in [0.1, 0.15), global
		// hate in (-0.07, -0.05] and global redeem in [0.02, 0.04).
		this.HATE_FACTOR = -Math.random() * 0.05 - 0.2;
		this.REDEEM_FACTOR = Math.random() * 0.05 + 0.1;
		this.GLOBAL_HATE_FACTOR = - Math.random() * 0.02 - 0.05;
		this.GLOBAL_REDEEM_FACTOR = Math.random() * 0.02 + 0.02;
	}

	@Override
	public boolean help(Finch f) {
		// A new partner starts at probability 1, so the first meeting always helps, because
		// Math.random() is below 1.
		if (!this.memory.containsKey(f)) {
			this.memory.put(f, new Memory());
		}
		if (Math.random() < this.memory.get(f).probability) {
			return true;
		}
		else {
			return false;
		}

	}

	@Override
	public void remember(Finch f, boolean helped) {
		// help(f) must have created the entry for f before this call, otherwise m is null.
		Memory m = this.memory.get(f);
		if (helped) {
			m.changeProbability(this.REDEEM_FACTOR);
		}
		else {
			m.changeProbability(this.HATE_FACTOR);
		}
		// This pass also changes f itself. For example, at 0.5, being helped with redeem 0.12 and
		// global hate -0.06 gives 0.56, clamped after each step.
		for (Map.Entry<Finch, Memory> e : this.memory.entrySet()) {
			if (helped) {
				e.getValue().changeProbability(this.GLOBAL_HATE_FACTOR);
			}
			else {
				e.getValue().changeProbability(this.GLOBAL_REDEEM_FACTOR);
			}
		}
		this.clean();
	}

	public void clean() {
		// gets rid of old memories of Finches that died previously
		Iterator<Map.Entry<Finch, Memory>> i = this.memory.entrySet().iterator();
		while (i.hasNext()) {
			LifeStatus s = i.next().getKey().getStatus();
			switch (s) {
			case DEAD_FROM_TICKS:
			case DEAD_FROM_AGE:
				i.remove();
				break;
			}
		}
	}

	/*
	 * This subclass will store the Grump factor, a probability by which
	 * the GrumpyOldFinch will help or hurt others. This is simply an encapsulation
	 * of the Grump factor to make future extensions easier.
	 */
	private class Memory {
		public double probability = 1;

		/**
		 * Clamped to [0, 1] after every change, the range that Math.random() is compared against.
		 */
		public void changeProbability(double c) {
			this.probability += c;
			if (this.probability < 0) {
				this.probability = 0;
			}
			else if (this.probability > 1) {
				this.probability = 1;
			}
		}
	}
}
