// Stand-in for the Bukkit API, which no registry here serves: see README.md.
package org.bukkit;

public enum Material {
	AIR, ARROW, BARRIER, DIAMOND_CHESTPLATE, FEATHER, SKULL_ITEM, STONE, WORKBENCH;

	public boolean isSolid() {
		return this == BARRIER || this == STONE || this == WORKBENCH;
	}
}
