// Stand-in for the game server API: only what the plug-in calls and the stand-in server needs (stubs/pom.xml).
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.enchantments.Enchantment;

public interface ItemMeta extends Cloneable {
	boolean hasDisplayName();

	String getDisplayName();

	void setDisplayName(String name);

	List<String> getLore();

	void setLore(List<String> lore);

	boolean hasEnchants();

	boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction);

	ItemMeta clone();
}
