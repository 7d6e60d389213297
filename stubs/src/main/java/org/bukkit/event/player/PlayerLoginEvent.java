// Stand-in for the Bukkit API: a player logs in, before joining; a disallowed login does not join.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerLoginEvent extends Event {

	public enum Result {
		KICK_FULL, KICK_OTHER
	}

	public Result result;

	public PlayerLoginEvent(Player player) {
		super(player, null);
	}

	public void disallow(Result result, String message) {
		this.result = result;
		this.message = message;
		cancelled = true;
	}
}
