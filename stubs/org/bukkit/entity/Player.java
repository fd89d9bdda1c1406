// Stands in for the Bukkit API: a player standing somewhere in a world.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	private final Location location;

	public Player(Location location, Collection<String> permissions) {
		super(permissions);
		this.location = location;
	}

	/**
	 * This returns the same object on every call, where Bukkit returns a copy.
	 */
	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}
}
