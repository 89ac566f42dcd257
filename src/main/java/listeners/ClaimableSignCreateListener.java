/*
 * Turns a sign whose first line is "utc" into a claimable-warp teleport sign, once the warp named
 * on the second line exists and the player holds utc.sign.create. The sign text is rewritten into
 * the header, marker, warp and optional delay lines that ClaimableWarpSignTeleportListener
 * matches. The creator's UUID is stored against the block location through addSignData. Any
 * rejection breaks the sign and plays an anvil sound.
 */
package listeners;

import me.Peldatia.UltimateTeleport.Main.Main;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class ClaimableSignCreateListener implements Listener {

	private Main plugin;

	public ClaimableSignCreateListener(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onCreateClaimableTeleportSign(SignChangeEvent e) {

		final Player p = e.getPlayer();

		// The second test alone decides, since every name ending in _WALL_SIGN also ends in _SIGN.
		if (e.getBlock().getType().name().endsWith("_WALL_SIGN")
				|| e.getBlock().getType().name().endsWith("_SIGN")) {
			if (e.getLine(0).equalsIgnoreCase("utc")) {
				// An empty second line ends the handler with no message and leaves the sign as
				// typed.
				if (!e.getLine(1).isEmpty()) {
					String warp = e.getLine(1);
					// Existence is checked before permission, so a player without utc.sign.create
					// who names a missing warp is told it does not exist.
					if (plugin.exists(p, warp, "warp")) {
						if (p.hasPermission("utc.sign.create")) {
							if (e.getLine(2).isEmpty()) {

								// WITHOUT DELAY
								e.setLine(0, "§7[§aTeleport§7]");
								e.setLine(1, "§cClaimable warp");
								e.setLine(2, "§4" + warp);
								// The fourth line keeps whatever was typed, and the teleport
								// listener treats any non-empty fourth line as a delay.
								e.setLine(3, e.getLine(3));
								p.sendMessage(
										plugin.prefix + "§aCreated claimable warp sign for warp §9" + warp + "§a!");
								plugin.logToFile(p.getName() + " created a sign for claimable warp '" + warp + "' at "
										+ e.getBlock().getLocation());
								plugin.addSignData(e.getBlock().getLocation(), p.getUniqueId().toString());
							} else if (!e.getLine(2).isEmpty()) {
								if (plugin.isInt(e.getLine(2))) {

									// WITH DELAY
									int delay = Integer.valueOf(e.getLine(2));
									e.setLine(0, "§7[§aTeleport§7]");
									e.setLine(1, "§cClaimable warp");
									e.setLine(2, "§4" + warp);
									e.setLine(3, "§4" + delay);
									p.sendMessage(
											plugin.prefix + "§aCreated claimable warp sign for warp §9" + warp + "§a!");
									plugin.logToFile(p.getName() + " created a sign with delay for claimable warp '" + warp
											+ "' at " + e.getBlock().getLocation());
									plugin.addSignData(e.getBlock().getLocation(), p.getUniqueId().toString());
								} else {
									p.sendMessage(
											plugin.prefix + "§cCould not find a teleport delay in 3rd line!");
									e.getBlock().breakNaturally();
									p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_BREAK, 1, 1);
								}
							}
						} else {
							p.sendMessage(plugin.noperm);
							e.getBlock().breakNaturally();
							p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_BREAK, 1, 1);
						}
					} else {
						p.sendMessage(plugin.prefix + "§cThis claimable warp doesn't exist!");
						e.getBlock().breakNaturally();
						p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_BREAK, 1, 1);
					}
				}
			}
		}
	}

}
