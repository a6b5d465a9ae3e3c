// Stand-in for the metrics class that the plug-in bundled; it sends nothing anywhere: see README.md.
package bStats;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {
	public Metrics(JavaPlugin plugin) {
	}
}
