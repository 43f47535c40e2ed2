package model.finch.behaviour;

import model.finch.Finch;

public class FlipFlopper implements Behaviour {

	private boolean helped = false;
	
	public boolean help(Finch f) {
		// Toggles before returning, so calls give true, false, true and so on, whoever the partner
		// is.
		this.helped = !this.helped;
		return this.helped;
	}

	public void remember(Finch f, boolean helped) {
		// will not take any actions here, as FlipFlopper only alternates
		// its own actions and ignores what is reported
	}
}
