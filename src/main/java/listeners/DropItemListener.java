/*
 * Keeps players from dropping the configured teleport item while plugin.droppable is false, by
 * cancelling the drop event.
 */
package listeners;

import me.Peldatia.UltimateTeleport.Main.Main;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class DropItemListener implements Listener {

	private Main plugin;

	public DropItemListener(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onDropItem(PlayerDropItemEvent e) {

		// Material.getMaterial returns null for an unknown config name, and then no dropped item
		// matches.
		if (e.getItemDrop().getItemStack().getType() == Material
				.getMaterial(plugin.cfg.getString("Configurations.TeleportItem.Item"))) {
			if (!plugin.droppable) {

				e.setCancelled(true);

			} else if (plugin.droppable) {
				e.setCancelled(false);
			}
		}
	}
}
