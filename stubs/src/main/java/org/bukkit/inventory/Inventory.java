// Stand-in for the Bukkit API, which no registry here serves: see README.md.
package org.bukkit.inventory;

import org.bukkit.Bukkit;

public class Inventory {
	final String title;
	private final ItemStack[] items;

	public Inventory(int size, String title) {
		this.title = title;
		items = new ItemStack[size];
	}

	// 1.14 servers dropped this: there the title is read from the InventoryView.
	public String getName() {
		if (Bukkit.getServer().getBukkitVersion().startsWith("1.14")) {
			throw new NoSuchMethodError("Inventory.getName() is not in " + Bukkit.getServer().getBukkitVersion());
		}
		return title;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}
}
