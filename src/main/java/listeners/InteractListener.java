/*
 * Opens the location inventory when a player holding the teleport item in the main hand
 * right-clicks air or a block and has ut.gui. The item is recognised by rebuilding both forms
 * JoinListener hands out, plain and glowing, on every interact event and comparing the held stack
 * to each.
 */
package listeners;

import glow.Glow;

import me.Peldatia.UltimateTeleport.Main.Main;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class InteractListener implements Listener {

	private Main plugin;

	public InteractListener(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onInteractWithLocationsItem(PlayerInteractEvent e) {

		Player p = e.getPlayer();

		String name = ChatColor.translateAlternateColorCodes('&', plugin.tpitemname);

		ItemStack locitem = new ItemStack(Material.getMaterial(plugin.tpitemmat));
		ItemMeta locitemmeta = locitem.getItemMeta();
		locitemmeta.setDisplayName(name);
		locitem.setItemMeta(locitemmeta);
		
		ItemStack locitem2 = new ItemStack(Material.getMaterial(plugin.tpitemmat));
		ItemMeta locitemmeta2 = locitem2.getItemMeta();
		locitemmeta2.setDisplayName(name);
	    // The glow enchant is keyed by the plugin's name, the same key JoinListener uses, so a
	    // given glowing item compares equal to this one.
	    NamespacedKey key = new NamespacedKey(plugin, plugin.getDescription().getName());
	    Glow glow1 = new Glow(key);
	    locitemmeta2.addEnchant(glow1, 1, true);
	    locitem2.setItemMeta(locitemmeta2);

		if (e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			// ItemStack.equals also compares the amount, so only a single item with exactly this
			// material, display name and enchantments opens the menu.
			if (p.getInventory().getItemInMainHand().equals(locitem) // item without glow
					|| p.getInventory().getItemInMainHand().equals(locitem2)) { // item with glow
				if (p.hasPermission("ut.gui")) {
					plugin.openLocationInventory(p);
				} else {
					p.sendMessage(plugin.noperm);
				}
			}
		}
	}
}
