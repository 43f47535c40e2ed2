package model.finch.behaviour;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import model.biotope.LifeStatus;
import model.finch.Finch;

public class ProbingTitForTat implements Behaviour {

	/*
	 * ProbingTitForTatFinch will act exactly like Tit For Tat Finches.
	 * They persist a grudge against all Finches that do not help them
	 * to avoid getting betrayed. Sometimes that will lead to no cooperation.
	 * With a certain probability they will try another strategy from time
	 * to time, in form of a betrayal. If the other cooperates, the
	 * ProbingTitForTatFinch will stay nice to all Finches again. If the
	 * betrayal is answered with another betrayal, they will start just
	 * like a normal Tit For Tat Finch.
	 */
	
	private Set<Finch> blackList = new HashSet<Finch>();

	@Override
	public boolean help(Finch f) {
		boolean help = true;
		// About one call in five refuses even unlisted partners. The blacklist is not consulted
		// then.
		if (Math.random() < 0.2) {
			help = false;
		}
		else {
			help = !this.blackList.contains(f);
		}
		return help;
	}

	@Override
	public void remember(Finch f, boolean helped) {
		// A single help clears the entry, so a listed finch is forgiven as soon as it helps again.
		if (!helped) {
			this.blackList.add(f);
		}
		else {
			this.blackList.remove(f);
		}
		this.clean();
	}

	/**
	 * Drops dead finches so the set does not keep growing with partners that can no longer be met.
	 */
	private void clean() {
		Iterator<Finch> i = this.blackList.iterator();
		while (i.hasNext()) {
			LifeStatus s = i.next().getStatus();
			switch (s) {
			case DEAD_FROM_TICKS:
			case DEAD_FROM_AGE:
				i.remove();
				break;
			}
		}
	}
}
