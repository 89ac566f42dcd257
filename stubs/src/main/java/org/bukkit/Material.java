// Stand-in for the game server API: only what the plug-in calls and the stand-in server needs (stubs/pom.xml).
package org.bukkit;

public enum Material {
	AIR, STONE, GRASS, CLOCK, EMERALD, ACACIA_DOOR, COMPASS, STICK,
	TERRACOTTA, WHITE_TERRACOTTA, ORANGE_TERRACOTTA, MAGENTA_TERRACOTTA, LIGHT_BLUE_TERRACOTTA, YELLOW_TERRACOTTA,
	LIME_TERRACOTTA, PINK_TERRACOTTA, GRAY_TERRACOTTA, LIGHT_GRAY_TERRACOTTA, CYAN_TERRACOTTA, PURPLE_TERRACOTTA,
	BLUE_TERRACOTTA, BROWN_TERRACOTTA, GREEN_TERRACOTTA, RED_TERRACOTTA, BLACK_TERRACOTTA,
	OAK_SIGN, OAK_WALL_SIGN, SPRUCE_SIGN, SPRUCE_WALL_SIGN, BIRCH_SIGN, BIRCH_WALL_SIGN;

	/** The constant of that name, or null. */
	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch (IllegalArgumentException | NullPointerException e) {
			return null;
		}
	}
}
