/*
 * Adds a chance of key drops to the ender dragon's death loot when a player lands the kill. The
 * handler turns away every other entity, builds three tripwire-hook keys from the shared aKey,
 * bKey and fullKey name and lore settings, and then checks the killer and the mobDrops.enderdragon
 * enable flag. It makes one independent percentage roll per key. Each key that succeeds goes into
 * the event's drop list, and the killer gets the matching plang message.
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

public class EnderDragonKill implements Listener {
	
	 @EventHandler
	 public void onEnderDragonDeath(EntityDeathEvent e) {
			
		   // Every EntityDeathEvent reaches this handler, so anything other than the dragon leaves
		   // here before any item is built.
		   if(e.getEntityType() != EntityType.ENDER_DRAGON) {
			  return;
				
			} else {
				   
			   ItemStack aKey = (new ItemStack(Material.TRIPWIRE_HOOK, 1));
			   ItemMeta aKeyMeta = aKey.getItemMeta();
			   ArrayList<String> aKeyLore = new ArrayList<String>();
			   
			   for(String aLore : CrystalChest.getPlugin().getConfig().getStringList("aKey.lore")) {
			      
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

				  // Drop settings are read from mobDrops.enderdragon, while key names and lore
				  // come from sections shared by every mob type.
				  if(CrystalChest.getPlugin().getConfig().getBoolean("mobDrops.enderdragon.enable")) {
							  
					      Random random = new Random();
					      int rangeMin = 0;
					      int rangeMax = 100;
					      
					      double aKeyChance = rangeMin + (rangeMax - rangeMin) * random.nextDouble();
					      double bKeyChance = rangeMin + (rangeMax - rangeMin) * random.nextDouble();
					      double fullKeyChance = rangeMin + (rangeMax - rangeMin) * random.nextDouble();
					      
						  // A chance of 0 drops only on a roll of exactly 0.0, so a zero setting
						  // leaves this key practically never dropping from the dragon.
						  if(CrystalChest.getPlugin().getConfig().getDouble("mobDrops.enderdragon.aKeyChance") >= aKeyChance) {
							     
						     e.getDrops().add(aKey);
						     e.getEntity().getKiller().sendMessage(CrystalChest.plang.getString("mobDropA").replaceAll("&", "§"));
						  }
						  if(CrystalChest.getPlugin().getConfig().getDouble("mobDrops.enderdragon.bKeyChance") >= bKeyChance) {
		
						     e.getDrops().add(bKey);
						     
							 e.getEntity().getKiller().sendMessage(CrystalChest.plang.getString("mobDropB").replaceAll("&", "§"));
						  }
						  if(CrystalChest.getPlugin().getConfig().getDouble("mobDrops.enderdragon.fullKeyChance") >= fullKeyChance) {

							     // The key goes into the event's drop list, so it spawns along
							     // with the dragon's normal loot rather than straight into the
							     // killer's inventory.
							     e.getDrops().add(fullKey);
		
								 e.getEntity().getKiller().sendMessage(CrystalChest.plang.getString("mobDropFull").replaceAll("&", "§"));
						  }				  
			   
			      }
			    }  
		    }
	 }
}
