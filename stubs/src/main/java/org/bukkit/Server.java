// Stand-in for the Bukkit server: loads plug-ins from plugin.yml and runs what players, the console and time do.
package org.bukkit;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	public final List<Player> online = new ArrayList<>();
	public final Set<String> ops = new HashSet<>();
	public final Map<String, Command> commands = new HashMap<>();
	public boolean running = true;
	private final CommandSender console = new CommandSender("console");
	private final Map<String, World> worlds = new HashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final List<Object[]> handlers = new ArrayList<>();
	private final Map<Integer, Task> tasks = new LinkedHashMap<>();
	private long tick;
	private int lastTask;

	public Server() {
		Bukkit.server = this;
		world("world");
	}

	public JavaPlugin load(ClassLoader loader) throws ReflectiveOperationException {
		Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		Map<?, ?> declared = (Map<?, ?>) yml.get("commands");
		if (declared != null) {
			for (Object name : declared.keySet()) {
				commands.put((String) name, new Command());
			}
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	public World world(String name) {
		return worlds.computeIfAbsent(name, World::new);
	}

	public Player getPlayer(String name) {
		for (Player p : online) {
			if (p.getName().equals(name)) {
				return p;
			}
		}
		return null;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public Server getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method m : listener.getClass().getMethods()) {
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1) {
				handlers.add(new Object[] { listener, m });
			}
		}
	}

	public <T extends Event> T call(T event) {
		for (Object[] h : handlers) {
			Method m = (Method) h[1];
			if (m.getParameterTypes()[0].isInstance(event)) {
				try {
					m.invoke(h[0], event);
				} catch (InvocationTargetException e) {
					System.out.println("[error] Could not pass " + event.getClass().getSimpleName() + " to " + h[0].getClass().getName() + ": " + e.getCause());
					e.getCause().printStackTrace();
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return event;
	}

	private static class Task {

		final Runnable run;
		final long period;
		long next;

		Task(Runnable run, long next, long period) {
			this.run = run;
			this.next = next;
			this.period = period;
		}
	}

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.put(++lastTask, new Task(task, tick + delay, period));
		return lastTask;
	}

	public void cancelTask(int id) {
		tasks.remove(id);
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks && running; i++) {
			tick++;
			for (Map.Entry<Integer, Task> task : new ArrayList<>(tasks.entrySet())) {
				Task t = task.getValue();
				if (running && tasks.get(task.getKey()) == t && t.next <= tick) {
					t.next += t.period;
					t.run.run();
				}
			}
		}
	}

	public void broadcastMessage(String message) {
		for (Player p : new ArrayList<>(online)) {
			p.sendMessage(message);
		}
		console.sendMessage(message);
	}

	public void shutdown() {
		if (running) {
			running = false;
			tasks.clear();
			for (JavaPlugin plugin : plugins) {
				plugin.onDisable();
			}
			System.out.println("[server stopped]");
		}
	}

	public Player join(String name) {
		// Every player starts at 0 64 0 in world "world", where Bukkit would use their saved
		// position or the world spawn.
		Player p = new Player(name, new Location(getWorld("world"), 0, 64, 0));
		PlayerLoginEvent login = call(new PlayerLoginEvent(p));
		if (login.cancelled) {
			p.kick = login.message;
			System.out.println("[" + name + " login refused, " + login.result + "] " + login.message);
			return p;
		}
		online.add(p);
		PlayerJoinEvent join = call(new PlayerJoinEvent(p));
		if (online.contains(p) && join.message != null) {
			broadcastMessage(join.message);
		}
		return p;
	}

	public void quit(Player p) {
		// The player leaves the online list before the quit event, while in Bukkit they are still
		// listed during it.
		online.remove(p);
		PlayerQuitEvent quit = call(new PlayerQuitEvent(p));
		if (quit.message != null) {
			broadcastMessage(quit.message);
		}
	}

	public void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		Command cmd = commands.get(words[0]);
		if (cmd == null || cmd.executor == null) {
			sender.sendMessage("Unknown command: " + words[0]);
			return;
		}
		cmd.executor.onCommand(sender, cmd, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public void move(Player p, Location to) {
		p.location = to;
		call(new PlayerMoveEvent(p));
	}

	public boolean damage(Player p, double amount, Player attacker) {
		if (attacker != null) {
			p.killer = attacker;
		}
		if (call(attacker == null ? new EntityDamageEvent(p) : new EntityDamageByEntityEvent(p, attacker)).cancelled) {
			return false;
		}
		p.health = Math.max(0, p.health - amount);
		if (p.health == 0) {
			PlayerDeathEvent death = call(new PlayerDeathEvent(p));
			if (death.message != null) {
				broadcastMessage(death.message);
			}
			// Health is refilled at once with no respawn event, while in Bukkit a dead player
			// waits to respawn.
			p.health = p.maxHealth;
			p.killer = null;
		}
		return true;
	}

	public boolean hunger(Player p) {
		if (call(new FoodLevelChangeEvent(p)).cancelled) {
			return false;
		}
		p.food--;
		return true;
	}

	public ServerListPingEvent ping() {
		// The maximum is fixed at 20, where Bukkit passes the server's configured player limit.
		return call(new ServerListPingEvent(online.size(), 20));
	}
}
