// Stand-in for the game server API: only what the plug-in calls and the stand-in server needs (stubs/pom.xml).
package org.bukkit.plugin;

public class RegisteredServiceProvider<T> {
	private final T provider;

	public RegisteredServiceProvider(T provider) {
		this.provider = provider;
	}

	public T getProvider() {
		return provider;
	}
}
