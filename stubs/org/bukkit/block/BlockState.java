// Stands in for the Bukkit API: what a block is at the moment it is read.
package org.bukkit.block;

public class BlockState {
}
