// Stand-in for the game server API: only what the plug-in calls and the stand-in server needs (stubs/pom.xml).
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.World;

public interface BlockState {
	Location getLocation();

	World getWorld();
}
