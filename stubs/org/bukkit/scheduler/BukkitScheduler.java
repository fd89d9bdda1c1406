// Stands in for the Bukkit API: runs each delayed task once the server's clock reaches it.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private long now;
	private final Map<Runnable, Long> tasks = new LinkedHashMap<Runnable, Long>();

	public void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		// The same Runnable scheduled twice runs once, where Bukkit runs both.
		tasks.put(task, now + delay);
	}

	public void advance(long ticks) {
		for (long end = now + ticks; now < end;) {
			now++;
			for (Runnable task : new ArrayList<Runnable>(tasks.keySet())) {
				if (tasks.get(task) <= now) {
					tasks.remove(task);
					task.run();
				}
			}
		}
	}
}
