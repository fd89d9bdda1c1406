/*
 * Drives the plug-in through the stub server. Each test builds a Server with some permissions,
 * which loads plugin.yml and enables the main class. The test then types chat lines and checks the
 * player's messages and the block at 0, 64, 2. Wait lines advance the stub scheduler's tick clock,
 * which is how cooldowns are tested.
 */
package me.DrariVel.TreasureChest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.junit.Test;

public class MainTest {
	private static final String REFUSAL = "§cYou cannot get another treasure chest yet!";
	private static final String DENIAL = "§cYou do not have permission!";

	private static List<String> messages(Server server) {
		return server.getPlayer().getMessages();
	}

	private static String lastMessage(Server server) {
		return messages(server).get(messages(server).size() - 1);
	}

	/**
	 * The stub player stands at 0.5, 64, 0.5, so every test expects the chest two blocks along z
	 * from the player's block.
	 */
	private static Block chestBlock(Server server) {
		return server.getWorld().getBlockAt(0, 64, 2);
	}

	/**
	 * A chest passes when each of the 27 slots outside 10 to 16 holds exactly one item of the
	 * border material. An empty border slot fails with a NullPointerException rather than an
	 * assertion.
	 */
	private static void assertChest(Server server, Material border) {
		assertEquals(Material.CHEST, chestBlock(server).getType());
		Inventory inventory = ((Chest) chestBlock(server).getState()).getInventory();
		for (int slot = 0; slot < 27; slot++) {
			ItemStack item = inventory.getItem(slot);
			if (slot >= 10 && slot <= 16) {
				// Because && binds tighter than ||, a middle slot may be empty or hold one non-air
				// item.
				assertTrue(item == null || item.getType() != Material.AIR && item.getAmount() == 1);
			} else {
				assertEquals(border, item.getType());
				assertEquals(1, item.getAmount());
			}
		}
	}

	/**
	 * Expects the last message to be the grant just sent. Waiting ticks - 1 leaves the clock one
	 * short, so a second request is refused, and one more tick ends the cooldown: for 6000 the
	 * refusal comes at tick 5999 and the grant again at 6000.
	 */
	private static void assertCooldown(Server server, String kind, long ticks) {
		String granted = lastMessage(server);
		server.type("wait " + (ticks - 1));
		server.type("/treasurechest " + kind);
		assertEquals(REFUSAL, lastMessage(server));
		server.type("wait 1");
		// The chest placed earlier is still there, and an occupied chest block gets the no-room
		// reply instead of the grant.
		chestBlock(server).setType(Material.AIR);
		server.type("/treasurechest " + kind);
		assertEquals(granted, lastMessage(server));
	}

	@Test
	public void enablingRegistersMainAsListener() throws Exception {
		Map<Listener, Plugin> listeners = new Server().getPluginManager().getListeners();
		assertEquals(1, listeners.size());
		Listener listener = listeners.keySet().iterator().next();
		assertTrue(listener instanceof Main);
		// The plug-in registers its own instance as the listener, so the key and its plugin value
		// are one object.
		assertSame(listener, listeners.get(listener));
	}

	@Test
	public void normalPlacesCoalChestAndCoolsDownFor6000Ticks() throws Exception {
		Server server = new Server("TreasureChests.command", "TreasureChests.normal");
		server.type("/treasurechest Normal");
		assertEquals(Arrays.asList("§6§lYour Chest Will Arrive Soon!"), messages(server));
		assertChest(server, Material.COAL);
		assertCooldown(server, "normal", 6000);
	}

	@Test
	public void normalLeavesABlockAlreadyThereWithItsContents() throws Exception {
		Server server = new Server("TreasureChests.command", "TreasureChests.normal");
		// In the stub, setType gives the block a new inventory. The sword still being the same
		// object in slot 13 therefore shows that the command never reset the block.
		chestBlock(server).setType(Material.CHEST);
		ItemStack kept = new ItemStack(Material.DIAMOND_SWORD, 1);
		((Chest) chestBlock(server).getState()).getInventory().setItem(13, kept);
		server.type("/treasurechest normal");
		assertEquals("§cThere is no room for your chest!", lastMessage(server));
		assertSame(kept, ((Chest) chestBlock(server).getState()).getInventory().getItem(13));
	}

	@Test
	public void trappedPlacesRedstoneChestAndCoolsDownFor12000Ticks() throws Exception {
		Server server = new Server("TreasureChests.command", "TreasureChests.trapped");
		// Mixed case in the command name works because the stub server keeps commands in a
		// case-insensitive map.
		server.type("/TreasureChest trapped");
		assertChest(server, Material.REDSTONE);
		assertCooldown(server, "Trapped", 12000);
	}

	@Test
	public void enderPlacesDiamondChestWithHeartAtPlayerAndCoolsDownFor18000Ticks() throws Exception {
		Server server = new Server("TreasureChests.command", "TreasureChests.ender");
		// The stub world prints effects to standard output, so output is captured here and
		// restored in finally even if the command throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			server.type("/treasurechest Ender");
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("Effect HEART at 0.5, 64.0, 0.5"));
		assertChest(server, Material.DIAMOND);
		assertCooldown(server, "ender", 18000);
	}

	@Test
	public void infoPrintsFiveLinesAfterADenialForEachChestKindNotHeld() throws Exception {
		Server server = new Server("TreasureChests.command", "TreasureChests.info");
		server.type("/treasurechest Info");
		List<String> got = messages(server);
		// With only command and info held, one denial per chest kind comes before the five info
		// lines, eight messages in all.
		assertEquals(Arrays.asList(DENIAL, DENIAL, DENIAL), got.subList(0, 3));
		assertEquals(8, got.size());
		assertEquals("§6-=+---TreasureChest Info---+=-", got.get(3));
		assertTrue(got.get(6).startsWith("§6Permissions: TreasureChests.command"));
		assertEquals("§6-=+---TreasureChest Info---+=-", got.get(7));
	}

	@Test
	public void noArgumentPrintsUsageAndSetsNoCooldown() throws Exception {
		Server server = new Server("TreasureChests.command", "TreasureChests.normal");
		server.type("/treasurechest");
		assertEquals("§cUsage: /treasurechest <Normal|Trapped|Ender|Info>", lastMessage(server));
		// Succeeding at once shows that the usage reply set no cooldown.
		server.type("/treasurechest normal");
		assertEquals(Material.CHEST, chestBlock(server).getType());
	}

	@Test
	public void missingPermissionsPlaceNoChest() throws Exception {
		Server server = new Server("TreasureChests.normal");
		server.type("/treasurechest normal");
		assertEquals(Arrays.asList(DENIAL), messages(server));
		assertNotEquals(Material.CHEST, chestBlock(server).getType());

		// Without the kind's own permission the command places nothing either; the message is not
		// checked here.
		server = new Server("TreasureChests.command");
		server.type("/treasurechest normal");
		assertNotEquals(Material.CHEST, chestBlock(server).getType());
	}
}
