// Stand-in for the Bukkit API: the base of the stand-in's events, with their player, message and cancelled flag.
package org.bukkit.event;

import org.bukkit.entity.Player;

public class Event {

	public final Player player;
	public String message;
	public boolean cancelled;

	public Event(Player player, String message) {
		this.player = player;
		this.message = message;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
