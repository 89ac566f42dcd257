// Stand-in for the game server API: only what the plug-in calls and the stand-in server needs (stubs/pom.xml).
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * A tree of values under dotted paths, keeping the order keys were set in. Reads fall back to the
 * defaults of the root, and getString gives the text of any value, a section included.
 */
public class MemorySection implements ConfigurationSection {
	protected final Map<String, Object> map = new LinkedHashMap<>();
	private final MemorySection root;
	private final String path;
	protected MemorySection defaults;

	protected MemorySection() {
		root = this;
		path = "";
	}

	private MemorySection(MemorySection parent, String name) {
		root = parent.root;
		path = parent.path.isEmpty() ? name : parent.path + "." + name;
	}

	private Object getOwn(String p) {
		int dot = p.indexOf('.');
		if (dot < 0) {
			return map.get(p);
		}
		Object child = map.get(p.substring(0, dot));
		return child instanceof MemorySection ? ((MemorySection) child).getOwn(p.substring(dot + 1)) : null;
	}

	public Object get(String p) {
		Object value = getOwn(p);
		if (value == null && root.defaults != null) {
			value = root.defaults.getOwn(path.isEmpty() ? p : path + "." + p);
		}
		return value;
	}

	public String getString(String p) {
		Object value = get(p);
		return value == null ? null : value.toString();
	}

	public int getInt(String p) {
		Object value = get(p);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public double getDouble(String p) {
		Object value = get(p);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public boolean getBoolean(String p) {
		Object value = get(p);
		return value instanceof Boolean && (Boolean) value;
	}

	public boolean contains(String p) {
		return get(p) != null;
	}

	public ConfigurationSection getConfigurationSection(String p) {
		Object value = get(p);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	/** The section that holds the last part of the path, made on the way when make is true. */
	private MemorySection parentOf(String p, boolean make) {
		MemorySection section = this;
		String[] parts = p.split("\\.");
		for (int i = 0; i < parts.length - 1 && section != null; i++) {
			Object child = section.map.get(parts[i]);
			if (!(child instanceof MemorySection) && make) {
				child = new MemorySection(section, parts[i]);
				section.map.put(parts[i], child);
			}
			section = child instanceof MemorySection ? (MemorySection) child : null;
		}
		return section;
	}

	private static String last(String p) {
		return p.substring(p.lastIndexOf('.') + 1);
	}

	public void set(String p, Object value) {
		MemorySection parent = parentOf(p, value != null);
		if (value == null) {
			if (parent != null) {
				parent.map.remove(last(p));
			}
		} else if (value instanceof Map) {
			MemorySection section = (MemorySection) createSection(p);
			((Map<?, ?>) value).forEach((k, v) -> section.set(String.valueOf(k), v));
		} else {
			parent.map.put(last(p), value);
		}
	}

	public ConfigurationSection createSection(String p) {
		MemorySection parent = parentOf(p, true);
		MemorySection section = new MemorySection(parent, last(p));
		parent.map.put(last(p), section);
		return section;
	}

	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<>();
		map.forEach((k, v) -> {
			keys.add(k);
			if (deep && v instanceof MemorySection) {
				((MemorySection) v).getKeys(true).forEach(child -> keys.add(k + "." + child));
			}
		});
		return keys;
	}

	public void addDefault(String p, Object value) {
		if (root.defaults == null) {
			root.defaults = new MemorySection();
		}
		root.defaults.set(path.isEmpty() ? p : path + "." + p, value);
	}

	/** Sets each default value that has no value of its own. */
	protected void copyDefaults() {
		if (defaults != null) {
			for (String key : defaults.getKeys(true)) {
				Object value = defaults.getOwn(key);
				if (!(value instanceof MemorySection) && getOwn(key) == null) {
					set(key, value);
				}
			}
		}
	}

	/** The values as nested maps, sections included. */
	protected Map<String, Object> toMap() {
		Map<String, Object> out = new LinkedHashMap<>();
		map.forEach((k, v) -> out.put(k, v instanceof MemorySection ? ((MemorySection) v).toMap() : v));
		return out;
	}

	@Override
	public String toString() {
		return "MemorySection[path='" + path + "']";
	}
}
