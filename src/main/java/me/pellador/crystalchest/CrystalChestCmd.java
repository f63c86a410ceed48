/*
 * Handles /crystalchest. It builds the three key stacks from config on every call, then dispatches
 * on the argument count and first word. It can show help, combine an A and B key into a full key,
 * store or print the chest location, or give a key to an online player. Each branch checks its own
 * crystalchest.* permission and sends lang.yml messages with & colour codes converted.
 */
package me.pellador.crystalchest;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CrystalChestCmd implements CommandExecutor {

	/**
	 * True when s parses as an int, e.g. "42" or "-3"; "4.5" and values past the int range give
	 * false.
	 */
	public static boolean isInt(String s) {
		try {
			Integer.parseInt(s);
		} catch (final NumberFormatException nfe) {
			return false;
		}
		return true;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		// Fresh copies each call, so a config edit shows up without a restart; they also serve as
		// templates for inventory matching in combine.
		ItemStack aKey = new ItemStack(Material.TRIPWIRE_HOOK, 1);
		ItemMeta aKeyMeta = aKey.getItemMeta();
		ArrayList<String> aKeyLore = new ArrayList<String>();
		for (String aLore : CrystalChest.getPlugin().getConfig().getStringList("aKey.lore")) {
			aKeyLore.add("" + aLore.replaceAll("&", "§"));
		}
		aKeyMeta.setLore(aKeyLore);
		aKeyMeta.setDisplayName(CrystalChest.getPlugin().getConfig().getString("aKey.name").replaceAll("&", "§"));
		aKey.setItemMeta(aKeyMeta);

		ItemStack bKey = new ItemStack(Material.TRIPWIRE_HOOK, 1);
		ItemMeta bKeyMeta = bKey.getItemMeta();
		ArrayList<String> bKeyLore = new ArrayList<String>();
		for (String bLore : CrystalChest.getPlugin().getConfig().getStringList("bKey.lore")) {
			bKeyLore.add("" + bLore.replaceAll("&", "§"));
		}
		bKeyMeta.setLore(bKeyLore);
		bKeyMeta.setDisplayName(CrystalChest.getPlugin().getConfig().getString("bKey.name").replaceAll("&", "§"));
		bKey.setItemMeta(bKeyMeta);

		ItemStack fullKey = new ItemStack(Material.TRIPWIRE_HOOK, 1);
		ItemMeta fullKeyMeta = fullKey.getItemMeta();
		ArrayList<String> fullKeyLore = new ArrayList<String>();
		for (String fullLore : CrystalChest.getPlugin().getConfig().getStringList("fullKey.lore")) {
			fullKeyLore.add("" + fullLore.replaceAll("&", "§"));
		}
		fullKeyMeta.setLore(fullKeyLore);
		fullKeyMeta.setDisplayName(CrystalChest.getPlugin().getConfig().getString("fullKey.name").replaceAll("&", "§"));
		fullKey.setItemMeta(fullKeyMeta);

		if (cmd.getName().equalsIgnoreCase("crystalchest")) {

			// No arguments acts like help.
			if (args.length == 0) {

				if (sender.hasPermission("crystalchest.help")) {

					for (String helpmessage : CrystalChest.plang.getStringList("helpMessage")) {

						sender.sendMessage(helpmessage.replaceAll("&", "§"));

					}

					return true;
				} else {

					sender.sendMessage(CrystalChest.plang.getString("noPermission").replaceAll("&", "§"));

				}

			} else if (args.length == 1) {

				if (args[0].equalsIgnoreCase("help") || args[0].equalsIgnoreCase("info")) {

					if (sender.hasPermission("crystalchest.help")) {

						for (String helpmessage : CrystalChest.plang.getStringList("helpMessage")) {

							sender.sendMessage(helpmessage.replaceAll("&", "§"));

						}

						return true;
					} else {

						sender.sendMessage(CrystalChest.plang.getString("noPermission").replaceAll("&", "§"));

					}

				} else if (args[0].equalsIgnoreCase("combine")) {

					if (sender.hasPermission("crystalchest.combine")) {

						// Combine and set act on the sender's own inventory or view, so console
						// senders are turned away.
						if (!(sender instanceof Player)) {

							sender.sendMessage(CrystalChest.plang.getString("mustBePlayer").replaceAll("&", "§"));

						} else {

							Player p = (Player) sender;

							// Matching ignores stack size but needs name and lore to equal the
							// current config values, so keys made under different config text no
							// longer match.
							if (p.getInventory().containsAtLeast(aKey, 1) && p.getInventory().containsAtLeast(bKey, 1)) {

								// Each template has amount 1, so exactly one A and one B key are
								// taken before the full key is added.
								p.getInventory().removeItem(aKey);
								p.getInventory().removeItem(bKey);
								p.getInventory().addItem(fullKey);

								p.sendMessage(CrystalChest.plang.getString("combinedKeys").replaceAll("&", "§"));

							} else {

								p.sendMessage(CrystalChest.plang.getString("combinedKeysFailed").replaceAll("&", "§"));

							}

						}

					} else {

						sender.sendMessage(CrystalChest.plang.getString("noPermission").replaceAll("&", "§"));

					}

				} else if (args[0].equalsIgnoreCase("set")) {

					if (sender.hasPermission("crystalchest.set")) {

						if (!(sender instanceof Player)) {

							sender.sendMessage(CrystalChest.plang.getString("mustBePlayer").replaceAll("&", "§"));

						} else {

							Player p = (Player) sender;

							// This is the block the player looks at, up to 100 blocks away; a null
							// set leaves only air as see-through.
							Block cChest = p.getTargetBlock(null, 100);

							// Saved as world name plus block coordinates, e.g. world, 10, 64, -5,
							// then written to config.yml at once.
							CrystalChest.getPlugin().getConfig().set("chestLocation.world", cChest.getWorld().getName());
							CrystalChest.getPlugin().getConfig().set("chestLocation.x", cChest.getLocation().getBlockX());
							CrystalChest.getPlugin().getConfig().set("chestLocation.y", cChest.getLocation().getBlockY());
							CrystalChest.getPlugin().getConfig().set("chestLocation.z", cChest.getLocation().getBlockZ());

							CrystalChest.getPlugin().saveConfig();

							p.sendMessage(CrystalChest.plang.getString("chestLocationSet").replaceAll("&", "§"));

						}

					} else {

						sender.sendMessage(CrystalChest.plang.getString("noPermission").replaceAll("&", "§"));

					}

				} else if (args[0].equalsIgnoreCase("location")) {

					if (sender.hasPermission("crystalchest.location")) {

						// Colour codes are converted before the placeholders are filled, so the
						// world name is inserted as-is.
						sender.sendMessage(CrystalChest.plang.getString("location").replaceAll("&", "§").replaceAll("%x%", "" + CrystalChest.getPlugin().getConfig().getInt("chestLocation.x")).
						replaceAll("%y%", "" + CrystalChest.getPlugin().getConfig().getInt("chestLocation.y")).replaceAll("%z%", "" + CrystalChest.getPlugin().getConfig().getInt(
						"chestLocation.z")).replaceAll("%world%", CrystalChest.getPlugin().getConfig().getString("chestLocation.world")));

					} else {

						sender.sendMessage(CrystalChest.plang.getString("noPermission").replaceAll("&", "§"));

					}

				} else {

					sender.sendMessage(CrystalChest.plang.getString("invalidCommand").replaceAll("&", "§"));

				}

			} else if (args.length == 2) {

				// Two arguments are never valid; give needs a player and a key type.
				sender.sendMessage(CrystalChest.plang.getString("invalidCommand").replaceAll("&", "§"));

			} else if (args.length == 3) {

				// With three arguments, a first word other than give sends nothing and falls
				// through to return true.
				if (args[0].equalsIgnoreCase("give")) {

					if (sender.hasPermission("crystalchest.give")) {

						// Looks up an online player by name; offline players yield null.
						Player target = Bukkit.getServer().getPlayer(args[1]);

						if (target == null) {

							sender.sendMessage(CrystalChest.plang.getString("playerNotFound").replaceAll("&", "§"));

						} else {

							// The key type is case-insensitive: A, B or full. The recipient is
							// told, while a bad type is reported to the sender.
							if (args[2].equalsIgnoreCase("A")) {

								target.getInventory().addItem(aKey);
								target.sendMessage(CrystalChest.plang.getString("receivedAKey").replaceAll("&", "§"));

							} else if (args[2].equalsIgnoreCase("B")) {

								target.getInventory().addItem(bKey);
								target.sendMessage(CrystalChest.plang.getString("receivedBKey").replaceAll("&", "§"));

							} else if (args[2].equalsIgnoreCase("full")) {

								target.getInventory().addItem(fullKey);
								target.sendMessage(CrystalChest.plang.getString("receivedFullKey").replaceAll("&", "§"));

							} else {

								sender.sendMessage(CrystalChest.plang.getString("invalidCommand").replaceAll("&", "§"));

							}

						}

					} else {

						sender.sendMessage(CrystalChest.plang.getString("noPermission").replaceAll("&", "§"));

					}

				}

			}

		}

		// Always true, so Bukkit never prints the usage text from plugin.yml, even for argument
		// counts with no branch.
		return true;

	}

}
