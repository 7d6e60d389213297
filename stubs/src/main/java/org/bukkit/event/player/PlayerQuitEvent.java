// Stand-in for the Bukkit API: a player leaves; the message is broadcast.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerQuitEvent extends Event {

	public PlayerQuitEvent(Player player) {
		super(player, player.getName() + " left the game");
	}

	public Player getPlayer() {
		return player;
	}

	public void setQuitMessage(String message) {
		this.message = message;
	}
}
