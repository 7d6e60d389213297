// Stand-in for the Bukkit API: a position in a world.
package org.bukkit;

public class Location {

	private final World world;
	/**
	 * Unlike Bukkit's Location, which has setX, setY and setZ, this stub fixes the coordinates at
	 * construction.
	 */
	private final double x, y, z;
	private float yaw, pitch;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public float getYaw() {
		return yaw;
	}

	public float getPitch() {
		return pitch;
	}

	public void setYaw(float yaw) {
		this.yaw = yaw;
	}

	public void setPitch(float pitch) {
		this.pitch = pitch;
	}

	public double distance(Location o) {
		if (world == null || o.world != world) {
			throw new IllegalArgumentException("Cannot measure distance between different worlds");
		}
		return Math.sqrt((x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z));
	}

	public Location clone() {
		Location l = new Location(world, x, y, z);
		l.yaw = yaw;
		l.pitch = pitch;
		return l;
	}
}
