// Stand-in for the Bukkit API: a player's food would change.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class FoodLevelChangeEvent extends Event {

	public FoodLevelChangeEvent(Player player) {
		super(player, null);
	}
}
