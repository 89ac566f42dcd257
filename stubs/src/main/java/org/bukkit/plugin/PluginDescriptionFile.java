// Stand-in for the game server API: only what the plug-in calls and the stand-in server needs (stubs/pom.xml).
package org.bukkit.plugin;

import java.util.Map;

/** plugin.yml's name, version, main and commands. */
public final class PluginDescriptionFile {
	private final Map<String, Object> yml;

	public PluginDescriptionFile(Map<String, Object> yml) {
		this.yml = yml;
	}

	public String getName() {
		return String.valueOf(yml.get("name"));
	}

	public String getVersion() {
		return String.valueOf(yml.get("version"));
	}

	public String getMain() {
		return String.valueOf(yml.get("main"));
	}

	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		return (Map<String, Map<String, Object>>) yml.getOrDefault("commands", Map.of());
	}

}
