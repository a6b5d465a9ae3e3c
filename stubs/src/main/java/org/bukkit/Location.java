// Stand-in for the Bukkit API, which no registry here serves: see README.md.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {
	private World world;
	private double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public void setWorld(World world) {
		this.world = world;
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

	public void setY(double y) {
		this.y = y;
	}

	public int getBlockY() {
		return (int) Math.floor(y);
	}

	// Every world is flat: solid below height 64, air from 64 up.
	public Block getBlock() {
		return new Block(getBlockY() < 64 ? Material.STONE : Material.AIR);
	}

	@Override
	public Location clone() {
		return new Location(world, x, y, z);
	}
}
