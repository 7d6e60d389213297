/*
 * Stores the sender's position under the FFA.SPAWN keys in cfg2 and saves it to file2, for players
 * with ffa.setspawn. PlayerJoin_Listener refuses joins until FFA.SPAWN.WORLD exists, and
 * Move_Listener measures spawn protection from X, Y and Z.
 */
package de.Pelbevel.FFA.Commands;

import de.Pelbevel.FFA.Main.main;

import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class setspawn_cmd implements CommandExecutor{
	
private main plugin;

	public setspawn_cmd(main plugin) {
		this.plugin = plugin;
	}

	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		
		if(sender instanceof Player){
			
			Player p = (Player) sender;

			if(p.hasPermission("ffa.setspawn")){
			
			plugin.cfg2.set("FFA.SPAWN.WORLD", p.getWorld().getName());
			plugin.cfg2.set("FFA.SPAWN.X", p.getLocation().getX());
			plugin.cfg2.set("FFA.SPAWN.Y", p.getLocation().getY());
			plugin.cfg2.set("FFA.SPAWN.Z", p.getLocation().getZ());
			plugin.cfg2.set("FFA.SPAWN.Yaw", (double) p.getLocation().getYaw());
			plugin.cfg2.set("FFA.SPAWN.Pitch", (double) p.getLocation().getPitch());
			try {	
			plugin.cfg2.save(plugin.file2);
			// Unlike the lobby confirmation, this message carries no plugin.prefix; it is reached
			// only when saving raised no IOException.
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.cfg1.getString("SET_SPAWN")));
			}
			catch(IOException e) {
				e.printStackTrace();
				
			}
			
		
			}else{
				p.sendMessage(plugin.nopermission);
			}
			
			
		}else{
			sender.sendMessage("only for players!");
	
		}
		
		// Returning true in every case keeps Bukkit from echoing the command's usage text.
		return true;
	}

}
