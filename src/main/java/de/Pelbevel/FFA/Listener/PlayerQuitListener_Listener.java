/*
 * Sets the quit message from LEAVE_MESSAGE and reacts to the online count. At one player it
 * shortens plugin.sg.endtime to at most 10; at zero it shuts the server down.
 */
package de.Pelbevel.FFA.Listener;

import de.Pelbevel.FFA.Main.main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuitListener_Listener implements Listener{
	
private main plugin;

	public PlayerQuitListener_Listener(main plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e){
		
		Player p = e.getPlayer();
		
		String msg = ChatColor.translateAlternateColorCodes('&', plugin.cfg1.getString("LEAVE_MESSAGE"));
		
		if(msg.contains("%PLAYER%")){
		
		e.setQuitMessage(msg.replace("%PLAYER%", p.getDisplayName()));

		
		}else{
			
			e.setQuitMessage(msg);
			
		}
		
		
		if(Bukkit.getOnlinePlayers().size() == 1){
			// Caps rather than sets: an endtime of 45 becomes 10, while 7 stays 7.
			if(plugin.sg.endtime > 10){
				
				plugin.sg.endtime = 10;
				
			}
			
		}
		
		if(Bukkit.getOnlinePlayers().size() == 0){
			
			Bukkit.shutdown();
			
		}
		
		
		
	}

}
