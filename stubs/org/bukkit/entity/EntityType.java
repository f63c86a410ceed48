// Stand-in for the server API (stubs/, not the real one): only what CrystalChest calls.
package org.bukkit.entity;

public enum EntityType {
	ZOMBIE, SKELETON, CREEPER, ENDERMAN, BLAZE, ENDER_DRAGON
}
