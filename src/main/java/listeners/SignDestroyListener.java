package listeners;

import java.util.UUID;

import me.Peldatia.UltimateTeleport.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPhysicsEvent;

/**
 * Stops teleport signs, and the block under a standing one, from being broken without
 * uts.sign.destroy. It clears stored sign data when a sign is broken or a wall sign loses its
 * support.
 */
public class SignDestroyListener implements Listener {

	private Main plugin;

	public SignDestroyListener(Main plugin) {
		this.plugin = plugin;
	}

	/**
	 * Only horizontal neighbours are checked, because a wall sign hangs on one side.
	 */
	private static final BlockFace[] faces = { BlockFace.NORTH, BlockFace.SOUTH, BlockFace.EAST, BlockFace.WEST };

	@EventHandler
	public void onDestroyTeleportSign(BlockBreakEvent e) {

		Player p = e.getPlayer();

		// This handler covers breaking the sign itself. onDestroyBlockUnderSign covers the block beneath
		// it.
		if (e.getBlock().getState() instanceof Sign) {
			Sign s = (Sign) e.getBlock().getState();
			if (s.getLine(0).equalsIgnoreCase("§7[§aTeleport§7]")) {
				if (p.hasPermission("uts.sign.destroy")) {
					plugin.logToFile(p.getName() + " destroyed a sign for location '" + s.getLine(1) + "' at "
							+ e.getBlock().getLocation());
					// Setting the flag to false explicitly also overrides a cancel from an earlier
					// listener.
					e.setCancelled(false);
					plugin.removeSignData(e.getBlock().getLocation());
					p.sendMessage(plugin.destroyed);
				} else {
					e.setCancelled(true);
					p.sendMessage(plugin.noperm);
				}
			}
		}
	}

	@EventHandler
	public void onDestroyBlockUnderSign(BlockBreakEvent e) {

		Player p = e.getPlayer();

		// WHEN A SIGN IS ABOVE THE BROKEN BLOCK
		Location loc = e.getBlock().getLocation();
		Location up = loc.clone().add(0, 1, 0);
		// "_SIGN" matches both standing and wall signs above the block.
		if (e.getBlock().getWorld().getBlockAt(up).getType().name().endsWith("_SIGN")) {
			Sign s = (Sign) e.getBlock().getWorld().getBlockAt(up).getState();
			// IF THE BROKEN BLOCK IS THE ONE DIRECTLY BELOW THE SIGN
			if (e.getBlock().getLocation().equals(s.getLocation().clone().subtract(0, 1, 0))) {
				if (s.getLine(0).equalsIgnoreCase("§7[§aTeleport§7]")) {
					if (p.hasPermission("uts.sign.destroy")) {
						
						// STRIPS COLORS FROM THE LOCATION NAME
						String rawlocname = ChatColor.stripColor(s.getLine(1));
						
						plugin.logToFile(p.getName() + " destroyed a sign for location '" + rawlocname + "' at "
								+ e.getBlock().getLocation());
						e.setCancelled(false);
						// A standing sign falls with the block it stands on; a wall sign keeps hanging.
						if (plugin.getAttachedBlock(e.getBlock().getWorld().getBlockAt(up)).getLocation().equals(e.getBlock().getLocation())) {
							plugin.removeSignData(s.getLocation());
						}
						p.sendMessage(plugin.destroyed);
						p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_BREAK, 1, 1);
					} else {
						e.setCancelled(true);
						p.sendMessage(plugin.noperm);
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onWallSignDeath(BlockPhysicsEvent e) {
		
		// Physics events fire often, so only wall signs are read.
		if (e.getBlock().getType().name().endsWith("_WALL_SIGN")) {
			Sign s = (Sign) e.getBlock().getState();
			String rawlocname = ChatColor.stripColor(s.getLine(1));
			
			if (s.getLine(0).equalsIgnoreCase("§7[§aTeleport§7]")) {
				
				Block attached = plugin.getAttachedBlock(e.getBlock());
				for (BlockFace sides : faces) {

					// Only air on the side the sign hangs from triggers removal.
					if (e.getBlock().getRelative(sides).getLocation().equals(attached.getLocation())
							&& (e.getBlock().getWorld().getBlockAt(e.getBlock().getRelative(sides).getLocation()).getType().equals(Material.AIR)
							|| e.getBlock().getWorld().getBlockAt(e.getBlock().getRelative(sides).getLocation()).getType() == null)) {
						if (plugin.containsSignLoc(s.getLocation())) {
							if (plugin.getCreatorOfSign(e.getBlock().getLocation()) != null) {

								// addSignData stored the creator's UUID string when the sign was
								// made.
								String uuid = plugin.getCreatorOfSign(s.getLocation());
								Player creator = Bukkit.getPlayer(UUID.fromString(uuid));

								// THE CREATOR MAY BE OFFLINE
								if (creator != null) {
									creator.sendMessage(plugin.prefix + "§cA sign for location '" + rawlocname + "' has been destroyed!");
								}
								// The data is removed whether or not the creator is online.
								plugin.removeSignData(s.getLocation());
								
								// Returning here means the message is sent and the data removed
								// only once, even when several sides are air.
								return;
							}
						}
					}
				}
			}
		}
	}	
}
