package de.Pelbevel.FFA.Listener;

import de.Pelbevel.FFA.Main.main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class Move_Listener implements Listener{
	
private main plugin;

	public Move_Listener(main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e){
		
		Player p = e.getPlayer();
		
		
		// Nothing happens until a spawn has been set with the setspawn command.
		if(plugin.cfg2.getString("FFA.SPAWN.WORLD") != null){
		
		
		World w = Bukkit.getWorld(plugin.cfg2.getString("FFA.SPAWN.WORLD"));
		double x = plugin.cfg2.getDouble("FFA.SPAWN.X");
		double y = plugin.cfg2.getDouble("FFA.SPAWN.Y");
		double z = plugin.cfg2.getDouble("FFA.SPAWN.Z");
		
		
		
		// Only X, Y and Z count here. Location.distance needs both locations in the same world.
		Location loc = new Location(w, x, y, z);
		
		int i = plugin.cfg.getInt("SPAWN_PROTECTION");
			
			
			// Another world or a distance greater than SPAWN_PROTECTION removes protection, and a
			// distance at or within it adds protection. With a radius of 5, 5.0 is still protected.
			if((!p.getWorld().equals(w) || p.getLocation().distance(loc) >  i) && plugin.isprotect.contains(p)){
				
				plugin.isprotect.remove(p);
				
			}
			if(p.getWorld().equals(w) && p.getLocation().distance(loc) <=  i && !plugin.isprotect.contains(p)){
				
				plugin.isprotect.add(p);
				
			}
			
		}
		
		
	}

}
