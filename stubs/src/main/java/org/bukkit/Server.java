// Stand-in for the Bukkit API, which no registry here serves: see README.md.
package org.bukkit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitRunnable;

public class Server {
	// Every player that has joined: the online ones as their Player, those that quit as an OfflinePlayer.
	protected final Map<String, OfflinePlayer> players = new LinkedHashMap<>();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final PluginManager pluginManager = new PluginManager();
	// Each task's next tick and period.
	private final Map<BukkitRunnable, long[]> tasks = new LinkedHashMap<>();
	private long currentTick;

	public String getBukkitVersion() {
		return "1.12.2-R0.1-SNAPSHOT";
	}

	public Player getPlayer(String name) {
		OfflinePlayer player = players.get(name);
		return player instanceof Player ? (Player) player : null;
	}

	public OfflinePlayer[] getOfflinePlayers() {
		return players.values().toArray(new OfflinePlayer[0]);
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void schedule(BukkitRunnable task, long delay, long period) {
		tasks.put(task, new long[] { currentTick + delay, period });
	}

	public void tick() {
		currentTick++;
		for (Map.Entry<BukkitRunnable, long[]> task : new ArrayList<>(tasks.entrySet())) {
			if (task.getKey().isCancelled()) {
				tasks.remove(task.getKey());
			} else if (currentTick >= task.getValue()[0]) {
				task.getValue()[0] += task.getValue()[1];
				task.getKey().run();
			}
		}
	}
}
