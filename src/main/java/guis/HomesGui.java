/*
 * Handles clicks in two menus: a player's homes menu, matched by an exact title that contains the
 * clicking player's own name, and the empty-homes menu. Clicks in both are cancelled. In the homes
 * menu, an item's colour-stripped display name is looked up as a home; with the uth.gui.use
 * permission, the player is teleported there and the menu is closed.
 */
package guis;

import me.Peldatia.UltimateTeleport.Main.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class HomesGui implements Listener {
	
	private Main plugin;
	
	public HomesGui(Main plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onClickInHomesGui(InventoryClickEvent e) {
		if(e.getWhoClicked() instanceof Player) {
			Player p = (Player) e.getWhoClicked();
			if(e.getView().getTitle().equals("§eYour homes - " + p.getName())) {
				e.setCancelled(true);
				if(e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta()) {
					String homesname = ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName());
					if(p.hasPermission("uth.gui.use")) {
						if(plugin.exists(p, homesname, "home")) {
							plugin.teleportToHome(p, homesname);
							p.sendMessage(plugin.prefix + "§aTeleported to " + e.getCurrentItem().getItemMeta().getDisplayName() + "§a!");
							e.getView().close();
						}else {
							p.sendMessage(plugin.prefix + "§cThere's an error with that home, please contact an administrator!");
						}
					}else {
						p.sendMessage(plugin.prefix + "§cYou're not allowed to teleport to your homes via gui!");
					}
				}
			}else if(e.getView().getTitle().equals("§cYou have no homes yet")) {
				e.setCancelled(true);
			}
		}
	}

}
