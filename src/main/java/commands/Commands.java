/*
 * Routes the /ut, /uth, /utp and /utc player commands by command name and argument count, checking
 * a permission node before calling into the shared Main instance that holds the configs, GUIs,
 * message strings and request maps. Within each command the handlers are separate if statements
 * rather than an else-if chain, so one argument can match a subcommand and still reach later
 * checks such as the location-name teleport. Player-to-player teleport requests live in
 * plugin.pendingreq as requester UUID to target UUID, and plugin.reqtoken marks each requester's
 * newest request so a delayed timeout task can expire exactly that one. Every path ends by
 * returning true.
 */
package commands;

import java.util.UUID;

import me.Peldatia.UltimateTeleport.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Keeps no state of its own apart from the plugin reference, so every lasting effect, whether a
 * config write, a GUI change, a log line or a pending request, goes through Main.
 */
public class Commands implements CommandExecutor {

	/**
	 * Supplies the messages (prefix, noperm, muchargs), the flags (perwarpperm, userequests), the
	 * config objects, the inventories and the request maps; set once in the constructor and read
	 * on every command.
	 */
	private Main plugin;

	/**
	 * Only stores the reference; onCommand dereferences it on the first command it handles, so
	 * nothing here checks it.
	 */
	public Commands(Main plugin) {

		this.plugin = plugin;
		
		
	}
	
	/**
	 * Returning true on every path means Bukkit never prints the command's registered usage text,
	 * so all feedback, including argument-count errors, comes from the messages sent below.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		// All handling is nested inside this test, so a sender that is not a player gets no reply
		// at all and the method still returns true.
		if (sender instanceof Player) {
			final Player p = (Player) sender;

			// /ut covers shared locations, help and reload, and shortcuts into the home and
			// claimable-warp features; the blocks below are chosen by args.length alone.
			if (cmd.getName().equalsIgnoreCase("ut")) {
				if (sender instanceof Player) {
					
					if (args.length == 0) { // Open /ut gui for players that don't use any argument
						if (p.hasPermission("ut.use")) {
							
							// plugin.maingui is a single field, so every player opens the same
							// inventory object.
							p.openInventory(plugin.maingui);
							
							
						}else{

							p.sendMessage(plugin.noperm);
							
						}
					}
				
					// In this one-argument block, a subcommand that needs a name only prints 'Too
					// few arguments!' after its permission check; the real work for those
					// subcommands is in the two-argument block.
					if (args.length == 1) {
						
						if (args[0].equalsIgnoreCase("help")) { // Help
							
							if (p.hasPermission("ut.help")) {
							
								plugin.sendHelp(p);
							
							}else{

								p.sendMessage(plugin.noperm);

							}
						}
					
						if (args[0].equalsIgnoreCase("reload")) { // Reload
							
							if (p.hasPermission("ut.reload")) {

								p.sendMessage(plugin.prefix + "§aReloading files...");
								// The log line is written at once, before the delayed reload below
								// has run.
								plugin.logToFile(p.getName() + " reloaded the files");
								
								// The reload is deferred by 30 ticks, about 1.5 seconds at
								// Bukkit's nominal 20 ticks per second, so the 'Reloading' and
								// 'Reloaded' messages bracket it; p is captured by the anonymous
								// Runnable, which is why it was declared final, and
								// scheduleSyncDelayedTask runs the task on the main server thread.
								Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
									
									public void run(){
										plugin.reloadFiles();
										
										p.sendMessage(plugin.prefix + "§aReloaded files!");
									}
									
								},30L);
							
							}else{
								
								p.sendMessage(plugin.noperm);
								
							}
							
						}
						
						if (args[0].equalsIgnoreCase("locations")) {
								
							if (p.hasPermission("ut.locations")) {
								
								// getConfigurationSection returns null when the 'Locations'
								// section is absent, and that is the only emptiness test made
								// before listing.
								if (plugin.locationscfg.getConfigurationSection("Locations") != null) {
									
									plugin.getLocations(p);
										
								}else{
										
										p.sendMessage(plugin.prefix + "§cThere are no locations yet!");
										
								}
							}else{
										
										p.sendMessage(plugin.noperm);
										
							}
						}
							
						if (args[0].equalsIgnoreCase("homes")) { // Homes
									
							// Homes and claimable warps keep their own permission prefixes, uth
							// and utc, even when reached through /ut.
							if (p.hasPermission("uth.homes")) {
										
								// Homes are stored under 'Homes.<uuid>', so this check only looks
								// at the sender's own homes; another player's homes have no effect
								// on the answer.
								if (plugin.homescfg.getConfigurationSection("Homes." + p.getUniqueId()) != null) {
								
									plugin.getHomes(p);
								
								}else{
								
									p.sendMessage(plugin.prefix + "§cYou haven't set any homes yet!");
								
								}
								
							}else{
								
								p.sendMessage(plugin.noperm);
								
							}
						}
						
						if (args[0].equalsIgnoreCase("warps")) { // Warps
							
							if (p.hasPermission("utc.warps")) {
								
								if (plugin.claimablewarpscfg.getConfigurationSection("ClaimableWarps") != null) {

									plugin.getClaimableWarps(p);
									
								}else{
									
									p.sendMessage(plugin.prefix + "§cThere are no claimable warps yet!");
									
								}
								
							}else {
								
								p.sendMessage(plugin.noperm);
								
							}
							
						}
						
						if (args[0].equalsIgnoreCase("claims")) { // Open player claim gui
							
							if (p.hasPermission("utc.use")) {
								
								// Passes whatever plugin.owngui maps to the sender's UUID straight
								// to openInventory, the same lookup used by /utc with no
								// arguments.
								p.openInventory(plugin.owngui.get(p.getUniqueId()));
								
							}else {
								
								p.sendMessage(plugin.noperm);
								
							}
							
						}
					
						// Each of these keyword-only forms (sethome through getloc) answers with
						// 'Too few arguments!', and because each keyword is listed below, it does
						// not also get the unknown-command reply.
						if (args[0].equalsIgnoreCase("sethome")) { // Sethome
							
							if (p.hasPermission("uth.sethome")) {
								
								p.sendMessage(plugin.prefix + "§cToo few arguments!");
								
							}else{
								
								p.sendMessage(plugin.noperm);
							}
							
						}
						
						if (args[0].equalsIgnoreCase("delhome")) { // Delhome
							
							if (p.hasPermission("uth.delhome")) {
							
								p.sendMessage(plugin.prefix + "§cToo few arguments!");
								
							}else{
								
								p.sendMessage(plugin.noperm);
								
							}
						}
						
						if (args[0].equalsIgnoreCase("replacehome") || args[0].equalsIgnoreCase("rephome")) { // Replacehome
							
							if (p.hasPermission("uth.replacehome")) {

								p.sendMessage(plugin.prefix + "§cToo few arguments!");
								
							}else{
								
								p.sendMessage(plugin.noperm);
								
							}
						}
						
						if (args[0].equalsIgnoreCase("gethome")) { // Gethome
							
							if(p.hasPermission("uth.gethome")) {
								
								p.sendMessage(plugin.prefix + "§cToo few arguments!");
								
							}else{
								
								p.sendMessage(plugin.noperm);
								
							}
						}
						
						if (args[0].equalsIgnoreCase("getwarp")) { // Getwarp
							
							if (p.hasPermission("utc.getwarp")) {
							
								p.sendMessage(plugin.prefix + "§cToo few arguments!");
								
							}else{
								
								p.sendMessage(plugin.noperm);
								
							}
						}
						
						if (args[0].equalsIgnoreCase("add")) { // Add
							if (p.hasPermission("ut.add")) {

								p.sendMessage(plugin.prefix + "§cToo few arguments!");
								
							}else{
							
								p.sendMessage(plugin.noperm);
							
							}
						}
						
						if (args[0].equalsIgnoreCase("delete")) { // Delete
							if (p.hasPermission("ut.delete")) {

								p.sendMessage(plugin.prefix + "§cToo few arguments!");
								
							}else{
							
								p.sendMessage(plugin.noperm);
							
							}
						}
						
						if (args[0].equalsIgnoreCase("addclaimable") || args[0].equalsIgnoreCase("addc")) { // Addclaimable
							
							if (p.hasPermission("utc.add")) {
								
								p.sendMessage(plugin.prefix + "§cToo few arguments!");
								
							} else {
								
								p.sendMessage(plugin.noperm);
								
							}
							
						}
						
						if (args[0].equalsIgnoreCase("deleteclaimable") || args[0].equalsIgnoreCase("deletec")) { // Deleteclaimable
							
							if (p.hasPermission("utc.delete")) {
								
								p.sendMessage(plugin.prefix + "§cToo few arguments!");
								
							} else {
								
								p.sendMessage(plugin.noperm);
								
							}
							
						}
						
						if (args[0].equalsIgnoreCase("replaceclaimable") || args[0].equalsIgnoreCase("replacec")) { // Replaceclaimable
							
							if (p.hasPermission("utc.replace")) {
								
								p.sendMessage(plugin.prefix + "§cToo few arguments!");
								
							} else {
								
								p.sendMessage(plugin.noperm);
								
							}
							
						}
						
						if (args[0].equalsIgnoreCase("global")) { // Global
							
							if (p.hasPermission("ut.global")) {
								
								// Unlike the bare /ut, which opens maingui directly, this asks the
								// plugin to build or open the location inventory for this player.
								plugin.openLocationInventory(p);
							
							}else{

								p.sendMessage(plugin.noperm);
							
							}
						}
							
						if (args[0].equalsIgnoreCase("getloc") || args[0].equalsIgnoreCase("getlocation")) { // Getlocation
							
							if (p.hasPermission("ut.getlocation")) {	
							
								p.sendMessage(plugin.prefix + "§cToo few arguments!");
								
							}else{
								
								p.sendMessage(plugin.noperm);
								
							}
						}
						
						// Any first argument that names a string under 'Locations' teleports the
						// sender; this test runs after the subcommand checks, not instead of them.
						// With perwarpperm on, /ut spawn needs ut.tp.spawn; with it off, the
						// single node ut.tp covers every location.
						if (plugin.locationscfg.getString("Locations." + args[0]) != null) { // Teleport to location
							
							if (plugin.perwarpperm) {
								
								if(p.hasPermission("ut.tp." + args[0])) {
									
									plugin.teleportToLocation(p, args[0]);
									p.sendMessage(plugin.prefix + "§aTeleported to §9" + args[0] + "§a!");
									
								}else{
									
									p.sendMessage(plugin.noperm);
									
								}
								
							}else if (!plugin.perwarpperm) {
								
								// The else-if tests the exact complement of perwarpperm, so
								// exactly one of the two permission branches runs for a matched
								// location.
								if(p.hasPermission("ut.tp")) {
								
									plugin.teleportToLocation(p, args[0]);
									p.sendMessage(plugin.prefix + "§aTeleported to §9" + args[0] + "§a!");
								
								}else{
								
									p.sendMessage(plugin.noperm);
								
								}
								
							}
							
						}else if (!(args[0].equalsIgnoreCase("help") || 
								args[0].equalsIgnoreCase("locations") || args[0].equalsIgnoreCase("add") || 
								args[0].equalsIgnoreCase("global") ||	args[0].equalsIgnoreCase("delete") || 
								args[0].equalsIgnoreCase("reload") || args[0].equalsIgnoreCase("getloc") || 
								args[0].equalsIgnoreCase("getlocation") || args[0].equalsIgnoreCase("sethome") || 
								args[0].equalsIgnoreCase("delhome") || args[0].equalsIgnoreCase("replacehome") || 
								args[0].equalsIgnoreCase("rephome") || args[0].equalsIgnoreCase("gethome") || 
								args[0].equalsIgnoreCase("homes") || args[0].equalsIgnoreCase("warps") || 
								args[0].equalsIgnoreCase("addclaimable") || args[0].equalsIgnoreCase("addc") || 
								args[0].equalsIgnoreCase("deleteclaimable") || args[0].equalsIgnoreCase("deletec") || 
								args[0].equalsIgnoreCase("replaceclaimable") || args[0].equalsIgnoreCase("replacec") || 
								args[0].equalsIgnoreCase("getwarp") || args[0].equalsIgnoreCase("claims"))) {	
							
							// Sent only when the argument is neither a stored location nor one of
							// the listed subcommand words: /ut foo with no 'Locations.foo' entry
							// gets these two lines, while /ut help matches the list and gets only
							// the help output.
							p.sendMessage(plugin.prefix + "§cUnknown command!");
							p.sendMessage(plugin.prefix + "§7Use §6/ut help §7to get a list with commands");
							
						}
					
					}
				
					// Two arguments are either a subcommand plus a name, or a location name plus a
					// target player for teleporting someone else.
					if (args.length == 2) {
						
						if (args[0].equalsIgnoreCase("add")) { // Add
							
							if (p.hasPermission("ut.add")) {
							
								// The new name is refused when it equals any subcommand word,
								// ignoring case, so a location can never be created under a word
								// that the one-argument lookup above would also treat as a
								// subcommand.
								if (!(args[1].equalsIgnoreCase("add") || args[1].equalsIgnoreCase("delete") || 
										args[1].equalsIgnoreCase("replace") || args[1].equalsIgnoreCase("getloc") || 
										args[1].equalsIgnoreCase("getlocation") || args[1].equalsIgnoreCase("locations") || 
										args[1].equalsIgnoreCase("reload") || args[1].equalsIgnoreCase("global") || 
										args[1].equalsIgnoreCase("help") || args[1].equalsIgnoreCase("sethome") || 
										args[1].equalsIgnoreCase("delhome") || args[1].equalsIgnoreCase("replacehome") || 
										args[1].equalsIgnoreCase("rephome") || 
										args[1].equalsIgnoreCase("homes") || args[1].equalsIgnoreCase("gethome") || 
										args[1].equalsIgnoreCase("warps") || args[1].equalsIgnoreCase("addclaimable") || 
										args[1].equalsIgnoreCase("addc") || args[1].equalsIgnoreCase("deleteclaimable")  || 
										args[1].equalsIgnoreCase("deletec") || args[1].equalsIgnoreCase("replaceclaimable") || 
										args[1].equalsIgnoreCase("replacec") || args[1].equalsIgnoreCase("getwarp") || 
										args[1].equalsIgnoreCase("claims"))) {
									
									// Order: addData and addLocation write the entry,
									// updateInventory then refreshes the plugin's inventory, and
									// the action is logged last; String.valueOf on a String
									// returns the same text.
									plugin.addData(String.valueOf(args[1]), p.getName());
									plugin.addLocation(p, String.valueOf(args[1]));
									plugin.updateInventory();
									plugin.logToFile(p.getName() + " added location '" + args[1] + "'");
								
								}else{
								
									p.sendMessage(plugin.prefix + "§cYou're not allowed to create a location with that name!");
								
								}
								
							}else{
								
								p.sendMessage(plugin.noperm);
								
							}
						}
						
						if (args[0].equalsIgnoreCase("addclaimable") || args[0].equalsIgnoreCase("addc")) { // Addclaimable
							
							if (p.hasPermission("utc.add")) {
								
								// Uses nearly the same reserved-word list as add, so a claimable
								// warp cannot be named after a subcommand word either.
								if (!(args[1].equalsIgnoreCase("add") || args[1].equalsIgnoreCase("delete") || 
										args[1].equalsIgnoreCase("replace") || args[1].equalsIgnoreCase("getloc") || 
										args[1].equalsIgnoreCase("getlocation") || args[1].equalsIgnoreCase("locations") || 
										args[1].equalsIgnoreCase("reload") || args[1].equalsIgnoreCase("global") || 
										args[1].equalsIgnoreCase("help") || args[1].equalsIgnoreCase("sethome") || 
										args[1].equalsIgnoreCase("delhome") || args[1].equalsIgnoreCase("replacehome") || 
										args[1].equalsIgnoreCase("homes") || args[1].equalsIgnoreCase("gethome") || 
										args[1].equalsIgnoreCase("warps") || args[1].equalsIgnoreCase("addclaimable") || 
										args[1].equalsIgnoreCase("addc") || args[1].equalsIgnoreCase("deleteclaimable")  || 
										args[1].equalsIgnoreCase("deletec") || args[1].equalsIgnoreCase("replaceclaimable") || 
										args[1].equalsIgnoreCase("replacec") || args[1].equalsIgnoreCase("claims") || 
										args[1].equalsIgnoreCase("getwarp"))) {
										
										// Unlike add, no updateInventory call follows here; the
										// warp is written and the action logged.
										plugin.addClaimableWarp(p, args[1]);
										plugin.logToFile(p.getName() + " added claimable warp '" + args[1] + "'");
									
									}else {
									
										p.sendMessage(plugin.prefix + "§cYou're not allowed to create a location with that name!");
									
									}
							
							}else{
								
								p.sendMessage(plugin.noperm);
								
							}
						}
							
						if (args[0].equalsIgnoreCase("deleteclaimable") || args[0].equalsIgnoreCase("deletec")) { // Deleteclaimable
							
							if (p.hasPermission("utc.delete")) {
								
								// The name goes straight to deleteClaimableWarp with no existence
								// check and no log line in this method.
								plugin.deleteClaimableWarp(p, args[1]);
							
							}else{
								
								p.sendMessage(plugin.noperm);
								
							}
						}
						
						if (args[0].equalsIgnoreCase("replaceclaimable") || args[0].equalsIgnoreCase("replacec")) { // Replaceclaimable
							
							if (p.hasPermission("utc.replace")) {
								
								plugin.replaceClaimableWarp(p, args[1]);
							
							}else{
								
								p.sendMessage(plugin.noperm);
								
							}
						}
						
						if (args[0].equalsIgnoreCase("sethome")) { // Sethome
							
							if (p.hasPermission("uth.sethome")) {

								// Home names have their own reserved list, which includes 'gui'
								// and leaves out the claimable-warp words such as 'warps' and
								// 'addc'.
								if (!(args[1].equalsIgnoreCase("add") || args[1].equalsIgnoreCase("delete") || 
										args[1].equalsIgnoreCase("replace") || args[1].equalsIgnoreCase("getloc") || 
										args[1].equalsIgnoreCase("getlocation") || args[1].equalsIgnoreCase("locations") || 
										args[1].equalsIgnoreCase("reload") || args[1].equalsIgnoreCase("gui") || 
										args[1].equalsIgnoreCase("help") || args[1].equalsIgnoreCase("sethome") || 
										args[1].equalsIgnoreCase("delhome") || args[1].equalsIgnoreCase("replacehome") || 
										args[1].equalsIgnoreCase("rephome") || args[1].equalsIgnoreCase("homes") || 
										args[1].equalsIgnoreCase("gethome"))) {
									
									plugin.addHome(p, String.valueOf(args[1]));
									plugin.logToFile(p.getName() + " added home '" + args[1] + "'");
								
								}else{
								
									p.sendMessage(plugin.prefix + "§cYou're not allowed to create a location with that name!");
								
								}
								
							}else{
								
								p.sendMessage(plugin.noperm);
								
							}
														
						}
							
						if (args[0].equalsIgnoreCase("delete")) { // Delete
							
							if (p.hasPermission("ut.delete")) {
							
								// Mirrors add in reverse: removeData and deleteLocation drop the
								// entry, then updateInventory refreshes the plugin's inventory
								// before the deletion is logged.
								plugin.removeData(String.valueOf(args[1]));
								plugin.deleteLocation(p, String.valueOf(args[1]));
								plugin.updateInventory();
								plugin.logToFile(p.getName() + " deleted location '" + args[1] + "'");
							
							}else{
								
								p.sendMessage(plugin.noperm);
								
							}
						}
							
						if (args[0].equalsIgnoreCase("delhome")) { // Delhome
							
							if (p.hasPermission("uth.delhome")) {
								
								// The log line is written after deleteHome returns, whatever
								// deleteHome did with a name that does not exist.
								plugin.deleteHome(p, args[1]);
								plugin.logToFile(p.getName() + " deleted home '" + args[1] + "'");
							
							}else{
								
								p.sendMessage(plugin.noperm);
								
							}
							
						}
						
						if (args[0].equalsIgnoreCase("replace")) { // Replace
							
							if (p.hasPermission("ut.replace")) {
							
								plugin.replaceLocation(p, args[1]);
								plugin.logToFile(p.getName() + " replaced location '" + args[1] + "'");
								
							}else{
								
								p.sendMessage(plugin.noperm);
								
							}
							
						}
					
						if (args[0].equalsIgnoreCase("replacehome") || args[0].equalsIgnoreCase("rephome")) { // Replacehome
							
							if (p.hasPermission("uth.replacehome")) {
							
								plugin.replaceHome(p, args[1]);
								plugin.logToFile(p.getName() + " replaced home '" + args[1] + "'");
								
							}else{
								
								p.sendMessage(plugin.noperm);
								
							}
							
						}
						
						if (args[0].equalsIgnoreCase("getloc") || args[0].equalsIgnoreCase("getlocation")) {	// Getlocation
							
							if (p.hasPermission("ut.getlocation")) {
							
								// plugin.exists takes the sender and a kind string; in this file
								// the kinds used are 'location', 'warp' and 'home'.
								String location = args[1];
							
								if (plugin.exists(p, location, "location")) {
									
									plugin.sendLocationInfo(p, location);
									// Logging happens only on the success branch, so requests for
									// missing locations leave no log entry.
									plugin.logToFile(p.getName() + " requested location info for location '" + location + "'");
								}else {
									
									p.sendMessage(plugin.prefix + "§cThis location doesn't exist!");
									
								}
								
							}else{
								
								p.sendMessage(plugin.noperm);
								
							}
						
						}
						
						if (args[0].equalsIgnoreCase("getwarp")) { // Getwarp
							
							if (p.hasPermission("utc.getwarp")) {
								
								String warp = args[1];
							
								if (plugin.exists(p, warp, "warp")) {
									
									plugin.sendClaimableWarpInfo(p, warp);
									plugin.logToFile(p.getName() + " requested location info for claimable warp '" + warp + "'");
									
								}else {
									
									p.sendMessage(plugin.prefix + "§cThis claimable warp doesn't exist!");
									
								}
								
							}else {
								
								p.sendMessage(plugin.noperm);
								
							}
							
						}
						
						if (args[0].equalsIgnoreCase("gethome")) { // Gethome
							
							if (p.hasPermission("uth.gethome")) {
								
								String hometoget = args[1];
								
								// Same pattern as getloc, with the 'home' kind and the sender
								// passed to exists.
								if (plugin.exists(p, hometoget, "home")) {
									
									plugin.sendHomeInfo(p, hometoget);
									plugin.logToFile(p.getName() + " requested home info for his home '" + hometoget + "'");
									
								}else {

									p.sendMessage(plugin.prefix + "§cThis home doesn't exist!");
									
								}
								
							}else{
								
								p.sendMessage(plugin.noperm);
								
							}
							
						}
												
						// A first argument that exists as a location turns the second argument
						// into a target player name: /ut spawn someName sends the online player
						// someName to spawn, and the sender stays put.
						if (plugin.exists(p, args[0], "location")) { // Teleport player & check for permission (if enabled)
							
							
							if (plugin.perwarpperm) {
								
								// With per-warp permissions, sending others needs the per-location
								// node plus '.others', for example ut.tp.spawn.others.
								if(p.hasPermission("ut.tp." + args[0] + ".others")) {
								
									String location = args[0];
									// Bukkit.getPlayer searches online players by name and returns
									// null when none matches, which the next test reports through
									// notOnline.
									Player target = Bukkit.getPlayer(args[1]);
									
									if (target != null) {
									
										// A dead target is refused with a message instead of being
										// teleported.
										if (!target.isDead()) {
										
											plugin.teleportToLocation(target, location);
											p.sendMessage(plugin.prefix + "§aTeleported §9" + target.getName() + " §ato §9" + location + "§a!");
										
										}else{
										
											p.sendMessage(plugin.prefix + "§cCan't do this rightnow, player is dead!");
										
										}
										
									}else{
										
										plugin.notOnline(p, args[1]);
										
									}
									
								}else{
									
									p.sendMessage(plugin.noperm);
									
								}
								
							} else if (!plugin.perwarpperm) {
								
								// Without per-warp permissions, the single node ut.tp.others
								// covers sending others to any location.
								if(p.hasPermission("ut.tp.others")) {
								
									String location = args[0];
									Player target = Bukkit.getPlayer(args[1]);
									
									if (target != null) {
									
										if (!target.isDead()) {
										
											plugin.teleportToLocation(target, location);
											p.sendMessage(plugin.prefix + "§aTeleported §9" + target.getName() + " §ato §9" + location + "§a!");
										
										}else{
										
											p.sendMessage(plugin.prefix + "§cCan't do this rightnow, player is dead!");
										
										}
										
									}else{
										
										plugin.notOnline(p, args[1]);
										
									}
									
								}else{
									
									p.sendMessage(plugin.noperm);
									
								}
								
							}
							
						}else if (!(args[0].equalsIgnoreCase("add") || args[0].equalsIgnoreCase("delete") || 
								 args[0].equalsIgnoreCase("replace") || args[0].equalsIgnoreCase("getloc") || 
								 args[0].equalsIgnoreCase("getlocation") || args[0].equalsIgnoreCase("locations") || 
								 args[0].equalsIgnoreCase("reload") || args[0].equalsIgnoreCase("global") || 
								 args[0].equalsIgnoreCase("help") || args[0].equalsIgnoreCase("sethome") || 
								 args[0].equalsIgnoreCase("delhome") || args[0].equalsIgnoreCase("replacehome") || 
								 args[0].equalsIgnoreCase("homes") || args[0].equalsIgnoreCase("gethome") || 
								 args[0].equalsIgnoreCase("warps") || args[0].equalsIgnoreCase("addclaimable") || 
								 args[0].equalsIgnoreCase("addc") || args[0].equalsIgnoreCase("deleteclaimable")  || 
								 args[0].equalsIgnoreCase("deletec") || args[0].equalsIgnoreCase("replaceclaimable") || 
								 args[0].equalsIgnoreCase("replacec") || args[0].equalsIgnoreCase("claims") || 
								 args[0].equalsIgnoreCase("getwarp") || args[0].equalsIgnoreCase("rephome"))) {	
							
							// Same rule as the one-argument fallback: sent only when args[0] is
							// neither a location nor a listed subcommand word.
							p.sendMessage(plugin.prefix + "§cUnknown command!");
							p.sendMessage(plugin.prefix + "§7Use §6/ut help §7to get a list with commands");
							
						}
					
					}
				
					if (args.length > 2) {
						
						// Any count above two gets the plugin's shared too-many-arguments message;
						// nothing else in /ut handles that many.
						p.sendMessage(plugin.muchargs);
						
					}
				
				}else{
				
					sender.sendMessage(plugin.prefix + "§cYou have to be a player!");
				
				}
			}
			
			// /uth opens the sender's home GUI with no arguments and teleports to a named home
			// with one.
			if (cmd.getName().equalsIgnoreCase("uth")) { // Homes
				
				if (sender instanceof Player) {
					
					if (args.length == 0) {
						
						if (p.hasPermission("uth.use")) {
							
							// plugin.ownhomes is a per-player map keyed by UUID, used the same way
							// as owngui; without uth.use this form does nothing and sends no
							// reply.
							p.openInventory(plugin.ownhomes.get(p.getUniqueId()));
							
						}
						
					}
					
					if (args.length == 1) {
						
						// Teleporting to a home needs uth.tp.home, a single node for every home
						// name.
						if (p.hasPermission("uth.tp.home")) {
							
							if (plugin.exists(p, args[0], "home")) {
								
								plugin.teleportToHome(p, args[0]);
								// The success message is sent after teleportToHome returns.
								p.sendMessage(plugin.prefix + "§aTeleported to home §9" + args[0] + "§a!");
								
							}else {
								
								p.sendMessage(plugin.prefix + "§cThis home doesn't exist!");
								
							}
							
						}else{
							
							p.sendMessage(plugin.noperm);
							
						}
					}
				
					// One argument is the most /uth takes; anything longer gets muchargs.
					if (args.length > 1) {
						
						p.sendMessage(plugin.muchargs);
						
					}
					
				}else{
					
					sender.sendMessage(plugin.prefix + "§cYou have to be a player!");
					
				}
				
			}
			
			// /utp moves players to players; every form first needs ut.help, and the specific
			// utp.* nodes are checked only after that.
			if (cmd.getName().equalsIgnoreCase("utp")) {
				
				if (sender instanceof Player) {
					
					if (p.hasPermission("ut.help")) {
						
						if (args.length == 0) {
							
							p.sendMessage(plugin.prefix + "§cToo few arguments!");
							p.sendMessage(plugin.prefix + "§7Use §6/utp [player 1] ([player 2])");
							
						}
						
						// With one argument, utp.tp is required for all four forms, including
						// accept, decline and abort, which then check their own nodes as well.
						if (args.length == 1) {
							
							if (p.hasPermission("utp.tp")) {
								
								// accept, decline and abort are kept out of this branch so they
								// are never looked up as player names.
								if (!(args[0].equalsIgnoreCase("accept") || args[0].equalsIgnoreCase("decline") || args[0].equalsIgnoreCase("abort"))) {
								
									Player target = Bukkit.getPlayer(args[0]);
									
									// Compares references: Bukkit hands back the same Player
									// object for an online player, so naming yourself lands in the
									// else branch. A null target passes this test and is caught by
									// the next one.
									if (target != p) { // If target is NOT p
										
										if (target != null) {
											
											if (!target.isDead()) {
												
												// With requests off the sender moves at once and
												// both players are told; with them on, a request is
												// stored and the target must answer within
												// reqtimeout seconds.
												if (!plugin.userequests) {
													
													plugin.teleportToPlayer(p, target);
													p.sendMessage(plugin.prefix + "§aTeleported to player §9" + target.getName() + "§a!");
													target.sendMessage(plugin.prefix + "§aPlayer §9" + p.getName() + " §ateleported himself to your location!");
													
													plugin.logToFile("Player '" + p.getName() + "' teleported himself to player '" + target.getName() + "'");
													
												}else if (plugin.userequests) {
													
													// pendingreq is keyed by requester, so each player
													// can have at most one outgoing request; a target
													// can still hold requests from several players at
													// once.
													if (!plugin.pendingreq.containsKey(p.getUniqueId())) {

														plugin.logToFile("Player '" + p.getName() + "' requested to teleport himself to player '" + target.getName() + "'");
														
														p.sendMessage(plugin.prefix + "§aSent teleport-request to §9" + target.getName() + "§a!");
														p.sendMessage(plugin.prefix + "§aThey have " + plugin.reqtimeout + " seconds to accept your request");
														p.sendMessage("");
														p.sendMessage(plugin.prefix + "§cTo abort the teleport-request type §9'/utp abort'");
														target.sendMessage(plugin.prefix + "§9" + p.getName() + " §awants to teleport to your location");
														target.sendMessage(plugin.prefix + "§aType '/utp accept' to accept the request");
														target.sendMessage(plugin.prefix + "§cType '/utp decline' to decline the request");
																											
														// Maps requester UUID to target UUID; the fresh
														// Object put in reqtoken gives this request its own
														// identity, which the timeout task compares with ==.
														plugin.pendingreq.put(p.getUniqueId(), target.getUniqueId());
														final Object request = new Object();
														plugin.reqtoken.put(p.getUniqueId(), request);
													
														// Expire the request if it is still pending after the timeout
														Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
																
															// Runs reqtimeout * 20 ticks after scheduling, at
															// Bukkit's nominal 20 ticks per second: a reqtimeout
															// of 30 gives 600 ticks, about 30 seconds.
															public void run() {
																	
																// Accept, decline and abort all remove the
																// requester's key. This check keeps the timer silent
																// for a request that was already answered, or
																// replaced by a newer one; only this request's
																// still-present key is reported as expired and
																// removed.
																if (plugin.pendingreq.containsKey(p.getUniqueId()) && plugin.reqtoken.get(p.getUniqueId()) == request) {
																	
																	// The target is found from the stored UUID, turned
																	// into its name and then back into a Player by name,
																	// so the message shows the target's current name.
																	String to = Bukkit.getPlayer(plugin.pendingreq.get(p.getUniqueId())).getName();
																	Player declined = Bukkit.getPlayer(to);
																	
																	p.sendMessage(plugin.prefix + "§9" + declined.getName() + " §cdidn't accept your request in time!");
																	// Only the pendingreq entry is removed; the reqtoken
																	// entry stays until the same requester sends a new
																	// request and overwrites it.
																	plugin.pendingreq.remove(p.getUniqueId());
																	
																}
																		
															}
																
														}, plugin.reqtimeout * 20L);
																													
													}else{
														
														p.sendMessage(plugin.prefix + "§cYou already have a pending teleport-request!");
														
													}
													
												}
												
											}else{
												
												p.sendMessage(plugin.prefix + "§cCan't do this rightnow, player is dead!");
												
											}
											
										}else {

											plugin.notOnline(p, args[0]);
											
										}
									
										
									}else{
										
										p.sendMessage(plugin.prefix + "§cWhy would you teleport yourself to yourself?");
										
									}
								
								}
								
								if (args[0].equalsIgnoreCase("decline")) {
									
									if (p.hasPermission("utp.decline")) {
									
										// containsValue scans for any request whose target is this
										// player; getKey returns a single requester UUID, so only
										// one waiting request is answered per command.
										if (plugin.pendingreq.containsValue(p.getUniqueId())) {
											
											UUID uuid = plugin.getKey(plugin.pendingreq, p.getUniqueId());
											Player declined = Bukkit.getPlayer(uuid);
											
											declined.sendMessage(plugin.prefix + "§9" + p.getName() + " §cdeclined your teleport-request!");
											p.sendMessage(plugin.prefix + "§cYou declined §9" + declined.getName() + "'s §cteleport-request!");
											
											// Removing the requester's key is what keeps the
											// pending timeout task silent when it fires later.
											plugin.pendingreq.remove(declined.getUniqueId());
											
										}else{
											
											p.sendMessage(plugin.prefix + "§cThere's no request to decline!");
											
										}
										
									}else{
										
										p.sendMessage(plugin.noperm);
										
									}
								
								}
								
								
								if (args[0].equalsIgnoreCase("accept")) {
								
									if (p.hasPermission("utp.accept")) {
										
										if (plugin.pendingreq.containsValue(p.getUniqueId())) {
											
											UUID uuid = plugin.getKey(plugin.pendingreq, p.getUniqueId());
											Player accepted = Bukkit.getPlayer(uuid);
											
											accepted.sendMessage(plugin.prefix + "§9" + p.getName() + " §aaccepted your teleport-request!");
											p.sendMessage(plugin.prefix + "§aYou accepted §9" + accepted.getName() + "'s §ateleport-request!");
												
											// Moves the requester to the accepting player, the
											// same direction as the request; the entry is removed
											// afterwards so the timeout task does nothing.
											plugin.teleportToPlayer(accepted, p);
											
											plugin.pendingreq.remove(accepted.getUniqueId());
											
										}else {
											
											p.sendMessage(plugin.prefix + "§cThere's no request to accept!");
											
										}
									
									}else{
										
										p.sendMessage(plugin.noperm);
										
									}
								}
								
								if (args[0].equalsIgnoreCase("abort")) {
									
									if (p.hasPermission("utp.abort")) {
										
										// abort works from the requester's side, reading the
										// target straight from pendingreq under the sender's own
										// key.
										if (plugin.pendingreq.containsKey(p.getUniqueId())) {
											
											UUID uuid = plugin.pendingreq.get(p.getUniqueId());
											Player aborted = Bukkit.getPlayer(uuid);
											
											aborted.sendMessage(plugin.prefix + "§9" + p.getName() + " §caborted the teleport-request!");
											// The target is told before the entry is removed;
											// removing it keeps the timeout task silent, like
											// accept and decline.
											plugin.pendingreq.remove(p.getUniqueId());
											p.sendMessage(plugin.prefix + "§cYour last teleport-request has been aborted!");
											
										}else{
											
											p.sendMessage(plugin.prefix + "§cThere's no request to abort!");
											
										}
									}
								}
								
							}else{
								
								p.sendMessage(plugin.noperm);
								
							}
							
						}
						
						// Two arguments move the first named player to the second and need
						// utp.tp.others; the sender can be either of them, both or neither.
						if (args.length == 2) {
							
							if (p.hasPermission("utp.tp.others")) {
							
								Player who = Bukkit.getPlayer(args[0]);
								Player to = Bukkit.getPlayer(args[1]);
								
								// Both names must resolve to online players; each check below
								// relies on neither being null.
								if (who != null && to != null) {
									
									if (!who.isDead() && !to.isDead()) {
									
										if (who != to) {
										
											plugin.teleportToPlayer(who, to);
											p.sendMessage(plugin.prefix + "§aYou teleported §9" + who.getName() + " §ato §9" + to.getName() + "§a!");
											who.sendMessage(plugin.prefix + "§aYou have been teleported to §9" + to.getName() + "§a!");
											to.sendMessage(plugin.prefix + "§9" + who.getName() + " §ahas been teleported to you!");
										
										}else{
											
											p.sendMessage(plugin.prefix + "§cWhy would you teleport §9" + who.getName() + " §cto himself?");
											
										}
										
									}
										
									// The three death tests are separate ifs with mutually
									// exclusive conditions, so at most one message is sent: with
									// who dead and to alive, only this first one fires.
									if (who.isDead() && !to.isDead()) {
											
										p.sendMessage(plugin.prefix + "§cCan't do this now because §9" + who.getName() + " §cis dead!");
										
									}
									
									if (to.isDead() && !who.isDead()) {
										
										p.sendMessage(plugin.prefix + "§cCan't do this now because §9" + to.getName() + " §cis dead!");
										
									}
									
									if (who.isDead() && to.isDead()) {
										
										p.sendMessage(plugin.prefix + "§cCan't do this now because §9" + who.getName() + " §c& §9" + to.getName() + " §care dead!");
										
									}
									
								}else{
									
									// When both names fail, who is null, so args[0] is the name
									// reported.
									plugin.notOnline(p, who == null ? args[0] : args[1]);
									
								}
							
							}else{
								
								p.sendMessage(plugin.noperm);
								
							}
							
						}
						
						if (args.length > 2) {
							
							// Any count above two gets the shared too-many-arguments message.
							p.sendMessage(plugin.muchargs);
							
						}
						
					}else{
						
						p.sendMessage(plugin.noperm);
						
					}
					
				}
				
			}
			
			// /utc opens the sender's claim GUI with no arguments, or teleports to a claimable
			// warp by name with one.
			if (cmd.getName().equalsIgnoreCase("utc")) {
				
				if (sender instanceof Player) {
					
					if (args.length == 0) {
						
						if (p.hasPermission("utc.use")) {
							
							p.openInventory(plugin.owngui.get(p.getUniqueId()));
							
						}else{
							
							p.sendMessage(plugin.noperm);
							
						}
					
					}
					
					if (args.length == 1) {
						
						String claimwarpname = args[0];
						
						// A claimable-warp teleport passes three gates in order: the warp exists,
						// the sender has unlocked it, then the permission node. For a warp named
						// mine that is utc.tp with perwarpperm off, or utc.tp.mine with it on.
						if (plugin.exists(p, claimwarpname, "warp")) {
							
							if (plugin.hasWarpUnlocked(p, claimwarpname)) {
							
								if (!plugin.perwarpperm) {
								
									if (p.hasPermission("utc.tp")) {
										
										plugin.teleportToClaimableWarp(p, claimwarpname);
										
									}else{
										
										p.sendMessage(plugin.noperm);
										
									}
								
								}else if (plugin.perwarpperm) {
									
									// perwarpperm is the same flag that /ut uses for locations, so
									// one setting switches both kinds of teleport between global
									// and per-name nodes.
									if (p.hasPermission("utc.tp." + claimwarpname)) {
										
										plugin.teleportToClaimableWarp(p, claimwarpname);
									
									}else{
										
										p.sendMessage(plugin.noperm);
										
									}
									
								}
								
							}else{
								
								p.sendMessage(plugin.prefix + "§cYou haven't unlocked this warp yet!");
								
							}
							
						}else{
							
							p.sendMessage(plugin.prefix + "§cThis claimable warp doesn't exist!");
							
						}

					}
					
				}else{
					
					sender.sendMessage(plugin.prefix + "§cYou have to be a player!");
					
				}
				
			}
			
		}
		
		// Reached from every branch, including a sender that is not a player and an unrecognised
		// command name.
		return true;
		
	}


}
