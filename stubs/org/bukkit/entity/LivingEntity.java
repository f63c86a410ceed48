// Stand-in for the server API (stubs/, not the real one): only what CrystalChest calls.
package org.bukkit.entity;

public class LivingEntity {

	Player killer;

	/** Null unless a player killed it. */
	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}
}
