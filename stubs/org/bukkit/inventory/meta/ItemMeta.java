// Stand-in for the server API (stubs/, not the real one): only what CrystalChest calls.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** A display name and lore, compared by value. */
public class ItemMeta {

	private String displayName;
	private List<String> lore;

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<>(lore);
	}

	public ItemMeta copy() {
		ItemMeta copy = new ItemMeta();
		copy.setDisplayName(displayName);
		copy.setLore(lore);
		return copy;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ItemMeta meta && Objects.equals(displayName, meta.displayName) && Objects.equals(lore, meta.lore);
	}

	@Override
	public int hashCode() {
		return Objects.hash(displayName, lore);
	}

	@Override
	public String toString() {
		return displayName + " " + lore;
	}
}
