// Stand-in for the game server API: only what the plug-in calls and the stand-in server needs (stubs/pom.xml).
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
	String getName();

	UUID getUniqueId();
}
