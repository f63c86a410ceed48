// Stand-in for the server API (stubs/, not the real one): only what CrystalChest calls.
package org.bukkit.event;

public class Event {

	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
