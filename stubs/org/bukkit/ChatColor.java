// Stands in for the Bukkit API: chat colours, each printing as the section sign and its code.
package org.bukkit;

public enum ChatColor {
	RED('c'), GOLD('6'), BOLD('l'), DARK_PURPLE('5'), LIGHT_PURPLE('d');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00a7" + code;
	}
}
