// Stand-in for the server API (stubs/, not the real one): only what CrystalChest calls.
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_BLOCK
}
