/*
 * Hands the three tripwire-hook keys to a player. The A and B keys come from the shared stacks in
 * Items, while the full key is rebuilt from the config on each call.
 */
package me.pellador.crystalchest;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class API extends Items {

	public static void giveAKey(Player p) {

		p.getInventory().addItem(aKey);

	}

	public static void giveBKey(Player p) {

		p.getInventory().addItem(bKey);

	}

	public static void giveFullKey(Player p) {

		// Name and lore come from fullKey.* in config, with & turned into the § colour-code sign.
		ItemStack fullKey = new ItemStack(Material.TRIPWIRE_HOOK, 1);
		ItemMeta fullKeyMeta = fullKey.getItemMeta();
		ArrayList<String> fullKeyLore = new ArrayList<String>();
		for (String fullLore : CrystalChest.getPlugin().getConfig().getStringList("fullKey.lore")) {
			fullKeyLore.add("" + fullLore.replaceAll("&", "§"));
		}
		fullKeyMeta.setLore(fullKeyLore);
		fullKeyMeta.setDisplayName(CrystalChest.getPlugin().getConfig().getString("fullKey.name").replaceAll("&", "§"));
		fullKey.setItemMeta(fullKeyMeta);

		p.getInventory().addItem(fullKey);

	}

}
