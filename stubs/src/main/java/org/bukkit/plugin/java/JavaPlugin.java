// Stand-in for the game server API: only what the plug-in calls and the stand-in server needs (stubs/pom.xml).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/** Its server, description and data folder exist while the subclass's fields are initialised. */
public abstract class JavaPlugin implements Plugin {
	private final PluginClassLoader loader;
	private final File configFile;
	private FileConfiguration config;

	public JavaPlugin() {
		loader = (PluginClassLoader) getClass().getClassLoader();
		configFile = new File(loader.dataFolder, "config.yml");
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public String getName() {
		return getDescription().getName();
	}

	public final Server getServer() {
		return loader.server;
	}

	public final PluginDescriptionFile getDescription() {
		return loader.description;
	}

	public final File getDataFolder() {
		return loader.dataFolder;
	}

	public PluginCommand getCommand(String name) {
		return loader.commands.get(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(configFile);
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
