// Stand-in for the server API (stubs/, not the real one): only what CrystalChest calls.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

/** An op has every permission. */
public class Player extends LivingEntity implements CommandSender {

	private final String name;
	private final Inventory inventory = new Inventory();
	private final Set<String> permissions = new HashSet<>();
	private boolean op;
	private Block target;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public void addPermission(String permission) {
		permissions.add(permission);
	}

	/** The block set by the console's look line. */
	public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
		return target;
	}

	public void setTargetBlock(Block target) {
		this.target = target;
	}
}
