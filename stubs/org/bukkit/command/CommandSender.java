// Stand-in for the server API (stubs/, not the real one): only what CrystalChest calls.
package org.bukkit.command;

public interface CommandSender {

	String getName();

	void sendMessage(String message);

	boolean hasPermission(String permission);
}
