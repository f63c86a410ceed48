/*
 * Handles right clicks on the block whose world name and x, y, z equal chestLocation in the
 * config, and cancels each such click. A player holding a tripwire hook with the fullKey name and
 * lore loses one, and a random rewards.yml command is run from the console; otherwise the player
 * gets the noFullKey message.
 */
package me.pellador.crystalchest;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * A right click on the block stored under chestLocation takes one full key and runs a random
 * command from rewards.yml.
 */
public class ChestOpenEvent implements Listener {

	@EventHandler
	public void onChestOpen(PlayerInteractEvent e) {

		Block b = e.getClickedBlock();
		// Action is tested first so that the short-circuit never reads b, which can be null, for
		// other actions.
		if (e.getAction() != Action.RIGHT_CLICK_BLOCK || !b.getWorld().getName().equals(CrystalChest.getPlugin().getConfig().getString("chestLocation.world"))
				|| b.getLocation().getBlockX() != CrystalChest.getPlugin().getConfig().getInt("chestLocation.x") || b.getLocation().getBlockY() != CrystalChest.getPlugin().getConfig().getInt("chestLocation.y")
				|| b.getLocation().getBlockZ() != CrystalChest.getPlugin().getConfig().getInt("chestLocation.z")) {

			return;

		}

		// The chest's own inventory does not open.
		e.setCancelled(true);

		// Keys are matched by type, name and lore, so only a hook equal to the current fullKey
		// settings, with & read as §, counts.
		ItemStack fullKey = new ItemStack(Material.TRIPWIRE_HOOK, 1);
		ItemMeta fullKeyMeta = fullKey.getItemMeta();
		ArrayList<String> fullKeyLore = new ArrayList<String>();
		for (String fullLore : CrystalChest.getPlugin().getConfig().getStringList("fullKey.lore")) {
			fullKeyLore.add("" + fullLore.replaceAll("&", "§"));
		}
		fullKeyMeta.setLore(fullKeyLore);
		fullKeyMeta.setDisplayName(CrystalChest.getPlugin().getConfig().getString("fullKey.name").replaceAll("&", "§"));
		fullKey.setItemMeta(fullKeyMeta);

		Player p = e.getPlayer();
		if (p.getInventory().containsAtLeast(fullKey, 1)) {

			p.getInventory().removeItem(fullKey);

			List<String> rewards = CrystalChest.prewards.getStringList("rewards");
			// With three lines, nextInt(3) gives 0, 1 or 2; an empty list makes it throw.
			Bukkit.dispatchCommand(Bukkit.getConsoleSender(), rewards.get(new Random().nextInt(rewards.size())).replaceAll("%player%", p.getName()));

			p.sendMessage(CrystalChest.plang.getString("chestOpened").replaceAll("&", "§"));

		} else {

			p.sendMessage(CrystalChest.plang.getString("noFullKey").replaceAll("&", "§"));

		}

	}

}
