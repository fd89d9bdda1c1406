// Stands in for the Bukkit API: keeps each registered listener with its plug-in.
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.event.Listener;

public class PluginManager {
	private final Map<Listener, Plugin> listeners = new HashMap<Listener, Plugin>();

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.put(listener, plugin);
	}

	public Map<Listener, Plugin> getListeners() {
		return listeners;
	}
}
