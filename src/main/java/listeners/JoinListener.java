/*
 * Prepares a joining player by giving the teleport item, if the player has none and give-on-join
 * is enabled, and by running the plugin's claim and GUI setup for that player. The given item is
 * built the same way InteractListener rebuilds it, plain or with the name-keyed glow enchant
 * depending on plugin.glowing, so right-clicking it opens the menu.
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
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class JoinListener implements Listener {

	private Main plugin;

	public JoinListener(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {

		final Player p = e.getPlayer();

		ItemStack tpitem = new ItemStack(Material.getMaterial(plugin.tpitemmat));
		ItemMeta tpitemmeta = tpitem.getItemMeta();
		tpitemmeta.setDisplayName(plugin.tpitemname);
		tpitem.setItemMeta(tpitemmeta);

		if (!plugin.hasTpItem(p)) {
			if (plugin.getonjoin) {
				if (!plugin.glowing) {
					// The display name goes through '&' color translation here, as in
					// InteractListener, so the given item compares equal there.
					String name = ChatColor.translateAlternateColorCodes('&', plugin.tpitemname);

					ItemStack locitem = new ItemStack(Material.getMaterial(plugin.tpitemmat));
					ItemMeta locitemmeta = locitem.getItemMeta();
					locitemmeta.setDisplayName(name);

					locitem.setItemMeta(locitemmeta);

					// setItem overwrites whatever already sits in the configured slot.
					p.getInventory().setItem(plugin.tpitemslot, locitem);
				} else if (plugin.glowing) {
					String name = ChatColor.translateAlternateColorCodes('&', plugin.tpitemname);

					ItemStack locitem = new ItemStack(Material.getMaterial(plugin.tpitemmat));
					ItemMeta locitemmeta = locitem.getItemMeta();
					locitemmeta.setDisplayName(name);

				    NamespacedKey key = new NamespacedKey(plugin, plugin.getDescription().getName());
				    Glow glow1 = new Glow(key);
				    locitemmeta.addEnchant(glow1, 1, true);
					locitem.setItemMeta(locitemmeta);

					p.getInventory().setItem(plugin.tpitemslot, locitem);
				}
			}
		}
	}

	@EventHandler
	public void onJoinUpdateClaims(PlayerJoinEvent e) {

		Player p = e.getPlayer();
		
		// Runs on every join, whether or not the player received the teleport item.
		plugin.createClaims(p);
		plugin.updateClaims(p);
		plugin.addItemsToGUI(p);
		plugin.addItemsToHomesGui(p);
	}
}
