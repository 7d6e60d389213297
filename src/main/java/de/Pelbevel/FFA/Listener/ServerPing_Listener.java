/*
 * Reports MAX_PLAYERS from cfg as the maximum player count in server-list pings, the same limit
 * the login listener checks.
 */
package de.Pelbevel.FFA.Listener;

import de.Pelbevel.FFA.Main.main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

public class ServerPing_Listener implements Listener{
	
private main plugin;
	
	public ServerPing_Listener(main plugin) {
		this.plugin = plugin;
	}

	@EventHandler 
	public void onServerPing(ServerListPingEvent e){
		
		e.setMaxPlayers(plugin.cfg.getInt("MAX_PLAYERS"));
		
		
	}

}
