/*
 * On enable, starts bStats metrics, registers a version-specific listener, gives fly and flygui
 * separate Commands executors, then saves config defaults.
 */
package com.draririo.FlyGUI;

import bStats.Metrics;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class FlyGUI extends JavaPlugin {

	@Override
	public void onEnable() {
		new Metrics(this);
		// The server version is read from the server implementation's package name.
		if(!Bukkit.getServer().getClass().getPackage().getName().contains("1_14")) {
			getServer().getPluginManager().registerEvents(new Events(), this);
		}
		else {
			getServer().getPluginManager().registerEvents(new EventsNew(), this);
		}
		
		getCommand("fly").setExecutor(new Commands());
		getCommand("flygui").setExecutor(new Commands());
		
		LoadConfig();
	}
	
	private void LoadConfig() {
		getConfig().options().copyDefaults(true);
		saveConfig();
	}

}
