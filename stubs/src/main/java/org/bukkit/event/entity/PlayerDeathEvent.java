// Stand-in for the Bukkit API: a player dies; the message is broadcast.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerDeathEvent extends Event {

	public PlayerDeathEvent(Player player) {
		super(player, player.getName() + " died");
	}

	public Player getEntity() {
		return player;
	}

	public void setDeathMessage(String message) {
		this.message = message;
	}
}
