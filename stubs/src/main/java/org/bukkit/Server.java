// Stand-in for the game server API: only what the plug-in calls and the stand-in server needs (stubs/pom.xml).
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
	PluginManager getPluginManager();

	ServicesManager getServicesManager();

	World getWorld(String name);

	Inventory createInventory(InventoryHolder owner, int size, String title);

	BukkitScheduler getScheduler();

	Collection<? extends Player> getOnlinePlayers();

	Player getPlayer(String name);

	Player getPlayer(UUID id);
}
