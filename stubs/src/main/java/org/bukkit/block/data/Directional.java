// Stand-in for the game server API: only what the plug-in calls and the stand-in server needs (stubs/pom.xml).
package org.bukkit.block.data;

import org.bukkit.block.BlockFace;

public interface Directional extends BlockData {
	BlockFace getFacing();
}
