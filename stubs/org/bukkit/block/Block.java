// Stand-in for the server API (stubs/, not the real one): only what CrystalChest calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.World;

public class Block {

	private final World world;
	private final Location location;

	public Block(World world, Location location) {
		this.world = world;
		this.location = location;
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		return location;
	}
}
