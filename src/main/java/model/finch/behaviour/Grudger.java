package model.finch.behaviour;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import model.biotope.LifeStatus;
import model.finch.Finch;

public class Grudger implements Behaviour {

	/*
	 * The GrudgerFinch will help all fellow Finches until they disappoint
	 * them once. After they recognized this, they run away angered to never
	 * help them again.
	 */
	
	private Set<Finch> blackList = new HashSet<Finch>();
	
	public boolean help(Finch f) {
		// Unknown finches are helped. Only a recorded refusal blocks, and a later help does not
		// lift it.
		return !this.blackList.contains(f);
	}

	public void remember(Finch f, boolean helped) {
		if (!helped) {
			this.blackList.add(f);
		}
		// Dead finches are dropped on every remember, at the cost of one scan of the set per call.
		this.clean();
	}
	
	public void clean() {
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
