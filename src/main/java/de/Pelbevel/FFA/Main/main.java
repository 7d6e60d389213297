/*
 * Plugin entry point that holds the state shared by the commands, listeners and countdowns: three
 * YAML files with their loaded configurations, the current game phase, countdown objects and a
 * list of protected players. On enable it first makes sure the config, message and location files
 * exist, writing defaults where missing. It then registers the two commands and eight listeners,
 * each given this instance so they can read that shared state. setPlayerInv resets a player and
 * hands out the fixed iron kit that startGame gives everyone when the match begins.
 */
package de.Pelbevel.FFA.Main;

import de.Pelbevel.FFA.Commands.setlobby_cmd;
import de.Pelbevel.FFA.Commands.setspawn_cmd;
import de.Pelbevel.FFA.CountDowns.Start_Game_CountDown;
import de.Pelbevel.FFA.Listener.EntityDamage_Listener;
import de.Pelbevel.FFA.Listener.Move_Listener;
import de.Pelbevel.FFA.Listener.PlayerDeath_Listener;
import de.Pelbevel.FFA.Listener.PlayerFeed_Listener;
import de.Pelbevel.FFA.Listener.PlayerJoin_Listener;
import de.Pelbevel.FFA.Listener.PlayerLogin_Listener;
import de.Pelbevel.FFA.Listener.PlayerQuitListener_Listener;
import de.Pelbevel.FFA.Listener.ServerPing_Listener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener {

	/**
	 * The configurations are loaded while the plugin object is constructed, before onEnable; a
	 * missing file gives an empty configuration that the check methods fill. The relative path
	 * resolves against the server's working directory.
	 */
	public File file = new File("plugins/FFA", "config.yml");
	public FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	public File file1 = new File("plugins/FFA", "messages.yml");
	public FileConfiguration cfg1 = YamlConfiguration.loadConfiguration(file1);
	
	public File file2 = new File("plugins/FFA", "locations.yml");
	public FileConfiguration cfg2 = YamlConfiguration.loadConfiguration(file2);
	
	/**
	 * Both are filled by checkMessages with & codes translated; prefix gets a trailing space so
	 * text can follow it directly.
	 */
	public String nopermission = "";
	public String prefix = "";
	
	/**
	 * Starts in Lobby; startGame moves it to Game, and later its countdown moves it to Restart.
	 */
	public GamePhase gphase = GamePhase.Lobby;
	
	public int sgint;
	public int StartGameTime = 60; //60sek
	public Start_Game_CountDown sgc = new Start_Game_CountDown(this);
	/**
	 * Built during field initialization; it only stores this reference until its startGame method
	 * is called.
	 */
	public startGame sg = new startGame(this);
	
	public ArrayList<Player> isprotect = new ArrayList<>();

	
	@Override
	public void onEnable() {
		
		// Configs load before commands and listeners are registered, so prefix and nopermission
		// are already set when any handler can first run.
		this.loadCfgs();
		this.getCommands();
		this.loadListener();
		
		getServer().getConsoleSender().sendMessage("#####################################");
		getServer().getConsoleSender().sendMessage("[FFA by Morlen] --- START");
		getServer().getConsoleSender().sendMessage("#####################################");
		
	}
	
	@Override
	public void onDisable() {
		
		getServer().getConsoleSender().sendMessage("#####################################");
		getServer().getConsoleSender().sendMessage("[FFA by Morlen] --- STOP");
		getServer().getConsoleSender().sendMessage("#####################################");
		
	}
	
	private void loadListener() {
		
		getServer().getPluginManager().registerEvents(new PlayerJoin_Listener(this), this);
		getServer().getPluginManager().registerEvents(new EntityDamage_Listener(this), this);
		getServer().getPluginManager().registerEvents(new Move_Listener(this), this);
		getServer().getPluginManager().registerEvents(new PlayerDeath_Listener(this), this);
		getServer().getPluginManager().registerEvents(new PlayerFeed_Listener(this), this);
		getServer().getPluginManager().registerEvents(new PlayerQuitListener_Listener(this), this);
		getServer().getPluginManager().registerEvents(new PlayerLogin_Listener(this), this);
		getServer().getPluginManager().registerEvents(new ServerPing_Listener(this), this);
		
	}
	
	private void getCommands () {
		
		// getCommand returns null for a command not declared in plugin.yml, which would throw here
		// and stop the rest of onEnable.
		getCommand("setlobby").setExecutor(new setlobby_cmd(this));
		getCommand("setspawn").setExecutor(new setspawn_cmd(this));
		
	}
	
	private void loadCfgs() {
		
		this.checkConfig();
		this.checkMessages();
		this.checkLocations();
		
	}
	
	private void checkConfig() {
		
		// Defaults are written only when the file is absent; an existing file is left as it is,
		// even if some keys are missing.
		if(!file.exists()) {
			
			this.cfg.set("MIN_PLAYERS", 2);
			this.cfg.set("MAX_PLAYERS", 10);
			this.cfg.set("SPAWN_PROTECTION", 5);
			
			try {
				
				cfg.save(file);
				
			} catch (IOException e) {
				
				// A failed save is only printed; the defaults stay in memory for this run, but the
				// file is not created.
				e.printStackTrace();
				
			}
			
		}
		
	}
	
	private void checkMessages() {
	
		if(!file1.exists()) {
			
			cfg1.set("PREFIX", "&7[&6FFA&6]");
			cfg1.set("NO_PERMISSION", "&cYou can't do this");
			cfg1.set("SET_LOBBY", "&aYou set the &7[&aLobby&7]");
			cfg1.set("KICK_PLAYER_ERROR_MESSAGE", "&c&lERROR! Try aigan later");
			cfg1.set("LOBBY_NOT_SET", "&cThe &4Lobby&c was &c&nNOT&c set!");
			cfg1.set("SPAWN_NOT_SET", "&cThe &4Spawn&c was &c&nNOT&c set!");
			// %PLAYER%, %KILLER% and %TIME% are placeholders replaced by the code that sends the
			// message, as startGame does with %TIME%.
			cfg1.set("JOIN_MESSAGE", "%PLAYER% &ajoined the game"); 
			cfg1.set("LEAVE_MESSAGE", "%PLAYER% &cleave the game");
			cfg1.set("TIMER_FOR_START_GAME", "&eThe game starts in &a%TIME% &eseconds");
			cfg1.set("NOT_ENOUGH_PLAYERS", "&cThere not enough players! The timer stop!");
			cfg1.set("START_GAME_MESSAGE", "&3&lThe game is startet");
			cfg1.set("SET_SPAWN", "&aYou set the &7[&aSpawn&7]");
			cfg1.set("DEATH_MESSAGE", "%PLAYER% &9died");
			cfg1.set("DEATH_BY_PLAYER_MESSAGE", "%PLAYER% &cwas killed by %KILLER%");
			cfg1.set("TIME_BEFORE_RESTART", "&eThe server will restart in &c%TIME%&e seconds");
			cfg1.set("KICK_GAME_ALREADY_IS_RUNNING", "&cThe game is already running!");
			cfg1.set("KICK_SERVER_FULL", "&cThe server is FULL!");
			
			try {
				
				cfg1.save(file1);
				
			} catch (IOException e) {
				
				e.printStackTrace();
				
			}
			
		}
		
		// NO_PERMISSION falls back to an empty string, but PREFIX has no fallback, so a missing
		// key makes prefix the text null followed by a space.
		nopermission = ChatColor.translateAlternateColorCodes('&', cfg1.getString("NO_PERMISSION", ""));
		prefix = ChatColor.translateAlternateColorCodes('&', cfg1.getString("PREFIX") + " ");
		
	}
	
	private void checkLocations() {
		
		// Saving the empty configuration only creates the file; startGame later reads the
		// FFA.SPAWN keys from it, which are not added here.
		if(!file2.exists()) {
			
			try {
				
				cfg2.save(file2);
				
			} catch (IOException e) {
				
				e.printStackTrace();
				
			}
			
		}
		
	}
	
	/**
	 * Resets level, experience, fire and health to full, then equips iron armor and fills hotbar
	 * slots 0, 1, 3 and 8 with sword, rod, six bread and two golden apples.
	 */
	public void setPlayerInv(Player p) {
		
		ItemStack helmet = new ItemStack(Material.IRON_HELMET);
		ItemMeta helmetMeta = helmet.getItemMeta();
		// Item names use the section sign directly, so unlike the & codes in messages.yml they
		// need no translation.
		helmetMeta.setDisplayName("§aHelmet");
		helmet.setItemMeta(helmetMeta);
		
		ItemStack chest = new ItemStack(Material.IRON_CHESTPLATE);
		ItemMeta chestm = chest.getItemMeta();
		chestm.setDisplayName("§aChestplate");
		chest.setItemMeta(chestm);
		
		ItemStack leggins = new ItemStack(Material.IRON_LEGGINGS);
		ItemMeta legginsMeta = leggins.getItemMeta();
		legginsMeta.setDisplayName("§aLeggins");
		leggins.setItemMeta(legginsMeta);
		
		ItemStack boots = new ItemStack(Material.IRON_BOOTS);
		ItemMeta bootsm = boots.getItemMeta();
		bootsm.setDisplayName("§aBoots");
		boots.setItemMeta(bootsm);
		
		ItemStack sword = new ItemStack(Material.IRON_SWORD);
		ItemMeta swordMeta = sword.getItemMeta();
		swordMeta.setDisplayName("§aSword");
		sword.setItemMeta(swordMeta);
		
		ItemStack bread = new ItemStack(Material.BREAD, 6);
		ItemMeta breadMeta = bread.getItemMeta();
		breadMeta.setDisplayName("§aBread");
		bread.setItemMeta(breadMeta);
		
		ItemStack rod = new ItemStack(Material.FISHING_ROD);
		ItemMeta rodMeta = rod.getItemMeta();
		rodMeta.setDisplayName("§cRod");
		rod.setItemMeta(rodMeta);
		
		ItemStack apple = new ItemStack(Material.GOLDEN_APPLE, 2);
		ItemMeta appleMeta = apple.getItemMeta();
		appleMeta.setDisplayName("§e§l§nAPPLE");
		apple.setItemMeta(appleMeta);
		
		// The inventory is cleared before the kit is placed, so items from earlier play do not
		// stay in other slots.
		p.getInventory().clear();
		p.setLevel(0);
		p.setFireTicks(0);
		p.setExp(0);
		// Max health is set before health because setHealth throws when the value exceeds the
		// current maximum.
		p.setMaxHealth(20);
		p.setHealth(20);
		p.getInventory().setHelmet(helmet);
		p.getInventory().setChestplate(chest);
		p.getInventory().setLeggings(leggins);
		p.getInventory().setBoots(boots);
		p.getInventory().setItem(0, sword);
		p.getInventory().setItem(1, rod);
		p.getInventory().setItem(3, bread);
		p.getInventory().setItem(8, apple);
		
	}
	
}
