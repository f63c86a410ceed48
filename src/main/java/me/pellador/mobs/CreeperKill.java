/*
 * Lets a player who kills a creeper receive any of three key items, each with its own chance from
 * config. The handler ignores every other death, builds the three named and lored tripwire-hook
 * keys from the shared key sections, and then gates the drops. It drops nothing unless the killer
 * is a player and mobDrops.creeper.enable is true. For each key whose roll succeeds, the key joins
 * the death drops and the killer gets the matching message from CrystalChest.plang.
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

public class CreeperKill implements Listener {
	
	@EventHandler
public void onCreeperDeath(EntityDeathEvent e) {
		 
	     if(e.getEntityType() != EntityType.CREEPER) {
	    	 
		    return;
		    
		 } else {
			    
			 // All three keys are built even when no player made the kill or creeper drops are
			 // off; in those cases the work is simply discarded.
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
				   
			 // getKiller gives null when no player made the kill, and null fails instanceof, so
			 // creepers that die to the environment or to other mobs never drop keys.
			 if(e.getEntity().getKiller() instanceof Player) {

				  if(CrystalChest.getPlugin().getConfig().getBoolean("mobDrops.creeper.enable")) {
								  
					      Random random = new Random();
					      int rangeMin = 0;
					      int rangeMax = 100;
					      
					      // The three rolls are independent: with chances of 50, 20 and 5, one
					      // kill yields all three keys about 0.5 × 0.2 × 0.05 = 0.5% of the time.
					      double aKeyChance = rangeMin + (rangeMax - rangeMin) * random.nextDouble();
					      double bKeyChance = rangeMin + (rangeMax - rangeMin) * random.nextDouble();
					      double fullKeyChance = rangeMin + (rangeMax - rangeMin) * random.nextDouble();
					      
						  if(CrystalChest.getPlugin().getConfig().getDouble("mobDrops.creeper.aKeyChance") >= aKeyChance) {
							     
						     e.getDrops().add(aKey);
						     // The message text comes from plang, not the main config, with the
						     // same '&' to '§' colour translation used for the item text.
						     e.getEntity().getKiller().sendMessage(CrystalChest.plang.getString("mobDropA").replaceAll("&", "§"));
						  }
						  if(CrystalChest.getPlugin().getConfig().getDouble("mobDrops.creeper.bKeyChance") >= bKeyChance) {
		
						     e.getDrops().add(bKey);
						     
							 e.getEntity().getKiller().sendMessage(CrystalChest.plang.getString("mobDropB").replaceAll("&", "§"));
						  }
						  if(CrystalChest.getPlugin().getConfig().getDouble("mobDrops.creeper.fullKeyChance") >= fullKeyChance) {

							     e.getDrops().add(fullKey);
		
								 e.getEntity().getKiller().sendMessage(CrystalChest.plang.getString("mobDropFull").replaceAll("&", "§"));
						  }				  
			   
			      }
			    } 
		    }
	     }
	 }
