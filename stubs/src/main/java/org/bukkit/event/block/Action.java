// Stand-in for the game server API: only what the plug-in calls and the stand-in server needs (stubs/pom.xml).
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_BLOCK, RIGHT_CLICK_AIR
}
