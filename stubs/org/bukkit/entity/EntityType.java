// Stand-in for the server API (stubs/, not the real one): only what CrystalChest calls.
package org.bukkit.entity;

import java.util.function.Supplier;

public enum EntityType {
	ZOMBIE(Zombie::new), SKELETON(Skeleton::new), CREEPER(Creeper::new), ENDERMAN(Enderman::new), BLAZE(Blaze::new), ENDER_DRAGON(EnderDragon::new);

	private final Supplier<LivingEntity> spawner;

	EntityType(Supplier<LivingEntity> spawner) {
		this.spawner = spawner;
	}

	public LivingEntity spawn() {
		return spawner.get();
	}
}
