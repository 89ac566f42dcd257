// Stand-in for the game server API: only what the plug-in calls and the stand-in server needs (stubs/pom.xml).
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

/** Equality goes by type, amount and meta; getItemMeta hands out a copy. */
public class ItemStack {
	private final Material type;
	private final int amount;
	private Meta meta = new Meta();

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public ItemMeta getItemMeta() {
		return meta.clone();
	}

	/**
	 * Always returns true, whatever the item type; on a server, meta that cannot apply to the type
	 * gives false.
	 */
	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = itemMeta == null ? new Meta() : (Meta) itemMeta.clone();
		return true;
	}

	public boolean hasItemMeta() {
		return !meta.equals(new Meta());
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ItemStack)) {
			return false;
		}
		ItemStack i = (ItemStack) o;
		return type == i.type && amount == i.amount && meta.equals(i.meta);
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, amount, meta);
	}

	private static class Meta implements ItemMeta {
		private String displayName;
		private List<String> lore;
		private Map<Enchantment, Integer> enchants = new HashMap<>();

		public boolean hasDisplayName() {
			return displayName != null;
		}

		public String getDisplayName() {
			return displayName == null ? "" : displayName;
		}

		public void setDisplayName(String name) {
			displayName = name;
		}

		public List<String> getLore() {
			return lore == null ? null : new ArrayList<>(lore);
		}

		public void setLore(List<String> lore) {
			this.lore = lore == null ? null : new ArrayList<>(lore);
		}

		public boolean hasEnchants() {
			return !enchants.isEmpty();
		}

		/**
		 * Stores any level and ignores ignoreLevelRestriction, whereas the server enforces the
		 * enchantment's level limits unless that flag is true.
		 */
		public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
			return !Objects.equals(enchants.put(ench, level), level);
		}

		public Meta clone() {
			Meta m = new Meta();
			m.displayName = displayName;
			m.setLore(lore);
			m.enchants = new HashMap<>(enchants);
			return m;
		}

		@Override
		public boolean equals(Object o) {
			if (!(o instanceof Meta)) {
				return false;
			}
			Meta m = (Meta) o;
			return Objects.equals(displayName, m.displayName) && Objects.equals(lore, m.lore) && enchants.equals(m.enchants);
		}

		@Override
		public int hashCode() {
			return Objects.hash(displayName, lore, enchants);
		}
	}
}
