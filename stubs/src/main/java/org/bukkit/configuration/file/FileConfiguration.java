// Stand-in for the game server API: only what the plug-in calls and the stand-in server needs (stubs/pom.xml).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.MemorySection;

/** save makes missing parent folders and, with copyDefaults, writes the defaults too. */
public abstract class FileConfiguration extends MemorySection {
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public FileConfigurationOptions options() {
		return options;
	}

	public abstract String saveToString();

	public abstract void loadFromString(String contents);

	public void save(File file) throws IOException {
		if (options.copyDefaults()) {
			copyDefaults();
		}
		File parent = file.getAbsoluteFile().getParentFile();
		parent.mkdirs();
		Files.writeString(file.toPath(), saveToString(), StandardCharsets.UTF_8);
	}

	public void load(File file) throws IOException {
		loadFromString(Files.readString(file.toPath(), StandardCharsets.UTF_8));
	}
}
