/*
 * Handles the fly and FlyGUI commands. The fly command toggles flight for the sender, or for a
 * named player, through the static helpers in Fly. Which message set it uses depends on whether a
 * player or the console issued it. The FlyGUI command either reloads the configuration or opens
 * the main menu through the GUIs helper. Every reply is the configured prefix followed by a
 * configured message, with '&' colour codes translated.
 */
package com.draririo.FlyGUI;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {
	FlyGUI plugin = FlyGUI.getPlugin(FlyGUI.class);
	GUIs GUIs = new GUIs();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("fly")) {
			if (args.length == 0) {
				if (sender instanceof Player) {
					Player player = (Player) sender;
					if (player.hasPermission("FlyGUI.fly")) {
						// The current allow-flight flag picks the direction, so each call flips
						// the player's flight.
						if (player.getAllowFlight()) {
							Fly.Disable(player);
						} else {
							Fly.Enable(player);
						}
					} else {
						player.sendMessage(ChatColor.translateAlternateColorCodes('&',
								plugin.getConfig().getString("Messages.Prefix")
										+ plugin.getConfig().getString("Messages.NoPerms")));
					}
				} else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
							plugin.getConfig().getString("Messages.Prefix")
									+ plugin.getConfig().getString("Messages.OnlyPlayers")));
				}
			} else {
				if (sender.hasPermission("FlyGUI.fly.others")) {
					// The name is looked up among online players; a miss goes to the
					// PlayerNotFound reply, with the raw argument filling %player%.
					if (plugin.getServer().getPlayer(args[0]) != null) {
						Player target = plugin.getServer().getPlayer(args[0]);
						if (target.isOnline()) {
							if (sender instanceof Player) {
								if (target.getAllowFlight()) {
									Fly.DisableFor((Player) sender, target);
								} else {
									Fly.EnableFor((Player) sender, target);
								}	
							} else {
								// A null executor makes Fly send the confirmation to the console
								// and name the console as the one who made the change.
								if (target.getAllowFlight()) {
									Fly.DisableFor(null, target);
								} else {
									Fly.EnableFor(null, target);
								}								
							}

						} else {
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
									plugin.getConfig().getString("Messages.Prefix") + plugin.getConfig()
											.getString("Messages.NotOnline").replace("%player%", target.getDisplayName())));
						}
					} else {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
								plugin.getConfig().getString("Messages.Prefix") + plugin.getConfig()
										.getString("Messages.PlayerNotFound").replace("%player%", args[0])));
					}
				} else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
							plugin.getConfig().getString("Messages.Prefix")
									+ plugin.getConfig().getString("Messages.NoPermsOthers")));
				}
			}
		} else if (cmd.getName().equalsIgnoreCase("FlyGUI")) {
			if (args.length >= 1) {
				if (args[0].equalsIgnoreCase("reload")) {
					if (sender.hasPermission("FlyGUI.commands.reload")) {
						// The reload happens before the reply, so the success message is read from
						// the fresh configuration.
						plugin.reloadConfig();
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
								plugin.getConfig().getString("Messages.Prefix")
										+ plugin.getConfig().getString("Messages.ReloadedSuccesfully")));
					} else {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
								plugin.getConfig().getString("Messages.Prefix")
										+ plugin.getConfig().getString("Messages.NoPerms")));
					}
				}else if (sender instanceof Player) {
                    Player player = (Player) sender;
                    GUIs.openMenu(player);
                }

			} else if (sender instanceof Player) {
					Player player = (Player) sender;
					GUIs.openMenu(player);
			}

		}
		// Every path returns true, so the server never prints the command's usage text.
		return true;
	}
}
