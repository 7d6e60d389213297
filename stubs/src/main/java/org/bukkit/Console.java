// Stand-in for the Bukkit server's console: loads every jar in ./plugins, then runs one action a line from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;

import org.bukkit.entity.Player;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.inventory.PlayerInventory;

public class Console {

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Server server = new Server();
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, Console.class.getClassLoader()));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String line;
		while (server.running && (line = in.readLine()) != null) {
			if (!line.trim().isEmpty()) {
				try {
					run(server, line.trim().split("\\s+"), line.trim());
				} catch (RuntimeException e) {
					System.out.println("[error] cannot run '" + line.trim() + "': " + e.getMessage());
				}
			}
		}
		server.shutdown();
	}

	private static void run(Server server, String[] a, String line) {
		switch (a[0]) {
		case "join":
			server.join(a[1]);
			break;
		case "quit":
			server.quit(player(server, a[1]));
			break;
		case "op":
			server.ops.add(a[1]);
			break;
		case "cmd":
			server.dispatch(player(server, a[1]), String.join(" ", Arrays.copyOfRange(a, 2, a.length)));
			break;
		case "move":
			Location to = new Location(server.world(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]), Double.parseDouble(a[5]));
			if (a.length > 6) {
				to.setYaw(Float.parseFloat(a[6]));
				to.setPitch(Float.parseFloat(a[7]));
			}
			server.move(player(server, a[1]), to);
			break;
		case "damage":
			Player p = player(server, a[1]);
			boolean landed = server.damage(p, Double.parseDouble(a[2]), a.length > 3 ? player(server, a[3]) : null);
			System.out.println("[damage] " + a[1] + (landed ? " health " + p.health + "/" + p.maxHealth : " cancelled"));
			break;
		case "hunger":
			Player h = player(server, a[1]);
			System.out.println("[hunger] " + a[1] + (server.hunger(h) ? " food " + h.food : " cancelled"));
			break;
		case "ping":
			ServerListPingEvent ping = server.ping();
			System.out.println("[ping] " + ping.online + "/" + ping.max + " players");
			break;
		case "wait":
			server.tick(Integer.parseInt(a[1]) * 20);
			break;
		case "info":
			info(player(server, a[1]));
			break;
		case "stop":
			server.shutdown();
			break;
		default:
			server.dispatch(server.getConsoleSender(), line);
		}
	}

	private static Player player(Server server, String name) {
		Player p = server.getPlayer(name);
		if (p == null) {
			throw new IllegalArgumentException("unknown player " + name);
		}
		return p;
	}

	private static void info(Player p) {
		Location l = p.location;
		PlayerInventory inv = p.getInventory();
		StringBuilder s = new StringBuilder("[info] " + p.getName() + ": " + l.getWorld().getName() + " " + l.getX() + " " + l.getY() + " " + l.getZ()
				+ ", yaw " + l.getYaw() + " pitch " + l.getPitch() + ", health " + p.health + "/" + p.maxHealth + ", food " + p.food
				+ ", fire " + p.fireTicks + ", level " + p.level + ", exp " + p.exp + ", armour " + Arrays.toString(inv.armour));
		for (int i = 0; i < inv.slots.length; i++) {
			if (inv.slots[i] != null) {
				s.append(", slot ").append(i).append(" ").append(inv.slots[i]);
			}
		}
		System.out.println(s);
	}
}
