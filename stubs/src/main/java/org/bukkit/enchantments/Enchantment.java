// Stand-in for the game server API: only what the plug-in calls and the stand-in server needs (stubs/pom.xml).
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;

/** Equality goes by key; registration is refused once the server stopped accepting new ones. */
public abstract class Enchantment {
	private static final Map<NamespacedKey, Enchantment> byKey = new HashMap<>();
	private static final Map<String, Enchantment> byName = new HashMap<>();
	private static boolean acceptingNew = true;

	private final NamespacedKey key;

	public Enchantment(NamespacedKey key) {
		this.key = key;
	}

	public abstract String getName();

	public abstract int getMaxLevel();

	public abstract int getStartLevel();

	public abstract EnchantmentTarget getItemTarget();

	public abstract boolean isTreasure();

	public abstract boolean isCursed();

	public abstract boolean conflictsWith(Enchantment other);

	public abstract boolean canEnchantItem(ItemStack item);

	@Override
	public boolean equals(Object o) {
		return o instanceof Enchantment && key.equals(((Enchantment) o).key);
	}

	@Override
	public int hashCode() {
		return key.hashCode();
	}

	public static void registerEnchantment(Enchantment enchantment) {
		if (byKey.containsKey(enchantment.key) || byName.containsKey(enchantment.getName())) {
			throw new IllegalArgumentException("Cannot set already-set enchantment");
		}
		if (!acceptingNew) {
			throw new IllegalStateException("No longer accepting new enchantments (can only be done by the server implementation)");
		}
		byKey.put(enchantment.key, enchantment);
		byName.put(enchantment.getName(), enchantment);
	}

	public static void stopAcceptingRegistrations() {
		acceptingNew = false;
	}
}
