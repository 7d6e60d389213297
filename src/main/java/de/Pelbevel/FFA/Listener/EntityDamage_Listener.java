package de.Pelbevel.FFA.Listener;

import de.Pelbevel.FFA.Main.GamePhase;
import de.Pelbevel.FFA.Main.main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public class EntityDamage_Listener implements Listener{
	
private main plugin;
	
	public EntityDamage_Listener(main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onEntityDamage(EntityDamageEvent e){
		
		
		// Outside the Game phase, all entity damage is cancelled.
		if(plugin.gphase == GamePhase.Game){
			
			
			
			if(e.getEntity() instanceof Player){
				
				Player p = (Player) e.getEntity();
				Player d = e instanceof EntityDamageByEntityEvent && ((EntityDamageByEntityEvent) e).getDamager() instanceof Player ? (Player) ((EntityDamageByEntityEvent) e).getDamager() : null;
				// During the game, damage to a player is cancelled while the player, or the player
				// who attacks them, is spawn protected. d is null when no player attacks.
				if(plugin.isprotect.contains(p) || plugin.isprotect.contains(d)){
					
					e.setCancelled(true);
					
				}
				
				}
			
			
		}else{
			
			e.setCancelled(true);
			
		}
		
	}
	
}
