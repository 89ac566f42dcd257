// Stand-in game server for trying the plug-in: not the real server (see README.md).
package standin;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;
import net.milkbowl.vault.economy.EconomyResponse.ResponseType;

import org.bukkit.OfflinePlayer;

/** Balances in memory; a player has an account once given money. */
class StandinEconomy implements Economy {
	private final Map<UUID, Double> balances = new HashMap<>();

	public boolean hasAccount(OfflinePlayer player) {
		return balances.containsKey(player.getUniqueId());
	}

	public double getBalance(OfflinePlayer player) {
		return balances.getOrDefault(player.getUniqueId(), 0.0);
	}

	public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
		double balance = getBalance(player);
		if (!hasAccount(player) || balance < amount) {
			return new EconomyResponse(0, balance, ResponseType.FAILURE, "Insufficient funds");
		}
		balances.put(player.getUniqueId(), balance - amount);
		return new EconomyResponse(amount, balance - amount, ResponseType.SUCCESS, null);
	}

	double deposit(OfflinePlayer player, double amount) {
		return balances.merge(player.getUniqueId(), amount, Double::sum);
	}

	public String currencyNamePlural() {
		return "Dollars";
	}
}
