// Stand-in for the Bukkit API: the console or a player; each message it gets is kept and printed.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class CommandSender {

	public final String name;
	public final List<String> messages = new ArrayList<>();

	public CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[to " + name + "] " + message);
	}
}
