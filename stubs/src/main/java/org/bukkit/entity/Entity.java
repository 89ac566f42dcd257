// Stand-in for the game server API: only what the plug-in calls and the stand-in server needs (stubs/pom.xml).
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Entity extends CommandSender {
	UUID getUniqueId();

	World getWorld();

	Location getLocation();

	boolean teleport(Location location);

	boolean teleport(Entity destination);

	boolean isDead();
}
