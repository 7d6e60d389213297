/*
 * Starts the match: sets the shared phase to Game, broadcasts the start message, teleports every
 * online player to the spawn stored under FFA.SPAWN in locations.yml and gives each the kit. A
 * repeating task then counts endtime down once per second, announcing the time left, switching to
 * Restart at 10 and shutting the server down at 0.
 */
package de.Pelbevel.FFA.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class startGame {
	
	private main plugin;
	
	public startGame(main plugin) {
		
		this.plugin = plugin;
		
	}
	
	public int endtime = 600;
	
	/**
	 * The parameter shadows the field, so the passed instance supplies the phase, configs and kit.
	 */
	public void startGame(main plugin) {
		
		plugin.gphase = GamePhase.Game;
		Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', plugin.cfg1.getString("START_GAME_MESSAGE")));
		
		World w = Bukkit.getWorld(plugin.cfg2.getString("FFA.SPAWN.WORLD"));
		double x = plugin.cfg2.getDouble("FFA.SPAWN.X");
		double y = plugin.cfg2.getDouble("FFA.SPAWN.Y");
		double z = plugin.cfg2.getDouble("FFA.SPAWN.Z");
		float yaw = (float) plugin.cfg2.getDouble("FFA.SPAWN.Yaw");
		float pitch = (float) plugin.cfg2.getDouble("FFA.SPAWN.Pitch");
		Location loc = new Location(w, x, y, z);
		loc.setYaw(yaw);
		loc.setPitch(pitch);
		
		for(Player all : Bukkit.getOnlinePlayers()) {
			
			all.teleport(loc);
			plugin.setPlayerInv(all);
			
		}
		
		String msg = ChatColor.translateAlternateColorCodes('&', plugin.cfg1.getString("TIME_BEFORE_RESTART"));
		
		// A 20-tick delay and period make one run per second; from 600 the announcements fall at
		// 300, 120, 60, 10 and 5 seconds left.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
			
			@Override
			public void run() {
				
				// show the seconds that are actually left
				String fmsg = msg.replace("%TIME%", String.valueOf(endtime));
				
				if(endtime == 300) {
					
					Bukkit.broadcastMessage(fmsg);
					
				}
				
				if(endtime == 120) {
					
					Bukkit.broadcastMessage(fmsg);
					
				}
				
				if(endtime == 60) {
					
					Bukkit.broadcastMessage(fmsg);
					
				}
				
				if(endtime == 10) {
					
					plugin.gphase = GamePhase.Restart;
					Bukkit.broadcastMessage(fmsg);
					
				}
				
				if(endtime == 5) {
					
					Bukkit.broadcastMessage(fmsg);
					
				}
				
				if(endtime == 0) {
					
					// At zero the placeholder becomes the word now and the server stops.
					Bukkit.broadcastMessage(msg.replace("%TIME%", "§cnow"));
					Bukkit.shutdown();
					
				}
				
				endtime--;
				
			}
			
		}, 20L, 20L);

		
	}
	
}
