package com.raltavan.newclient.event;

/**
 * Posted when the user's details changed, so the personal page reloads them.
 */
public class StatusFlag {

	public boolean enabled;

	public StatusFlag() {
	}

	public StatusFlag(boolean enabled) {
		this.enabled = enabled;
	}
}
