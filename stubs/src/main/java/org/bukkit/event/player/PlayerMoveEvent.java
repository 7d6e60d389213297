// Stand-in for the Bukkit API: a player has walked to a new location.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerMoveEvent extends Event {

	public PlayerMoveEvent(Player player) {
		super(player, null);
	}

	public Player getPlayer() {
		return player;
	}
}
