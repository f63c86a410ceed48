/*
 * Gives players a chance at up to three configured key items when they kill a blaze. Every entity
 * death reaches the handler, which stops at once unless the dead entity is a blaze. It then builds
 * three tripwire-hook keys named and lored from the aKey, bKey and fullKey config sections. Only
 * after that does it check that a player made the kill and that blaze drops are enabled. Each key
 * gets its own roll, so one kill can add several keys to the drops, and each added key also sends
 * the killer a message.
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

public class BlazeKill implements Listener {

@EventHandler
public void onBlazeDeath(EntityDeathEvent e) {
		if(e.getEntityType() != EntityType.BLAZE) {
		  return;
		} else {
		
		   // Fresh stacks are built on every blaze death, before the killer and enable checks, so
		   // each stack added to the drops below belongs to this event alone.
		   ItemStack aKey = (new ItemStack(Material.TRIPWIRE_HOOK, 1));
		   ItemMeta aKeyMeta = aKey.getItemMeta();
		   ArrayList<String> aKeyLore = new ArrayList<String>();
		   
		   for(String aLore : CrystalChest.getPlugin().getConfig().getStringList("aKey.lore")) {
			 
			 // Turning '&' into the section sign lets config text such as "&6Key" show in
			 // Minecraft colour; each config entry becomes one lore line.
			 aKeyLore.add(aLore.replaceAll("&", "§") + "");
		   }
		   
		   aKeyMeta.setLore(aKeyLore);
		   aKeyMeta.setDisplayName(CrystalChest.getPlugin().getConfig().getString("aKey.name").replaceAll("&", "§"));
		   aKey.setItemMeta(aKeyMeta);
		   
		   ItemStack bKey = (new ItemStack(Material.TRIPWIRE_HOOK, 1));
		   ItemMeta bKeyMeta = bKey.getItemMeta();
		   ArrayList<String> bKeyLore = new ArrayList<String>();
		   
		   for(String bLore : CrystalChest.getPlugin().getConfig().getStringList("bKey.lore")) {
			   
			   bKeyLore.add(bLore.replaceAll("&", "§") + "");
		   }
		   
		   bKeyMeta.setLore(bKeyLore);
		   bKeyMeta.setDisplayName(CrystalChest.getPlugin().getConfig().getString("bKey.name").replaceAll("&", "§"));
		   bKey.setItemMeta(bKeyMeta);
		   
		   ItemStack fullKey = (new ItemStack(Material.TRIPWIRE_HOOK, 1));
		   ItemMeta fullKeyMeta = fullKey.getItemMeta();
		   ArrayList<String> fullKeyLore = new ArrayList<String>();
		   
		   for(String fullLore : CrystalChest.getPlugin().getConfig().getStringList("fullKey.lore")) {
			  
			   fullKeyLore.add(fullLore.replaceAll("&", "§") + "");
		   }
		   
		   fullKeyMeta.setLore(fullKeyLore);
		   fullKeyMeta.setDisplayName(CrystalChest.getPlugin().getConfig().getString("fullKey.name").replaceAll("&", "§"));
		   fullKey.setItemMeta(fullKeyMeta);
		   
		   if(e.getEntity().getKiller() instanceof Player) {
			  
	
			  if(CrystalChest.getPlugin().getConfig().getBoolean("mobDrops.blaze.enable")) {
						  
			          Random random = new Random();
				      int rangeMin = 0;
				      int rangeMax = 100;
				      
				      // nextDouble lies in [0, 1), so the roll lies in [0, 100); for example, a
				      // draw of 0.37 gives 37.0.
				      double aKeyChance = rangeMin + (rangeMax - rangeMin) * random.nextDouble();
				      double bKeyChance = rangeMin + (rangeMax - rangeMin) * random.nextDouble();
				      double fullKeyChance = rangeMin + (rangeMax - rangeMin) * random.nextDouble();
				      
					  // The config value acts as a percentage: with aKeyChance 25, a roll of 37.0
					  // misses and 12.5 drops, about one kill in four, while 100 or more always
					  // drops because the roll stays below 100.
					  if(CrystalChest.getPlugin().getConfig().getDouble("mobDrops.blaze.aKeyChance") >= aKeyChance) {
						     
						     e.getDrops().add(aKey);
						     e.getEntity().getKiller().sendMessage(CrystalChest.plang.getString("mobDropA").replaceAll("&", "§"));
					  }
					  if(CrystalChest.getPlugin().getConfig().getDouble("mobDrops.blaze.bKeyChance") >= bKeyChance) {
	
					     e.getDrops().add(bKey);
					     
						 e.getEntity().getKiller().sendMessage(CrystalChest.plang.getString("mobDropB").replaceAll("&", "§"));
					  }
					  if(CrystalChest.getPlugin().getConfig().getDouble("mobDrops.blaze.fullKeyChance") >= fullKeyChance) {

						     e.getDrops().add(fullKey);
	
							 e.getEntity().getKiller().sendMessage(CrystalChest.plang.getString("mobDropFull").replaceAll("&", "§"));
					  }				  
		   
		      }
		    }
	    }
    }
}
