// Stand-in for the game server API: only what the plug-in calls and the stand-in server needs (stubs/pom.xml).
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;

public interface Block {
	Material getType();

	BlockState getState();

	Location getLocation();

	World getWorld();

	Block getRelative(BlockFace face);

	boolean breakNaturally();

	BlockData getBlockData();
}
