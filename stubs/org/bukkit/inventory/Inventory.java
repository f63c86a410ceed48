// Stand-in for the server API (stubs/, not the real one): only what CrystalChest calls.
package org.bukkit.inventory;

public class Inventory {

	private final ItemStack[] slots = new ItemStack[36];

	public int getSize() {
		return slots.length;
	}

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public void setItem(int slot, ItemStack item) {
		slots[slot] = item;
	}

	/** Puts a copy onto a similar stack, or else into the first free slot. */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			ItemStack similar = null;
			int free = -1;
			for (int i = 0; i < slots.length; i++) {
				if (similar == null && item.isSimilar(slots[i])) {
					similar = slots[i];
				}
				if (free < 0 && slots[i] == null) {
					free = i;
				}
			}
			if (similar != null) {
				similar.setAmount(similar.getAmount() + item.getAmount());
			} else if (free >= 0) {
				slots[free] = item.copy();
			}
		}
	}

	/** Takes each item's amount from similar stacks. */
	public void removeItem(ItemStack... items) {
		for (ItemStack item : items) {
			int left = item.getAmount();
			for (int i = 0; i < slots.length && left > 0; i++) {
				if (item.isSimilar(slots[i])) {
					int taken = Math.min(left, slots[i].getAmount());
					slots[i].setAmount(slots[i].getAmount() - taken);
					left -= taken;
					if (slots[i].getAmount() == 0) {
						slots[i] = null;
					}
				}
			}
		}
	}

	public boolean containsAtLeast(ItemStack item, int amount) {
		int count = 0;
		for (ItemStack slot : slots) {
			if (item.isSimilar(slot)) {
				count += slot.getAmount();
			}
		}
		return count >= amount;
	}
}
