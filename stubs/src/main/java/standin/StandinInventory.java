// Stand-in game server for trying the plug-in: not the real server (see README.md).
package standin;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** A menu made by createInventory, or a player's own 36 slots with the held one (AIR when empty). */
class StandinInventory implements PlayerInventory {
	private final ItemStack[] items;
	final String title;
	int held;

	StandinInventory(int size, String title) {
		items = new ItemStack[size];
		this.title = title;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int index) {
		return items[index];
	}

	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}

	public void clear() {
		Arrays.fill(items, null);
	}

	public int firstEmpty() {
		return Arrays.asList(items).indexOf(null);
	}

	public boolean contains(ItemStack item) {
		return Arrays.asList(items).contains(item);
	}

	public ItemStack getItemInMainHand() {
		return items[held] == null ? new ItemStack(Material.AIR) : items[held];
	}
}
