// Stand-in for the server API (stubs/, not the real one): only what CrystalChest calls.
package org.bukkit.event.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class EntityDeathEvent extends Event {

	private final EntityType type;
	private final LivingEntity entity;
	/**
	 * Always starts empty here; Bukkit's event holds the mob's normal drops.
	 */
	private final List<ItemStack> drops = new ArrayList<>();

	public EntityDeathEvent(EntityType type, LivingEntity entity) {
		this.type = type;
		this.entity = entity;
	}

	public EntityType getEntityType() {
		return type;
	}

	public LivingEntity getEntity() {
		return entity;
	}

	public List<ItemStack> getDrops() {
		return drops;
	}
}
