// Stand-in for the server API (stubs/, not the real one): only what CrystalChest calls.
package org.bukkit.command;

public class Command {

	private final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
