// Stand-in for the game server API: only what the plug-in calls and the stand-in server needs (stubs/pom.xml).
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockPhysicsEvent {
	private final Block block;

	public BlockPhysicsEvent(Block block) {
		this.block = block;
	}

	public Block getBlock() {
		return block;
	}
}
