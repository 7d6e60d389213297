package de.Pelbevel.FFA;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Each test starts the stand-in server in an empty plugins folder and loads the plug-in from plugin.yml.
class FFATest {

	private Server server;

	@BeforeEach
	void emptyFolder() throws IOException {
		if (new File("plugins").exists()) {
			try (Stream<Path> files = Files.walk(new File("plugins").toPath())) {
				// Children sort after their parents, so the reversed order deletes files before
				// the folders that hold them; File.delete leaves a folder that is not empty.
				files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		}
		// The constructor also makes itself the server that the static Bukkit calls reach, so each
		// test works on a fresh one.
		server = new Server();
	}

	private void enable() throws ReflectiveOperationException {
		// Reads plugin.yml from the test class path, registers its commands, builds the main class
		// and calls onEnable on it.
		server.load(getClass().getClassLoader());
	}

	private FileConfiguration file(String name) {
		// Read again from disk on each call, so a check sees what the plug-in last saved; a
		// missing file gives an empty configuration.
		return YamlConfiguration.loadConfiguration(new File("plugins/FFA", name));
	}

	private Location at(double x, double y, double z, float yaw, float pitch) {
		// Uses the world that the Server constructor made; yaw and pitch start at 0, so they are
		// set separately.
		Location l = new Location(server.getWorld("world"), x, y, z);
		l.setYaw(yaw);
		l.setPitch(pitch);
		return l;
	}

	private List<Object> place(Player p) {
		// Coordinates come back as Double and angles as Float, so expected lists write angles as
		// 45f; a Double 45.0 never equals a Float 45.
		return Arrays.asList(p.location.getX(), p.location.getY(), p.location.getZ(), p.location.getYaw(), p.location.getPitch());
	}

	// An op sets the spawn at 10 64 10 and the lobby at 3 70 -4.
	private Player arena() throws ReflectiveOperationException {
		enable();
		// The name must be an op before joining: while spawn and lobby are unset, the plug-in
		// refuses the login of a player who is not an op, as joinNeedsSpawnAndLobby shows.
		server.ops.add("Op");
		Player op = server.join("Op");
		// setspawn and setlobby save the position and angles where the op stands, so the op is
		// moved first.
		server.move(op, at(10, 64, 10, 90, 5));
		server.dispatch(op, "setspawn");
		server.move(op, at(3, 70, -4, 45, 15));
		server.dispatch(op, "setlobby");
		return op;
	}

	private Player startGame() throws ReflectiveOperationException {
		arena();
		Player bob = server.join("Bob");
		// The second player reaches MIN_PLAYERS 2 and starts the countdown; 61 seconds let it
		// count 60 down to 1 and start the game.
		server.tick(61 * 20);
		return bob;
	}

	private String lastBroadcast() {
		// broadcastMessage reaches the console after every player, so this is the newest
		// broadcast, or the newest reply to a console command.
		return server.getConsoleSender().messages.get(server.getConsoleSender().messages.size() - 1);
	}

	// The numbers in the broadcasts that begin with start.
	private List<String> broadcastTimes(String start) {
		List<String> times = new ArrayList<>();
		for (String m : server.getConsoleSender().messages) {
			if (m.startsWith(start)) {
				// For "§eThe game starts in §a60 §eseconds" with that start, the cut runs to the
				// next §e and trims to 60; a matching message with no later §e makes substring
				// throw.
				times.add(m.substring(start.length(), m.indexOf("§e", start.length())).trim());
			}
		}
		return times;
	}

	@Test
	void enableWritesDefaultFilesButKeepsAnExistingConfig() throws Exception {
		enable();
		FileConfiguration cfg = file("config.yml");
		assertEquals(2, cfg.getInt("MIN_PLAYERS"));
		assertEquals(10, cfg.getInt("MAX_PLAYERS"));
		assertEquals(5, cfg.getInt("SPAWN_PROTECTION"));
		assertEquals("&7[&6FFA&6]", file("messages.yml").getString("PREFIX"));
		assertEquals("%PLAYER% &cwas killed by %KILLER%", file("messages.yml").getString("DEATH_BY_PLAYER_MESSAGE"));
		assertTrue(new File("plugins/FFA/locations.yml").exists());

		// Replaces the config with one key and re-enables on a new Server without clearing the
		// folder; MAX_PLAYERS still missing afterwards shows the existing file was neither
		// overwritten nor filled up.
		Files.write(new File("plugins/FFA/config.yml").toPath(), "MIN_PLAYERS: 3\n".getBytes());
		server = new Server();
		enable();
		assertEquals(3, file("config.yml").getInt("MIN_PLAYERS"));
		assertNull(file("config.yml").getString("MAX_PLAYERS"));
	}

	@Test
	void setLobbyAndSetSpawnSaveWhereTheOpStands() throws Exception {
		Player op = arena();
		FileConfiguration loc = file("locations.yml");
		assertEquals("world", loc.getString("FFA.SPAWN.WORLD"));
		assertEquals(Arrays.asList(10.0, 64.0, 10.0, 90.0, 5.0), Arrays.asList(loc.getDouble("FFA.SPAWN.X"), loc.getDouble("FFA.SPAWN.Y"),
				loc.getDouble("FFA.SPAWN.Z"), loc.getDouble("FFA.SPAWN.Yaw"), loc.getDouble("FFA.SPAWN.Pitch")));
		assertEquals("world", loc.getString("FFA.LOBBY.WORLD"));
		assertEquals(Arrays.asList(3.0, 70.0, -4.0, 45.0, 15.0), Arrays.asList(loc.getDouble("FFA.LOBBY.X"), loc.getDouble("FFA.LOBBY.Y"),
				loc.getDouble("FFA.LOBBY.Z"), loc.getDouble("FFA.LOBBY.Yaw"), loc.getDouble("FFA.LOBBY.Pitch")));
		assertTrue(op.messages.contains("§aYou set the §7[§aSpawn§7]"));
		assertTrue(op.messages.contains("§7[§6FFA§6] §aYou set the §7[§aLobby§7]"));
	}

	@Test
	void setLobbyAndSetSpawnRefuseOthers() throws Exception {
		arena();
		Player bob = server.join("Bob");
		server.move(bob, at(50, 64, 50, 0, 0));
		server.dispatch(bob, "setlobby");
		server.dispatch(bob, "setspawn");
		assertEquals(Arrays.asList("§cYou can't do this", "§cYou can't do this"), bob.messages.subList(bob.messages.size() - 2, bob.messages.size()));
		// The refused commands left the op's saved spawn and lobby in place.
		assertEquals(3, file("locations.yml").getDouble("FFA.LOBBY.X"));
		assertEquals(10, file("locations.yml").getDouble("FFA.SPAWN.X"));
		// A reply to the console sender lands in the messages that lastBroadcast reads.
		server.dispatch(server.getConsoleSender(), "setlobby");
		assertEquals("Only for players!", lastBroadcast());
	}

	@Test
	void joinNeedsSpawnAndLobby() throws Exception {
		enable();
		server.ops.add("Op");
		server.ops.add("Op2");
		Player bob = server.join("Bob");
		// With neither spawn nor lobby set, a player who is not an op is refused at login and
		// never goes online, while an op gets in and is told what is missing.
		assertEquals("§c§lERROR! Try aigan later", bob.kick);
		assertFalse(server.online.contains(bob));
		Player op = server.join("Op");
		assertEquals("§cThe §4Spawn§c was §c§nNOT§c set!", op.messages.get(0));

		server.dispatch(op, "setspawn");
		// Once the spawn is set, the next op is told only about the lobby.
		assertEquals("§cThe §4Lobby§c was §c§nNOT§c set!", server.join("Op2").messages.get(0));

		server.move(op, at(3, 70, -4, 45, 15));
		server.dispatch(op, "setlobby");
		Player carl = server.join("Carl");
		// With both set, a joining player goes to the lobby with 6 of 6 health, full food, no
		// items and AIR in every armour slot.
		assertEquals(Arrays.asList(3.0, 70.0, -4.0, 45f, 15f), place(carl));
		assertEquals(6, carl.health);
		assertEquals(6, carl.maxHealth);
		assertEquals(20, carl.food);
		assertTrue(Arrays.stream(carl.getInventory().slots).allMatch(i -> i == null));
		assertEquals("[AIR x1, AIR x1, AIR x1, AIR x1]", Arrays.toString(carl.getInventory().armour));
		assertEquals("Carl §ajoined the game", lastBroadcast());
	}

	@Test
	void countdownStartsAtMinPlayersAndResetsWithTooFew() throws Exception {
		arena();
		// Five seconds alone start no countdown, since its announcements begin at 60.
		server.tick(5 * 20);
		Player bob = server.join("Bob");
		server.tick(60 * 20);
		// Announced at 60, at 30 and every second from 10 down to 1.
		assertEquals(Arrays.asList("60", "30", "10", "9", "8", "7", "6", "5", "4", "3", "2", "1"), broadcastTimes("§eThe game starts in §a"));

		server.quit(bob);
		// Within a second of falling below two players the timer stops, and the next join starts
		// it again at 60.
		server.tick(20);
		assertEquals("§cThere not enough players! The timer stop!", lastBroadcast());
		server.join("Carl");
		server.tick(20);
		assertEquals("§eThe game starts in §a60 §eseconds", lastBroadcast());
	}

	@Test
	void gameStartsWithTheKitAtTheSpawn() throws Exception {
		startGame();
		assertTrue(server.getConsoleSender().messages.contains("§3§lThe game is startet"));
		assertEquals(2, server.online.size());
		for (Player p : server.online) {
			assertEquals(Arrays.asList(10.0, 64.0, 10.0, 90f, 5f), place(p));
			assertEquals(20, p.health);
			assertEquals(20, p.maxHealth);
			assertEquals("[IRON_HELMET x1 §aHelmet, IRON_CHESTPLATE x1 §aChestplate, IRON_LEGGINGS x1 §aLeggins, IRON_BOOTS x1 §aBoots]",
					Arrays.toString(p.getInventory().armour));
			// The first nine slots are the hotbar; the kit fills slots 0, 1, 3 and 8.
			ItemStack[] hotbar = Arrays.copyOf(p.getInventory().slots, 9);
			assertEquals("[IRON_SWORD x1 §aSword, FISHING_ROD x1 §cRod, null, BREAD x6 §aBread, null, null, null, null, GOLDEN_APPLE x2 §e§l§nAPPLE]",
					Arrays.toString(hotbar));
		}
	}

	@Test
	void gameEndsWithRestartWarningsAndShutdown() throws Exception {
		startGame();
		// After 591 more seconds, four restart warnings have come and a late join is refused as a
		// running game; ten seconds later come 5 and now, and the server has stopped.
		server.tick(591 * 20);
		assertEquals(Arrays.asList("300", "120", "60", "10"), broadcastTimes("§eThe server will restart in §c"));
		assertEquals("§cThe game is already running!", server.join("Carl").kick);
		server.tick(10 * 20);
		assertEquals(Arrays.asList("300", "120", "60", "10", "5", "§cnow"), broadcastTimes("§eThe server will restart in §c"));
		assertFalse(server.running);
		assertTrue(server.getConsoleSender().messages.contains("[FFA by Morlen] --- STOP"));
	}

	@Test
	void loginRefusedWhenFullOrRunning() throws Exception {
		arena();
		// With the op, P1 to P9 make 10 players, the MAX_PLAYERS of the default config.
		for (int i = 1; i < 10; i++) {
			server.join("P" + i);
		}
		assertEquals(10, server.ping().max);
		Player late = server.join("Late");
		assertEquals("§cThe server is FULL!", late.kick);
		assertFalse(server.online.contains(late));

		server.tick(61 * 20);
		// Even with a slot freed after the start, the login is refused because the game is
		// running.
		server.quit(server.getPlayer("P9"));
		assertEquals("§cThe game is already running!", server.join("Late").kick);
	}

	@Test
	void damageCancelledInLobbyAndNearTheSpawn() throws Exception {
		Player op = arena();
		Player bob = server.join("Bob");
		// In the lobby, damage is cancelled and health stays at 6.
		assertFalse(server.damage(bob, 2, op));
		assertEquals(6, bob.health);

		server.tick(61 * 20);
		assertTrue(server.damage(bob, 2, op));
		// In the game, 2 damage from 20 health leaves 18.
		assertEquals(18, bob.health);
		// Bob stands exactly 5 blocks from the spawn at 10 64 10 with SPAWN_PROTECTION 5, and that
		// distance is still protected.
		server.move(bob, at(15, 64, 10, 0, 0));
		assertFalse(server.damage(bob, 2, op));
		// The spawn's own coordinates in another world are not protected.
		server.move(bob, new Location(server.world("arena"), 10, 64, 10));
		assertTrue(server.damage(bob, 2, op));
		server.move(bob, at(15.1, 64, 10, 0, 0));
		assertTrue(server.damage(bob, 2, op));
		// The attacker standing 5 blocks from the spawn also cancels the hit, though the victim is
		// outside the zone.
		server.move(op, at(10, 64, 15, 0, 0));
		assertFalse(server.damage(bob, 2, op));
		// A hit with no attacker still lands; 18 minus three hits of 2 leaves 12.
		assertTrue(server.damage(bob, 2, null));
		assertEquals(12, bob.health);
	}

	@Test
	void deathSendsToTheLobbyWithItsMessage() throws Exception {
		Player bob = startGame();
		// 20 damage from full health kills, the message names the killer and the dead player goes
		// to the lobby.
		server.damage(bob, 20, server.getPlayer("Op"));
		assertEquals("Bob §cwas killed by Op", lastBroadcast());
		assertEquals(Arrays.asList(3.0, 70.0, -4.0, 45f, 15f), place(bob));
		// Server.damage clears the killer after each death, so a death with no attacker gets the
		// message without a killer.
		server.damage(bob, 20, null);
		assertEquals("Bob §9died", lastBroadcast());
	}

	@Test
	void hungerOnlyInTheGame() throws Exception {
		arena();
		Player bob = server.join("Bob");
		// Food loss is cancelled in the lobby and allowed in the game, from 20 to 19.
		assertFalse(server.hunger(bob));
		assertEquals(20, bob.food);
		server.tick(61 * 20);
		assertTrue(server.hunger(bob));
		assertEquals(19, bob.food);
	}

	@Test
	void quitWithOneLeftEndsTheGameInTenSeconds() throws Exception {
		Player bob = startGame();
		server.quit(bob);
		assertEquals("Bob §cleave the game", lastBroadcast());
		// With one player left, the restart countdown starts at 10 and the server stops within 11
		// seconds.
		server.tick(11 * 20);
		assertEquals(Arrays.asList("10", "5", "§cnow"), broadcastTimes("§eThe server will restart in §c"));
		assertFalse(server.running);
	}

	@Test
	void lastQuitShutsDown() throws Exception {
		Player op = arena();
		server.quit(server.join("Bob"));
		// A player still online keeps the server running; the last one to quit shuts it down.
		assertTrue(server.running);
		server.quit(op);
		assertFalse(server.running);
	}
}
