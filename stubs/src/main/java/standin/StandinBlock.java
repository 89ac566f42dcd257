// Stand-in game server for trying the plug-in: not the real server (see README.md).
package standin;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Directional;

/** A block position of the world; it is its own state while it is a sign. */
class StandinBlock implements Block, Sign {
	private final StandinWorld world;
	final int x, y, z;

	StandinBlock(StandinWorld world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	String key() {
		return world.getName() + " " + x + " " + y + " " + z;
	}

	public Material getType() {
		return world.type(this);
	}

	public BlockState getState() {
		if (getType().name().endsWith("_SIGN")) {
			return this;
		}
		Block block = this;
		return new BlockState() {
			public Location getLocation() {
				return block.getLocation();
			}

			public World getWorld() {
				return world;
			}
		};
	}

	public Location getLocation() {
		return new Location(world, x, y, z, 0, 0);
	}

	public World getWorld() {
		return world;
	}

	public Block getRelative(BlockFace face) {
		return new StandinBlock(world, x + face.getModX(), y + face.getModY(), z + face.getModZ());
	}

	/** The six blocks around this one. */
	List<StandinBlock> neighbours() {
		return List.of(new StandinBlock(world, x + 1, y, z), new StandinBlock(world, x - 1, y, z), new StandinBlock(world, x, y + 1, z),
				new StandinBlock(world, x, y - 1, z), new StandinBlock(world, x, y, z + 1), new StandinBlock(world, x, y, z - 1));
	}

	public boolean breakNaturally() {
		if (getType() == Material.AIR) {
			return false;
		}
		world.set(this, Material.AIR);
		return true;
	}

	/** A wall sign's data has the facing it was given when placed. */
	public BlockData getBlockData() {
		BlockFace facing = world.facings.get(key());
		return facing == null ? new BlockData() {
		} : (Directional) () -> facing;
	}

	public String getLine(int index) {
		String[] lines = world.signs.get(key());
		return lines == null ? "" : lines[index];
	}
}
