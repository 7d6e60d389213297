/*
 * Runs the pre-game countdown as a repeating sync task whose id is kept in plugin.sgint, so the
 * task can cancel itself. Each run lowers the shared plugin.StartGameTime and broadcasts
 * TIMER_FOR_START_GAME at set seconds. At zero it either starts the game through plugin.sg or
 * resets the timer to 60 when too few players are online.
 */
package de.Pelbevel.FFA.CountDowns;

import de.Pelbevel.FFA.Main.main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class Start_Game_CountDown {
	
private main plugin;
	
	public Start_Game_CountDown(main plugin) {
		this.plugin = plugin;
	}
	
	@SuppressWarnings("deprecation")
	public void startGameCountDown(final main plugin){
		
		// The first run comes after 20 ticks and then repeats every 20 ticks, one run per second
		// at the normal tick rate.
		plugin.sgint = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable(){

			@Override
			public void run() {
				// Announces at 60, 30 and 10 down to 1; values such as 45 or 11 pass silently.
				if(plugin.StartGameTime == 60 || plugin.StartGameTime == 30 || plugin.StartGameTime == 10 || plugin.StartGameTime == 9 || plugin.StartGameTime == 8 || plugin.StartGameTime == 7 || plugin.StartGameTime == 6 || plugin.StartGameTime == 5 || plugin.StartGameTime == 4 || plugin.StartGameTime == 3 || plugin.StartGameTime == 2 || plugin.StartGameTime == 1){
					
					String msg = ChatColor.translateAlternateColorCodes('&', plugin.cfg1.getString("TIMER_FOR_START_GAME"));
					if(msg.contains("%TIME%")){
						
						Bukkit.broadcastMessage(msg.replace("%TIME%", String.valueOf(plugin.StartGameTime)));
						
					}else{
						
						Bukkit.broadcastMessage(msg);
						
					}
					
				}
				if(plugin.StartGameTime == 0){
					
					if(Bukkit.getOnlinePlayers().size() >= plugin.cfg.getInt("MIN_PLAYERS")){
						
						
						plugin.sg.startGame(plugin);
						Bukkit.getScheduler().cancelTask(plugin.sgint);
						
					}else{
						
						Bukkit.getScheduler().cancelTask(plugin.sgint);
						plugin.StartGameTime = 60;
						Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', plugin.cfg1.getString("NOT_ENOUGH_PLAYERS")));
						// keep the reset value so a later join can start the countdown again
						return;
						
					}
						
					}
				
				// After a successful start this still runs, so StartGameTime ends at -1, and the
				// join listener's check for 60 or more starts no new countdown.
				plugin.StartGameTime--; 
			
			}}, 20L, 20L);
			
		}
	}
