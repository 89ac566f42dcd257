// Stand-in for the game server API: only what the plug-in calls and the stand-in server needs (stubs/pom.xml).
package org.bukkit;

import org.bukkit.block.Block;

public interface World {
	String getName();

	Block getBlockAt(Location location);
}
