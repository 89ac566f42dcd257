/*
 * Handles clicks in a player's claimable-warps menu, where an item either buys a warp or, once it
 * is bought, teleports the player to it. The item's colour-stripped display name is the key for
 * both the price under ClaimableWarpsConfiguration and the plugin's unlock record. Buying needs
 * utc.unlock, an existing warp and an economy account holding at least the price. After the warp
 * is unlocked and the money withdrawn, the menu items are rebuilt and the player's menu from
 * plugin.owngui is reopened.
 */
package guis;

import me.Peldatia.UltimateTeleport.Main.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Instrument;
import org.bukkit.Note;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class UnlockGui implements Listener {

	private Main plugin;
	
	public UnlockGui(Main plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onUnlockGui(InventoryClickEvent e) {
		if(e.getWhoClicked() instanceof Player) {
			Player p = (Player) e.getWhoClicked();
			if(e.getView().getTitle().equals("§cClaimable warps - " + p.getName())) {
				e.setCancelled(true);
				if(e.getCurrentItem() != null) {
					if(e.getCurrentItem().hasItemMeta()) {
						if(e.getCurrentItem().getItemMeta().hasDisplayName()) {
							// Items without a display name, or with an empty one, get no further
							// handling beyond the cancelled click.
							if(e.getCurrentItem().getItemMeta().getDisplayName().length() > 0) {
								String warpname = ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName());
								// This permission gates both buying a warp and teleporting to a
								// warp that is already unlocked.
								if(p.hasPermission("utc.unlock")) {
									if(!plugin.hasWarpUnlocked(p, warpname)) {
										if(plugin.exists(p, warpname, "warp")) {
											// getInt yields 0 when the price path is missing,
											// which makes the warp free to unlock.
											int price = plugin.claimablewarpsconfigurationcfg.getInt("ClaimableWarpsConfiguration." + warpname + ".Price");
											if(Main.economy != null && Main.economy.hasAccount(p)) {
												if(Main.economy.getBalance(p) >= price) {
													// The warp is recorded as unlocked before the money
													// is withdrawn and before addItemsToGUI rebuilds the
													// menu items.
													plugin.unlockWarp(p, warpname);
													plugin.playMelodie(p);
													Main.economy.withdrawPlayer(p, price);
													plugin.addItemsToGUI(p);
													p.sendMessage(plugin.prefix + "§aSuccessfully unlocked claimable warp\n" + e.getCurrentItem().getItemMeta().getDisplayName() + " §afor §c" + price + " " + Main.economy.currencyNamePlural() + "§a!");
													p.sendMessage(plugin.prefix + "§eYour new balance is: §a" + Main.economy.getBalance(p) + " " + Main.economy.currencyNamePlural());
													plugin.logToFile("Player '" + p.getName() + "' unlocked claimable warp '" + warpname + "' for '" + price + " " + Main.economy.currencyNamePlural() + "'");
													e.getView().close();
													p.openInventory(plugin.owngui.get(p.getUniqueId()));
												}else {
													// The shortfall is truncated to an int: a price of
													// 100 with a balance of 40.5 gives 59.5, which is
													// shown as 59.
													int needmore = (int) (plugin.claimablewarpsconfigurationcfg.getInt("ClaimableWarpsConfiguration." + warpname + ".Price") - Main.economy.getBalance(p));
													p.playNote(p.getLocation(), Instrument.BASS_GUITAR, Note.flat(1, Note.Tone.A));
													p.sendMessage(plugin.prefix + "§cYou don't have enough money!");
													p.sendMessage(plugin.prefix + "§cYou need §e" + needmore + " " + Main.economy.currencyNamePlural() + " §cmore to unlock this warp!");
												}
											}else {
												e.getView().close();
												p.sendMessage(plugin.prefix + "§cYou don't have a bank account yet!");
											}
										}else {
											e.getView().close();
											p.sendMessage(plugin.prefix + "§cThis claimable warp doesn't exist anymore");
											p.sendMessage(plugin.prefix + "§cPlease contact an admin");
										}
									}else {
										// For a warp that is already unlocked, the click teleports
										// instead. The message uses the configured DisplayName
										// with its & codes translated, not the item's name.
										if(plugin.hasWarpUnlocked(p, warpname)) {
											plugin.teleportToClaimableWarp(p, warpname);
											String newrawname = plugin.claimablewarpsconfigurationcfg.getString("ClaimableWarpsConfiguration." + warpname + ".DisplayName");
											String transname = ChatColor.translateAlternateColorCodes('&', newrawname);
											p.sendMessage(plugin.prefix + "§aTeleported to §9" + transname + "§a!");
										}
									}
								}else {
									p.sendMessage(plugin.prefix + "§cYou're not allowed to unlock claimable warps!");
								}
							}
						}
					}
				}
			}
		}
	}
	
}
