// Stand-in for the game server API: only what the plug-in calls and the stand-in server needs (stubs/pom.xml).
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	private String header;
	private boolean copyDefaults;

	public String header() {
		return header;
	}

	public FileConfigurationOptions header(String value) {
		header = value;
		return this;
	}

	public boolean copyDefaults() {
		return copyDefaults;
	}

	public FileConfigurationOptions copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}
}
