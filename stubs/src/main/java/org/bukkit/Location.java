// Stand-in for the game server API: only what the plug-in calls and the stand-in server needs (stubs/pom.xml).
package org.bukkit;

import java.util.Objects;

public class Location implements Cloneable {
	private final World world;
	private double x, y, z;
	private final float yaw, pitch;

	public Location(World world, double x, double y, double z, float yaw, float pitch) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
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

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockY() {
		return (int) Math.floor(y);
	}

	public int getBlockZ() {
		return (int) Math.floor(z);
	}

	public Location add(double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	public Location subtract(double x, double y, double z) {
		return add(-x, -y, -z);
	}

	@Override
	public Location clone() {
		return new Location(world, x, y, z, yaw, pitch);
	}

	/**
	 * Coordinates are compared with ==, so 0.0 equals -0.0 and a NaN coordinate never matches,
	 * unlike Bukkit, which compares the bit patterns of the doubles.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Location)) {
			return false;
		}
		Location l = (Location) o;
		return Objects.equals(world, l.world) && x == l.x && y == l.y && z == l.z && yaw == l.yaw && pitch == l.pitch;
	}

	@Override
	public int hashCode() {
		return Objects.hash(world, x, y, z, yaw, pitch);
	}

	@Override
	public String toString() {
		return "Location{world=" + (world == null ? null : world.getName()) + ",x=" + x + ",y=" + y + ",z=" + z
				+ ",pitch=" + pitch + ",yaw=" + yaw + "}";
	}
}
