// Stand-in for the game server API: only what the plug-in calls and the stand-in server needs (stubs/pom.xml).
package org.bukkit.entity;

import org.bukkit.Instrument;
import org.bukkit.Location;
import org.bukkit.Note;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;

public interface Player extends HumanEntity, OfflinePlayer {
	void playSound(Location location, Sound sound, float volume, float pitch);

	void playNote(Location location, Instrument instrument, Note note);
}
