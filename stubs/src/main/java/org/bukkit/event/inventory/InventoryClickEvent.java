// Stand-in for the Bukkit API, which no registry here serves: see README.md.
package org.bukkit.event.inventory;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
	private final InventoryView view;
	private final Player whoClicked;
	private final int slot;
	private boolean cancelled;

	public InventoryClickEvent(InventoryView view, Player whoClicked, int slot) {
		this.view = view;
		this.whoClicked = whoClicked;
		this.slot = slot;
	}

	public Player getWhoClicked() {
		return whoClicked;
	}

	public InventoryView getView() {
		return view;
	}

	public Inventory getInventory() {
		return view.getTopInventory();
	}

	/**
	 * The stub has no getRawSlot, unlike Bukkit; clicks here only land in the top menu.
	 */
	public int getSlot() {
		return slot;
	}

	// An empty slot reads as an AIR item.
	public ItemStack getCurrentItem() {
		ItemStack item = getInventory().getItem(slot);
		return item != null ? item : new ItemStack(Material.AIR, 0);
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
