// Stand-in for the game server API: only what the plug-in calls and the stand-in server needs (stubs/pom.xml).
package org.bukkit.event.player;

import org.bukkit.entity.Item;
import org.bukkit.event.Cancellable;

public class PlayerDropItemEvent implements Cancellable {
	private final Item drop;
	private boolean cancelled;

	public PlayerDropItemEvent(Item drop) {
		this.drop = drop;
	}

	public Item getItemDrop() {
		return drop;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
