/*
 * Acts as the plugin's central object: on enable it creates the data folder's YAML files with
 * their root sections, reads config.yml into public fields, builds the shared menus, registers the
 * glow enchantment, the commands and the listeners, and hooks an economy provider through Vault.
 * Commands and listeners receive this instance and use its fields and methods directly, so each
 * YAML file is held in memory as one FileConfiguration, edited there and written back through
 * saveCustomFile. Global locations, claimable warps and per-player homes are stored as World, X,
 * Y, Z, Yaw and Pitch entries under their root sections, and most adds and deletes rebuild the
 * inventories that show them. The order of steps in onEnable and reloadFiles matters: files before
 * fields, and fields before any menu is filled.
 */
package me.Peldatia.UltimateTeleport.Main;

import commands.Commands;

import glow.Glow;

import guis.GuiListener;
import guis.HomesGui;
import guis.MainGuiClickListener;
import guis.UnlockGui;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import listeners.ClaimableSignCreateListener;
import listeners.ClaimableWarpSignTeleportListener;
import listeners.DropItemListener;
import listeners.InteractListener;
import listeners.JoinListener;
import listeners.SignCreateListener;
import listeners.SignDestroyListener;
import listeners.SignTeleportListener;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Instrument;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Note;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Directional;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Field initialisers run when the plugin instance is constructed, so every YAML file below is
 * loaded from disk before onEnable, and one that does not exist yet loads as an empty
 * configuration.
 */
public class Main extends JavaPlugin {
	
	/**
	 * Holds the config object obtained at construction and is used by loadConfig to write
	 * defaults; initVariables reads through getConfig() instead, so it sees the object that
	 * reloadConfig puts in place.
	 */
	public FileConfiguration cfg = getConfig();
	
	//locations
	public File locations = new File(this.getDataFolder() + "/Locations.yml");
	/**
	 * Global locations, keyed Locations.<name> with World, X, Y, Z, Yaw and Pitch entries.
	 */
	public FileConfiguration locationscfg = YamlConfiguration.loadConfiguration(locations);
	
	//data
	public File data = new File(this.getDataFolder() + "/Data.yml");
	/**
	 * Menu entry of each global location under Data.<name>: Name, Slot, Item, Glowing,
	 * TeleportDelay, CreationDate and Creator, as first written by addData.
	 */
	public FileConfiguration datacfg = YamlConfiguration.loadConfiguration(data);
	
	//log
	public File log = new File(this.getDataFolder() + "/Log.yml");
	/**
	 * Used by doFileStuff to create Log.yml; logToFile appends plain text lines to the file itself
	 * rather than writing through this configuration.
	 */
	public FileConfiguration logcfg = YamlConfiguration.loadConfiguration(log);
	
	//homes
	public File homes = new File(this.getDataFolder() + "/Homes/Homes.yml");
	/**
	 * Homes are kept in a Homes subfolder, keyed Homes.<player UUID>.<home name> with the same six
	 * coordinate entries, so each player's names are separate.
	 */
	public FileConfiguration homescfg = YamlConfiguration.loadConfiguration(homes);
	
	//signdata
	public File signdata = new File(this.getDataFolder() + "/Signdata.yml");
	/**
	 * Maps a sign's block key "world:x:y:z" under SignData to the creator name given to
	 * addSignData.
	 */
	public FileConfiguration signdatacfg = YamlConfiguration.loadConfiguration(signdata);
	
	//claims
	public File claims = new File(this.getDataFolder() + "/Claims.yml");
	/**
	 * Per player, Claims.<UUID>.<warp>.Unlocked records whether a claimable warp has been
	 * unlocked.
	 */
	public FileConfiguration claimscfg = YamlConfiguration.loadConfiguration(claims);
	
	//claimable warps
	public File claimablewarps = new File(this.getDataFolder() + "/ClaimableWarps.yml");
	/**
	 * Coordinates of claimable warps under ClaimableWarps.<name>; display settings live in the
	 * separate configuration file below.
	 */
	public FileConfiguration claimablewarpscfg = YamlConfiguration.loadConfiguration(claimablewarps);
	
	//claimable warps configuration
	public File claimablewarpsconfiguration = new File(this.getDataFolder() + "/ClaimableWarpsConfiguration.yml");
	/**
	 * Per warp under ClaimableWarpsConfiguration.<name>: DisplayName, Item, Slot, Price, Creator
	 * and CreationDate, written by addWarpConfiguration.
	 */
	public FileConfiguration claimablewarpsconfigurationcfg = YamlConfiguration.loadConfiguration(claimablewarpsconfiguration);
	
	/**
	 * Uses section-sign color codes directly, so no translation is needed; most chat messages
	 * below start with it.
	 */
	public String prefix = "§7[§6UltimateTeleport§7] ";
	
	public String muchargs = prefix + "§cToo many arguments!";
	
	/**
	 * Unlike the neighbouring messages it carries no prefix.
	 */
	public String noperm = "§cYou don't have permissions!";
	
	public String destroyed = prefix + "§cTeleport sign has been destroyed!";
	
	//config properties
	public String tpitemmat;
	
	/**
	 * Kept as read from config, without & translation; hasTpItem builds its comparison items with
	 * exactly this name.
	 */
	public String tpitemname;
	
	/**
	 * Color-translated title of the 9-slot main menu created in initVariables.
	 */
	public String guititle;
	/**
	 * Material names are stored as text and resolved with Material.getMaterial when the main menu
	 * is built, so they must be valid Material constant names.
	 */
	public String globalwarps_mat;
	public String globalwarps_displayname;
	public String claimwarps_mat;
	public String claimwarps_displayname;
	public String ownhomes_mat;
	public String ownhomes_displayname;
	
	/**
	 * Emptied on disable by clearLists; no method of this class writes to it.
	 */
	public HashMap<String, Integer> locs = new HashMap<String, Integer>();
	/**
	 * Pairs two players' UUIDs for a teleport request; apart from clearLists this class does not
	 * read or write it.
	 */
	public HashMap<UUID, UUID> pendingreq = new HashMap<UUID, UUID>();
	//the latest request of each requester, so that an older request's timer leaves a newer one alone
	public HashMap<UUID, Object> reqtoken = new HashMap<UUID, Object>();
	/**
	 * Claimable warps menu per player UUID, built by addItemsToGUI; updateGui empties the map
	 * first, so only players online at that moment have an entry.
	 */
	public HashMap<UUID, Inventory> owngui = new HashMap<UUID, Inventory>();
	/**
	 * Homes menu per player UUID, built by addItemsToHomesGui; entries are replaced but never
	 * removed here.
	 */
	public HashMap<UUID, Inventory> ownhomes = new HashMap<UUID, Inventory>();
	
	/**
	 * The shared 54-slot global locations menu; the same instance is opened for every player, and
	 * it stays null until initVariables creates it.
	 */
	public Inventory inv = null;
	/**
	 * Nine-slot menu with the three buttons placed by checkMainGuiSetup; also null until
	 * initVariables.
	 */
	public Inventory maingui = null;
		
	/**
	 * These switches are copied from config.yml by initVariables and only change on a config
	 * reload.
	 */
	public boolean perwarpperm;
	public boolean droppable;
	public boolean getonjoin;
	public boolean glowing;
	public boolean userequests;
	public boolean useclaimable;
	
	public int tpitemslot;
	/**
	 * Caps both addHome and, through getHomeInvRows, the size of each homes menu.
	 */
	public int maxhomes;
	public int reqtimeout;
	public int globalwarps_slot;
	public int claimwarps_slot;
	public int ownhomes_slot;
	/**
	 * Copied into the Price of each new claimable warp by addWarpConfiguration, so changing it
	 * later leaves the prices of existing warps as stored.
	 */
	public int basewarpprice;
	
	//economy provider
	public static Economy economy = null;

	//on disable
	public void onDisable() {
		// Nothing is saved here because each edit was already written to its file when it was
		// made; clearLists only empties two in-memory maps.
		System.out.println("[UltimateTeleport] Version " + getDescription().getVersion() + " disabled!");
		clearLists();
	}
	
	//on enable
	public void onEnable() {
		// doFileStuff must come before initVariables so config defaults exist, and initVariables
		// before addItemsToInv because it creates inv and maingui, which start as null.
		System.out.println("[UltimateTeleport] Version " + getDescription().getVersion() + " enabled!");
		doFileStuff();
		initVariables();
		addItemsToInv();
		registerGlow();
		registerCommands();
		registerEvents();
		// checkEconomy only logs and hooks; checkMainGuiSetup calls setupEconomy again itself to
		// decide which claimable warps button to show.
		checkEconomy();
		checkMainGuiSetup();
		// Both calls build menus only for players already online, such as after a server reload.
		updateGui();
		updateHomesGuiForAll();
	}
	
	//creates the main gui
	public void checkMainGuiSetup() {
		// The claimable warps button gets its configured material only when claimable warps are
		// enabled and setupEconomy finds a provider; otherwise it is a red terracotta placeholder
		// with a lore saying they are disabled. The global warps and homes buttons are identical
		// in every branch, and all three glow.
		if(useclaimable == true) {
			if(setupEconomy() == true) {
				System.out.println("[UltimateTeleport] Successfully hooked with Vault!");
				// Slots come from config and must lie between 0 and 8, the range of the nine-slot
				// maingui.
				createItemForGui(Material.getMaterial(globalwarps_mat), globalwarps_displayname, globalwarps_slot, true, maingui, "§7Click to see all", "§7global warps!");
				createItemForGui(Material.getMaterial(claimwarps_mat), claimwarps_displayname, claimwarps_slot, true, maingui, "§7Click to see all", "§7claimable warps!");
				createItemForGui(Material.getMaterial(ownhomes_mat), ownhomes_displayname, ownhomes_slot, true, maingui, "§7Click to see", "§7all your homes!");
			}else {
				createItemForGui(Material.getMaterial(globalwarps_mat), globalwarps_displayname, globalwarps_slot, true, maingui, "§7Click to see all", "§7global warps!");
				createItemForGui(Material.RED_TERRACOTTA, claimwarps_displayname, claimwarps_slot, true, maingui, "§7Claimable warps are", "§7currently disabled!");
				createItemForGui(Material.getMaterial(ownhomes_mat), ownhomes_displayname, ownhomes_slot, true, maingui, "§7Click to see", "§7all your homes!");
			}
		} else if(useclaimable == false) {
			createItemForGui(Material.getMaterial(globalwarps_mat), globalwarps_displayname, globalwarps_slot, true, maingui, "§7Click to see all", "§7global warps!");
			createItemForGui(Material.RED_TERRACOTTA, claimwarps_displayname, claimwarps_slot, true, maingui, "§7Claimable warps are", "§7currently disabled!");
			createItemForGui(Material.getMaterial(ownhomes_mat), ownhomes_displayname, ownhomes_slot, true, maingui, "§7Click to see", "§7all your homes!");
		}
	}
	
	//register the commands
	public void registerCommands() {
		// Each label gets its own Commands instance sharing this plugin; getCommand only finds
		// labels declared in the plugin description, and returns null for others.
		getCommand("ut").setExecutor(new Commands(this));
		getCommand("uth").setExecutor(new Commands(this));
		getCommand("utp").setExecutor(new Commands(this));
		getCommand("utc").setExecutor(new Commands(this));
	}
	
	//register the events
	public void registerEvents() {
		// Every listener is constructed with this instance so it can reach the shared files,
		// fields and menus.
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new SignCreateListener(this), this);
		pm.registerEvents(new SignDestroyListener(this), this);
		pm.registerEvents(new SignTeleportListener(this), this);
		pm.registerEvents(new GuiListener(this), this);
		pm.registerEvents(new JoinListener(this), this);
		pm.registerEvents(new DropItemListener(this), this);
		pm.registerEvents(new InteractListener(this), this);
		pm.registerEvents(new MainGuiClickListener(this), this);
		pm.registerEvents(new UnlockGui(this), this);
		pm.registerEvents(new HomesGui(this), this);
		pm.registerEvents(new ClaimableSignCreateListener(this), this);
		pm.registerEvents(new ClaimableWarpSignTeleportListener(this), this);
	}
	
	//checks if Vault is enabled
	public void checkEconomy() {
		// With claimable warps off nothing happens whether or not Vault exists; with them on, a
		// found Vault leads to setupEconomy filling the static economy field and a missing one
		// only logs two lines.
		if(getServer().getPluginManager().getPlugin("Vault") != null) {//Vault found
			if(useclaimable == false) {
				return;
			}else if(useclaimable == true){
				setupEconomy();
			}
		}else if(getServer().getPluginManager().getPlugin("Vault") == null) {//Vault not found
			if(useclaimable == false) {
				return;
			}else if(useclaimable == true){
				System.out.println("[UltimateTeleport] could not activate claimable warps");
				System.out.println("[UltimateTeleport] due to no Vault dependency found.");
				return;
			}
		}
	}
	
	//setup economy provider (if Vault exists)
	public boolean setupEconomy() {
	    // Returns true only when Vault is loaded and an Economy service is registered. The field
	    // is only assigned when a registration exists, so a provider found earlier is kept if the
	    // lookup fails.
	    if (getServer().getPluginManager().getPlugin("Vault") == null) {
	      return false;
	    }
	    RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(Economy.class);
	    if (economyProvider != null) {
	    	economy = economyProvider.getProvider();
	    }
	    return (economy != null);
	}
	
	//checks if the specified path exists and creates it if it does not
	public void check4Path(FileConfiguration fileconfig, File file, String path) {
		// Creates and saves an empty root section only when the path holds no section, so existing
		// content beneath it is left untouched and no write happens on later starts.
		if(fileconfig.getConfigurationSection(path) == null) {
			fileconfig.createSection(path);
			saveCustomFile(fileconfig, file);
		}
	}
	
	//saved a specified file/fileconfiguration
	public void saveCustomFile(FileConfiguration fileconfig, File file) {
		// Writes the whole in-memory configuration over the file; an IOException is printed and
		// the method returns normally, so memory and disk can then differ.
		try {
			fileconfig.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	//checks if a specified file exists and creates it if it does not
	public void check4File(File checkfile, FileConfiguration checkfilecfg) {
		// Both branches end in a save: a new file is created empty and then filled from the loaded
		// configuration, an existing one is rewritten from it. If createNewFile throws, the save
		// and both messages are skipped.
		if(!checkfile.exists()) {
			try {
				checkfile.createNewFile();
				System.out.println("[UltimateTeleport] File " + checkfile.getName() +" created successfully!");
				saveCustomFile(checkfilecfg, checkfile);
				System.out.println("[UltimateTeleport] File " + checkfile.getName() + " saved.");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}else {
			saveCustomFile(checkfilecfg, checkfile);
			System.out.println("[UltimateTeleport] File " + checkfile.getName() + " saved.");
		}
	}
	
	//checks if the Homes file exists and creates it if it does not
	public void check4HomesFile() {
		// Unlike check4File this creates only the Homes folder; the file itself comes into being
		// with the save that follows. mkdir makes one level, which is enough because saveConfig in
		// loadConfig has already created the data folder.
		if(!homes.exists()) {
			homes.getParentFile().mkdir();
			System.out.println("[UltimateTeleport] Homes file created successfully!");
			saveCustomFile(homescfg, homes);
			System.out.println("[UltimateTeleport] Homes file saved.");
		}else {
			saveCustomFile(homescfg, homes);
			System.out.println("[UltimateTeleport] Homes file saved.");
		}
	}
	
	//creates the config file with specified defaults
	public void loadConfig() {
		// addDefault with copyDefaults(true) only fills in keys missing from config.yml, so values
		// an admin has changed survive, and saveConfig writes the merged result back. Names with &
		// codes are translated later in initVariables.
		cfg.options().header("Here you can edit the most important properties of the plugin");
		cfg.addDefault("Configurations.GuiName", "&6&lLocations");
		cfg.addDefault("Configurations.PerLocationPermission", true);
		cfg.addDefault("Configurations.UseRequestTeleports", true);
		cfg.addDefault("Configurations.RequestTeleportTimeout", 60);
		cfg.addDefault("Configurations.TeleportItem.GetOnJoin", true);
		cfg.addDefault("Configurations.TeleportItem.Name", "&cLocations");
		cfg.addDefault("Configurations.TeleportItem.Slot", 8);
		cfg.addDefault("Configurations.TeleportItem.Item", "COMPASS");
		cfg.addDefault("Configurations.TeleportItem.Glowing", true);
		cfg.addDefault("Configurations.TeleportItem.Droppable", false);
		cfg.addDefault("Configurations.UseClaimableWarps", true);
		cfg.addDefault("Configurations.BaseClaimableWarpPrice", 500);
		cfg.addDefault("Configurations.Gui.Title", "&4&lTeleport Gui");
		cfg.addDefault("Configurations.Gui.GlobalWarps.Item", "CLOCK");
		cfg.addDefault("Configurations.Gui.GlobalWarps.Slot", 4);
		cfg.addDefault("Configurations.Gui.ClaimableWarps.Item", "EMERALD");
		cfg.addDefault("Configurations.Gui.ClaimableWarps.Slot", 2);
		cfg.addDefault("Configurations.Gui.GlobalWarps.DisplayName", "&eGlobal Warps");
		cfg.addDefault("Configurations.Gui.ClaimableWarps.DisplayName", "&eClaimable Warps");
		cfg.addDefault("Configurations.Gui.Homes.Item", "ACACIA_DOOR");
		cfg.addDefault("Configurations.Gui.Homes.Slot", 6);
		cfg.addDefault("Configurations.Gui.Homes.DisplayName", "&eYour homes");
		cfg.addDefault("Configurations.Homes.MaxHomes", 5);
		cfg.options().copyDefaults(true);
		saveConfig();
	}
	
	//creates an ItemStack with specified properties and adds it to a inventory
	public void createItemForGui(Material mat, String DisplayName, int slot, boolean glowing, Inventory inventory, String... lore) {
		// Builds one item from the material, name and lore lines in their given order, and sets it
		// at the slot, replacing whatever was there. With glowing true the plugin's Glow is added
		// at level 1 with level limits ignored, so the item shows the enchanted shine.
		ItemStack istack = new ItemStack(mat);
		ItemMeta istackmeta = istack.getItemMeta();
		istackmeta.setDisplayName(DisplayName);
		ArrayList<String> metalore = new ArrayList<String>();
		for(String lorecomments : lore) {
			metalore.add(lorecomments);
		}
		istackmeta.setLore(metalore);
		if(glowing == true) {
			// The key is the plugin's name within the plugin's own namespace, the same key
			// registerGlow registers, so each new Glow object stands for one shared enchantment.
			NamespacedKey key = new NamespacedKey(this, getDescription().getName());
			Glow g = new Glow(key);
			istackmeta.addEnchant(g, 1, true);
			istack.setItemMeta(istackmeta);
			inventory.setItem(slot, istack);
		}else if(glowing == false) {
			istack.setItemMeta(istackmeta);
			inventory.setItem(slot, istack);
		}
	}
	
	//stores the sign data
	public void addSignData(Location loc, String creator) {
		// A sign is keyed by world name and block coordinates joined by colons; getBlockX and its
		// siblings floor, so a sign at 10.7, 64, -3.2 in world "world" is stored as
		// "world:10:64:-4". The SignData section must exist, which doFileStuff ensures, and each
		// write is saved at once.
		String w = loc.getWorld().getName();
		int x = loc.getBlockX();
		int y = loc.getBlockY();
		int z = loc.getBlockZ();
		String full = w + ":" + x + ":" + y + ":" + z;
		signdatacfg.getConfigurationSection("SignData").set(full, creator);
		saveCustomFile(signdatacfg, signdata);
	}
	
	//removes sign data for a specified block
	public void removeSignData(Location loc) {
		// Builds the same key as addSignData; saving only when the key was present avoids a write
		// for blocks that were never registered.
		String w = loc.getWorld().getName();
		int x = loc.getBlockX();
		int y = loc.getBlockY();
		int z = loc.getBlockZ();
		String full = w + ":" + x + ":" + y + ":" + z;
		if(signdatacfg.getConfigurationSection("SignData").contains(full)) {
			signdatacfg.getConfigurationSection("SignData").set(full, null);
			saveCustomFile(signdatacfg, signdata);
		}
	}
	
	//checks if the signdata file contains a specific location
	public boolean containsSignLoc(Location loc) {
		// True only when the exact block key built as in addSignData is stored under SignData.
		boolean back = false;
		String w = loc.getWorld().getName();
		int x = loc.getBlockX();
		int y = loc.getBlockY();
		int z = loc.getBlockZ();
		String full = w + ":" + x + ":" + y + ":" + z;
		if(signdatacfg.getConfigurationSection("SignData").contains(full)) {
			back = true;
		}
		return back;
	}
	
	//gets the stored creator of the sign at a specified location
	public String getCreatorOfSign(Location loc) {
		// Returns an empty string rather than null when the block has no entry.
		String creator = "";
		String w = loc.getWorld().getName();
		int x = loc.getBlockX();
		int y = loc.getBlockY();
		int z = loc.getBlockZ();
		String full = w + ":" + x + ":" + y + ":" + z;
		if(signdatacfg.getConfigurationSection("SignData").contains(full)) {
			creator = signdatacfg.getConfigurationSection("SignData").getString(full);
		}
		return creator;
	}
	
	//gets the first key of a specified map that holds the given value
	public <K, V> K getKey(Map<K, V> map, V value) {
        // Scans entries in the map's iteration order and returns the key of the first value that
        // is equal, or null when none matches; with duplicate values in a HashMap which key is
        // found is not fixed.
        for(Map.Entry<K, V> entry: map.entrySet()) {
               if(entry.getValue().equals(value)) {
                   return entry.getKey();
               }
       }
		return null;
       
   }
	
	//addes a new claimable warp
	public void addClaimableWarp(Player p, String warpname) {
		// Captures the player's exact position and saves it, then writes the warp's display
		// settings, adds missing Unlocked=false claims for online players and rebuilds their
		// claimable warps menus. addWarpConfiguration runs before updateGui because it picks a
		// free slot from the player's current menu, which updateGui replaces.
		if(!claimablewarpscfg.contains("ClaimableWarps." + warpname)) {
			String world = p.getWorld().getName();
			double x = p.getLocation().getX();
			double y = p.getLocation().getY();
			double z = p.getLocation().getZ();
			double yaw = p.getLocation().getYaw();
			double pitch = p.getLocation().getPitch();
			claimablewarpscfg.set("ClaimableWarps." + warpname + ".World", world);
			claimablewarpscfg.set("ClaimableWarps." + warpname + ".X", x);
			claimablewarpscfg.set("ClaimableWarps." + warpname + ".Y", y);
			claimablewarpscfg.set("ClaimableWarps." + warpname + ".Z", z);
			claimablewarpscfg.set("ClaimableWarps." + warpname + ".Yaw", yaw);
			claimablewarpscfg.set("ClaimableWarps." + warpname + ".Pitch", pitch);
			saveCustomFile(claimablewarpscfg, claimablewarps);
			addWarpConfiguration(p, warpname);
			updateAllClaims();
			updateGui();
			p.sendMessage(prefix + "§aSuccessfully added claimable warp §9" + warpname + "§a!");
		}else {
			p.sendMessage(prefix + "§cClaimable warp already exists! You can replace it with /ut replaceclaimable " + warpname);
		}
	}
	
	//deletes a specified claimable warp
	public void deleteClaimableWarp(Player p, String warpname) {
		// Removes the coordinates and the configuration; players' claim entries for the warp stay
		// in Claims.yml, since updateAllClaims only adds entries that are missing.
		if(claimablewarpscfg.contains("ClaimableWarps." + warpname)) {
			claimablewarpscfg.set("ClaimableWarps." + warpname, null);
			saveCustomFile(claimablewarpscfg, claimablewarps);
			deleteWarpConfiguration(warpname);
			updateAllClaims();
			updateGui();
			p.sendMessage(prefix + "§aSuccessfully deleted claimable warp §9" + warpname + "§a!");
		}else {
			p.sendMessage(prefix + "§cThis claimable warp doesn't exist!");
		}
	}
	
	//replaces on specified claimable warp
	public void replaceClaimableWarp(Player p, String warpname) {
		// Overwrites only the six coordinate entries, so display settings, price and players'
		// unlocks carry over; no menu is rebuilt because the menus show no coordinates.
		if(claimablewarpscfg.contains("ClaimableWarps." + warpname)) {
			String world = p.getWorld().getName();
			double x = p.getLocation().getX();
			double y = p.getLocation().getY();
			double z = p.getLocation().getZ();
			float yaw = p.getLocation().getYaw();
			float pitch = p.getLocation().getPitch();
			claimablewarpscfg.set("ClaimableWarps." + warpname + ".World", world);
			claimablewarpscfg.set("ClaimableWarps." + warpname + ".X", x);
			claimablewarpscfg.set("ClaimableWarps." + warpname + ".Y", y);
			claimablewarpscfg.set("ClaimableWarps." + warpname + ".Z", z);
			claimablewarpscfg.set("ClaimableWarps." + warpname + ".Yaw", yaw);
			claimablewarpscfg.set("ClaimableWarps." + warpname + ".Pitch", pitch);
			saveCustomFile(claimablewarpscfg, claimablewarps);
			p.sendMessage(prefix + "§aSuccessfully replaced claimable warp §9" + warpname + " §awith your current location!");
		}else {
			p.sendMessage(prefix + "§cThis claimable warp doesn't exist!");
		}
	}
	
	//adds a new location
	public void addLocation(Player p, String LocationName) {
		// Stores the position and rebuilds the shared menu through updateInventory. The menu item
		// itself is read from Data.<name>, which this method does not write, so addItemsToInv
		// depends on a Data entry existing for each location.
		if(!locationscfg.contains("Locations." + LocationName)) {
			String world = p.getWorld().getName();
			double x = p.getLocation().getX();
			double y = p.getLocation().getY();
			double z = p.getLocation().getZ();
			double yaw = p.getLocation().getYaw();
			double pitch = p.getLocation().getPitch();
			locationscfg.set("Locations." + LocationName + ".World", world);
			locationscfg.set("Locations." + LocationName + ".X", x);
			locationscfg.set("Locations." + LocationName + ".Y", y);
			locationscfg.set("Locations." + LocationName + ".Z", z);
			locationscfg.set("Locations." + LocationName + ".Yaw", yaw);
			locationscfg.set("Locations." + LocationName + ".Pitch", pitch);
			saveCustomFile(locationscfg, locations);
			updateInventory();
			p.sendMessage(prefix + "§aSuccessfully added location §9" + LocationName + "§a!");
		}else {
			p.sendMessage(prefix + "§cLocation already exists! You can replace it with /ut replace " + LocationName);
		}
	}
	
	//adds a new home
	public void addHome(Player p, String homename) {
		// The cap is checked before the name, so a player at the limit gets the limit message even
		// for a name that already exists. With maxhomes 5 and five homes, getHomesAmount returns 5
		// and 5 < 5 fails.
		if(getHomesAmount(p) < maxhomes) {
			if(!homescfg.contains("Homes." + p.getUniqueId() + "." + homename)) {
				String world = p.getWorld().getName();
				double x = p.getLocation().getX();
				double y = p.getLocation().getY();
				double z = p.getLocation().getZ();
				float yaw = p.getLocation().getYaw();
				float pitch = p.getLocation().getPitch();
				homescfg.set("Homes." + p.getUniqueId() + "." + homename + ".World", world);
				homescfg.set("Homes." + p.getUniqueId() + "." + homename + ".X", x);
				homescfg.set("Homes." + p.getUniqueId() + "." + homename + ".Y", y);
				homescfg.set("Homes." + p.getUniqueId() + "." + homename + ".Z", z);
				homescfg.set("Homes." + p.getUniqueId() + "." + homename + ".Yaw", yaw);
				homescfg.set("Homes." + p.getUniqueId() + "." + homename + ".Pitch", pitch);
				saveCustomFile(homescfg, homes);
				updateHomesGui(p);
				p.sendMessage(prefix + "§aSuccessfully added home §9" + homename + "§a!");
			}else {
				p.sendMessage(prefix + "§cHome already exists! You can replace it with /ut replacehome " + homename);
			}
		}else if(getHomesAmount(p) >= maxhomes) {
			p.sendMessage(prefix + "§cYou reached the maximum amount of homes, which is " + maxhomes + "!");
		}
	}
	
	//gets the amount of home in a players homes list
	public int getHomesAmount(Player p) {
		// Counts only the direct children of the player's UUID section, which are home names; 0
		// when the player has no section.
		int homestoret = 0;
		if(homescfg.getConfigurationSection("Homes." + p.getUniqueId()) != null) {
			homestoret = homescfg.getConfigurationSection("Homes." + p.getUniqueId()).getKeys(false).size();
		}
		return homestoret;
	}
	
	//gets the amount of global locations
	public int getLocationAmount() {
		// Counts the direct children of Locations, or 0 when the section is absent.
		int locstoret = 0;
		if(locationscfg.getConfigurationSection("Locations") != null) {
			locstoret = locationscfg.getConfigurationSection("Locations").getKeys(false).size();
		}
		return locstoret;
	}
	
	//gets the first empty slot of a specified inventory
	public int getFreeSlot(Inventory inv) {
		// Returns -1 when every slot is taken, as Inventory.firstEmpty does.
		return inv.firstEmpty();
	}
	
	//adds all locations to the main teleport inventory
	public void addItemsToInv() {
		// Rebuilds the shared menu from scratch: for each location key it reads Name, Item, Slot
		// and Glowing from Data.<key> and places the item at the stored slot. Nothing is added
		// while Data is absent or empty. Each location needs a Data entry with a Name and a valid
		// Item name, as both are used without a check.
		inv.clear();
		int toreturn;
		if(datacfg.getConfigurationSection("Data") != null && datacfg.getConfigurationSection("Data").getKeys(false).size() > 0) {
				for(String keys : locationscfg.getConfigurationSection("Locations").getKeys(false)) {
					// The two branches differ only in the Glow enchantment; getBoolean gives false
					// for a missing Glowing entry, so such a location takes the plain branch.
					if(datacfg.getBoolean("Data." + keys.trim() + ".Glowing") == false) {
						String rawname = datacfg.getString("Data." + keys.trim() + ".Name");
						String name = ChatColor.translateAlternateColorCodes('&', rawname);
						ItemStack is = new ItemStack(Material.getMaterial(datacfg.getString("Data." + keys.trim() + ".Item")));
						ItemMeta ismeta = is.getItemMeta();
						ismeta.setDisplayName(name);
						is.setItemMeta(ismeta);
						// getInt returns 0 for a missing Slot, so an entry without one lands in
						// the first slot.
						toreturn = datacfg.getInt("Data." + keys.trim() + ".Slot");
						if(toreturn >= 0) {
							inv.setItem(toreturn, is);
						}
					}else if(datacfg.getBoolean("Data." + keys.trim() + ".Glowing") == true) {
						String rawname = datacfg.getString("Data." + keys.trim() + ".Name");
						String name = ChatColor.translateAlternateColorCodes('&', rawname);
						ItemStack is = new ItemStack(Material.getMaterial(datacfg.getString("Data." + keys.trim() + ".Item")));
						NamespacedKey key = new NamespacedKey(this, getDescription().getName());
						Glow glow1 = new Glow(key);
						ItemMeta ismeta = is.getItemMeta();
						ismeta.addEnchant(glow1, 1, true);
						ismeta.setDisplayName(name);
						is.setItemMeta(ismeta);
						toreturn = datacfg.getInt("Data." + keys.trim() + ".Slot");
						if(toreturn >= 0) {
							inv.setItem(toreturn, is);
						}
					}
				}
			}
	}
	
	//updates the main teleport inventory
	public void updateInventory() {
		// Because every player opens the same inv object, refilling it changes the menu for all
		// viewers; updateGui then rebuilds the claimable warps menus too.
		addItemsToInv();
		updateGui();
	}
	
	//deletes a location from the location list
	public void deleteLocation(Player p, String LocationName) {
		// Removes only the coordinates; the Data entry stays until removeData, but addItemsToInv
		// walks the location keys, so the item disappears from the menu.
		if(locationscfg.contains("Locations." + LocationName)) {
			locationscfg.set("Locations." + LocationName, null);
			saveCustomFile(locationscfg, locations);
			updateInventory();
			p.sendMessage(prefix + "§aSuccessfully deleted location §9" + LocationName + "§a!");
		}else {
			p.sendMessage(prefix + "§cThis location doesn't exist!");
		}
	}
	
	//deletes a home from a players home list
	public void deleteHome(Player p, String homename) {
		// The homes menu is rebuilt right after the save so it no longer lists the deleted home.
		if(homescfg.contains("Homes." + p.getUniqueId() + "." + homename)) {
			homescfg.set("Homes." + p.getUniqueId() + "." + homename, null);
			saveCustomFile(homescfg, homes);
			updateHomesGui(p);
			p.sendMessage(prefix + "§aSuccessfully deleted home §9" + homename + "§a!");
		}else {
			p.sendMessage(prefix + "§cThis home doesn't exist!");
		}
	}
	
	//replaces a location
	public void replaceLocation(Player p, String LocationToReplace) {
		// Only coordinates change, so the Data entry and the menu are left as they are.
		if(locationscfg.contains("Locations." + LocationToReplace)) {
			String world = p.getWorld().getName();
			double x = p.getLocation().getX();
			double y = p.getLocation().getY();
			double z = p.getLocation().getZ();
			float yaw = p.getLocation().getYaw();
			float pitch = p.getLocation().getPitch();
			locationscfg.set("Locations." + LocationToReplace + ".World", world);
			locationscfg.set("Locations." + LocationToReplace + ".X", x);
			locationscfg.set("Locations." + LocationToReplace + ".Y", y);
			locationscfg.set("Locations." + LocationToReplace + ".Z", z);
			locationscfg.set("Locations." + LocationToReplace + ".Yaw", yaw);
			locationscfg.set("Locations." + LocationToReplace + ".Pitch", pitch);
			saveCustomFile(locationscfg, locations);
			p.sendMessage(prefix + "§aSuccessfully replaced location §9" + LocationToReplace + " §awith your current location!");
		}else {
			p.sendMessage(prefix + "§cThis location doesn't exist!");
		}
	}
	
	//replaces a home
	public void replaceHome(Player p, String homename) {
		// Overwrites the six coordinate entries of an existing home; the homes menu shows names
		// only and is not rebuilt.
		if(homescfg.contains("Homes." + p.getUniqueId() + "." + homename)) {
			String world = p.getWorld().getName();
			double x = p.getLocation().getX();
			double y = p.getLocation().getY();
			double z = p.getLocation().getZ();
			float yaw = p.getLocation().getYaw();
			float pitch = p.getLocation().getPitch();
			homescfg.set("Homes." + p.getUniqueId() + "." + homename + ".World", world);
			homescfg.set("Homes." + p.getUniqueId() + "." + homename + ".X", x);
			homescfg.set("Homes." + p.getUniqueId() + "." + homename + ".Y", y);
			homescfg.set("Homes." + p.getUniqueId() + "." + homename + ".Z", z);
			homescfg.set("Homes." + p.getUniqueId() + "." + homename + ".Yaw", yaw);
			homescfg.set("Homes." + p.getUniqueId() + "." + homename + ".Pitch", pitch);
			saveCustomFile(homescfg, homes);
			p.sendMessage(prefix + "§aSuccessfully replaced home §9" + homename + " §awith your current location!");
		}else {
			p.sendMessage(prefix + "§cThis home doesn't exist!");
		}
	}
	
	//sends a list of global locations to a player
	public void getLocations(Player p) {
		// Joins all names into one message: a single name is sent bare, several are each followed
		// by a white comma, so keys a and b give "a, b, " with a trailing separator. Nothing is
		// sent when the Locations section is absent.
		String locs = prefix + "§9Locations: §7";
		if(locationscfg.getConfigurationSection("Locations") != null) {
			if(locationscfg.getConfigurationSection("Locations").getKeys(false).size() == 1) {
				for(String locations : locationscfg.getConfigurationSection("Locations").getKeys(false)) {
					locs += locations;
				}
				p.sendMessage(locs);
			}
			if(locationscfg.getConfigurationSection("Locations").getKeys(false).size() > 1) {
				for(String locations : locationscfg.getConfigurationSection("Locations").getKeys(false)) {
					locs += locations + "§f, §7";
				}
				p.sendMessage(locs);
			}
			if(locationscfg.getConfigurationSection("Locations").getKeys(false).size() == 0) {
				p.sendMessage(prefix + "§cThere are no locations yet!");
			}
		}
	}
	
	//sends a list of global claimable warps to a player
	public void getClaimableWarps(Player p) {
		// Same joining rule as getLocations, applied to the ClaimableWarps section.
		String locs = prefix + "§9Claimable warps: §7";
		if(claimablewarpscfg.getConfigurationSection("ClaimableWarps") != null) {
			if(claimablewarpscfg.getConfigurationSection("ClaimableWarps").getKeys(false).size() == 1) {
				for(String warps : claimablewarpscfg.getConfigurationSection("ClaimableWarps").getKeys(false)) {
					locs += warps;
				}
				p.sendMessage(locs);
			}
			if(claimablewarpscfg.getConfigurationSection("ClaimableWarps").getKeys(false).size() > 1) {
				for(String warps : claimablewarpscfg.getConfigurationSection("ClaimableWarps").getKeys(false)) {
					locs += warps + "§f, §7";
				}
				p.sendMessage(locs);
			}
			if(claimablewarpscfg.getConfigurationSection("ClaimableWarps").getKeys(false).size() == 0) {
				p.sendMessage(prefix + "§cThere are no claimable warps yet!");
			}
		}
	}
	
	//sends a list of a players homes
	public void getHomes(Player p) {
		// Same joining rule as getLocations, applied to the subsection of the player's UUID under
		// Homes.
		String homes = prefix + "§9Homes: §7";
		if(homescfg.getConfigurationSection("Homes") != null) {
			if(homescfg.getConfigurationSection("Homes." + p.getUniqueId()).getKeys(false).size() == 1) {
				for(String allhomes : homescfg.getConfigurationSection("Homes." + p.getUniqueId()).getKeys(false)) {
					homes += allhomes;
				}
				p.sendMessage(homes);
			}
			if(homescfg.getConfigurationSection("Homes." + p.getUniqueId()).getKeys(false).size() > 1) {
				for(String allhomes : homescfg.getConfigurationSection("Homes." + p.getUniqueId()).getKeys(false)) {
					homes += allhomes + "§f, §7";
				}
				p.sendMessage(homes);
			}
			if(homescfg.getConfigurationSection("Homes." + p.getUniqueId()).getKeys(false).size() == 0) {
				p.sendMessage(prefix + "§cYou haven't set any homes yet!");
			}
		}
	}
	
	//sends a list of all commands to a player
	public void sendHelp(Player p) {
		// Fixed text grouped by topic with blank lines between groups; it is not derived from the
		// registered commands.
		p.sendMessage("");
		p.sendMessage(prefix + "§cAvailable commands of this plugin:");
		p.sendMessage(prefix + "§9/ut help");
		p.sendMessage(prefix + "§9/ut reload");
		p.sendMessage("");
		p.sendMessage(prefix + "§cLocation & claimable warps related commands:");
		p.sendMessage(prefix + "§9/ut add [location name]");
		p.sendMessage(prefix + "§9/ut addc [warp name]");
		p.sendMessage(prefix + "§9/ut delete [location name]");
		p.sendMessage(prefix + "§9/ut deletec [warp name]");
		p.sendMessage(prefix + "§9/ut replace [location name]");
		p.sendMessage(prefix + "§9/ut replacec [warp name]");
		p.sendMessage(prefix + "§9/ut <location>");
		p.sendMessage(prefix + "§9/ut locations");
		p.sendMessage(prefix + "§9/ut warps");
		p.sendMessage(prefix + "§9/ut getlocation [location name]");
		p.sendMessage(prefix + "§9/ut getwarp [warp name]");
		p.sendMessage(prefix + "§9/ut global");
		p.sendMessage(prefix + "§9/ut claims");
		p.sendMessage("");
		p.sendMessage(prefix + "§cHome related commands:");
		p.sendMessage(prefix + "§9/ut sethome [home name]");
		p.sendMessage(prefix + "§9/ut delhome [home name]");
		p.sendMessage(prefix + "§9/ut replacehome [home name]");
		p.sendMessage(prefix + "§9/uth [home]");
		p.sendMessage(prefix + "§9/ut homes");
		p.sendMessage(prefix + "§9/ut gethome [home name]");
		p.sendMessage("");
		p.sendMessage(prefix + "§cPlayer related commands:");
		p.sendMessage(prefix + "§9/utp [player]");
		p.sendMessage(prefix + "§9/utp accept");
		p.sendMessage(prefix + "§9/utp decline");
		p.sendMessage(prefix + "§9/utp abort");
		p.sendMessage(prefix + "§9/utp [player 1] [player 2]");
		p.sendMessage("");
		p.sendMessage(prefix + "§cClaimable warps related commands:");
		p.sendMessage(prefix + "§9/utc");
		p.sendMessage(prefix + "§9/utc <claimable warp>");
		p.sendMessage("");
	}
	
	//checks if a specified String is an Integer
	public boolean isInt(String s)
	{
	    // Accepts an optional sign followed by decimal digits within int range, e.g. "42" and "-7"
	    // but not "4.2" or "3000000000"; a rejected string also prints its stack trace.
	    try
	    {
	        Integer.parseInt(s);
	        return true;
	    }
	    catch(NumberFormatException e)
	    {
	        e.printStackTrace();
	        return false;
	    }
	}
	
	//opens the main teleport inventory of a player
	public void openLocationInventory(Player p) {
		// Every caller opens the same inv, so all viewers share one menu; a level-up sound at
		// volume 1 and pitch 1 follows.
		p.openInventory(inv);
		p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
	}
	
	//adds the initial location config for a specified location
	public void addData(String locationname, String creator) {
		// Writes only when the location has no Data entry yet, so adding a name again keeps its
		// edited settings. Defaults are the name with the &a code, a GRASS item, glowing on, no
		// teleport delay, the creator and the creation time.
		if(!datacfg.contains("Data." + locationname)) {
		Date now = new Date();
		// Three y letters still print the full year, as SimpleDateFormat shortens the year only
		// for exactly two.
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyy - HH:mm:ss");
		datacfg.set("Data." + locationname + ".Name", "&a" + locationname);
		// The slot is the first empty one in inv at the moment of creation, or -1 when all 54 are
		// taken, which addItemsToInv leaves out of the menu.
		datacfg.set("Data." + locationname + ".Slot", getFreeSlot(inv));
		datacfg.set("Data." + locationname + ".Item", "GRASS");
		datacfg.set("Data." + locationname + ".Glowing", true);
		datacfg.set("Data." + locationname + ".TeleportDelay", 0);
		datacfg.set("Data." + locationname + ".CreationDate", format.format(now));
		datacfg.set("Data." + locationname + ".Creator", creator);
		saveCustomFile(datacfg, data);
		}
	}
	
	//removes the initial location config for a specified location
	public void removeData(String locationname) {
		// Saves only when an entry was present and removed.
		if(datacfg.contains("Data." + locationname)) {
			datacfg.set("Data." + locationname, null);
			saveCustomFile(datacfg, data);
		}
	}
	
	//teleports a player to a specified location
	public void teleportToLocation(Player p, String locationname) {
		// Reads the six stored entries, looks the world up by its stored name and casts yaw and
		// pitch back to float for the Location; a missing name gets an error message instead.
		if(locationscfg.getString("Locations." + locationname) != null) {
			String wrld = locationscfg.getString("Locations." + locationname + ".World");
			double x = locationscfg.getDouble("Locations." + locationname + ".X");
			double y = locationscfg.getDouble("Locations." + locationname + ".Y");
			double z = locationscfg.getDouble("Locations." + locationname + ".Z");
			double yaw = locationscfg.getDouble("Locations." + locationname + ".Yaw");
			double pitch = locationscfg.getDouble("Locations." + locationname + ".Pitch");
			World w = Bukkit.getWorld(wrld);
			Location loc = new Location(w, x, y, z, (float)yaw, (float)pitch);
			p.teleport(loc);
		}else {
			p.sendMessage(prefix + "§cThis location doesn't exist!");
		}
	}
	
	//teleports a player to a specified claimable warp
	public void teleportToClaimableWarp(Player p, String warpname) {
		// Checks only that the warp exists, through exists with "warp"; no unlock check is made
		// here.
		if(exists(p, warpname, "warp")) {
			String wrld = claimablewarpscfg.getString("ClaimableWarps." + warpname + ".World");
			double x = claimablewarpscfg.getDouble("ClaimableWarps." + warpname + ".X");
			double y = claimablewarpscfg.getDouble("ClaimableWarps." + warpname + ".Y");
			double z = claimablewarpscfg.getDouble("ClaimableWarps." + warpname + ".Z");
			double yaw = claimablewarpscfg.getDouble("ClaimableWarps." + warpname + ".Yaw");
			double pitch = claimablewarpscfg.getDouble("ClaimableWarps." + warpname + ".Pitch");
			World w = Bukkit.getWorld(wrld);
			Location loc = new Location(w, x, y, z, (float)yaw, (float)pitch);
			p.teleport(loc);
		}else {
			p.sendMessage(prefix + "§cThis claimable warp doesn't exist!");
		}
	}
	
	//teleports a player to a specified home
	public void teleportToHome(Player p, String homename) {
		// Reads from the player's own UUID subtree, so one player's home names never reach
		// another's; a missing home does nothing and sends no message.
		if(homescfg.getString("Homes." + p.getUniqueId() + "." + homename) != null) {
			String wrld = homescfg.getString("Homes." + p.getUniqueId() + "." + homename + ".World");
			double x = homescfg.getDouble("Homes." + p.getUniqueId() + "." + homename + ".X");
			double y = homescfg.getDouble("Homes." + p.getUniqueId() + "." + homename + ".Y");
			double z = homescfg.getDouble("Homes." + p.getUniqueId() + "." + homename + ".Z");
			double yaw = homescfg.getDouble("Homes." + p.getUniqueId() + "." + homename + ".Yaw");
			double pitch = homescfg.getDouble("Homes." + p.getUniqueId() + "." + homename + ".Pitch");
			World w = Bukkit.getWorld(wrld);
			Location home = new Location(w, x, y, z, (float)yaw, (float)pitch);
			p.teleport(home);
		}
	}
	
	//gets the teleport delay of a specified location
	public int getTPDelay(String locationname) {
		// Returns 0 when the location has no Data entry or no TeleportDelay, since getInt's
		// default is 0.
		int toreturn = 0;
		if(datacfg.getString("Data." + locationname) != null) {
			toreturn = datacfg.getInt("Data." + locationname + ".TeleportDelay");
		}
		return toreturn;
	}
	
	//reloads a specified config file/fileconfig
	public void reloadCustomFile(File file, FileConfiguration cfg) {
		// Rereads the file into the same object, so every holder of this reference sees the new
		// content; any failure is printed and the method returns normally.
		try {
			cfg.load(file);
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	//reads all config properties into the variables and creates the inventories
	public void initVariables() {
		// Translates & codes for the menu titles and button names but not for the teleport item
		// name. Ends by creating fresh maingui and inv, so their items must be added again, which
		// onEnable and reloadFiles do afterwards with addItemsToInv and checkMainGuiSetup.
		String rawguiname = getConfig().getString("Configurations.GuiName");
		String guiname = ChatColor.translateAlternateColorCodes('&', rawguiname);
		String title = getConfig().getString("Configurations.Gui.Title");
		String global_disp = getConfig().getString("Configurations.Gui.GlobalWarps.DisplayName");
		String claim_disp = getConfig().getString("Configurations.Gui.ClaimableWarps.DisplayName");
		String ownhomes_disp = getConfig().getString("Configurations.Gui.Homes.DisplayName");
		
		perwarpperm = getConfig().getBoolean("Configurations.PerLocationPermission");
		droppable = getConfig().getBoolean("Configurations.TeleportItem.Droppable");
		getonjoin = getConfig().getBoolean("Configurations.TeleportItem.GetOnJoin");
		glowing = getConfig().getBoolean("Configurations.TeleportItem.Glowing");
		tpitemslot = getConfig().getInt("Configurations.TeleportItem.Slot");
		tpitemmat = getConfig().getString("Configurations.TeleportItem.Item");
		tpitemname = getConfig().getString("Configurations.TeleportItem.Name");
		userequests = getConfig().getBoolean("Configurations.UseRequestTeleports");
		reqtimeout = getConfig().getInt("Configurations.RequestTeleportTimeout");
		useclaimable = getConfig().getBoolean("Configurations.UseClaimableWarps");
		basewarpprice = getConfig().getInt("Configurations.BaseClaimableWarpPrice");
		
		guititle =  ChatColor.translateAlternateColorCodes('&', title);
		globalwarps_displayname = ChatColor.translateAlternateColorCodes('&', global_disp);
		claimwarps_displayname = ChatColor.translateAlternateColorCodes('&', claim_disp);
		ownhomes_displayname = ChatColor.translateAlternateColorCodes('&', ownhomes_disp);
		globalwarps_mat = getConfig().getString("Configurations.Gui.GlobalWarps.Item");
		claimwarps_mat = getConfig().getString("Configurations.Gui.ClaimableWarps.Item");
		globalwarps_slot = getConfig().getInt("Configurations.Gui.GlobalWarps.Slot");
		claimwarps_slot = getConfig().getInt("Configurations.Gui.ClaimableWarps.Slot");
		ownhomes_mat = getConfig().getString("Configurations.Gui.Homes.Item");
		ownhomes_slot = getConfig().getInt("Configurations.Gui.Homes.Slot");
		maxhomes = getConfig().getInt("Configurations.Homes.MaxHomes");
		
		// Nine slots for the main menu and 54, six rows, for locations; titles are fixed at
		// creation, so a changed title only shows in these new inventories.
		maingui = Bukkit.createInventory(null, 9, guititle);
		inv = Bukkit.createInventory(null, 54, guiname);
		
	}
	
	//reloads the config file
	public void reloadConfigFile() {
		// reloadConfig rereads config.yml, then initVariables copies the values into the fields
		// and replaces both menus with empty ones.
		reloadConfig();
		initVariables();
	}
	
	//reloads all files/fileconfigs and other stuff
	public void reloadFiles() {
		// Every data file is reread before the config, and menus are refilled only after
		// initVariables has created the empty inventories, so the order of the calls below
		// matters.
		reloadCustomFile(claimablewarps, claimablewarpscfg);
		reloadCustomFile(claimablewarpsconfiguration, claimablewarpsconfigurationcfg);
		reloadCustomFile(claims, claimscfg);
		reloadCustomFile(data, datacfg);
		reloadCustomFile(log, logcfg);
		reloadCustomFile(signdata, signdatacfg);
		reloadCustomFile(homes, homescfg);
		reloadCustomFile(locations, locationscfg);
		reloadConfigFile();
		addItemsToInv();
		checkMainGuiSetup();
		updateAllClaims();
		updateGui();
		updateHomesGuiForAll();
	}
	
	//sends all location info to a specified player
	public void sendLocationInfo(Player p, String locname) {
		// Combines Data, for the display name, creator and date, with Locations, for the
		// coordinates; the location needs a Data entry with a Name for the header line.
		String rawlocname = datacfg.getString("Data." + locname + ".Name");
		String newlocname = ChatColor.translateAlternateColorCodes('&', rawlocname);
		String wrld = locationscfg.getString("Locations." + locname + ".World");
		double x = locationscfg.getDouble("Locations." + locname + ".X");
		double y = locationscfg.getDouble("Locations." + locname + ".Y");
		double z = locationscfg.getDouble("Locations." + locname + ".Z");
		double yaw = locationscfg.getDouble("Locations." + locname + ".Yaw");
		double pitch = locationscfg.getDouble("Locations." + locname + ".Pitch");
		p.sendMessage("");
		p.sendMessage(prefix + "§aLocation: " + newlocname);
		p.sendMessage(prefix + "§aWorld: §5" + wrld);
		p.sendMessage(prefix + "§aX: §5" + x);
		p.sendMessage(prefix + "§aY: §5" + y);
		p.sendMessage(prefix + "§aZ: §5" + z);
		p.sendMessage(prefix + "§aYaw: §5" + yaw);
		p.sendMessage(prefix + "§aPitch: §5" + pitch);
		p.sendMessage("");
		p.sendMessage(prefix + "§aCreated by §5" + datacfg.getString("Data." + locname + ".Creator") + " §aon §5" + datacfg.getString("Data." + locname + ".CreationDate"));
	}
	
	//sends all claimable warp info to a specified player
	public void sendClaimableWarpInfo(Player p, String warpname) {
		// Combines the warp's configuration entry, for display name, creator and date, with its
		// coordinates; the configuration must hold a DisplayName for the header line.
		String rawwarpname = claimablewarpsconfigurationcfg.getString("ClaimableWarpsConfiguration." + warpname + ".DisplayName");
		String newwarpname = ChatColor.translateAlternateColorCodes('&', rawwarpname);
		String wrld = claimablewarpscfg.getString("ClaimableWarps." + warpname + ".World");
		double x = claimablewarpscfg.getDouble("ClaimableWarps." + warpname + ".X");
		double y = claimablewarpscfg.getDouble("ClaimableWarps." + warpname + ".Y");
		double z = claimablewarpscfg.getDouble("ClaimableWarps." + warpname + ".Z");
		double yaw = claimablewarpscfg.getDouble("ClaimableWarps." + warpname + ".Yaw");
		double pitch = claimablewarpscfg.getDouble("ClaimableWarps." + warpname + ".Pitch");
		p.sendMessage("");
		p.sendMessage(prefix + "§aClaimable warp: " + newwarpname);
		p.sendMessage(prefix + "§aWorld: §5" + wrld);
		p.sendMessage(prefix + "§aX: §5" + x);
		p.sendMessage(prefix + "§aY: §5" + y);
		p.sendMessage(prefix + "§aZ: §5" + z);
		p.sendMessage(prefix + "§aYaw: §5" + yaw);
		p.sendMessage(prefix + "§aPitch: §5" + pitch);
		p.sendMessage("");
		p.sendMessage(prefix + "§aCreated by §5" + claimablewarpsconfigurationcfg.getString("ClaimableWarpsConfiguration." + warpname + ".Creator") + " §aon §5" + claimablewarpsconfigurationcfg.getString("ClaimableWarpsConfiguration." + warpname + ".CreationDate"));
	}
	
	//sends a specified home info to a player
	public void sendHomeInfo(Player p, String homename) {
		// Shows the raw home name and no creator, as homes store none; for a missing home the
		// world prints as null and each number as 0.0, the getters' defaults.
		String wrld = homescfg.getString("Homes." + p.getUniqueId() + "." + homename + ".World");
		double x = homescfg.getDouble("Homes." + p.getUniqueId() + "." + homename + ".X");
		double y = homescfg.getDouble("Homes." + p.getUniqueId() + "." + homename + ".Y");
		double z = homescfg.getDouble("Homes." + p.getUniqueId() + "." + homename + ".Z");
		double yaw = homescfg.getDouble("Homes." + p.getUniqueId() + "." + homename + ".Yaw");
		double pitch = homescfg.getDouble("Homes." + p.getUniqueId() + "." + homename + ".Pitch");
		p.sendMessage("");
		p.sendMessage(prefix + "§aHome: §9" + homename);
		p.sendMessage(prefix + "§aWorld: §5" + wrld);
		p.sendMessage(prefix + "§aX: §5" + x);
		p.sendMessage(prefix + "§aY: §5" + y);
		p.sendMessage(prefix + "§aZ: §5" + z);
		p.sendMessage(prefix + "§aYaw: §5" + yaw);
		p.sendMessage(prefix + "§aPitch: §5" + pitch);
		p.sendMessage("");
	}
	
	//gets the current Date
	public String getCurrentTime() {
		// Same pattern as addData; the result feeds warp creation dates and log lines.
		Date now = new Date();
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyy - HH:mm:ss");
		return format.format(now);
	}
	
	//adds a log entry to the corresponding file
	public void logToFile(String logmsg) {
		// Opens Log.yml in append mode on each call, writes one line "[time]: message", flushes
		// and closes, so earlier lines are kept.
		FileWriter fw = null;
		try {
			fw = new FileWriter(log,true);
		} catch (IOException e) {
			e.printStackTrace();
		}
		PrintWriter pw = new PrintWriter(fw);
		pw.println("[" + getCurrentTime() + "]: " + logmsg);
		pw.flush();
		pw.close();
	}
	
	//tries to add the custom enchantment
	public void registerGlow() {
		try {
			// Sets Enchantment's private static acceptingNew flag through reflection so
			// registerEnchantment accepts a new enchantment; if the field cannot be set, the
			// exception is printed and registration is still tried.
			Field f = Enchantment.class.getDeclaredField("acceptingNew");
			f.setAccessible(true);
			f.set(null, true);
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		try {
			NamespacedKey key = new NamespacedKey(this, getDescription().getName());
			Glow glow1 = new Glow(key);
			// An IllegalArgumentException, which registerEnchantment throws for instance when the
			// key is already registered as on a second enable, is ignored without output.
			Enchantment.registerEnchantment(glow1); 
		}catch(IllegalArgumentException e){
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	//checks if a player has the teleport item
	public boolean hasTpItem(Player p) {
		// Builds the two forms the teleport item can take, plain and with Glow, and checks for
		// either. Inventory.contains with an ItemStack matches type and amount as well as meta, so
		// only a single-item stack with exactly this name counts.
		ItemStack tpitem = new ItemStack(Material.getMaterial(tpitemmat));
		ItemMeta tpitemmeta = tpitem.getItemMeta();
		tpitemmeta.setDisplayName(tpitemname);
		tpitem.setItemMeta(tpitemmeta);
		ItemStack locitem = new ItemStack(Material.getMaterial(tpitemmat));
		ItemMeta locitemmeta = locitem.getItemMeta();
		locitemmeta.setDisplayName(tpitemname);
		NamespacedKey key = new NamespacedKey(this, getDescription().getName());
		Glow glow1 = new Glow(key);
		locitemmeta.addEnchant(glow1, 1,  true);
		locitem.setItemMeta(locitemmeta);
		boolean toreturn;
		if(p.getInventory().contains(locitem) || p.getInventory().contains(tpitem)) {
			toreturn = true;
		}else {
			toreturn = false;
		}
		return toreturn;		
	}
	
	//sends "can't find player" message
	public void notOnline(Player p, String target) {
		p.sendMessage(prefix + "§cCan't find player §7" + target + "§c!");
	}
	
	//teleports a player to another player
	public void teleportToPlayer(Player who, Player to) {
		// Uses the target's location at the moment of the call, with no delay or request check
		// here.
		who.teleport(to);
	}
	
	//clears all map entries
	public void clearLists() {
		// reqtoken, owngui and ownhomes are not emptied here.
		pendingreq.clear();
		locs.clear();
	}
	
	//gets the attached block of a block
	public Block getAttachedBlock(Block b){
	    BlockData blockData = b.getBlockData();
	    BlockFace face = BlockFace.DOWN;
	    // A directional block such as a wall sign hangs on the side opposite its facing. Falls back
	    // to the block below when the block data has no facing.
	    if (blockData instanceof Directional){
	        face = ((Directional) blockData).getFacing().getOppositeFace();
	    }
	    // A wall sign facing NORTH hangs on the block to its SOUTH, while a standing sign, which
	    // has no facing, gives the block below.
	    return b.getRelative(face);
	}

	//sets the unlocked variable to true for a warp
	public void unlockWarp(Player p, String warpname) {
		// No payment happens here; it only records the unlock for this player and saves at once.
		claimscfg.set("Claims." + p.getUniqueId() + "." + warpname + ".Unlocked", true);
		saveCustomFile(claimscfg, claims);
	}
	
	//checks if a warp has already been unlocked
	public boolean hasWarpUnlocked(Player p, String warpname) {
		boolean returning = false;
		// getBoolean yields false for a missing entry, so a player without a claim for a warp
		// counts as locked.
		if(claimscfg.getBoolean("Claims." + p.getUniqueId() + "." + warpname + ".Unlocked") == true) {
			returning = true;
		}else if(claimscfg.getBoolean("Claims." + p.getUniqueId() + "." + warpname + ".Unlocked") == false) {
			returning = false;
		}
		return returning;
	}
	
	//creates Claims for a new Player
	public void createClaims(Player p) {
		// A new player gets an Unlocked=false entry per existing warp, saved after each; a known
		// player only gets entries for warps added since, through updateClaims. With no warps a
		// new player gets no Claims entry, so the next call takes the first branch again.
		if(!claimscfg.contains("Claims." + p.getUniqueId())) {
			for(String warps : claimablewarpscfg.getConfigurationSection("ClaimableWarps").getKeys(false)) {
				claimscfg.set("Claims." + p.getUniqueId() + "." + warps + ".Unlocked", false);
				saveCustomFile(claimscfg, claims);
			}
		}else {
			updateClaims(p);
		}
	}
	
	//updates claims for all players
	public void updateAllClaims() {
		// Covers only players online now; others get their entries through createClaims or
		// updateClaims later.
		for(Player all : Bukkit.getOnlinePlayers()) {
			updateClaims(all);
		}
	}
	
	//updates the claims for a specified player
	public void updateClaims(Player p) {
		// Adds false entries only where no claim exists, so an unlocked warp is never reset to
		// locked here.
		for(String warps : claimablewarpscfg.getConfigurationSection("ClaimableWarps").getKeys(false)) {
			if(exists(p, warps, "claim") == false) {
				claimscfg.set("Claims." + p.getUniqueId() + "." + warps + ".Unlocked", false);
				saveCustomFile(claimscfg, claims);
			}
		}
	}
	
	//adds specific properties for a new warp
	public void addWarpConfiguration(Player p, String warpname) {
		// Written once per warp name. The slot is the first empty one in the creating player's
		// current claimable warps menu, so the player needs an owngui entry; with warps in slots 0
		// and 1 the new warp gets 2. Price starts at basewarpprice.
		if(exists(null, warpname, "configuration") == false) {
			claimablewarpsconfigurationcfg.set("ClaimableWarpsConfiguration." + warpname + ".DisplayName", "&e" + warpname);
			claimablewarpsconfigurationcfg.set("ClaimableWarpsConfiguration." + warpname + ".Item", "STICK");
			claimablewarpsconfigurationcfg.set("ClaimableWarpsConfiguration." + warpname + ".Slot", getFreeSlot(owngui.get(p.getUniqueId())));
			claimablewarpsconfigurationcfg.set("ClaimableWarpsConfiguration." + warpname + ".Price", basewarpprice);
			claimablewarpsconfigurationcfg.set("ClaimableWarpsConfiguration." + warpname + ".Creator", p.getName());
			claimablewarpsconfigurationcfg.set("ClaimableWarpsConfiguration." + warpname + ".CreationDate", getCurrentTime());
			saveCustomFile(claimablewarpsconfigurationcfg, claimablewarpsconfiguration);
		}
	}
	
	//deletes the configurations for a specified warp
	public void deleteWarpConfiguration(String warpname) {
		// Removes the whole configuration entry of the warp and saves only when one exists.
		if(exists(null, warpname, "configuration") == true) {
			claimablewarpsconfigurationcfg.set("ClaimableWarpsConfiguration." + warpname, null);
			saveCustomFile(claimablewarpsconfigurationcfg, claimablewarpsconfiguration);
		}
	}
	
	//checks if a home, location, claim, warp or warp configuration exists
	public boolean exists(Player p, String path, String util) {
		// Checks one root chosen by util: "home" and "claim" need a non-null player for the UUID
		// path, while "warp", "location" and "configuration" ignore it, so addWarpConfiguration
		// can pass null. An unknown util returns false.
		boolean back = false;
		switch(util) {
		case "warp":
			if(claimablewarpscfg.get("ClaimableWarps." + path) != null) {
				back = true;
			}
			break;
		case "home":
			if(homescfg.get("Homes." + p.getUniqueId() + "." + path) != null) {
				back = true;
			}
			break;
		case "location":
			if(locationscfg.get("Locations." + path) != null) {
				back = true;
			}
			break;
		case "configuration":
			if(claimablewarpsconfigurationcfg.get("ClaimableWarpsConfiguration." + path) != null) {
				back = true;
			}
			break;
		case "claim":
			if(claimscfg.get("Claims." + p.getUniqueId() + "." + path) != null) {
				back = true;
			}
		}
		return back;
	}
	
	//gets the amount of rows of the players homes inventory
	public int getHomeInvRows() {
		// Smallest number of nine-slot rows that holds maxhomes, clamped to six, the largest chest
		// size. maxhomes 5 gives 1 row, 10 gives 2, 60 climbs to 7 and is clamped to 6, and 0
		// still gives 1.
		int rows = 1;
		int homes = maxhomes;
		while(rows * 9 < homes) {
			rows++;
		}
		if(rows >= 7) {
			rows = 6;
		}
		return rows;
	}
	
	//creates a random number between lower and upper (both inclusive)
	public int createRandom(int lower, int upper) {
		// nextInt(n) yields 0 to n-1, so adding lower gives lower to upper inclusive;
		// createRandom(0, 14) has 15 outcomes. upper must not be below lower, or the bound is not
		// positive and nextInt throws.
		Random r = new Random();
		return r.nextInt((upper - lower) + 1) + lower;
	}
	
	//gets a random color code
	public String getRandomColor() {
		String back = "";
		// Each of the 15 possible numbers has its own case, so one of 15 chat color codes is
		// picked with equal chance.
		int rand = createRandom(0, 14);
		switch(rand) {
		case 0:
			back = "§a";
			break;
		case 1:
			back = "§b";
			break;
		case 2:
			back = "§c";
			break;
		case 3:
			back = "§d";
			break;
		case 4:
			back = "§e";
			break;
		case 5:
			back = "§f";
			break;
		case 6:
			back = "§1";
			break;
		case 7:
			back = "§2";
			break;
		case 8:
			back = "§3";
			break;
		case 9:
			back = "§4";
			break;
		case 10:
			back = "§5";
			break;
		case 11:
			back = "§6";
			break;
		case 12:
			back = "§7";
			break;
		case 13:
			back = "§8";
			break;
		case 14:
			back = "§9";
			break;
		}
		return back;
	}
	
	//gets a random terracotta material
	public Material getRandomMaterial() {
		Material back = Material.GRASS;
		// Each number from 0 to 15 has a case, so the GRASS default is never returned and each of
		// 16 terracotta colors has equal chance.
		int rand = createRandom(0, 15);
		switch(rand) {
		case 0:
			back = Material.TERRACOTTA;
			break;
		case 1:
			back = Material.WHITE_TERRACOTTA;
			break;
		case 2:
			back = Material.YELLOW_TERRACOTTA;
			break;
		case 3:
			back = Material.PURPLE_TERRACOTTA;
			break;
		case 4:
			back = Material.RED_TERRACOTTA;
			break;
		case 5:
			back = Material.BLUE_TERRACOTTA;
			break;
		case 6:
			back = Material.GREEN_TERRACOTTA;
			break;
		case 7:
			back = Material.BLACK_TERRACOTTA;
			break;
		case 8:
			back = Material.CYAN_TERRACOTTA;
			break;
		case 9:
			back = Material.BROWN_TERRACOTTA;
			break;
		case 10:
			back = Material.GRAY_TERRACOTTA;
			break;
		case 11:
			back = Material.LIGHT_BLUE_TERRACOTTA;
			break;
		case 12:
			back = Material.LIGHT_GRAY_TERRACOTTA;
			break;
		case 13:
			back = Material.LIME_TERRACOTTA;
			break;
		case 14:
			back = Material.ORANGE_TERRACOTTA;
			break;
		case 15:
			back = Material.MAGENTA_TERRACOTTA;
			break;
		}
		return back;
	}
	
	//adds all homes in a player list to his homes gui
	public void addItemsToHomesGui(Player p) {
		// Builds a new inventory on every call and stores it in ownhomes, replacing the old one.
		// Each home gets a random terracotta item and a randomly colored name, with a stack size
		// of its slot plus one, so the fourth home goes to slot 3 as a stack of 4. A player with
		// no homes gets an empty menu with a different title.
		if(getHomesAmount(p) > 0) {
			Inventory inv = Bukkit.createInventory(null, getHomeInvRows() * 9, "§eYour homes - " + p.getName());
			for(String homes : homescfg.getConfigurationSection("Homes." + p.getUniqueId()).getKeys(false)) {
				// Homes beyond the last slot get no item.
				if(getFreeSlot(inv) == -1) {
					break;
				}
				ItemStack h = new ItemStack(getRandomMaterial(), getFreeSlot(inv)+1);
				ItemMeta hmeta = h.getItemMeta();
				hmeta.setDisplayName(getRandomColor() + homes);
				h.setItemMeta(hmeta);
				inv.setItem(getFreeSlot(inv), h);
				ownhomes.put(p.getUniqueId(), inv);
			}
		}else {
			Inventory inv = Bukkit.createInventory(null, getHomeInvRows() * 9, "§cYou have no homes yet");
			ownhomes.put(p.getUniqueId(), inv);
		}
	}
	
	//updates the homes gui for all players
	public void updateHomesGuiForAll() {
		for(Player all : Bukkit.getOnlinePlayers()) {
			addItemsToHomesGui(all);
		}
	}
	
	//updates the homes gui for a specified player
	public void updateHomesGui(Player p) {
		addItemsToHomesGui(p);
	}
	
	//adds all claimable warps to a players claimable warps gui
	@SuppressWarnings("deprecation")
	public void addItemsToGUI(Player p) {
		// Builds a fresh 54-slot menu per player: unlocked warps show their configured item with a
		// teleport hint, locked ones glow and show their price. Items go to each warp's stored
		// Slot, so two warps sharing a slot leave only the later one in key order.
		Inventory inv = Bukkit.createInventory(null, 54, "§cClaimable warps - " + p.getName());
		int slot2;
		String rawdispname2;
		String dispname2;
		// Expects the ClaimableWarps section, which doFileStuff creates; with no warps the empty
		// menu is stored for the player.
		if(claimablewarpscfg.getConfigurationSection("ClaimableWarps").getKeys(false).size() > 0) {
			for(String warps : claimablewarpscfg.getConfigurationSection("ClaimableWarps").getKeys(false)) {
				if(hasWarpUnlocked(p, warps.trim()) == true) {
				ItemStack is = new ItemStack(Material.getMaterial(claimablewarpsconfigurationcfg.getString("ClaimableWarpsConfiguration." + warps.trim() + ".Item")));
				String rawdispname = claimablewarpsconfigurationcfg.getString("ClaimableWarpsConfiguration." + warps.trim() + ".DisplayName");
				String dispname = ChatColor.translateAlternateColorCodes('&', rawdispname);
				int slot = claimablewarpsconfigurationcfg.getInt("ClaimableWarpsConfiguration." + warps.trim() + ".Slot");
				ItemMeta ismeta = is.getItemMeta();
				ismeta.setDisplayName(dispname);
				ArrayList<String> lore = new ArrayList<String>();
				lore.add("§7Click to teleport");
				ismeta.setLore(lore);
				is.setItemMeta(ismeta);
				inv.setItem(slot, is);
				owngui.put(p.getUniqueId(), inv);
				}else if(hasWarpUnlocked(p, warps.trim()) == false) {
					ItemStack is2 = new ItemStack(Material.getMaterial(claimablewarpsconfigurationcfg.getString("ClaimableWarpsConfiguration." + warps.trim() + ".Item")));
					rawdispname2 = claimablewarpsconfigurationcfg.getString("ClaimableWarpsConfiguration." + warps.trim() + ".DisplayName");
					dispname2 = ChatColor.translateAlternateColorCodes('&', rawdispname2);
					slot2 = claimablewarpsconfigurationcfg.getInt("ClaimableWarpsConfiguration." + warps.trim() + ".Slot");
					ItemMeta is2meta = is2.getItemMeta();
					is2meta.setDisplayName(dispname2);
					ArrayList<String> lore2 = new ArrayList<String>();
					// Locked warps show the price with the economy's plural currency name, or
					// without one when no economy is set.
					lore2.add("§7This warp costs: §c" + claimablewarpsconfigurationcfg.getInt("ClaimableWarpsConfiguration." + warps.trim() + ".Price") + " " + (economy != null ? economy.currencyNamePlural() : ""));
					lore2.add("§7Click to unlock");
					is2meta.setLore(lore2);
					NamespacedKey key = new NamespacedKey(this, getDescription().getName());
					Glow glow1 = new Glow(key);
					is2meta.addEnchant(glow1, 1, true);
					is2.setItemMeta(is2meta);
					inv.setItem(slot2, is2);
					owngui.put(p.getUniqueId(), inv);
				}
			}
		}else {
			owngui.put(p.getUniqueId(), inv);
		}
	}
	
	//updates the owngui hasmap
	public void updateGui() {
		// Clearing first drops menus of players who have left; each online player then gets a
		// newly built one.
		owngui.clear();
		for(Player all : Bukkit.getOnlinePlayers()) {
			addItemsToGUI(all);
		}
	}
	
	//creates and saves all files and their root sections
	public void doFileStuff() {
		// loadConfig runs first so config.yml and the data folder exist before the other files are
		// created.
		loadConfig();
		
		// Existing files are saved back with their loaded content, so they are rewritten in the
		// form YamlConfiguration produces. The log holds plain lines, so it is only created.
		check4File(data, datacfg);
		if(!log.exists()) {
			check4File(log, logcfg);
		}
		check4File(locations, locationscfg);
		check4File(claims, claimscfg);
		check4File(claimablewarps, claimablewarpscfg);
		check4File(claimablewarpsconfiguration, claimablewarpsconfigurationcfg);
		check4HomesFile();
		
		// Root sections are ensured after the files exist, so the getConfigurationSection calls
		// elsewhere on SignData, ClaimableWarps and the others find a section. Signdata.yml is not
		// passed to check4File; the save here creates it when its section is missing.
		check4Path(locationscfg, locations, "Locations");
		check4Path(datacfg, data, "Data");
		check4Path(homescfg, homes, "Homes");
		check4Path(signdatacfg, signdata, "SignData");
		check4Path(claimscfg, claims, "Claims");
		check4Path(claimablewarpscfg, claimablewarps, "ClaimableWarps");
		check4Path(claimablewarpsconfigurationcfg, claimablewarpsconfiguration, "ClaimableWarpsConfiguration");
	}
	
	//plays a short melody to a player
	public void playMelodie(Player p) {
	    // Plays A at once, C sharp one tick later and F sharp three ticks later, each at the
	    // player's location at that moment; a tick is a twentieth of a second at full server
	    // speed.
	    p.playNote(p.getLocation(), Instrument.PIANO, Note.natural(1, Note.Tone.A));
	    Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
	        @Override
	        public void run() {
	            p.playNote(p.getLocation(), Instrument.PIANO, Note.sharp(1, Note.Tone.C));
	        }
	    }, 1L);
	    Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
	        @Override
	        public void run() {
	            p.playNote(p.getLocation(), Instrument.PIANO, Note.sharp(2, Note.Tone.F));
	        }
	    }, 3L);

	}

}
