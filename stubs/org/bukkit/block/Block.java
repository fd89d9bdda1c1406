// Stands in for the Bukkit API: one block of a world, with the inventory it holds.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;

public class Block {
	private Material type = Material.AIR;
	private Inventory inventory;

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
		inventory = new Inventory();
	}

	public BlockState getState() {
		return type == Material.CHEST ? new Chest(inventory) : new BlockState();
	}
}
