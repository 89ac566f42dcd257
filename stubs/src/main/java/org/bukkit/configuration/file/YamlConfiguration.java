// Stand-in for the game server API: only what the plug-in calls and the stand-in server needs (stubs/pom.xml).
package org.bukkit.configuration.file;

import java.io.File;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Reads and writes the values as block-style YAML through snakeyaml; no values write an empty text. */
public class YamlConfiguration extends FileConfiguration {

	@Override
	public String saveToString() {
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		String header = options().header() == null ? "" : "# " + options().header().replace("\n", "\n# ") + "\n\n";
		return header + (map.isEmpty() ? "" : new Yaml(dumper).dump(toMap()));
	}

	@Override
	public void loadFromString(String contents) {
		map.clear();
		Object loaded = new Yaml().load(contents);
		if (loaded instanceof Map) {
			((Map<?, ?>) loaded).forEach((k, v) -> set(String.valueOf(k), v));
		}
	}

	/** An empty configuration when the file is missing or unreadable. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try {
				config.load(file);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return config;
	}
}
