// Bukkit stand-in: an entity in the one world.
package org.bukkit.entity;

import java.util.*;

public class Entity {
	public static final List<Entity> world = new ArrayList<>();
	final EntityType type;
	final double x, y, z;
	final String customName;

	public Entity(EntityType type, double x, double y, double z, String customName) {
		this.type = type;
		this.x = x;
		this.y = y;
		this.z = z;
		this.customName = customName;
	}

	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> near = new ArrayList<>(world);
		// Unlike Bukkit, this keeps the entity itself if it is in the world list.
		near.removeIf(o -> Math.abs(o.x - this.x) > x || Math.abs(o.y - this.y) > y || Math.abs(o.z - this.z) > z);
		return near;
	}

	public EntityType getType() { return type; }

	public String getCustomName() { return customName; }
}
