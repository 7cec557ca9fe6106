// Bukkit stand-in.
package org.bukkit.entity;

public enum EntityType {
	/**
	 * Only some of Bukkit's entity types are listed.
	 */
	PLAYER, PIG, CHICKEN, COW, SHEEP, VILLAGER, MUSHROOM_COW, IRON_GOLEM, HORSE, BAT, ENDER_DRAGON, ENDERMAN, ZOMBIE,
	SPIDER, CAVE_SPIDER, SKELETON, WITCH, GIANT, CREEPER, SLIME, BLAZE, MAGMA_CUBE, GHAST, PIG_ZOMBIE, WITHER, ARROW;

	public boolean isAlive() { return this != ARROW; }
}
