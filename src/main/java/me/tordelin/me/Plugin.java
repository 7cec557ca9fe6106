/*
 * Limits how many living entities of one type, or sharing one custom name, may gather near a spawn
 * point by cancelling the spawn event once the nearby count reaches a configured limit. onEnable
 * registers the listener, and rewrites the per-type defaults and the example named limit only when
 * the reload command has left a flag in the config. onSpawner reads radii and limits through
 * parseInt, where -1 means unset, and through getEntityAmount.
 */
package me.tordelin.me;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Plugin extends JavaPlugin implements Listener {
	public void onEnable() {
		this.getServer().getPluginManager().registerEvents(this, this);
		saveConfig();
		// The defaults are written only while the flag exists; clearing it and saving again means
		// the rewrite happens once per reload request.
		if (getConfig().contains("LS.ShouldReload")) {
			for (EntityType en : EntityType.values()) {
				// Players are skipped, so they never get a spawn limit.
				if (en.isAlive() && en != EntityType.PLAYER) {
					getConfig().set("LS.EntityTypes." + en.name() + ".maxAmount", 50);
					getConfig().set("LS.EntityTypes." + en.name() + ".radius", 64);
				}
			}
			getConfig().set("LS.Named.ExampleCustomName.maxAmount", 900);
			getConfig().set("LS.Named.ExampleCustomName.radius", 50);
			getConfig().set("LS.ShouldReload", null);
			saveConfig();
		}
		if (Bukkit.getPluginManager().getPlugin("PluginConstructorAPI") == null) {
			new DependencyDownloader(this, 276723);
		}
		new Updater(this, 91185, true);
	}

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("LimitSpawns")) {
			if (args.length > 0 && args[0] != null && args[0].equalsIgnoreCase("reload")) {
				// Only the flag is set here; the limits are rewritten on the next onEnable.
				getConfig().set("LS.ShouldReload", true);
				saveConfig();
				sender.sendMessage(ChatColor.GOLD + "[LS]: The config will be reloaded the next time the server starts up.");
			} else {
				sender.sendMessage(ChatColor.GOLD + "[LS]: The only registered command currently is LimitSpawns reload.");
			}
		}
		// Returning true for every command keeps Bukkit from printing the usage text.
		return true;
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onSpawner(EntitySpawnEvent e) {
		{
			// A missing radius entry gives -1.
			int disEn = parseInt("LS.EntityTypes." + e.getEntityType().name() + ".radius");
			int sameType = 0;
			for (Entity ee : e.getEntity().getNearbyEntities(disEn, disEn, disEn)) {
				if (ee.getType() == e.getEntity().getType())
					sameType++;
			}
			int limit;
			// A -1 limit skips this check. For example, with maxAmount 50 and radius 64, 50
			// zombies in the surrounding box cancel the next zombie, while 49 let it spawn.
			if ((limit = getEntityAmount(e.getEntity().getType())) > -1) {
				if (sameType >= limit) {
					e.setCancelled(true);
					return;
				}
			}
			// With no custom name, Java string concatenation builds the path
			// "LS.Named.null.maxAmount".
			if ((limit = parseInt("LS.Named." + e.getEntity().getCustomName() + ".maxAmount")) > -1) {
				// Stays -1 unless a section exists for this exact name.
				int disNa = -1;
				if (e.getEntity().getCustomName() != null)
					if (getConfig().contains("LS.Named." + e.getEntity().getCustomName())) {
						disNa = parseInt("LS.Named." + e.getEntity().getCustomName() + ".radius");
					}
				int named = 0;
				for (Entity ee : e.getEntity().getNearbyEntities(disNa, disNa, disNa)) {
					// Names must match exactly and are case-sensitive.
					if (ee.getCustomName() != null && ee.getCustomName().equals(e.getEntity().getCustomName()))
						named++;
				}
				if (named >= limit) {
					e.setCancelled(true);
					return;
				}
			}
		}
	}

	/**
	 * Checks the per-type maxAmount first, then older flat keys for the listed types, which give
	 * -1 (no limit) when absent. Any other type with no entry gets 9999.
	 */
	public int getEntityAmount(EntityType e) {
		if (getConfig().contains("LS.EntityTypes." + e.name() + ".maxAmount"))
			return parseInt("LS.EntityTypes." + e.name() + ".maxAmount");
		else if (e == EntityType.PIG)
			return parseInt("LS.Pigs");
		else if (e == EntityType.CHICKEN)
			return parseInt("LS.Chickens");
		else if (e == EntityType.COW)
			return parseInt("LS.Cows");
		else if (e == EntityType.SHEEP)
			return parseInt("LS.Sheep");
		else if (e == EntityType.VILLAGER)
			return parseInt("LS.Villagers");
		else if (e == EntityType.MUSHROOM_COW)
			return parseInt("LS.Mooshrooms");
		else if (e == EntityType.IRON_GOLEM)
			return parseInt("LS.IronGolems");
		else if (e == EntityType.HORSE)
			return parseInt("LS.Horses");
		else if (e == EntityType.BAT)
			return parseInt("LS.Bats");
		else if (e == EntityType.ENDER_DRAGON)
			return parseInt("LS.EnderDragons");
		else if (e == EntityType.ENDERMAN)
			return parseInt("LS.EnderMen");
		else if (e == EntityType.ZOMBIE)
			return parseInt("LS.Zombies");
		else if (e == EntityType.SPIDER)
			return parseInt("LS.Spiders");
		else if (e == EntityType.CAVE_SPIDER)
			return parseInt("LS.CaveSpiders");
		else if (e == EntityType.SKELETON)
			return parseInt("LS.Skeletons");
		else if (e == EntityType.WITCH)
			return parseInt("LS.Witches");
		else if (e == EntityType.GIANT)
			return parseInt("LS.Giants");
		else if (e == EntityType.CREEPER)
			return parseInt("LS.Creepers");
		else if (e == EntityType.SLIME)
			return parseInt("LS.Slimes");
		else if (e == EntityType.BLAZE)
			return parseInt("LS.Blazes");
		else if (e == EntityType.MAGMA_CUBE)
			return parseInt("LS.MagmaSlimes");
		else if (e == EntityType.GHAST)
			return parseInt("LS.Ghasts");
		else if (e == EntityType.PIG_ZOMBIE)
			return parseInt("LS.Pigmen");
		else if (e == EntityType.WITHER)
			return parseInt("LS.Withers");
		else {
			return 9999;
		}
	}

	/**
	 * A missing path gives -1.
	 */
	public int parseInt(String path) {
		return getConfig().getInt(path, -1);
	}

}
