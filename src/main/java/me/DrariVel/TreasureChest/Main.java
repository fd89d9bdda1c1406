/*
 * Places a chest two blocks along +Z from the player and fills it with a border of one item plus
 * random loot chosen by variant, or prints plugin information. onCommand checks the base
 * permission and a shared cooldown list first. It then tries the Normal, Trapped, Ender and Info
 * branches in that order, each behind its own permission. Each chest branch adds the player to the
 * cooldown and schedules a synchronous task that removes them later, so the list is only changed
 * on the server thread.
 */
package me.DrariVel.TreasureChest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Chest;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Serves as both the plugin and its registered listener; the single instance owns the cooldown
 * list that every chest branch reads and writes.
 */
public class Main extends JavaPlugin implements Listener {
	public void onEnable() {
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
	}
	// Players who must wait before requesting another chest
	ArrayList<Player> cooldown = new ArrayList<Player>();
	
	/**
	 * Every path returns true, so Bukkit never falls back to printing the command's usage text;
	 * the explicit usage message sent for an empty argument list takes its place.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label,	String[] args) {
		
		Player player = (Player) sender;
		// Everything below sits inside this permission check, so a sender without it gets only the
		// denial message and reaches no branch.
		if(sender.hasPermission("TreasureChests.command")) {
		
			// The cooldown is checked before the subcommand is read, so a player on cooldown from
			// any variant is refused every variant, Info included. Membership uses the Player
			// object as stored.
			if(this.cooldown.contains(player)) {
				player.sendMessage(ChatColor.RED + "You cannot get another treasure chest yet!");
				return true;
			}
		
		
		if(cmd.getName().equalsIgnoreCase("treasurechest")) {
			
			// Guards the args[0] reads below, which would throw on an empty argument array.
			if (args.length == 0) {
				player.sendMessage(ChatColor.RED + "Usage: /treasurechest <Normal|Trapped|Ender|Info>");
						return true;
			}
			
			// When this permission is missing, the denial is sent and control falls through to the
			// Trapped check, so a later branch can still run for the same command; the order of
			// these blocks decides which messages appear.
			if (sender.hasPermission("TreasureChests.normal")) {
			if(args[0].equalsIgnoreCase("Normal")) {
				
				
				player.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "Your Chest Will Arrive Soon!");
				Location pl = player.getLocation();
				World world = player.getWorld();
				// The fractional coordinates are kept and getBlock floors them, so a player at z =
				// 10.7 gets the block at z = 12.
				Location chestLocation = new Location(world, pl.getX(), pl.getY(), pl.getZ()+2);
				
				// The chest goes two blocks along +Z from the player's exact position, and only where
				// that block is air, so no block or its contents is lost. The state is read only after
				// the type change, so the cast to Chest is valid.
				if (chestLocation.getBlock().getType() != Material.AIR) {
					player.sendMessage(ChatColor.RED + "There is no room for your chest!");
					return true;
				}
				chestLocation.getBlock().setType(Material.CHEST);
				Chest chest = (Chest)chestLocation.getBlock().getState();
					
				// The fixed slots form a frame in the 27-slot single chest: 0-8 is the top row, 9
				// and 17 are the ends of the middle row, and 18-26 is the bottom row, leaving
				// 10-16 empty for the random loot.
				chest.getInventory().setItem(0, new ItemStack(Material.COAL, 1));
				chest.getInventory().setItem(1, new ItemStack(Material.COAL, 1));
				chest.getInventory().setItem(2, new ItemStack(Material.COAL, 1));
				chest.getInventory().setItem(3, new ItemStack(Material.COAL, 1));
				chest.getInventory().setItem(4, new ItemStack(Material.COAL, 1));
				chest.getInventory().setItem(5, new ItemStack(Material.COAL, 1));
				chest.getInventory().setItem(6, new ItemStack(Material.COAL, 1));
				chest.getInventory().setItem(7, new ItemStack(Material.COAL, 1));
				chest.getInventory().setItem(8, new ItemStack(Material.COAL, 1));
				chest.getInventory().setItem(9, new ItemStack(Material.COAL, 1));
				chest.getInventory().setItem(17, new ItemStack(Material.COAL, 1));
				chest.getInventory().setItem(18, new ItemStack(Material.COAL, 1));
				chest.getInventory().setItem(19, new ItemStack(Material.COAL, 1));
				chest.getInventory().setItem(20, new ItemStack(Material.COAL, 1));
				chest.getInventory().setItem(21, new ItemStack(Material.COAL, 1));
				chest.getInventory().setItem(22, new ItemStack(Material.COAL, 1));
				chest.getInventory().setItem(23, new ItemStack(Material.COAL, 1));
				chest.getInventory().setItem(24, new ItemStack(Material.COAL, 1));
				chest.getInventory().setItem(25, new ItemStack(Material.COAL, 1));
				chest.getInventory().setItem(26, new ItemStack(Material.COAL, 1));
				
				// Each entry is equally likely on every draw, one chance in 34 here, and the list
				// is rebuilt on each command.
				List<Material> materials = Arrays.asList(Material.AIR, Material.APPLE, Material.BAKED_POTATO, Material.BOW, Material.BOWL,
						Material.BREAD, Material.BROWN_MUSHROOM, Material.CARROT, Material.CHAINMAIL_BOOTS, Material.CHAINMAIL_CHESTPLATE, Material.CHAINMAIL_HELMET, Material.CHAINMAIL_LEGGINGS,
						Material.COMPASS, Material.COOKED_BEEF, Material.COOKED_CHICKEN, Material.COOKED_FISH, Material.COOKIE, Material.DIAMOND,
						Material.EMPTY_MAP, Material.ENCHANTED_BOOK, Material.ENDER_PEARL, Material.EXP_BOTTLE, Material.FISHING_ROD, Material.GLASS_BOTTLE, Material.IRON_SWORD,
						Material.LEATHER_BOOTS, Material.LEATHER_CHESTPLATE, Material.LEATHER_HELMET, Material.STONE_SWORD, Material.RAW_BEEF, Material.RAW_CHICKEN , Material.RAW_FISH,
						Material.RED_MUSHROOM, Material.ROTTEN_FLESH);
					
				Random randomvariable = new Random();
					
					
				// The bound is redrawn from 0 to 23 on every check, so the loop ends at the first
				// draw not greater than i. With i = 0 it stops at once if the draw is 0, one
				// chance in 24, and each later pass needs a draw above the growing counter, so
				// most chests get far fewer than 24 extra items.
				for(int i=0; i < randomvariable.nextInt(24); i++){
						
				// nextInt(1) is always 0, so every added stack has amount 1. addItem first tops up
				// a matching stack and otherwise takes the first empty slot; no loot here is coal,
				// so the loot lands in slots 10 through 16 in order.
				chest.getInventory().addItem(new ItemStack(materials.get(randomvariable.nextInt(materials.size())), randomvariable.nextInt(1) + 1));
				}
					
				// Added only after a chest is placed, so a refusal for lack of room leaves the
				// player free to retry at once.
				cooldown.add(player);
				
				// Runs on the main server thread after 6000 ticks, five minutes at the standard 20
				// ticks per second, and removes the same Player reference captured here.
				Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
					public void run() {
						
						cooldown.remove(player);
						
					}
				}, 6000);
				
				return true;
				
			}
			} else {
				sender.sendMessage(ChatColor.RED + "You do not have permission!");
			}

			
			if (sender.hasPermission("TreasureChests.trapped")) {
			if(args[0].equalsIgnoreCase("Trapped")) {
				
				player.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "Your Chest Will Arrive Soon!");
				Location pl = player.getLocation();
				World world = player.getWorld();
				Location chestLocation = new Location(world, pl.getX(), pl.getY(), pl.getZ()+2);
				
				if (chestLocation.getBlock().getType() != Material.AIR) {
					player.sendMessage(ChatColor.RED + "There is no room for your chest!");
					return true;
				}
				chestLocation.getBlock().setType(Material.CHEST);
				Chest chest = (Chest)chestLocation.getBlock().getState();
					
				chest.getInventory().setItem(0, new ItemStack(Material.REDSTONE, 1));
				chest.getInventory().setItem(1, new ItemStack(Material.REDSTONE, 1));
				chest.getInventory().setItem(2, new ItemStack(Material.REDSTONE, 1));
				chest.getInventory().setItem(3, new ItemStack(Material.REDSTONE, 1));
				chest.getInventory().setItem(4, new ItemStack(Material.REDSTONE, 1));
				chest.getInventory().setItem(5, new ItemStack(Material.REDSTONE, 1));
				chest.getInventory().setItem(6, new ItemStack(Material.REDSTONE, 1));
				chest.getInventory().setItem(7, new ItemStack(Material.REDSTONE, 1));
				chest.getInventory().setItem(8, new ItemStack(Material.REDSTONE, 1));
				chest.getInventory().setItem(9, new ItemStack(Material.REDSTONE, 1));
				chest.getInventory().setItem(17, new ItemStack(Material.REDSTONE, 1));
				chest.getInventory().setItem(18, new ItemStack(Material.REDSTONE, 1));
				chest.getInventory().setItem(19, new ItemStack(Material.REDSTONE, 1));
				chest.getInventory().setItem(20, new ItemStack(Material.REDSTONE, 1));
				chest.getInventory().setItem(21, new ItemStack(Material.REDSTONE, 1));
				chest.getInventory().setItem(22, new ItemStack(Material.REDSTONE, 1));
				chest.getInventory().setItem(23, new ItemStack(Material.REDSTONE, 1));
				chest.getInventory().setItem(24, new ItemStack(Material.REDSTONE, 1));
				chest.getInventory().setItem(25, new ItemStack(Material.REDSTONE, 1));
				chest.getInventory().setItem(26, new ItemStack(Material.REDSTONE, 1));
				
				// TNT fills five of these sixteen entries, so each random draw picks TNT with
				// chance 5/16.
				List<Material> materials = Arrays.asList(Material.AIR, Material.DIAMOND, Material.CAKE, Material.ANVIL,
						Material.DAYLIGHT_DETECTOR, Material.REDSTONE_BLOCK, Material.REDSTONE_COMPARATOR, Material.TNT,
						Material.TNT, Material.TNT, Material.TNT, Material.TNT, Material.NAME_TAG, Material.RED_SANDSTONE,
						Material.BREWING_STAND, Material.DIAMOND_BOOTS);
					
				Random randomvariable = new Random();
					
					
				for(int i=0; i < randomvariable.nextInt(24); i++){
						
				chest.getInventory().addItem(new ItemStack(materials.get(randomvariable.nextInt(materials.size())), randomvariable.nextInt(1) + 1));
				}
				
				cooldown.add(player);
				
				// 12000 ticks is ten minutes at 20 ticks per second, twice the Normal cooldown.
				Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
					public void run() {
						
						cooldown.remove(player);
						
					}
				}, 12000);
				
				return true;
				
			}
					} else {
						sender.sendMessage(ChatColor.RED + "You do not have permission!");
					}

			
			if (sender.hasPermission("TreasureChests.ender")) {
			if(args[0].equalsIgnoreCase("Ender")) {
				
				player.sendMessage(ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "Your " + ChatColor.LIGHT_PURPLE + "" + ChatColor.BOLD + "Chest" + ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + " Will " + ChatColor.LIGHT_PURPLE + "" + ChatColor.BOLD + "Arrive " + ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "Soon!");
				Location pl = player.getLocation();
				World world = player.getWorld();
				Location chestLocation = new Location(world, pl.getX(), pl.getY(), pl.getZ()+2);
				
				if (chestLocation.getBlock().getType() != Material.AIR) {
					player.sendMessage(ChatColor.RED + "There is no room for your chest!");
					return true;
				}
				chestLocation.getBlock().setType(Material.CHEST);
				Chest chest = (Chest)chestLocation.getBlock().getState();
					
				// Diamond is also in the loot list below, so a diamond drawn there merges onto one
				// of these border stacks, up to 64 each, before any empty middle slot is used.
				chest.getInventory().setItem(0, new ItemStack(Material.DIAMOND, 1));
				chest.getInventory().setItem(1, new ItemStack(Material.DIAMOND, 1));
				chest.getInventory().setItem(2, new ItemStack(Material.DIAMOND, 1));
				chest.getInventory().setItem(3, new ItemStack(Material.DIAMOND, 1));
				chest.getInventory().setItem(4, new ItemStack(Material.DIAMOND, 1));
				chest.getInventory().setItem(5, new ItemStack(Material.DIAMOND, 1));
				chest.getInventory().setItem(6, new ItemStack(Material.DIAMOND, 1));
				chest.getInventory().setItem(7, new ItemStack(Material.DIAMOND, 1));
				chest.getInventory().setItem(8, new ItemStack(Material.DIAMOND, 1));
				chest.getInventory().setItem(9, new ItemStack(Material.DIAMOND, 1));
				chest.getInventory().setItem(17, new ItemStack(Material.DIAMOND, 1));
				chest.getInventory().setItem(18, new ItemStack(Material.DIAMOND, 1));
				chest.getInventory().setItem(19, new ItemStack(Material.DIAMOND, 1));
				chest.getInventory().setItem(20, new ItemStack(Material.DIAMOND, 1));
				chest.getInventory().setItem(21, new ItemStack(Material.DIAMOND, 1));
				chest.getInventory().setItem(22, new ItemStack(Material.DIAMOND, 1));
				chest.getInventory().setItem(23, new ItemStack(Material.DIAMOND, 1));
				chest.getInventory().setItem(24, new ItemStack(Material.DIAMOND, 1));
				chest.getInventory().setItem(25, new ItemStack(Material.DIAMOND, 1));
				chest.getInventory().setItem(26, new ItemStack(Material.DIAMOND, 1));
				
				// The effect plays at the player's position, read before the chest was placed, not
				// at the chest.
				player.getWorld().playEffect(pl, Effect.HEART, 0);
				
				List<Material> materials = Arrays.asList(Material.AIR, Material.DIAMOND, Material.CAKE, Material.DIAMOND_BLOCK,
						Material.DIAMOND_AXE, Material.DIAMOND_CHESTPLATE, Material.DIAMOND_LEGGINGS, Material.DIAMOND_HELMET,
						Material.DIAMOND_SWORD, Material.DIAMOND_PICKAXE, Material.DIAMOND_SPADE, Material.DIAMOND_ORE,
						Material.DIAMOND_HOE, Material.BLAZE_ROD, Material.BREWING_STAND, Material.ENDER_PEARL);
					
				Random randomvariable = new Random();
					
					
				for(int i=0; i < randomvariable.nextInt(24); i++){
						
				chest.getInventory().addItem(new ItemStack(materials.get(randomvariable.nextInt(materials.size())), randomvariable.nextInt(1) + 1));
				}
				cooldown.add(player);
				
				// 18000 ticks is fifteen minutes, the longest of the three cooldowns.
				Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
					public void run() {
						
						cooldown.remove(player);
						
					}
				}, 18000);
				
				return true;
				
			}	
			} else {
				sender.sendMessage(ChatColor.RED + "You do not have permission!");
			}
				// Info adds no cooldown entry and has no denial branch, so without this permission
				// the command ends silently; an argument matching no variant also passes every
				// check and ends here with no message.
				if (sender.hasPermission("TreasureChests.info")) {
			if(args[0].equalsIgnoreCase("info")) {
				
				sender.sendMessage(ChatColor.GOLD + "-=+---TreasureChest Info---+=-");
				sender.sendMessage(ChatColor.GOLD + "Author: PluginMaker");
				sender.sendMessage(ChatColor.GOLD + "Date Created: 8/1/2015");
				sender.sendMessage(ChatColor.GOLD + "Permissions: TreasureChests.command - TreasureChests.normal - TreasureChests.trapped - TreasureChests.ender - TreasureChests.info");
				sender.sendMessage(ChatColor.GOLD + "-=+---TreasureChest Info---+=-");
				
				
			}	
			}
			
		}
		}	else {
			sender.sendMessage(ChatColor.RED + "You do not have permission!");
		}
		// Reached after Info, after an unknown argument, after any denial, and when the command
		// name is not treasurechest.
		return true;
		}
}
