// Stand-in game server for trying the plug-in: not the real server (see README.md).
package standin;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Instrument;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Note;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/** A player typed on the console; it prints what it sees and hears as "[NAME] ...". */
class StandinPlayer implements Player {
	private final StandinServer server;
	private final String name;
	private final UUID id;
	private final boolean op;
	final Set<String> permissions = new HashSet<>();
	final StandinInventory inventory = new StandinInventory(36, "Inventory");
	Location location;
	private View view;

	StandinPlayer(StandinServer server, String name, boolean op, Location location) {
		this.server = server;
		this.name = name;
		this.op = op;
		this.location = location;
		id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	private void print(String text) {
		server.out.println("[" + name + "] " + text);
	}

	public void sendMessage(String message) {
		print(message);
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String node) {
		return op || permissions.contains(node);
	}

	public UUID getUniqueId() {
		return id;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location.clone();
	}

	public boolean teleport(Location to) {
		location = to.clone();
		print("teleported to " + to.getWorld().getName() + " " + to.getX() + " " + to.getY() + " " + to.getZ());
		return true;
	}

	public boolean teleport(Entity destination) {
		return teleport(destination.getLocation());
	}

	public boolean isDead() {
		return false;
	}

	public StandinInventory getInventory() {
		return inventory;
	}

	public InventoryView openInventory(Inventory inventory) {
		view = new View((StandinInventory) inventory);
		print("opened menu \"" + view.getTitle() + "\" (" + inventory.getSize() + " slots)");
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			if (inventory.getItem(slot) != null) {
				print("  " + slot + ": " + describe(inventory.getItem(slot)));
			}
		}
		return view;
	}

	static String describe(ItemStack item) {
		ItemMeta meta = item.getItemMeta();
		return item.getType() + " x" + item.getAmount() + (meta.hasDisplayName() ? " \"" + meta.getDisplayName() + "\"" : "")
				+ (meta.getLore() != null ? " lore " + meta.getLore() : "") + (meta.hasEnchants() ? " enchanted" : "");
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		print("hears sound " + sound);
	}

	public void playNote(Location location, Instrument instrument, Note note) {
		print("hears note " + instrument + " " + note);
	}

	void click(int slot) {
		if (view == null) {
			print("has no menu open");
		} else {
			server.call(new InventoryClickEvent(this, view, view.inventory.getItem(slot)));
		}
	}

	void hold(int slot) {
		inventory.held = slot;
		ItemStack item = inventory.getItemInMainHand();
		print("holds " + (item.getType() == Material.AIR ? "nothing" : describe(item)));
	}

	void drop() {
		ItemStack item = inventory.getItemInMainHand();
		if (item.getType() == Material.AIR) {
			print("holds nothing to drop");
		} else if (server.call(new PlayerDropItemEvent(() -> item)).isCancelled()) {
			print("drop cancelled");
		} else {
			inventory.setItem(inventory.held, null);
			print("dropped " + describe(item));
		}
	}

	private class View extends InventoryView {
		private final StandinInventory inventory;

		View(StandinInventory inventory) {
			this.inventory = inventory;
		}

		public String getTitle() {
			return inventory.title;
		}

		public void close() {
			if (view == this) {
				view = null;
				print("closed menu \"" + getTitle() + "\"");
			}
		}
	}
}
