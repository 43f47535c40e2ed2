package model.finch.behaviour;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import model.biotope.LifeStatus;
import model.finch.Finch;

/**
 * Implementation of Tit for Tat strategy
 */
public class TitForTat implements Behaviour {

	// a blacklist including all 'cheaters'
	private Set<Finch> blackList;

	public TitForTat() {
		blackList= new HashSet<Finch>();
	}


	/**
	 * Unknown finches and those whose last recorded answer was help get help.
	 */
	public boolean help(Finch f) {
		// if the finch is on the blacklist do NOT help (return false)
		// else help (return true)
		return blackList.contains(f) ? false : true;
	}

	public void remember(Finch f, boolean helped) {
		if(! helped) {
			blackList.add(f);
		} else {
			// A later help lifts an earlier refusal, so only the most recent outcome per finch
			// counts.
			blackList.remove(f);
		}
		// clean the blacklist :-)
		clean();
	}

	// drops dead finches from the blacklist
	private void clean() {
		Finch finch;
		// Removing through the iterator keeps the scan valid while the set shrinks.
		for (Iterator<Finch> i=blackList.iterator(); i.hasNext(); /* nothing */) {
			finch = i.next();
			LifeStatus status = finch.getStatus();
			// Any other status keeps the finch on the list.
			switch (status) {
			case DEAD_FROM_TICKS :
			case DEAD_FROM_AGE :
				i.remove();
			}
		}
	}

}
