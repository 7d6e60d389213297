/*
 * Cancels every hunger change outside GamePhase.Game, so food levels only move while a game is
 * running.
 */
package de.Pelbevel.FFA.Listener;

import de.Pelbevel.FFA.Main.GamePhase;
import de.Pelbevel.FFA.Main.main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class PlayerFeed_Listener implements Listener{
	
private main plugin;
	
	public PlayerFeed_Listener(main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onPlayerFoodLevelChange(FoodLevelChangeEvent e){
		
		if(!(plugin.gphase == GamePhase.Game)){
			
			e.setCancelled(true);
			
		}
		
	}
}
