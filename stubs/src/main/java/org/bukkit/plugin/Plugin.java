// Stand-in for the Bukkit API, which no registry here serves: see README.md.
package org.bukkit.plugin;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
	FileConfiguration getConfig();

	void saveConfig();

	Server getServer();
}
