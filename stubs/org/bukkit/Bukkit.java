// Bukkit stand-in: the server and its plugin manager, run by console lines.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {
	static Bukkit server;
	final File folder;
	public final PluginDescriptionFile description;
	final JavaPlugin plugin;
	Listener listener;

	public Bukkit(File folder) throws Exception {
		server = this;
		this.folder = folder;
		Entity.world.clear();
		YamlConfiguration yml = YamlConfiguration.loadConfiguration(new InputStreamReader(getClass().getResourceAsStream("/plugin.yml")));
		description = new PluginDescriptionFile(yml.getString("name"), yml.getString("version"));
		plugin = (JavaPlugin) Class.forName(yml.getString("main")).newInstance();
		plugin.onEnable();
	}

	/**
	 * Returns this server itself, whereas Bukkit returns a separate PluginManager.
	 */
	public static Bukkit getPluginManager() { return server; }

	public File getUpdateFolderFile() { return new File(folder, "plugins/update"); }

	/**
	 * Keeps only the last listener and ignores the plugin, whereas Bukkit registers every
	 * listener.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) { this.listener = listener; }

	public JavaPlugin getPlugin(String name) { return name.equals(description.getName()) ? plugin : null; }

	public String run(String line) throws Exception {
		String[] words = line.split(" ", 6);
		if (words[0].equals("spawn")) {
			Entity entity = new Entity(EntityType.valueOf(words[1]), Double.parseDouble(words[2]),
					Double.parseDouble(words[3]), Double.parseDouble(words[4]), words.length > 5 ? words[5] : null);
			EntitySpawnEvent event = new EntitySpawnEvent(entity);
			// Calls every @EventHandler method, whatever its priority or parameter type.
			for (Method method : listener.getClass().getMethods())
				if (method.isAnnotationPresent(EventHandler.class))
					method.invoke(listener, event);
			if (event.cancelled)
				return "cancelled";
			Entity.world.add(entity);
			return "spawned";
		}
		StringBuilder answer = new StringBuilder();
		plugin.onCommand(answer::append, () -> words[0], words[0], Arrays.copyOfRange(words, 1, words.length));
		return answer.toString();
	}

	public static void main(String[] args) throws Exception {
		Bukkit server = new Bukkit(new File(args[0]));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine())
			System.out.println(server.run(in.nextLine()));
	}
}
