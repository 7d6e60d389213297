// Stand-in for the Bukkit API: the base of a plug-in's main class, created and enabled by the stand-in server.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;

public class JavaPlugin {

	public Server getServer() {
		return Bukkit.getServer();
	}

	public Command getCommand(String name) {
		return getServer().commands.get(name);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
