/*
 * Lets a zombie killed by a player drop up to three tripwire-hook keys, each named and described
 * from the plugin config with & turned into §. All three keys are built first. Only when
 * mobDrops.zombie.enable is true is each key then rolled separately, and a key that wins its roll
 * is added to the death drops and the killer gets a message.
 */
package me.pellador.mobs;

import java.util.ArrayList;
import java.util.Random;

import me.pellador.crystalchest.CrystalChest;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The server calls the handler only once this listener has been registered.
 */
public class ZombieKill implements Listener{
	
	@EventHandler
	public void onZombieDeath(EntityDeathEvent e){
		// Only zombies pass this check.
		if(e.getEntityType() != EntityType.ZOMBIE)
				return;  
		// A Keys
		ItemStack aKey = new ItemStack(Material.TRIPWIRE_HOOK,1);
		// Each key has its own stack and meta, so lore set on one key never reaches another.
		ItemMeta aKeyMeta = aKey.getItemMeta();
		ArrayList<String> aKeyLore = new ArrayList<String>();
		// B Keys
		ItemStack bKey = new ItemStack(Material.TRIPWIRE_HOOK,1);
		ItemMeta bKeyMeta = bKey.getItemMeta();
		ArrayList<String> bKeyLore = new ArrayList<String>();
		// Full Keys
		ItemStack fullKey = new ItemStack(Material.TRIPWIRE_HOOK,1);
		ItemMeta fullKeyMeta = fullKey.getItemMeta();
		ArrayList<String> fullKeyLore = new ArrayList<String>();
		// A Key Material Creation
		for(String aLore : CrystalChest.getPlugin().getConfig().getStringList("aKey.lore")){
			// Each & becomes §, the prefix Minecraft reads as a formatting code.
			aKeyLore.add("" + aLore.replaceAll("&", "§"));
		}
		aKeyMeta.setLore(aKeyLore);
		// getString gives null when aKey.name is missing, and replaceAll on that throws, so every
		// key name must be set in the config.
		aKeyMeta.setDisplayName(CrystalChest.getPlugin().getConfig().getString("aKey.name").replaceAll("&", "§"));
		aKey.setItemMeta(aKeyMeta);
		// B Key Material Creation
		for(String bLore : CrystalChest.getPlugin().getConfig().getStringList("bKey.lore")){
			bKeyLore.add("" + bLore.replaceAll("&", "§"));
		}
		bKeyMeta.setLore(bKeyLore);
		bKeyMeta.setDisplayName(CrystalChest.getPlugin().getConfig().getString("bKey.name").replaceAll("&", "§"));
		bKey.setItemMeta(bKeyMeta);
		// Full Key Material Creation
		for(String fullLore : CrystalChest.getPlugin().getConfig().getStringList("fullKey.lore")){
			fullKeyLore.add("" + fullLore.replaceAll("&", "§"));
		}
		fullKeyMeta.setLore(fullKeyLore);
		fullKeyMeta.setDisplayName(CrystalChest.getPlugin().getConfig().getString("fullKey.name").replaceAll("&", "§"));
		fullKey.setItemMeta(fullKeyMeta);
		// Make sure everything is A OK
		if (e.getEntity().getKiller() instanceof Player && CrystalChest.getPlugin().getConfig().getBoolean("mobDrops.zombie.enable") == true){
		Random random = new Random();
		int rangeMin = 0;
		int rangeMax = 100;
		// The roll is a uniform double in [0, 100); a nextDouble of 0.25 gives 25.0.
		double aKeyChance = rangeMin + (rangeMax - rangeMin) * random.nextDouble();
		double bKeyChance = rangeMin + (rangeMax - rangeMin) * random.nextDouble();
		double fullKeyChance = rangeMin + (rangeMax - rangeMin) * random.nextDouble();
		// A Key Drop
		if (CrystalChest.getPlugin().getConfig().getDouble("mobDrops.zombie.aKeyChance") >= aKeyChance){
		    e.getDrops().add(aKey);
		    e.getEntity().getKiller().sendMessage(CrystalChest.plang.getString("mobDropA").replaceAll("&", "§"));
			}
		// B Key Drop
		if (CrystalChest.getPlugin().getConfig().getDouble("mobDrops.zombie.bKeyChance") >= bKeyChance){
		    e.getDrops().add(bKey);
		    e.getEntity().getKiller().sendMessage(CrystalChest.plang.getString("mobDropB").replaceAll("&", "§"));
			}
		// The three rolls are independent, so one kill can drop all three keys and send three
		// messages.
		if (CrystalChest.getPlugin().getConfig().getDouble("mobDrops.zombie.fullKeyChance") >= fullKeyChance){
		    e.getDrops().add(fullKey);
		    e.getEntity().getKiller().sendMessage(CrystalChest.plang.getString("mobDropFull").replaceAll("&", "§"));
			}
    	}  

}
}
