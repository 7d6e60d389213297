// Stand-in for the Bukkit API: a player is hit.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {

	public EntityDamageEvent(Player player) {
		super(player, null);
	}

	public Player getEntity() {
		return player;
	}
}
