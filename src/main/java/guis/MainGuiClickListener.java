package guis;

import me.Peldatia.UltimateTeleport.Main.Main;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Handles clicks in the main menu that /ut opens. Each button opens the same menu as its command,
 * behind the same permission; the disabled claimable warps button has another material and opens
 * nothing.
 */
public class MainGuiClickListener implements Listener {
	
	private Main plugin;
	
	public MainGuiClickListener(Main plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onClickInMainGui(InventoryClickEvent e) {
		if(e.getWhoClicked() instanceof Player) {
			Player p = (Player) e.getWhoClicked();
			if(e.getView().getTitle().equals(plugin.guititle)) {
				e.setCancelled(true);
				if(e.getCurrentItem() != null) {
					Material clicked = e.getCurrentItem().getType();
					if(clicked == Material.getMaterial(plugin.globalwarps_mat)) {
						if(p.hasPermission("ut.global")) {
							plugin.openLocationInventory(p);
						}else {
							p.sendMessage(plugin.noperm);
						}
					}else if(clicked == Material.getMaterial(plugin.claimwarps_mat)) {
						if(p.hasPermission("utc.use")) {
							p.openInventory(plugin.owngui.get(p.getUniqueId()));
						}else {
							p.sendMessage(plugin.noperm);
						}
					}else if(clicked == Material.getMaterial(plugin.ownhomes_mat)) {
						if(p.hasPermission("uth.use")) {
							p.openInventory(plugin.ownhomes.get(p.getUniqueId()));
						}else {
							p.sendMessage(plugin.noperm);
						}
					}
				}
			}
		}
	}

}
