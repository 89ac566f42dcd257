// Stand-in for the game server API: only what the plug-in calls and the stand-in server needs (stubs/pom.xml).
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	/**
	 * Replaces any server set before, unlike Bukkit, which throws UnsupportedOperationException
	 * when the server is set a second time.
	 */
	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static World getWorld(String name) {
		return server.getWorld(name);
	}

	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		return server.createInventory(owner, size, title);
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}

	public static Player getPlayer(UUID id) {
		return server.getPlayer(id);
	}
}
