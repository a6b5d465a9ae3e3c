/*
 * Gathers flight changes and their chat messages as static helpers. Enable and Disable act on the
 * caller. EnableFor and DisableFor act on a target on behalf of an executor, or on behalf of the
 * console when the executor is null. Every change sets the allow-flight flag and records it in
 * EnabledPlayers. Disabling can also put the player's name into DisableFlyDamage, which the damage
 * listeners read to cancel the next fall.
 */
package com.draririo.FlyGUI;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class Fly {
	/**
	 * Keyed by the Player object: true after an enable, false after a disable.
	 */
	static HashMap<Player, Boolean> EnabledPlayers = new HashMap<Player, Boolean>();
	/**
	 * Names of players whose next fall damage is cancelled; the damage listeners check only
	 * whether a key is present.
	 */
	static HashMap<String, Boolean> DisableFlyDamage = new HashMap<String, Boolean>();
	private static FlyGUI plugin = FlyGUI.getPlugin(FlyGUI.class);

	public static void EnableFor(Player executor, Player target) {
		target.setAllowFlight(true);
		EnabledPlayers.put(target, true);
		// Null stands for the console: the target sees the configured console name in %player%,
		// and the confirmation goes to the console sender.
		if (executor == null) {
			target.sendMessage(ChatColor.translateAlternateColorCodes('&',
					plugin.getConfig().getString("Messages.Prefix")
							+ plugin.getConfig().getString("Messages.EnableBy").replace("%player%", plugin.getConfig().getString("Messages.console"))));
			plugin.getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',
					plugin.getConfig().getString("Messages.Prefix")
							+ plugin.getConfig().getString("Messages.EnableFor").replace("%player%", target.getDisplayName())));
		} else {
			target.sendMessage(ChatColor.translateAlternateColorCodes('&',
					plugin.getConfig().getString("Messages.Prefix")
							+ plugin.getConfig().getString("Messages.EnableBy").replace("%player%", executor.getDisplayName())));
			executor.sendMessage(ChatColor.translateAlternateColorCodes('&',
					plugin.getConfig().getString("Messages.Prefix")
							+ plugin.getConfig().getString("Messages.EnableFor").replace("%player%", target.getDisplayName())));
		}


	}

	public static void DisableFor(Player executor, Player target) {
		target.setAllowFlight(false);
		EnabledPlayers.put(target, false);
		// Fall protection is set only when SafeDisable is on in the config, the target holds
		// FlyGUI.SafeDisable, and there is open air beneath.
		if (plugin.getConfig().getBoolean("SafeDisable")) {
			if (target.hasPermission("FlyGUI.SafeDisable")) {
				if (NothingSolidBelow(target)) {
					DisableFlyDamage.put(target.getName(), true);
				}
			}
		}
		if (executor == null) {
			target.sendMessage(ChatColor.translateAlternateColorCodes('&',
					plugin.getConfig().getString("Messages.Prefix")
							+ plugin.getConfig().getString("Messages.DisableBy").replace("%player%", plugin.getConfig().getString("Messages.console"))));
			plugin.getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',
					plugin.getConfig().getString("Messages.Prefix")
							+ plugin.getConfig().getString("Messages.DisableFor").replace("%player%", target.getDisplayName())));
		} else {
			target.sendMessage(ChatColor.translateAlternateColorCodes('&',
					plugin.getConfig().getString("Messages.Prefix")
							+ plugin.getConfig().getString("Messages.DisableBy").replace("%player%", executor.getDisplayName())));
			executor.sendMessage(ChatColor.translateAlternateColorCodes('&',
					plugin.getConfig().getString("Messages.Prefix")
							+ plugin.getConfig().getString("Messages.DisableFor").replace("%player%", target.getDisplayName())));

		}

	}

	public static void Enable(Player player) {
		player.setAllowFlight(true);
		EnabledPlayers.put(player, true);
		player.sendMessage(ChatColor.translateAlternateColorCodes('&',
				plugin.getConfig().getString("Messages.Prefix") + plugin.getConfig().getString("Messages.Enable")));
	}

	public static void Disable(Player player) {
		player.setAllowFlight(false);
		EnabledPlayers.put(player, false);
		// The same three conditions as in DisableFor guard the self-disable.
		if (plugin.getConfig().getBoolean("SafeDisable")) {
			if (player.hasPermission("FlyGUI.SafeDisable")) {
				if (NothingSolidBelow(player)) {
					DisableFlyDamage.put(player.getName(), true);
				}
			}
		}
		player.sendMessage(ChatColor.translateAlternateColorCodes('&',
				plugin.getConfig().getString("Messages.Prefix") + plugin.getConfig().getString("Messages.Disable")));

	}

	// True when none of the blocks just below the player is solid
	private static boolean NothingSolidBelow(Player player) {
		Location location = player.getLocation();
		// The check starts at the block the player stands in and tests four layers downward; at
		// block Y 64 it checks 64, 63, 62 and 61.
		double y = location.getBlockY();
		for (double i = y; i >= y - 3; i--) {
			location.setY(i);
			// A solid block anywhere in that range means the player is close to the ground, so no
			// fall protection is given.
			if (location.getBlock().getType().isSolid()) {
				return false;
			}
		}
		return true;
	}
}
