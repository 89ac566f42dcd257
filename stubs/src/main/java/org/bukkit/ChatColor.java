// Stand-in for the game server API: only what the plug-in calls and the stand-in server needs (stubs/pom.xml).
package org.bukkit;

/** Hands the work on to the served bungeecord-chat ChatColor. */
public enum ChatColor {
	;

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, text);
	}

	public static String stripColor(String input) {
		return net.md_5.bungee.api.ChatColor.stripColor(input);
	}
}
