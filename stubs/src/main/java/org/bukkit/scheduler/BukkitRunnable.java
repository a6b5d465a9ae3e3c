// Stand-in for the Bukkit API, which no registry here serves: see README.md.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	private boolean cancelled;

	// Runs the task on the server's ticks, the first time after delay ticks, then every period ticks.
	public void runTaskTimer(Plugin plugin, long delay, long period) {
		plugin.getServer().schedule(this, delay, period);
	}

	public void cancel() {
		cancelled = true;
	}

	public boolean isCancelled() {
		return cancelled;
	}
}
