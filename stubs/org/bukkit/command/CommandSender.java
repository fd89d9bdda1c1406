// Stands in for the Bukkit API: whoever types a command, with the permissions it holds and the messages it receives.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CommandSender {
	private final Collection<String> permissions;
	private final List<String> messages = new ArrayList<String>();

	public CommandSender(Collection<String> permissions) {
		this.permissions = permissions;
	}

	/**
	 * This is an exact, case-sensitive match, where Bukkit ignores case.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println(message);
	}

	public List<String> getMessages() {
		return messages;
	}
}
