// Stand-in for the server (stubs/, not a real one): loads the plug-in that plugin.yml names and
// takes console lines for what players and mobs do; see the README.
package org.bukkit;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	final CommandSender console = new CommandSender() {

		public String getName() {
			return "console";
		}

		public void sendMessage(String message) {
			System.out.println("[console] " + message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}
	};
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new HashMap<>();
	private final JavaPlugin plugin;

	/** Creates the main class that plugin.yml names and enables it. */
	public Server() throws ReflectiveOperationException {
		Bukkit.server = this;
		Map<String, Object> description = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		System.out.println("Enabled " + description.get("name") + " " + description.get("version"));
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** Online players only. */
	public Player getPlayer(String name) {
		// This is an exact, case-sensitive lookup among joined players; Bukkit's getPlayer also
		// accepts a name prefix, ignoring case.
		return players.get(name);
	}

	/** A command that the plug-in does not declare is only printed. */
	boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split("\\s+");
		PluginCommand command = plugin.getCommand(words[0].toLowerCase());
		// Unlike a real server, which runs its built-in commands such as give, this leaves the
		// command undone; the printed line is what the tests match.
		if (command == null) {
			System.out.println("[" + sender.getName() + " ran] " + commandLine);
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** Carries out one console line (see the README); false for stop. */
	public boolean line(String line) {
		String[] words = line.trim().split("\\s+");
		Player player = words.length > 1 ? players.get(words[1]) : null;
		try {
			switch (words[0]) {
			case "join" -> players.put(words[1], new Player(words[1]));
			case "op" -> player.setOp(true);
			case "perm" -> player.addPermission(words[2]);
			case "look" -> player.setTargetBlock(new Block(new World(words[2]), new Location(Integer.parseInt(words[3]), Integer.parseInt(words[4]), Integer.parseInt(words[5]))));
			case "kill" -> {
				EntityType type = EntityType.valueOf(words[2]);
				LivingEntity mob = new LivingEntity();
				mob.setKiller(player);
				EntityDeathEvent event = new EntityDeathEvent(type, mob);
				pluginManager.callEvent(event);
				System.out.println("drops: " + event.getDrops());
			}
			case "place" -> {
				int slot = Integer.parseInt(words[2]);
				ItemStack item = player.getInventory().getItem(slot);
				BlockPlaceEvent event = new BlockPlaceEvent(player, item);
				pluginManager.callEvent(event);
				if (!event.isCancelled()) {
					item.setAmount(item.getAmount() - 1);
					player.getInventory().setItem(slot, item.getAmount() > 0 ? item : null);
				}
				System.out.println(event.isCancelled() ? "cancelled" : "placed");
			}
			case "click" -> {
				PlayerInteractEvent event = new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, player.getTargetBlock(null, 5));
				pluginManager.callEvent(event);
				System.out.println(event.isCancelled() ? "cancelled" : "not cancelled");
			}
			case "inv" -> {
				Inventory inventory = player.getInventory();
				for (int slot = 0; slot < inventory.getSize(); slot++) {
					if (inventory.getItem(slot) != null) {
						System.out.println(slot + ": " + inventory.getItem(slot));
					}
				}
			}
			case "stop" -> {
				return false;
			}
			default -> {
				if (words[0].startsWith("/")) {
					dispatchCommand(console, line.trim().substring(1));
				} else if (players.containsKey(words[0]) && words[1].startsWith("/")) {
					dispatchCommand(players.get(words[0]), line.trim().substring(words[0].length()).trim().substring(1));
				} else {
					System.out.println("unknown line: " + line);
				}
			}
			}
		} catch (Exception e) {
			e.printStackTrace(System.out);
		}
		return true;
	}

	public void stop() {
		plugin.onDisable();
		System.out.println("Disabled");
	}

	/** Reads console lines from standard input until stop or its end. */
	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		Server server = new Server();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && server.line(line); line = in.readLine()) {
		}
		server.stop();
	}
}
