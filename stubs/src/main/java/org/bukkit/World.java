// Stand-in for the Bukkit API, which no registry here serves: see README.md.
package org.bukkit;

public class World {
	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void spawnParticle(Particle particle, double x, double y, double z, int count, double offsetX, double offsetY,
			double offsetZ, double extra) {
		System.out.println(String.format(java.util.Locale.ROOT, "particle %s at %.2f %.2f %.2f in %s", particle, x, y, z, name));
	}
}
