// Stands in for the Bukkit API: a world that keeps its blocks by block coordinates.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
	private final Map<List<Integer>, Block> blocks = new HashMap<List<Integer>, Block>();

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(Arrays.asList(x, y, z), key -> new Block());
	}

	public Map<List<Integer>, Block> getBlocks() {
		return blocks;
	}

	/**
	 * This only prints the effect, where Bukkit plays it to nearby players.
	 */
	public void playEffect(Location location, Effect effect, int data) {
		System.out.println("Effect " + effect + " at " + location.getX() + ", " + location.getY() + ", " + location.getZ());
	}
}
