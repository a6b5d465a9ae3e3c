// Stand-in for the Bukkit API, which no registry here serves: see README.md.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerToggleFlightEvent {
	private final Player player;

	public PlayerToggleFlightEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}
}
