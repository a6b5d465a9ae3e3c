// Stand-in for the Bukkit API, which no registry here serves: see README.md.
package org.bukkit.entity;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender, OfflinePlayer {
	private final String name;
	private final boolean op;
	private final Set<String> permissions;
	private Location location;
	private boolean allowFlight, flying;
	private InventoryView openInventory;

	public Player(String name, boolean op, Collection<String> permissions, Location location) {
		this.name = name;
		this.op = op;
		this.permissions = new HashSet<>(permissions);
		this.location = location;
	}

	@Override
	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public boolean isOnline() {
		return Bukkit.getServer().getPlayer(name) == this;
	}

	// An operator holds every permission, any other player only those given it.
	@Override
	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
		flying &= allowFlight;
	}

	public boolean isFlying() {
		return flying;
	}

	public void setFlying(boolean flying) {
		this.flying = flying;
	}

	public Location getLocation() {
		return location.clone();
	}

	public void teleport(Location location) {
		// The move cannot fail, and no PlayerTeleportEvent is fired, unlike Bukkit's teleport.
		this.location = location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public InventoryView getOpenInventory() {
		return openInventory;
	}

	public void openInventory(Inventory inventory) {
		// Bukkit's openInventory returns the new view; this one returns nothing and prints the
		// menu instead.
		openInventory = new InventoryView(inventory);
		System.out.println("[" + name + "] menu " + openInventory.getTitle());
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item != null && item.getType() != Material.AIR) {
				System.out.println("  " + slot + " " + item.getType() + " " + item.getItemMeta().getDisplayName() + " "
						+ item.getItemMeta().getLore());
			}
		}
	}
}
