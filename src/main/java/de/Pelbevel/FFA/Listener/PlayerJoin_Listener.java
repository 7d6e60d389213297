/*
 * Prepares each joining player and refuses play until both spawn and lobby are configured. It then
 * teleports the player to the lobby, resets health, inventory and experience, sets the join
 * message, and starts the shared countdown once enough players are online. Players with
 * FFA.SEE.ERROR get a setup hint instead of a kick.
 */
package de.Pelbevel.FFA.Listener;

import de.Pelbevel.FFA.Main.main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerJoin_Listener implements Listener {

private main plugin;

	public PlayerJoin_Listener(main plugin) {
		this.plugin = plugin;
	}

@EventHandler
public void onPlayerJoin(PlayerJoinEvent e){
	
	Player p = e.getPlayer();
	
	if(plugin.cfg2.getString("FFA.SPAWN.WORLD") == null){
		
		
		if(p.hasPermission("FFA.SEE.ERROR") == true){
			
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.cfg1.getString("SPAWN_NOT_SET")));
			
		}else{
			
			p.kickPlayer(ChatColor.translateAlternateColorCodes('&', plugin.cfg1.getString("KICK_PLAYER_ERROR_MESSAGE"))); 
			
		}
		
		// Returning here skips the lobby checks, so a missing spawn is reported before a missing
		// lobby.
		return;
			
		
		
	}else{
		
		
		
	
	if(plugin.cfg2.getString("FFA.LOBBY.WORLD") != null){
		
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
	
	
	// A maximum of 6 is three hearts; health is then filled to that new maximum.
	p.setMaxHealth(6);
	p.setHealth(6);
	p.setFireTicks(0);
	p.setFoodLevel(20);
	p.getInventory().clear();
	// Each armor slot is set to AIR, leaving the player with no worn armor.
	p.getInventory().setHelmet(new ItemStack(Material.AIR));
	p.getInventory().setChestplate(new ItemStack(Material.AIR));
	p.getInventory().setLeggings(new ItemStack(Material.AIR));
	p.getInventory().setBoots(new ItemStack(Material.AIR));
	p.setLevel(0);
	p.setExp(0);
	
	if(Bukkit.getOnlinePlayers().size() >= plugin.cfg.getInt("MIN_PLAYERS")){
		
		// StartGameTime stays at 60 until a countdown ticks and is reset to 60 when one fails.
		// This starts a countdown only when none has begun counting.
		if(plugin.StartGameTime >= 60){
			
			
			plugin.sgc.startGameCountDown(plugin);
			
			
			
		}
		
		
		
	}
	
	
	String jm = ChatColor.translateAlternateColorCodes('&', plugin.cfg1.getString("JOIN_MESSAGE"));
	if(jm.contains("%PLAYER%")){
		
		e.setJoinMessage(jm.replace("%PLAYER%", p.getDisplayName()));
		
	}else{
		
		e.setJoinMessage(jm);
		
	}
	
	
	
	}else{
		
		if(p.hasPermission("FFA.SEE.ERROR") == true){
			
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.cfg1.getString("LOBBY_NOT_SET")));
			
		}else{
			
			// Lobby missing while spawn is set: the same hint-or-kick rule as for a missing spawn.
			p.kickPlayer(ChatColor.translateAlternateColorCodes('&', plugin.cfg1.getString("KICK_PLAYER_ERROR_MESSAGE"))); 
			
		}
		
	}
	
	
	}
	

}}
