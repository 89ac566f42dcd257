/*
 * Handles right-clicks on teleport signs. A sign whose first line carries the teleport header
 * names a saved location on its second line, and may give a delay in seconds on its third. The
 * handler checks the location with plugin.exists, then applies either the shared permission or a
 * per-location permission, depending on plugin.perwarpperm. It teleports at once or through a
 * delayed synchronous scheduler task, and breaks any sign that names no location or an unknown
 * one.
 */
package listeners;

import me.Peldatia.UltimateTeleport.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class SignTeleportListener implements Listener {
	
	/**
	 * Main instance supplying the config, messages, permission mode and teleport helpers that the
	 * handler reads.
	 */
	private Main plugin;
	
	public SignTeleportListener(Main plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onUseTeleportSign(PlayerInteractEvent e) {
		// Declared final so the anonymous Runnables scheduled below can capture it.
		final Player p = e.getPlayer();
		// The action test comes first, so the clicked block is read only for block clicks, and
		// only sign states pass on.
		if(e.getAction().equals(Action.RIGHT_CLICK_BLOCK) && e.getClickedBlock().getState() instanceof Sign) {
			Sign s = (Sign) e.getClickedBlock().getState();
			// The header match ignores case, and signs whose second line reads "Claimable warp"
			// are skipped entirely.
			if(s.getLine(0).equalsIgnoreCase("§7[§aTeleport§7]") && !s.getLine(1).equalsIgnoreCase("§cClaimable warp")) {
				if(!s.getLine(1).isEmpty()) {
					if(s.getLine(2).isEmpty()) {
						// Colour codes are stripped so the plain name is what gets looked up and
						// permission-checked.
						final String location = ChatColor.stripColor(s.getLine(1));
						if(plugin.exists(p, location, "location")) {
							if(! plugin.perwarpperm) {
								if(p.hasPermission("uts.sign.use")) {
									plugin.teleportToLocation(p, location);
									p.sendMessage(plugin.prefix+"§aTeleported to §9" + location + "§a!");
								} else {
									p.sendMessage(plugin.noperm);
								}
							} else if(plugin.perwarpperm) {
								if(p.hasPermission("uts.sign." + location)) {
									plugin.teleportToLocation(p, location);
									p.sendMessage(plugin.prefix+"§aTeleported to §9" + location + "§a!");
								} else {
									p.sendMessage(plugin.noperm);
								}
							}
						} else {
							// An unknown location makes the sign break naturally at its own
							// position, so the sign is removed on use.
							Bukkit.getWorld(s.getWorld().getName()).getBlockAt(s.getLocation()).breakNaturally();
							p.sendMessage(plugin.prefix+"§cLocation doesn't exist!");
						}
					} else if(!s.getLine(2).isEmpty()) {
						String delaytext = ChatColor.stripColor(s.getLine(2));
						// Third-line text that isn't an integer leaves the click with no effect
						// and no message.
						if(plugin.isInt(delaytext)) {
							int delay = Integer.valueOf(delaytext);
							final String location = ChatColor.stripColor(s.getLine(1));
							if(plugin.exists(p, location, "location")) {
								if(! plugin.perwarpperm) {
									if(p.hasPermission("uts.sign.use")) {
										// The branches for more than one second and exactly one
										// second differ only in "seconds" versus "second"; a delay
										// of zero or below matches neither, so nothing is
										// scheduled.
										if (delay > 1) {
											p.sendMessage(plugin.prefix + "§aTeleporting in §9" + delay + " seconds§a, please wait...");
											 // The scheduler counts in ticks, 20 per second, so a
											 // delay of 3 runs the teleport after 60 ticks on the
											 // main thread.
											 Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
												 @Override
											     public void run() {
												     plugin.teleportToLocation(p, location);
													 p.sendMessage(plugin.prefix+"§aTeleported to §9" + location + "§a!");
												 }
											  }, delay * 20L);
										}
										if (delay == 1) {
											p.sendMessage(plugin.prefix + "§aTeleporting in §9" + delay + " second§a, please wait...");
											 Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
												 @Override
											     public void run() {
												     plugin.teleportToLocation(p, location);
													 p.sendMessage(plugin.prefix+"§aTeleported to §9" + location + "§a!");
												 }
											  }, delay * 20L);
										}
									} else {
										p.sendMessage(plugin.noperm);
									}
								} else if(plugin.perwarpperm) {
									if(p.hasPermission("uts.sign." + location)) {
										// Here the target is read directly from the World, X, Y,
										// Z, Yaw and Pitch entries under Locations.<name> instead
										// of through teleportToLocation; yaw and pitch are
										// narrowed to float for Location.
										String wrld = plugin.locationscfg.getString("Locations" + "." + location + "." + "World");
										double x = plugin.locationscfg.getDouble("Locations" + "." + location + "." + "X");
										double y = plugin.locationscfg.getDouble("Locations" + "." + location + "." + "Y");
										double z =  plugin.locationscfg.getDouble("Locations" + "." + location + "." + "Z");
										double yaw =  plugin.locationscfg.getDouble("Locations" + "." + location + "." + "Yaw");
										double pitch =  plugin.locationscfg.getDouble("Locations" + "." + location + "." + "Pitch");
										World w = Bukkit.getWorld(wrld);
										// Built before scheduling, so the delayed task uses the
										// coordinates read at click time.
										final Location loc = new Location(w,x,y,z,(float) yaw,(float) pitch);
										if (delay > 1) {
											p.sendMessage(plugin.prefix + "§aTeleporting in " + delay + " seconds, please wait...");
											 Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
												 @Override
											     public void run() {
												     p.teleport(loc);
													 p.sendMessage(plugin.prefix+"§aTeleported to §9" + location + "§a!");
												 }
											  }, delay * 20L);
										}
										if (delay == 1) {
											p.sendMessage(plugin.prefix + "§aTeleporting in " + delay + " second, please wait...");
											 Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
												 @Override
											     public void run() {
												     p.teleport(loc);
													 p.sendMessage(plugin.prefix+"§aTeleported to §9" + location + "§a!");
												 }
											  }, delay * 20L);
										}
									} else {
										p.sendMessage(plugin.noperm);
									}
								}
							} else {
								Bukkit.getWorld(s.getWorld().getName()).getBlockAt(s.getLocation()).breakNaturally();
								p.sendMessage(plugin.prefix+"§cLocation doesn't exist!");
							}
						}
					}
				} else {
					// A header sign with an empty second line is broken as well.
					Bukkit.getWorld(s.getWorld().getName()).getBlockAt(s.getLocation()).breakNaturally();
					p.sendMessage(plugin.prefix+"§cCould not find a location!");
				}
			}
		}
	}
}
