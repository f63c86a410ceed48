/*
 * Holds the shared A and B key stacks used by API. They start as bare tripwire hooks and get their
 * name and lore only when the constructor runs, which CrystalChest does in onEnable after the
 * config is saved.
 */
package me.pellador.crystalchest;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Items {

	public static ItemStack aKey = new ItemStack(Material.TRIPWIRE_HOOK, 1);
	public static ItemMeta aKeyMeta = aKey.getItemMeta();


	public static ItemStack bKey = new ItemStack(Material.TRIPWIRE_HOOK, 1);

	public Items() {
		ArrayList<String> aKeyLore = new ArrayList<String>();
		for (String aLore : CrystalChest.getPlugin().getConfig().getStringList("aKey.lore")) {
			aKeyLore.add("" + aLore.replaceAll("&", "§"));
		}
		aKeyMeta.setLore(aKeyLore);
		aKeyMeta.setDisplayName(CrystalChest.getPlugin().getConfig().getString("aKey.name").replaceAll("&", "§"));
		aKey.setItemMeta(aKeyMeta);


		ItemMeta bKeyMeta = bKey.getItemMeta();
		ArrayList<String> bKeyLore = new ArrayList<String>();
		for (String bLore : CrystalChest.getPlugin().getConfig().getStringList("bKey.lore")) {
			bKeyLore.add("" + bLore.replaceAll("&", "§"));
		}
		bKeyMeta.setLore(bKeyLore);
		bKeyMeta.setDisplayName(CrystalChest.getPlugin().getConfig().getString("bKey.name").replaceAll("&", "§"));

		// The edited meta has to be set back onto the stack for the name and lore to take effect.
		bKey.setItemMeta(bKeyMeta);

	}

}
