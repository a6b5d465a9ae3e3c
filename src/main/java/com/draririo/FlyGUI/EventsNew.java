/*
 * Listens for fall damage, menu clicks, flight toggles and world changes to support the flight
 * plugin. A fall is forgiven once for names that Fly.DisableFlyDamage holds. Menu screens are
 * recognised by the title of the clicked view, and their clicks are cancelled. Each handled slot
 * opens another screen through GUIs, flips a config flag, steps the page stored in GUIs.page, or
 * toggles a listed player's flight through Fly. Toggling flight may start a repeating particle
 * trail, and changing world clears or restores flight depending on DisableOnWorldChange.
 */
package com.draririo.FlyGUI;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

public class EventsNew implements Listener {
    private Plugin plugin = FlyGUI.getPlugin(FlyGUI.class);
    GUIs GUIs = new GUIs();

    @EventHandler
    public void onHurt(EntityDamageEvent event) {
        if (event.getEntity() instanceof Player) {
            Player player = (Player) event.getEntity();
            if (event.getCause().equals(EntityDamageEvent.DamageCause.FALL)) {
                // The name is removed as soon as it is used, so this protection covers a single
                // fall.
                if (Fly.DisableFlyDamage.containsKey(player.getName())) {
                    event.setCancelled(true);
                    Fly.DisableFlyDamage.remove(player.getName());
                }
            }
        }
    }

    @EventHandler
    public void InventoryClickEvent(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        // The screen is identified by the open view's title, ignoring case for this menu and the
        // settings screen.
        if (event.getView().getTitle().equalsIgnoreCase("FlyGUI")) {
            event.setCancelled(true);
            // Slot 19 leads to the player list and slot 25 to the settings screen; clicks
            // elsewhere are only cancelled.
            if (event.getSlot() == 19) {
                try {
                    Thread.sleep(50);
                    GUIs.PlayersMenu(player);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }else if (event.getSlot() == 25) {
                try {
                    Thread.sleep(50);
                    GUIs.ConfigGUI(player);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }else if (event.getView().getTitle().equalsIgnoreCase("FlyGUI >> Configuration")) {
            event.setCancelled(true);
            if (event.getSlot() == 20) {
                // The boolean is inverted and written back to the config file before the screen is
                // rebuilt, so the displayed toggle matches the saved value.
                Boolean SafeDisable = plugin.getConfig().getBoolean("SafeDisable");
                plugin.getConfig().set("SafeDisable", !SafeDisable);
                plugin.saveConfig();
                try {
                    Thread.sleep(50);
                    GUIs.ConfigGUI(player);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }else if (event.getSlot() == 24) {
                Boolean DisableOnWorldChange = plugin.getConfig().getBoolean("DisableOnWorldChange");
                plugin.getConfig().set("DisableOnWorldChange", !DisableOnWorldChange);
                plugin.saveConfig();
                try {
                    Thread.sleep(50);
                    GUIs.ConfigGUI(player);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            } else if (event.getSlot() == 49) {
                try {
                    Thread.sleep(50);
                    GUIs.openMenu(player);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }else if (event.getView().getTitle().equals("FlyGUI >> Players")) {
            event.setCancelled(true);
            // Entries from the offline-player list that are also Player instances are the online
            // ones. Their count divided by 28 and rounded up gives the number of pages.
            ArrayList<Player> Players = new ArrayList<Player>();
            for (final OfflinePlayer p : plugin.getServer().getOfflinePlayers()) {
                if (!(p instanceof Player)) continue;
                Players.add((Player) p);
            }
            if (event.getSlot() == 48) {

                // With no page stored yet, the player counts as being on page 1.
                if (GUIs.page.get(player) == null) {
                    GUIs.page.put(player, 1);
                }
                // The previous button on page 1 jumps to the last page. For example, 57 online
                // players give ceil(57 / 28) = 3.
                if (GUIs.page.get(player) == 1) {
                    GUIs.page.put(player, (int) Math.ceil(Players.size() / 28f));
                } else {
                    GUIs.page.put(player, GUIs.page.get(player) - 1);
                }
                try {
                    Thread.sleep(50);
                    GUIs.PlayersMenu(player);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else if (event.getSlot() == 49) {
                try {
                    Thread.sleep(50);
                    GUIs.openMenu(player);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else if (event.getSlot() == 50) {

                if (GUIs.page.get(player) == null) {
                    GUIs.page.put(player, 1);
                }
                // When the stored page equals the page count, next wraps to page 1; otherwise the
                // page goes up by one. With 10 players there is one page, so next keeps page 1.
                if (GUIs.page.get(player) == Math.ceil(Players.size() / 28f)) {
                    GUIs.page.put(player, 1);
                } else {
                    GUIs.page.put(player, GUIs.page.get(player) + 1);
                }
                try {
                    Thread.sleep(50);
                    GUIs.PlayersMenu(player);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else if ((event.getSlot() >= 10 && event.getSlot() <= 16) || (event.getSlot() >= 19 && event.getSlot() <= 25) || (event.getSlot() >= 28 && event.getSlot() <= 35)
                    || (event.getSlot() >= 37 && event.getSlot() <= 44)) {
                if (event.getCurrentItem() != null && !event.getCurrentItem().getType().equals(Material.AIR)) {
                    // The head's display name, minus its '§a' colour code, is used as the player
                    // name to look up.
                    Player target = plugin.getServer().getPlayer(event.getCurrentItem().getItemMeta().getDisplayName().replace("§a", ""));
                    // The clicked player's flight is flipped, crediting the clicker. If no player
                    // matches, only the list is redrawn.
                    if (target != null && target.getAllowFlight()) {
                        Fly.DisableFor(player, target);
                    } else if (target != null) {
                        Fly.EnableFor(player, target);
                    }
                    try {
                        Thread.sleep(50);
                        GUIs.PlayersMenu(player);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @EventHandler
    public void PlayerFlightToggle(PlayerToggleFlightEvent event) {
        Player player = event.getPlayer();
        // Every toggle event that passes this check starts a separate timer, first run after 20
        // ticks, then once per tick.
        if (player.hasPermission("FlyGUI.Particles") && plugin.getConfig().getBoolean("Particles")) {
            new BukkitRunnable() {
                public void run() {
                    // Checking permission on each run means revoking it ends the trail.
                    if (player.hasPermission("FlyGUI.Particles")) {
                        if (player.isFlying()) {
                            // Math.random() minus 0.5, divided by 10 and multiplied by 7, spreads
                            // each horizontal offset over [-0.35, 0.35). For example, 0.1 gives
                            // -0.4, then -0.04, then -0.28.
                            double random = Math.random() - 0.5D;
                            random /= 10.0D;
                            random *= 7.0D;
                            double randomtwo = Math.random() - 0.5D;
                            randomtwo /= 10.0D;
                            randomtwo *= 7.0D;

                            // One cloud is placed 0.32 below the player's position, shifted by the
                            // two offsets, with a count and speed of zero.
                            player.getWorld().spawnParticle(Particle.CLOUD, player.getLocation().getX() - random,
                                    player.getLocation().getY() - 0.32D, player.getLocation().getZ() - randomtwo, 0, 0.0D, 0.0D,
                                    0.0D, 0.0D);
                        } else {
                            // When the player is no longer flying the timer cancels itself, and
                            // any IllegalStateException from cancel is ignored.
                            try {
                                cancel();
                            } catch (IllegalStateException e) {
                            }
                        }
                    } else {
                        try {
                            cancel();
                        } catch (IllegalStateException e) {
                        }
                    }
                }
            }.runTaskTimer(plugin, 20L, 1L);
        }
    }
    @EventHandler
    public void PlayerChangeWorldEvent(PlayerChangedWorldEvent event)  {
        Player player = event.getPlayer();
        // Players without allow-flight are left alone. Otherwise DisableOnWorldChange decides
        // between switching both flags off and setting both on again.
        if (player.getAllowFlight()) {
            if (plugin.getConfig().getBoolean("DisableOnWorldChange")) {
                player.setFlying(false);
                player.setAllowFlight(false);
            } else {
                player.setFlying(true);
                player.setAllowFlight(true);
            }
        }
    }
}
