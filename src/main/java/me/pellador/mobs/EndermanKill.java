/*
 * Rolls for key drops when a player kills an enderman. For any other death the handler returns at
 * once. Otherwise it builds three tripwire-hook keys whose display names and lore come from the
 * plugin config, with '&' colour codes converted. If a player did the kill and
 * mobDrops.enderman.enable is set, each key is compared with its own percentage chance from that
 * section. Each key that passes is added to the drops, and the killer is sent the matching plang
 * message.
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

public class EndermanKill implements Listener {
	
	   @EventHandler
	   public void onEndermanDeath(EntityDeathEvent e) {
			
		   if(e.getEntityType() != EntityType.ENDERMAN) {
			  return;
			} else {
				   
			   // getItemMeta hands out a copy, so the name and lore edited below reach the stack
			   // only through the setItemMeta call that follows.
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

				  if(CrystalChest.getPlugin().getConfig().getBoolean("mobDrops.enderman.enable")) {
							  
					      // A new Random is made per death, and the three nextDouble calls below
					      // take three separate values from it, one for each key.
					      Random random = new Random();
					      int rangeMin = 0;
					      int rangeMax = 100;
					      
					      double aKeyChance = rangeMin + (rangeMax - rangeMin) * random.nextDouble();
					      double bKeyChance = rangeMin + (rangeMax - rangeMin) * random.nextDouble();
					      double fullKeyChance = rangeMin + (rangeMax - rangeMin) * random.nextDouble();
					      
						  // The comparison is >=, so a roll equal to the configured percentage
						  // still counts as a drop.
						  if(CrystalChest.getPlugin().getConfig().getDouble("mobDrops.enderman.aKeyChance") >= aKeyChance) {
							     
						     e.getDrops().add(aKey);
						     e.getEntity().getKiller().sendMessage(CrystalChest.plang.getString("mobDropA").replaceAll("&", "§"));
						  }
						  if(CrystalChest.getPlugin().getConfig().getDouble("mobDrops.enderman.bKeyChance") >= bKeyChance) {
		
						     e.getDrops().add(bKey);
						     
							 e.getEntity().getKiller().sendMessage(CrystalChest.plang.getString("mobDropB").replaceAll("&", "§"));
						  }
						  // The full key has its own roll, so it can drop alongside the a and b
						  // keys or without either.
						  if(CrystalChest.getPlugin().getConfig().getDouble("mobDrops.enderman.fullKeyChance") >= fullKeyChance) {

							     e.getDrops().add(fullKey);
		
								 e.getEntity().getKiller().sendMessage(CrystalChest.plang.getString("mobDropFull").replaceAll("&", "§"));
						  }				  
			   
			      }
			    } 
		    }
	     }
}
