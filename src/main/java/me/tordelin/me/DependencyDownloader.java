/*
 * Downloads a project's newest listed file straight into the plugins folder (the data folder's
 * parent), with no version check, and logs a warning on IOException.
 */
package me.tordelin.me;

import java.io.IOException;
import org.bukkit.plugin.java.JavaPlugin;

public class DependencyDownloader {
	public DependencyDownloader(JavaPlugin plugin, int id) {
		try {
			Updater.download(Updater.read(id), plugin.getDataFolder().getParentFile());
		} catch (IOException e) {
			plugin.getLogger().warning("No dependency: " + e);
		}
	}
}
