// Stand-in game server for trying the plug-in: not the real server (see README.md).
package standin;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

/** The one world, "world": blocks below y 64 are STONE and the rest AIR until something is set. */
class StandinWorld implements World {
	private final StandinServer server;
	private final Map<String, Material> blocks = new HashMap<>();
	final Map<String, String[]> signs = new HashMap<>();
	final Map<String, BlockFace> facings = new HashMap<>();

	StandinWorld(StandinServer server) {
		this.server = server;
	}

	public String getName() {
		return "world";
	}

	public Block getBlockAt(Location location) {
		return new StandinBlock(this, location.getBlockX(), location.getBlockY(), location.getBlockZ());
	}

	Material type(StandinBlock b) {
		return blocks.getOrDefault(b.key(), b.y < 64 ? Material.STONE : Material.AIR);
	}

	void set(StandinBlock b, Material type) {
		blocks.put(b.key(), type);
		signs.remove(b.key());
		facings.remove(b.key());
		server.out.println(type == Material.AIR ? "[Server] block broken at " + b.key() : "[Server] block set at " + b.key() + ": " + type);
	}
}
