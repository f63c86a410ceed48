/*
 * Stops players from placing a CrystalChest key, which is a tripwire hook, as a block. When
 * blockKeyWaste is on, each place event rebuilds the A, B and full key metas from config. It
 * cancels the placement if the held item's meta equals any of them. Holders of crystalchest.waste
 * are exempt.
 */
package me.pellador.crystalchest;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class DenyKeyWaste implements Listener {

	/**
	 * Suppresses the deprecation warning on getItemInHand.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onKeyPlace(BlockPlaceEvent e) {

		if (CrystalChest.getPlugin().getConfig().getBoolean("blockKeyWaste")) {

			// Built anew per event so the comparison follows the current config.
			ItemStack aKey = new ItemStack(Material.TRIPWIRE_HOOK);
			ItemMeta aKeyMeta = aKey.getItemMeta();
			ArrayList<String> aKeyLore = new ArrayList<String>();
			for (String aLore : CrystalChest.getPlugin().getConfig().getStringList("aKey.lore")) {
				aKeyLore.add("" + aLore.replaceAll("&", "§"));
			}
			aKeyMeta.setLore(aKeyLore);
			aKeyMeta.setDisplayName(CrystalChest.getPlugin().getConfig().getString("aKey.name").replaceAll("&", "§"));
			aKey.setItemMeta(aKeyMeta);

			ItemStack bKey = new ItemStack(Material.TRIPWIRE_HOOK);
			ItemMeta bKeyMeta = bKey.getItemMeta();
			ArrayList<String> bKeyLore = new ArrayList<String>();
			for (String bLore : CrystalChest.getPlugin().getConfig().getStringList("bKey.lore")) {
				bKeyLore.add("" + bLore.replaceAll("&", "§"));
			}
			bKeyMeta.setLore(bKeyLore);
			bKeyMeta.setDisplayName(CrystalChest.getPlugin().getConfig().getString("bKey.name").replaceAll("&", "§"));
			bKey.setItemMeta(bKeyMeta);

			ItemStack fullKey = new ItemStack(Material.TRIPWIRE_HOOK);
			ItemMeta fullKeyMeta = fullKey.getItemMeta();
			ArrayList<String> fullKeyLore = new ArrayList<String>();
			for (String fullLore : CrystalChest.getPlugin().getConfig().getStringList("fullKey.lore")) {
				fullKeyLore.add("" + fullLore.replaceAll("&", "§"));
			}
			fullKeyMeta.setLore(fullKeyLore);
			fullKeyMeta.setDisplayName(CrystalChest.getPlugin().getConfig().getString("fullKey.name").replaceAll("&", "§"));
			fullKey.setItemMeta(fullKeyMeta);

			Player p = e.getPlayer();
			if (!p.hasPermission("crystalchest.waste")) {

				// Meta equality compares name and lore, so a plain tripwire hook, or one renamed
				// differently, still places normally.
				if (e.getItemInHand().getItemMeta().equals(aKeyMeta) || e.getItemInHand().getItemMeta().equals(bKeyMeta) || e.getItemInHand().getItemMeta().equals(fullKeyMeta)) {

					// Cancelling keeps the hook in the hand instead of turning it into a placed
					// block.
					e.setCancelled(true);
					p.sendMessage(CrystalChest.plang.getString("noKeyWaste").replaceAll("&", "§"));

				}

			}

		}

	}

}
