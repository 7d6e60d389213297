/*
 * On each death, teleports the dead player to the lobby stored in cfg2 and replaces the death
 * message with a template from cfg1. A player killer selects DEATH_BY_PLAYER_MESSAGE with %PLAYER%
 * and %KILLER% placeholders; other deaths use DEATH_MESSAGE.
 */
package de.Pelbevel.FFA.Listener;

import de.Pelbevel.FFA.Main.main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerDeath_Listener implements Listener {

private main plugin;

	public PlayerDeath_Listener(main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent e){
	
		Player p = e.getEntity();
		Player k = p.getKiller();
		
		World w = Bukkit.getWorld(plugin.cfg2.getString("FFA.LOBBY.WORLD"));
		double x = plugin.cfg2.getDouble("FFA.LOBBY.X");
		double y = plugin.cfg2.getDouble("FFA.LOBBY.Y");
		double z = plugin.cfg2.getDouble("FFA.LOBBY.Z");
		float yaw = (float) plugin.cfg2.getDouble("FFA.LOBBY.Yaw");
		float pitch = (float) plugin.cfg2.getDouble("FFA.LOBBY.Pitch");
		
		Location loc = new Location(w, x, y, z);
		
		loc.setYaw(yaw);
		loc.setPitch(pitch);
		
		p.teleport(loc);
		
		// k holds p.getKiller(), so k is non-null in this branch. If the template has neither
		// placeholder, none of the three cases matches and the server's default death message is
		// kept.
		if(p.getKiller() instanceof Player){
			
			
			String msg = ChatColor.translateAlternateColorCodes('&', plugin.cfg1.getString("DEATH_BY_PLAYER_MESSAGE"));
			if(msg.contains("%PLAYER%") && (!msg.contains("%KILLER%"))){
				
				e.setDeathMessage(msg.replace("%PLAYER%", p.getDisplayName()));
				
			}
			if(msg.contains("%KILLER%") && (!msg.contains("%PLAYER%"))){
				
				e.setDeathMessage(msg.replace("%KILLER%", k.getDisplayName()));
				
			}
			if(msg.contains("%PLAYER%") && msg.contains("%KILLER%")){
				
				// With both placeholders, '%PLAYER% fell to %KILLER%' gets the victim's plain name
				// and the killer's display name.
				e.setDeathMessage(msg.replace("%PLAYER%", p.getName()).replace("%KILLER%", k.getDisplayName()));
				
			} 
			
			
		}else{

			String msg = ChatColor.translateAlternateColorCodes('&', plugin.cfg1.getString("DEATH_MESSAGE"));
			if(msg.contains("%PLAYER%")){	
				
				e.setDeathMessage(msg.replace("%PLAYER%", p.getDisplayName()));
				
			}else{
				
				// Without the placeholder, the coloured template is used as it is.
				e.setDeathMessage(msg);
				
				
			}

			
			
		} 
		
		
		
	}
}
