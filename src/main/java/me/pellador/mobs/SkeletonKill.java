/*
 * Gives skeleton kills a chance to drop any of three config-defined key items. The handler skips
 * all other deaths. For a skeleton, it first builds the three tripwire-hook keys from the aKey,
 * bKey and fullKey sections, then needs a player killer and mobDrops.skeleton.enable before
 * rolling. The rolls are three independent draws from 0 to 100, each checked against that key's
 * configured percentage. A successful roll adds that key to the death drops and messages the
 * killer.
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

public class SkeletonKill implements Listener {
	
	@EventHandler
public void onSkeletonDeath(EntityDeathEvent e) {
		 
	     if(e.getEntityType() != EntityType.SKELETON) {
	    	 
		    return;
		    
		 } else {
			    
			 ItemStack aKey = (new ItemStack(Material.TRIPWIRE_HOOK, 1));
			 ItemMeta aKeyMeta = aKey.getItemMeta();
			 ArrayList<String> aKeyLore = new ArrayList<String>();
			 
			 // A missing or empty aKey.lore list just leaves the key with no lore lines.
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

				  // Only the skeleton section's enable flag is read here, so turning it off leaves
				  // every other mob's drops as they are.
				  if(CrystalChest.getPlugin().getConfig().getBoolean("mobDrops.skeleton.enable")) {
								  
					      Random random = new Random();
					      int rangeMin = 0;
					      int rangeMax = 100;
					      
					      // A skeleton with bKeyChance 10 drops the b key only when its roll lands
					      // in [0, 10], roughly one kill in ten.
					      double aKeyChance = rangeMin + (rangeMax - rangeMin) * random.nextDouble();
					      double bKeyChance = rangeMin + (rangeMax - rangeMin) * random.nextDouble();
					      double fullKeyChance = rangeMin + (rangeMax - rangeMin) * random.nextDouble();
					      
						  if(CrystalChest.getPlugin().getConfig().getDouble("mobDrops.skeleton.aKeyChance") >= aKeyChance) {
							     
						     e.getDrops().add(aKey);
						     // The message goes out right after the key is added, so a kill that
						     // drops two keys sends two separate messages.
						     e.getEntity().getKiller().sendMessage(CrystalChest.plang.getString("mobDropA").replaceAll("&", "§"));
						  }
						  if(CrystalChest.getPlugin().getConfig().getDouble("mobDrops.skeleton.bKeyChance") >= bKeyChance) {
		
						     e.getDrops().add(bKey);
						     
							 e.getEntity().getKiller().sendMessage(CrystalChest.plang.getString("mobDropB").replaceAll("&", "§"));
						  }
						  if(CrystalChest.getPlugin().getConfig().getDouble("mobDrops.skeleton.fullKeyChance") >= fullKeyChance) {

							     e.getDrops().add(fullKey);
		
								 e.getEntity().getKiller().sendMessage(CrystalChest.plang.getString("mobDropFull").replaceAll("&", "§"));
						  }				  
			   
			      }
			    } 
		    }
	     }
	 }
