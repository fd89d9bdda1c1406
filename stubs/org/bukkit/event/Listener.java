// Stands in for the Bukkit API: marks a class whose events the server hands on.
package org.bukkit.event;

public interface Listener {
}
