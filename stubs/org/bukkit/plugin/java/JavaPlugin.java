// Bukkit stand-in: the base class of a plugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.logging.Logger;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.Bukkit;
import org.bukkit.command.*;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	final File configFile = new File(getDataFolder(), "config.yml");
	/**
	 * This stub loads the config once at construction, with no defaults. Bukkit loads it on the
	 * first getConfig and adds the jar's config.yml as defaults.
	 */
	final YamlConfiguration config = YamlConfiguration.loadConfiguration(configFile);

	public Bukkit getServer() { return Bukkit.getPluginManager(); }

	public PluginDescriptionFile getDescription() { return getServer().description; }

	public File getDataFolder() { return new File(getServer().getUpdateFolderFile().getParent(), getDescription().getName()); }

	public Logger getLogger() { return Logger.getLogger(getDescription().getName()); }

	public YamlConfiguration getConfig() { return config; }

	public void saveConfig() {
		getDataFolder().mkdirs();
		try {
			config.save(configFile);
		} catch (IOException e) {
			getLogger().warning("" + e);
		}
	}

	public abstract void onEnable();

	public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
