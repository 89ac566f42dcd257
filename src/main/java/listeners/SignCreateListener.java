/*
 * Turns a sign whose first line is "ut" into a teleport sign for the location named on the second
 * line, with an optional integer delay on the third. A valid sign is rewritten with the colored
 * header line that SignDestroyListener guards, and the creator's UUID is stored at the block
 * location through addSignData. Each rejection (missing name, bad delay, missing permission or
 * unknown location) messages the player, breaks the sign and plays an anvil sound.
 */
package listeners;

import me.Peldatia.UltimateTeleport.Main.Main;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class SignCreateListener implements Listener {

	private Main plugin;

	public SignCreateListener(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onCreateSign(SignChangeEvent e) {
		
		Player p = e.getPlayer();
		
		// The first test alone decides, since a name ending in _WALL_SIGN also ends in _SIGN.
		if (e.getBlock().getType().name().endsWith("_SIGN") || e.getBlock().getType().name().endsWith("_WALL_SIGN")) {
			if (e.getLine(0).equalsIgnoreCase("ut")) {
				if (!e.getLine(1).isEmpty()) {
					if (e.getLine(2).isEmpty()) {
						// This branch and the delay branch both check uts.sign.create.
						if (p.hasPermission("uts.sign.create")) {

							// WITHOUT DELAY
							String location = e.getLine(1);
							if (plugin.exists(p, location, "location")) {
								e.setLine(0, "§7[§aTeleport§7]");
								e.setLine(1, "§4" + location);
								e.setLine(2, e.getLine(2));
								e.setLine(3, e.getLine(3));
								p.sendMessage(plugin.prefix + "§aCreated teleport sign for location §9" + location + "§a!");
								plugin.logToFile(p.getName()+" created a sign for location '"+location+"' at "+e.getBlock().getLocation());
								plugin.addSignData(e.getBlock().getLocation(), p.getUniqueId().toString());
							} else {
								p.sendMessage(plugin.prefix + "§cLocation doesn't exist!");
								e.getBlock().breakNaturally();
								p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_BREAK, 1, 1);
							}
						} else {
							p.sendMessage(plugin.noperm);
							e.getBlock().breakNaturally();
							p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_BREAK, 1, 1);
						}
					} else if (!e.getLine(2).isEmpty()) {
						// The delay is validated before the permission check, so a non-integer
						// third line gets the delay message even without uts.sign.create.
						if (plugin.isInt(e.getLine(2))) {
							if (p.hasPermission("uts.sign.create")) {

								// WITH DELAY
								int delay = Integer.valueOf(e.getLine(2));
								String location = e.getLine(1);
								if (plugin.exists(p, location, "location")) {
									e.setLine(0, "§7[§aTeleport§7]");
									e.setLine(1, "§4" + location);
									e.setLine(2, "§4" + delay);
									e.setLine(3, e.getLine(3));
									p.sendMessage(plugin.prefix + "§aCreated teleport sign for location §9" + location + "§a!");
									plugin.logToFile(p.getName()+" created a sign with delay for location '"+location+"' at "+e.getBlock().getLocation());
									plugin.addSignData(e.getBlock().getLocation(), p.getUniqueId().toString());
								} else {
									p.sendMessage(plugin.prefix + "§cLocation doesn't exist!");
									e.getBlock().breakNaturally();
									p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_BREAK, 1, 1);
								}
							} else {
								p.sendMessage(plugin.noperm);
								e.getBlock().breakNaturally();
								p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_BREAK, 1, 1);
							}
						} else {
							p.sendMessage(plugin.prefix + "§cCould not find a teleport delay in 3rd line!");
							e.getBlock().breakNaturally();
							p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_BREAK, 1, 1);
						}
					}
				} else {
					p.sendMessage(plugin.prefix + "§cToo few arguments!");
					e.getBlock().breakNaturally();
					p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_BREAK, 1, 1);
				}
			}
		}
	}
}
