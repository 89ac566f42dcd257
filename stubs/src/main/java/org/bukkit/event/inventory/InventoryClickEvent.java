// Stand-in for the game server API: only what the plug-in calls and the stand-in server needs (stubs/pom.xml).
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent implements Cancellable {
	private final HumanEntity who;
	private final InventoryView view;
	private final ItemStack current;
	private boolean cancelled;

	public InventoryClickEvent(HumanEntity who, InventoryView view, ItemStack current) {
		this.who = who;
		this.view = view;
		this.current = current;
	}

	public HumanEntity getWhoClicked() {
		return who;
	}

	public InventoryView getView() {
		return view;
	}

	public ItemStack getCurrentItem() {
		return current;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
