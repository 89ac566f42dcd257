// Stand-in for the game server API: only what the plug-in calls and the stand-in server needs (stubs/pom.xml).
package org.bukkit.enchantments;

/** Only the type that getItemTarget names; the stand-in has no item kinds. */
public enum EnchantmentTarget {
}
