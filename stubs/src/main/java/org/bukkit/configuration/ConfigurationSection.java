// Stand-in for the game server API: only what the plug-in calls and the stand-in server needs (stubs/pom.xml).
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {
	Object get(String path);

	String getString(String path);

	int getInt(String path);

	double getDouble(String path);

	boolean getBoolean(String path);

	void set(String path, Object value);

	boolean contains(String path);

	ConfigurationSection getConfigurationSection(String path);

	ConfigurationSection createSection(String path);

	Set<String> getKeys(boolean deep);

	void addDefault(String path, Object value);
}
