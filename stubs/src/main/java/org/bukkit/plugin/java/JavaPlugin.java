// Stand-in for the Bukkit API, which no registry here serves: see README.md.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private static final Map<Class<?>, JavaPlugin> loaded = new HashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private File configFile;
	private FileConfiguration config;

	// Loads the plug-in whose plugin.yml the loader holds, as a server does: creates its main class and
	// enables it, with its data folder at plugins/NAME.
	@SuppressWarnings("unchecked")
	public static JavaPlugin load(ClassLoader loader) throws IOException, ReflectiveOperationException {
		Map<String, Object> description = FileConfiguration
				.read(new InputStreamReader(loader.getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		loaded.put(plugin.getClass(), plugin);
		plugin.configFile = new File(new File("plugins", (String) description.get("name")), "config.yml");
		for (String command : ((Map<String, Object>) description.get("commands")).keySet()) {
			plugin.commands.put(command, new Command(command));
		}
		plugin.onEnable();
		return plugin;
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
		return type.cast(loaded.get(type));
	}

	public void onEnable() {
	}

	@Override
	public Server getServer() {
		return Bukkit.getServer();
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	@Override
	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	// Reads config.yml from the data folder, with the jar's config.yml as its defaults.
	public void reloadConfig() {
		try {
			config = new FileConfiguration(configFile, getClass().getClassLoader().getResourceAsStream("config.yml"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@Override
	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
