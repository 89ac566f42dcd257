/*
 * Teleports a player who right-clicks a claimable-warp sign, in the layout written by
 * ClaimableSignCreateListener, to that warp. The warp name and delay are read back with color
 * codes stripped, and the warp must exist and be unlocked for the player. The teleport then runs
 * at once or through a synchronous scheduler task. A sign naming a warp that no longer exists is
 * broken.
 */
package listeners;

import me.Peldatia.UltimateTeleport.Main.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class ClaimableWarpSignTeleportListener implements Listener {

	private Main plugin;

	public ClaimableWarpSignTeleportListener(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onTeleportWithClaimableWarpSign(PlayerInteractEvent e) {

		final Player p = e.getPlayer();

		if (e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			if (e.getClickedBlock().getState() instanceof Sign) {
				Sign s = (Sign) e.getClickedBlock().getState();				

				if (s.getLine(0).equalsIgnoreCase("§7[§aTeleport§7]")) {
					if (s.getLine(1).equalsIgnoreCase("§cClaimable warp")) {
						if (!s.getLine(2).isEmpty()) {

							String rawwarp = s.getLine(2);
							// Stripping removes the "§4" prefix added at creation, giving back the
							// plain warp name typed on the sign.
							final String warp = ChatColor.stripColor(rawwarp);

							if (plugin.exists(p, warp, "warp")) {
								if (plugin.hasWarpUnlocked(p, warp)) {

									// WITHOUT DELAY
									if (s.getLine(3).isEmpty()) {
										plugin.teleportToClaimableWarp(p, warp);
										p.sendMessage(
												plugin.prefix + "§aTeleported to §9" + warp + "§a!");
									}

									// WITH DELAY
									else if (!s.getLine(3).isEmpty()) {

										String time = s.getLine(3);
										String timetrans = ChatColor.stripColor(time);
										// A fourth line that is not an integer does nothing on
										// click and sends no message.
										if (plugin.isInt(timetrans)) {
											
											int delay = Integer.valueOf(timetrans);
											// The delay is in seconds and the scheduler counts
											// ticks at 20 per second, so a delay of 3 waits 60
											// ticks. A negative value matches none of the three
											// branches, so nothing happens.
											if (delay > 1) {
												p.sendMessage(plugin.prefix + "§aTeleporting in §9" + delay + " seconds§a, please wait...");

												Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {

													@Override
													public void run() {
														// Existence and unlock state were checked at click
														// time only, and the task teleports without checking
														// them again.
														plugin.teleportToClaimableWarp(p, warp);
														p.sendMessage(plugin.prefix + "§aTeleported to §9" + warp + "§a!");
													}
												}, 20L * delay);
											}
											
											if (delay == 1) {
												p.sendMessage(plugin.prefix + "§aTeleporting in §9" + delay + " second§a, please wait...");

												Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {

													@Override
													public void run() {
														plugin.teleportToClaimableWarp(p, warp);
														p.sendMessage(plugin.prefix + "§aTeleported to §9" + warp + "§a!");
													}
												}, 20L * delay);
											}

											// A delay of 0 still goes through the scheduler with 0
											// ticks rather than teleporting inline, and sends no
											// waiting message.
											if (delay == 0) {
												Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {

													@Override
													public void run() {
														plugin.teleportToClaimableWarp(p, warp);
														p.sendMessage(plugin.prefix + "§aTeleported to §9" + warp + "§a!");
													}
												}, 20L * delay);
											}
										}
									}
								} else {
									p.sendMessage(plugin.prefix + "§cYou haven't unlocked this warp yet!");
								}

							} else {
								p.sendMessage(plugin.prefix + "§cThis claimable warp doesn't exist!");
								e.getClickedBlock().breakNaturally();
								p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_BREAK, 1, 1);
							}
						}
					}
				}
			}
		}
	}
}
