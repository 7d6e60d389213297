/*
 * Saves the sender's current position as the FFA lobby in cfg2 and writes it to file2, for players
 * holding ffa.setlobby. The join and death listeners read these FFA.LOBBY keys back to teleport
 * players there.
 */
package de.Pelbevel.FFA.Commands;

import de.Pelbevel.FFA.Main.main;

import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class setlobby_cmd implements CommandExecutor{
	
private main plugin;

public setlobby_cmd(main plugin) {
	this.plugin = plugin;
}
	
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		
		if(sender instanceof Player){
			
			Player p = (Player) sender;
			if(p.hasPermission("ffa.setlobby")){
			
			plugin.cfg2.set("FFA.LOBBY.WORLD", p.getWorld().getName());
			plugin.cfg2.set("FFA.LOBBY.X", p.getLocation().getX());
			plugin.cfg2.set("FFA.LOBBY.Y", p.getLocation().getY());
			plugin.cfg2.set("FFA.LOBBY.Z", p.getLocation().getZ());
			// Yaw and pitch are floats; they are stored as doubles, and the listeners read them
			// with getDouble and cast them back to float.
			plugin.cfg2.set("FFA.LOBBY.Yaw", (double) p.getLocation().getYaw());
			plugin.cfg2.set("FFA.LOBBY.Pitch", (double) p.getLocation().getPitch());
			try {	
			plugin.cfg2.save(plugin.file2);
			// Sent only after save succeeds; on IOException only the stack trace is printed and
			// the player gets no reply.
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.prefix + plugin.cfg1.getString("SET_LOBBY")));
			}
			catch(IOException e) {
				e.printStackTrace();
				
			}
			
		
			}else{
				p.sendMessage(plugin.nopermission);
			}	
		
		
		}else{
			sender.sendMessage("Only for players!");
	
		}

		
		
		return true;
	}

}
