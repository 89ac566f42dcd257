// Stand-in for Vault's economy API: only what the plug-in calls (stubs/pom.xml).
package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;

public interface Economy {
	boolean hasAccount(OfflinePlayer player);

	double getBalance(OfflinePlayer player);

	EconomyResponse withdrawPlayer(OfflinePlayer player, double amount);

	String currencyNamePlural();
}
