// Stand-in game server for trying the plug-in: not the real server (see README.md).
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.BlockFace;
import org.bukkit.command.PluginCommand;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPhysicsEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.PluginClassLoader;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads one plug-in (a jar or a class folder with its plugin.yml) as a server does, with a "Vault"
 * plugin and an Economy provider unless told not to, and turns console lines into players' actions.
 * Usage: java -jar standin-server.jar [--no-vault] PLUGIN.jar, then one action a line (README.md).
 */
public class StandinServer implements Server, PluginManager, ServicesManager, BukkitScheduler {
	final PrintStream out;
	private final File folder;
	private final StandinWorld world = new StandinWorld(this);
	private final StandinEconomy economy;
	private final Map<String, StandinPlayer> players = new LinkedHashMap<>();
	private final Map<String, Plugin> plugins = new HashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final List<Task> tasks = new ArrayList<>();
	private JavaPlugin plugin;
	private long tick;
	private int taskCount;

	private record Task(long due, int id, Runnable run) {
	}

	public StandinServer(File folder, boolean vault, PrintStream out) {
		this.folder = folder;
		this.out = out;
		Bukkit.setServer(this);
		Enchantment.stopAcceptingRegistrations();
		economy = vault ? new StandinEconomy() : null;
		if (vault) {
			plugins.put("Vault", () -> "Vault");
		}
	}

	/** Reads plugin.yml, constructs the main class through the plug-in's own loader and enables it. */
	public void load(File source) throws Exception {
		URL url = source.toURI().toURL();
		Map<String, Object> yml;
		try (URLClassLoader probe = new URLClassLoader(new URL[] { url }, null);
				InputStream in = probe.getResourceAsStream("plugin.yml")) {
			yml = new Yaml().load(in);
		}
		PluginDescriptionFile description = new PluginDescriptionFile(yml);
		description.getCommands().keySet().forEach(name -> commands.put(name, new PluginCommand(name)));
		File data = new File(folder, "plugins/" + description.getName());
		PluginClassLoader loader = new PluginClassLoader(url, getClass().getClassLoader(), this, description, data, commands);
		plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugins.put(description.getName(), plugin);
		plugin.onEnable();
	}

	public void stop() {
		plugin.onDisable();
	}

	/** One console line; blank lines and lines starting with # are skipped. */
	public void line(String line) {
		String[] w = line.trim().split("\\s+", 7);
		if (w[0].isEmpty() || w[0].startsWith("#")) {
			return;
		}
		out.println("> " + line.trim());
		try {
			if (w[0].equals("wait")) {
				waitTicks(Long.parseLong(w[1]));
			} else if (w[1].equals("join") && players.containsKey(w[0])) {
				out.println("[Server] " + w[0] + " is already online");
			} else if (w[1].equals("join")) {
				join(w[0], w.length > 2 && w[2].equals("op"));
			} else if (!players.containsKey(w[0])) {
				out.println("[Server] " + w[0] + " is not online");
			} else if (w[1].startsWith("/")) {
				command(players.get(w[0]), line.trim().substring(w[0].length()).trim().substring(1));
			} else {
				act(players.get(w[0]), w);
			}
		} catch (RuntimeException e) {
			out.println("[Server] could not do '" + line.trim() + "': " + e);
		}
	}

	private void act(StandinPlayer p, String[] w) {
		switch (w[1]) {
		case "perm" -> p.permissions.add(w[2]);
		case "move" -> p.location = new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]),
				w.length > 6 ? Float.parseFloat(w[5]) : 0, w.length > 6 ? Float.parseFloat(w[6]) : 0);
		case "click" -> p.click(Integer.parseInt(w[2]));
		case "hold" -> p.hold(Integer.parseInt(w[2]));
		case "use" -> call(new PlayerInteractEvent(p, w.length > 2 ? Action.RIGHT_CLICK_BLOCK : Action.RIGHT_CLICK_AIR,
				w.length > 2 ? block(w) : null));
		case "drop" -> p.drop();
		case "place" -> {
			world.set(block(w), Material.valueOf(w[5]));
			physicsAround(block(w));
		}
		case "sign" -> {
			StandinBlock b = block(w);
			Material type = Material.valueOf(w[5]);
			world.set(b, type);
			if (type.name().endsWith("_WALL_SIGN")) {
				// A wall sign hangs on its first solid side (north, east, south, west) and faces away from it.
				Stream.of(BlockFace.NORTH, BlockFace.EAST, BlockFace.SOUTH, BlockFace.WEST).filter(f -> b.getRelative(f).getType() != Material.AIR)
						.findFirst().ifPresent(f -> world.facings.put(b.key(), f.getOppositeFace()));
			}
			String[] lines = Arrays.copyOf((w.length > 6 ? w[6] : "").split("\\|", -1), 4);
			Arrays.setAll(lines, i -> lines[i] == null ? "" : lines[i]);
			call(new SignChangeEvent(b, p, lines));
			if (b.getType() == type) {
				world.signs.put(b.key(), lines);
				out.println("[Server] sign at " + b.key() + ": " + String.join(" | ", lines));
			}
		}
		case "break" -> {
			StandinBlock b = block(w);
			if (call(new BlockBreakEvent(b, p)).isCancelled()) {
				out.println("[Server] breaking " + b.key() + " cancelled");
			} else {
				world.set(b, Material.AIR);
				physicsAround(b);
			}
		}
		case "money" -> out.println("[Server] " + p.getName() + " has " + economy.deposit(p, Double.parseDouble(w[2])) + " "
				+ economy.currencyNamePlural());
		default -> out.println("[Server] unknown action " + w[1]);
		}
	}

	private StandinBlock block(String[] w) {
		return new StandinBlock(world, Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
	}

	private void physicsAround(StandinBlock b) {
		b.neighbours().forEach(n -> call(new BlockPhysicsEvent(n)));
	}

	private void join(String name, boolean op) {
		StandinPlayer p = new StandinPlayer(this, name, op, new Location(world, 0.5, 64, 0.5, 0, 0));
		players.put(name, p);
		out.println("[Server] " + name + " joined the game");
		call(new PlayerJoinEvent(p));
	}

	private void command(StandinPlayer p, String text) {
		String[] words = text.split("\\s+");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null || command.getExecutor() == null) {
			p.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		try {
			command.getExecutor().onCommand(p, command, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			e.printStackTrace();
			p.sendMessage("An internal error occurred while attempting to perform this command");
		}
	}

	/** Hands the event to each registered @EventHandler method that takes its type. */
	<T> T call(T event) {
		for (Listener listener : new ArrayList<>(listeners)) {
			for (Method m : listener.getClass().getMethods()) {
				if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1 && m.getParameterTypes()[0].isInstance(event)) {
					try {
						m.invoke(listener, event);
					} catch (InvocationTargetException e) {
						out.println("[Server] could not pass " + event.getClass().getSimpleName() + " to " + m.getName() + ": " + e.getCause());
						e.getCause().printStackTrace();
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
		return event;
	}

	/** Lets ticks pass one by one, running each delayed task once its tick has come. */
	public void waitTicks(long ticks) {
		for (long i = 0; i < ticks; i++) {
			tick++;
			Task next;
			while ((next = tasks.stream().filter(t -> t.due() <= tick).min(Comparator.comparingLong(Task::due).thenComparingInt(Task::id)).orElse(null)) != null) {
				tasks.remove(next);
				next.run().run();
			}
		}
	}

	public int scheduleSyncDelayedTask(Plugin owner, Runnable task, long delay) {
		tasks.add(new Task(tick + Math.max(1, delay), ++taskCount, task));
		return taskCount;
	}

	public void registerEvents(Listener listener, Plugin owner) {
		listeners.add(listener);
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	@SuppressWarnings("unchecked")
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return service == Economy.class && economy != null ? new RegisteredServiceProvider<>((T) economy) : null;
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public ServicesManager getServicesManager() {
		return this;
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new StandinInventory(size, title);
	}

	public BukkitScheduler getScheduler() {
		return this;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return players.values();
	}

	public Player getPlayer(String name) {
		return players.values().stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
	}

	public Player getPlayer(UUID id) {
		return players.values().stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null);
	}

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
		System.setOut(out);
		List<String> options = Arrays.asList(args);
		StandinServer server = new StandinServer(new File("."), !options.contains("--no-vault"), out);
		server.load(new File(args[args.length - 1]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			server.line(line);
		}
		server.stop();
		System.exit(0);
	}
}
