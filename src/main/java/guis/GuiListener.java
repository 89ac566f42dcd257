/*
 * Reacts to clicks in the warp menu, which is recognised by a title that case-insensitively equals
 * Configurations.GuiName once its & colour codes are translated. Every click in that menu is
 * cancelled. A clicked item with meta names a location by its colour-stripped display name. After
 * a permission check and an existence check, the player is teleported either at once or after that
 * location's delay, in a task scheduled on the main thread.
 */
package guis;

import me.Peldatia.UltimateTeleport.Main.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class GuiListener implements Listener {
	private Main plugin;
	public GuiListener(Main plugin) {
		this.plugin = plugin;
	}
	@EventHandler
	public void onInteractWithGui(InventoryClickEvent e) {
		if(e.getWhoClicked() instanceof Player) {
			Player p = (Player) e.getWhoClicked();
			// The expected title is rebuilt from the configuration on every click, so a reloaded
			// GuiName takes effect without re-creating the listener.
			String rawname = plugin.getConfig().getString("Configurations.GuiName");
			String name = ChatColor.translateAlternateColorCodes('&', rawname);
			if(e.getView().getTitle().equalsIgnoreCase(name)) {
				// Cancelling before any other check stops items from being moved out of the menu,
				// even when the click is then refused.
				e.setCancelled(true);
				if(e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta()) {
					// The item's display name with colors stripped is used as the key under
					// "Locations.". The name is kept for the message, which delayed tasks send later.
					String dispname = e.getCurrentItem().getItemMeta().getDisplayName();
					String tp = ChatColor.stripColor(dispname);
					// With per-warp permissions off, the single node ut.gui covers every location.
					// When they are on, the node is ut.gui.<name>; for example, an item shown as
					// Spawn needs ut.gui.Spawn.
					if(plugin.perwarpperm == false) {
						if(p.hasPermission("ut.gui")) {
							if(plugin.locationscfg.contains("Locations." + tp)) {
								// The delay is in seconds. A delay of 0 teleports within this
								// click, and 1 or more schedules the teleport. A negative value
								// matches none of the three branches, so only the cancelled click
								// remains.
								if(plugin.getTPDelay(tp) == 0) {
									plugin.teleportToLocation(p, tp);
									p.sendMessage(plugin.prefix + "§aTeleported to " + dispname + "§a!");
									e.getView().close();
								}
								if(plugin.getTPDelay(tp) == 1) {
									p.sendMessage(plugin.prefix + "§aTeleporting in §9" + plugin.getTPDelay(tp) + " second§a!");
									// The delay is turned into server ticks at 20 per second, so 3
									// seconds is scheduled as 60 ticks. The player, key, name and
									// view are captured here and used when the task runs.
									Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
										public void run() {
											plugin.teleportToLocation(p, tp);
											p.sendMessage(plugin.prefix + "§aTeleported to " + dispname + "§a!");
											e.getView().close();
										}
									}, plugin.getTPDelay(tp) * 20L);
								}
								if(plugin.getTPDelay(tp) > 1) {
									p.sendMessage(plugin.prefix + "§aTeleporting in §9" + plugin.getTPDelay(tp) + " seconds§a!");
									Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
										public void run() {
											plugin.teleportToLocation(p, tp);
											p.sendMessage(plugin.prefix + "§aTeleported to " + dispname + "§a!");
											e.getView().close();
										}
									}, plugin.getTPDelay(tp) * 20L);
								}
							}else {
								p.sendMessage(plugin.prefix + "§cThere's an error with the locations' name.");
							}
						}else {
							p.sendMessage(plugin.noperm);
						}
					}else if(plugin.perwarpperm == true) {
						// This follows the same flow as above and differs only in the permission
						// node it checks.
						if(p.hasPermission("ut.gui." + tp)) {
							if(plugin.locationscfg.contains("Locations." + tp)) {
								if(plugin.getTPDelay(tp) == 0) {
									plugin.teleportToLocation(p, tp);
									p.sendMessage(plugin.prefix + "§aTeleported to " + dispname + "§a!");
									e.getView().close();
								}
								if(plugin.getTPDelay(tp) == 1) {
									p.sendMessage(plugin.prefix + "§aTeleporting in §9" + plugin.getTPDelay(tp) + " second§a!");
									Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
										public void run() {
											plugin.teleportToLocation(p, tp);
											p.sendMessage(plugin.prefix + "§aTeleported to " + dispname + "§a!");
											e.getView().close();
										}
									}, plugin.getTPDelay(tp) * 20L);
								}
								if(plugin.getTPDelay(tp) > 1) {
									p.sendMessage(plugin.prefix + "§aTeleporting in §9" + plugin.getTPDelay(tp) + " seconds§a!");
									Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
										public void run() {
											plugin.teleportToLocation(p, tp);
											p.sendMessage(plugin.prefix + "§aTeleported to " + dispname + "§a!");
											e.getView().close();
										}
									}, plugin.getTPDelay(tp) * 20L);
								}
							}else {
								p.sendMessage(plugin.prefix + "§cThere's an error with the locations' name.");
							}
						}else {
							p.sendMessage(plugin.noperm);
						}
					}
					
				}
			}
		}
	}
}
