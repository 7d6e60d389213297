/*
 * Refuses logins while a game or restart is under way, and when the online count equals
 * MAX_PLAYERS, using colour-coded messages from cfg1.
 */
package de.Pelbevel.FFA.Listener;

import de.Pelbevel.FFA.Main.GamePhase;
import de.Pelbevel.FFA.Main.main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class PlayerLogin_Listener implements Listener{
	
private main plugin;

	public PlayerLogin_Listener(main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onLogin(PlayerLoginEvent e){
		
		if(plugin.gphase == GamePhase.Game || plugin.gphase == GamePhase.Restart){
			
			e.disallow(PlayerLoginEvent.Result.KICK_OTHER, ChatColor.translateAlternateColorCodes('&', plugin.cfg1.getString("KICK_GAME_ALREADY_IS_RUNNING")));
		
		}
		
		// Both checks run; if both hold, this disallow replaces the earlier result and message, so
		// the player sees KICK_SERVER_FULL.
		if(Bukkit.getOnlinePlayers().size() == plugin.cfg.getInt("MAX_PLAYERS")){
			
			e.disallow(PlayerLoginEvent.Result.KICK_FULL, ChatColor.translateAlternateColorCodes('&', plugin.cfg1.getString("KICK_SERVER_FULL")));
			
			
		}
		
	}

}
