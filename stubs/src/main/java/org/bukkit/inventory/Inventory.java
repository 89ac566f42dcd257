// Stand-in for the game server API: only what the plug-in calls and the stand-in server needs (stubs/pom.xml).
package org.bukkit.inventory;

public interface Inventory {
	int getSize();

	ItemStack getItem(int index);

	void setItem(int index, ItemStack item);

	void clear();

	int firstEmpty();

	boolean contains(ItemStack item);
}
