// Stand-in for the Bukkit API: a player on the stand-in server.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {

	public Location location;
	public double health = 20, maxHealth = 20;
	public int food = 20, fireTicks, level;
	public float exp;
	public Player killer;
	public String kick;
	private final PlayerInventory inventory = new PlayerInventory();

	public Player(String name, Location location) {
		super(name);
		this.location = location;
	}

	public String getDisplayName() {
		return name;
	}

	/**
	 * Ignores the permission name and is true only for ops, unlike Bukkit, which checks the
	 * permission itself.
	 */
	public boolean hasPermission(String permission) {
		return Bukkit.getServer().ops.contains(name);
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Player getKiller() {
		return killer;
	}

	public void teleport(Location to) {
		location = to.clone();
	}

	public void setMaxHealth(double max) {
		maxHealth = max;
		health = Math.min(health, max);
	}

	public void setHealth(double health) {
		if (health < 0 || health > maxHealth) {
			throw new IllegalArgumentException("Health must be between 0 and " + maxHealth + ", not " + health);
		}
		this.health = health;
	}

	public void setFireTicks(int ticks) {
		fireTicks = ticks;
	}

	public void setFoodLevel(int food) {
		this.food = food;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setExp(float exp) {
		this.exp = exp;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public void kickPlayer(String reason) {
		kick = reason;
		// No quit event fires here, unlike a kick in Bukkit.
		Bukkit.getServer().online.remove(this);
		System.out.println("[" + name + " kicked] " + reason);
	}
}
