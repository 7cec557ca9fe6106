// Bukkit stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.*;

public class EntitySpawnEvent {
	final Entity entity;
	/**
	 * This is a public field here; Bukkit keeps it private behind isCancelled.
	 */
	public boolean cancelled;

	public EntitySpawnEvent(Entity entity) { this.entity = entity; }

	public Entity getEntity() { return entity; }

	public EntityType getEntityType() { return entity.getType(); }

	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
