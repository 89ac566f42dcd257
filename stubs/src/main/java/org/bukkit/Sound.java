// Stand-in for the game server API: only what the plug-in calls and the stand-in server needs (stubs/pom.xml).
package org.bukkit;

public enum Sound {
	ENTITY_PLAYER_LEVELUP, BLOCK_ANVIL_BREAK
}
