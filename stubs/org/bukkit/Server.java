// Stands in for the server that loads the plug-in: one world, one player, lines typed on standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final World world = new World();
	private final Player player;
	private final Map<String, Command> commands = new TreeMap<String, Command>(String.CASE_INSENSITIVE_ORDER);
	private final JavaPlugin plugin;

	public Server(String... permissions) throws Exception {
		player = new Player(new Location(world, 0.5, 64, 0.5), Arrays.asList(permissions));
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put((String) name, new Command((String) name));
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		Bukkit.setServer(this);
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public World getWorld() {
		return world;
	}

	/**
	 * Bukkit's Server looks players up by name; this stub takes no argument and returns its single
	 * player.
	 */
	public Player getPlayer() {
		return player;
	}

	public void type(String line) {
		if (line.startsWith("/")) {
			String[] words = line.substring(1).trim().split(" +");
			Command command = commands.get(words[0]);
			if (command == null) {
				player.sendMessage("Unknown command.");
			} else {
				// Unlike Bukkit, which sends the command's usage text from plugin.yml when
				// onCommand returns false, this stub ignores the result.
				plugin.onCommand(player, command, words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		} else if (line.startsWith("wait ")) {
			scheduler.advance(Long.parseLong(line.substring(5).trim()));
		}
		for (Map.Entry<List<Integer>, Block> entry : world.getBlocks().entrySet()) {
			if (entry.getValue().getType() == Material.CHEST) {
				Inventory inventory = ((Chest) entry.getValue().getState()).getInventory();
				StringBuilder chest = new StringBuilder("Chest at " + entry.getKey());
				for (int slot = 0; slot < 27; slot++) {
					ItemStack item = inventory.getItem(slot);
					if (item != null) {
						chest.append(" | " + slot + " " + item.getType() + " x" + item.getAmount());
					}
				}
				System.out.println(chest);
			}
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(args);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			server.type(line);
		}
	}
}
