/*
 * Builds the plugin's chest menus for a viewing player: a 45-slot main menu, a 54-slot settings
 * screen whose lore shows the SafeDisable and DisableOnWorldChange config values, and a 54-slot
 * paginated list of online players' heads with their flight state. Each call creates a new
 * inventory, so it reflects config and player state only at the moment it opens. The page map is
 * the only state kept across calls. All menu items are made through the two builder methods at the
 * end.
 */
package com.draririo.FlyGUI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.Plugin;

public class GUIs {
	
	private Plugin plugin = FlyGUI.getPlugin(FlyGUI.class);
	/**
	 * Holds the current players-list page for each viewer, starting from 1. It is public so other
	 * code can change pages, and this class never removes entries.
	 */
	public HashMap<Player,Integer> page = new HashMap<>();
	
	public void openMenu(Player player) {
		// The menu has five rows of nine slots, with the Players head at slot 19 and Settings at
		// slot 25 on the middle row.
		Inventory inv = Bukkit.createInventory(null, 9*5, "FlyGUI");
		
		// The Players button shows the viewer's own head.
		inv.setItem(19, createGuiSkull(ChatColor.YELLOW+"Players",new ArrayList<String>(Arrays.asList(ChatColor.GREEN + "Click " + ChatColor.GRAY + "to open players list")),player));
		inv.setItem(25, createGuiItem(ChatColor.GOLD+"Settings",new ArrayList<String>(Arrays.asList(ChatColor.GREEN + "Click " + ChatColor.GRAY + "to open Settings")),Material.WORKBENCH));
		
		player.openInventory(inv);
	}
	
	public void ConfigGUI(Player player) {
		Inventory inv = Bukkit.createInventory(null, 9*6, "FlyGUI >> Configuration");
		
		// The lore is chosen from the config value when the menu opens, so it shows the setting as
		// it stands at that moment.
		String SafeDisable = "";
		if(plugin.getConfig().getBoolean("SafeDisable")) {
			SafeDisable = ChatColor.GREEN+"enabled";
		}
		else {
			SafeDisable = ChatColor.RED+"disabled";
		}
		inv.setItem(20, createGuiItem(ChatColor.DARK_AQUA+"SafeDisable",new ArrayList<String>(Arrays.asList(ChatColor.GRAY + "Safe disable is " + SafeDisable, ChatColor.GREEN + "Click " + ChatColor.GRAY + "to toggle")),Material.DIAMOND_CHESTPLATE));
		
		String DisableOnWorldChange = "";
		if(plugin.getConfig().getBoolean("DisableOnWorldChange")) {
			DisableOnWorldChange = ChatColor.GRAY+"Fly "+ChatColor.GREEN+"will"+ChatColor.GRAY+" be disabled on world change";
		}
		else {
			DisableOnWorldChange = ChatColor.GRAY+"Fly "+ChatColor.RED+"will not"+ChatColor.GRAY+" be disabled on world change";
		}
		inv.setItem(24, createGuiItem(ChatColor.DARK_RED+"DisableOnWorldChange",new ArrayList<String>(Arrays.asList(ChatColor.GRAY + DisableOnWorldChange, ChatColor.GREEN + "Click " + ChatColor.GRAY + "to toggle")),Material.FEATHER));
		
		inv.setItem(49, createGuiItem(ChatColor.RED+"Back",new ArrayList<String>(Arrays.asList(ChatColor.GREEN + "Click " + ChatColor.GRAY + "to return to main menu")),Material.BARRIER));
		
		player.openInventory(inv);
	}
	
	public void PlayersMenu(Player player) {
		Inventory inv = Bukkit.createInventory(null, 9*6, "FlyGUI >> Players");
		
		ArrayList<Player> Players = new ArrayList<Player>();
			
		for (OfflinePlayer p : plugin.getServer().getOfflinePlayers()) {
			// only online players are Player instances
			if (!(p instanceof Player)) continue;
			Players.add((Player) p);
		}
		
		// A viewer's first visit starts on page 1, and later opens reuse the stored page.
		if(page.get(player) == null) {
	        page.put(player, 1);
	    }
		
		Integer pg = page.get(player);
		// i is the offset of the next free slot from slot 10 and advances only when a head is
		// placed. y counts every online player and decides which ones fall on the current page.
		Integer i = 0;
		Integer y = 0;
		
		for (Player p : Players) {
			// skip the border columns of each row
			if(i==7)i+=2;
			if(i==16)i+=2;
			if(i==25)i+=2;
			
			// On page 2, y must be from 28 to 56 inclusive, and i<34 stops placement after slot
			// 43, the last inner slot of the fifth row.
			if(y<=(pg*28) && y>=((pg-1)*28) && i<34) {
				String enabled = "";
				String safeDisable = "";
				if(p.getAllowFlight()) {
					enabled = ChatColor.GRAY+p.getName()+" has fly "+ChatColor.GREEN+"enabled";
				}
				else {
					enabled = ChatColor.GRAY+p.getName()+" has fly "+ChatColor.RED+"disabled";
				}
				if(p.hasPermission("FlyGUI.SafeDisable")) {
					safeDisable = ChatColor.GRAY+p.getName()+" has SafeDisable "+ChatColor.GREEN+"enabled";
				}
				else {
					safeDisable = ChatColor.GRAY+p.getName()+" has SafeDisable "+ChatColor.RED+"disabled";
				}
				// When SafeDisable is off in config, this text replaces the permission-based text.
				if(!plugin.getConfig().getBoolean("SafeDisable")) {
					safeDisable = ChatColor.RED+"SafeDisable is disabled in config";
				}
				
				inv.setItem(10+i, createGuiSkull(ChatColor.GREEN+p.getName(),new ArrayList<String>(Arrays.asList(enabled,safeDisable,ChatColor.GREEN + "Click " + ChatColor.GRAY + "to toggle their flight")),p));
				i++;
			}
			y++;
		}
		
		// Page navigation sits in the bottom row at slots 48 and 50, on either side of Back.
		inv.setItem(48, createGuiItem(ChatColor.YELLOW+"Previous page",new ArrayList<String>(Arrays.asList(ChatColor.GREEN + "Click " + ChatColor.GRAY + "to go to previous page")),Material.ARROW));
		inv.setItem(49, createGuiItem(ChatColor.RED+"Back",new ArrayList<String>(Arrays.asList(ChatColor.GREEN + "Click " + ChatColor.GRAY + "to return to main menu")),Material.BARRIER));
		inv.setItem(50, createGuiItem(ChatColor.YELLOW+"Next page",new ArrayList<String>(Arrays.asList(ChatColor.GREEN + "Click " + ChatColor.GRAY + "to go to next  page")),Material.ARROW));

		player.openInventory(inv);
	}
	
	/**
	 * Returns a player head skinned by the given player's name, with the given display name and
	 * lore.
	 */
	public ItemStack createGuiSkull(String name, ArrayList<String> Lore, Player player) {
		ItemStack i = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
		SkullMeta iMeta = (SkullMeta) i.getItemMeta();
		iMeta.setOwner(player.getName());
		iMeta.setDisplayName(name);
		iMeta.setLore(Lore);
		i.setItemMeta(iMeta);
		return i;
	}
	
	/**
	 * Returns one item of the given material with the given display name and lore.
	 */
	public ItemStack createGuiItem(String name, ArrayList<String> desc, Material mat) {
		ItemStack i = new ItemStack(mat, 1);
		ItemMeta iMeta = i.getItemMeta();
		iMeta.setDisplayName(name);
		iMeta.setLore(desc);
		i.setItemMeta(iMeta);
		return i;
	}
}
