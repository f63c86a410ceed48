// Stand-in for the server API (stubs/, not the real one): only what CrystalChest calls.
package org.bukkit.command;

public interface CommandExecutor {

	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
