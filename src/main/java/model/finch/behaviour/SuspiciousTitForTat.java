package model.finch.behaviour;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import model.biotope.LifeStatus;
import model.finch.Finch;

/*
 * SuspiciousTitForTatFinch will not cooperate at first. From that on
 * they will behave exactly like normal Tit For Tat Finches.
 */

public class SuspiciousTitForTat implements Behaviour {

	private Set<Finch> whiteList = new HashSet<Finch>();

	@Override
	public boolean help(Finch f) {
		// Refuses by default: only finches in the white list are helped, so a first meeting is
		// always refused.
		boolean help = false;
		if (this.whiteList.contains(f)) {
			help = true;
		}
		return help;
	}

	@Override
	public void remember(Finch f, boolean helped) {
		if (helped) {
			this.whiteList.add(f);
		}
		else {
			// One refusal removes the finch, which must help again before it is helped.
			this.whiteList.remove(f);
		}
		this.clean();
	}

	/**
	 * Drops dead finches so the white list holds only living partners.
	 */
	public void clean() {
		Iterator<Finch> i = this.whiteList.iterator();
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
