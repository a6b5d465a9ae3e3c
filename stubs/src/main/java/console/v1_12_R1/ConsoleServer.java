// Stand-in for a Minecraft 1.12 server, which no registry here serves: see README.md. It loads the plug-in
// jar named on its command line, then reads lines from standard input in which a person plays the server's
// and the players' part. The package carries the server's version, as a real server's does.
package console.v1_12_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class ConsoleServer extends Server {
	private JavaPlugin plugin;

	// Arguments: the plug-in jar, then 1.14 to start as a 1.14 server.
	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		ConsoleServer server = args.length > 1 && args[1].equals("1.14") ? new console.v1_14_R1.ConsoleServer()
				: new ConsoleServer();
		server.start(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, ConsoleServer.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			server.run(line);
		}
	}

	public void start(ClassLoader loader) throws IOException, ReflectiveOperationException {
		// Bukkit.setServer here replaces any earlier server, so several test classes can start
		// servers in one JVM; Bukkit's own setServer throws once a server is set.
		Bukkit.setServer(this);
		plugin = JavaPlugin.load(loader);
		System.out.println("enabled " + plugin.getClass().getName() + " on " + getBukkitVersion());
	}

	public void run(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			if (words[0].startsWith("/")) {
				dispatch(getConsoleSender(), words, 0);
			} else if (words.length > 1 && words[1].startsWith("/")) {
				dispatch(player(words[0]), words, 1);
			} else {
				act(words);
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			System.out.println("error: missing or wrong arguments in: " + line);
		} catch (RuntimeException e) {
			System.out.println("error: " + (e.getCause() != null ? e.getCause() : e.getMessage()));
		}
	}

	private void dispatch(CommandSender sender, String[] words, int at) {
		String label = words[at].substring(1);
		Command command = plugin.getCommand(label.toLowerCase());
		if (command == null) {
			throw new IllegalArgumentException("unknown command /" + label);
		}
		// The executor's boolean result is dropped, whereas a Bukkit server sends the command's
		// usage message when an executor returns false.
		command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
	}

	private Player player(String name) {
		Player player = getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException("no player " + name + " is online");
		}
		return player;
	}

	private void act(String[] words) {
		switch (words[0]) {
		case "join":
			boolean op = words.length > 2 && words[2].equals("op");
			Player joined = new Player(words[1], op, Arrays.asList(words).subList(op ? 3 : 2, words.length),
					new Location(new World("world"), 0.5, 64, 0.5));
			players.put(words[1], joined);
			return;
		case "tick":
			for (int i = Integer.parseInt(words[1]); i > 0; i--) {
				tick();
			}
			return;
		case "quit":
		case "click":
		case "tp":
		case "toggleflight":
		case "fall":
		case "world":
		case "look":
			break;
		default:
			throw new IllegalArgumentException("unknown verb " + words[0]);
		}
		Player player = player(words[1]);
		Location location = player.getLocation();
		switch (words[0]) {
		case "quit":
			String name = player.getName();
			players.put(name, (OfflinePlayer) () -> name);
			break;
		case "click":
			if (player.getOpenInventory() == null) {
				throw new IllegalArgumentException(player.getName() + " has no menu open");
			}
			InventoryClickEvent click = new InventoryClickEvent(player.getOpenInventory(), player, Integer.parseInt(words[2]));
			getPluginManager().callEvent(click);
			System.out.println("[" + player.getName() + "] click " + (click.isCancelled() ? "cancelled" : "not cancelled"));
			break;
		case "tp":
			location.setY(Double.parseDouble(words[2]));
			player.teleport(location);
			break;
		case "toggleflight":
			if (!player.getAllowFlight()) {
				throw new IllegalArgumentException(player.getName() + " may not fly");
			}
			// The stub event cannot be cancelled and carries no target state. Bukkit's
			// PlayerToggleFlightEvent has both, and a real server leaves flight unchanged when the
			// event is cancelled.
			getPluginManager().callEvent(new PlayerToggleFlightEvent(player));
			player.setFlying(!player.isFlying());
			break;
		case "fall":
			EntityDamageEvent fall = new EntityDamageEvent(player, EntityDamageEvent.DamageCause.FALL);
			getPluginManager().callEvent(fall);
			// The damage given on the line only reaches this printout: the stub event carries no
			// amount, unlike Bukkit's EntityDamageEvent with its getDamage.
			System.out.println("[" + player.getName() + "] " + (fall.isCancelled() ? "fall damage cancelled"
					: "took " + Double.parseDouble(words[2]) + " fall damage"));
			break;
		case "world":
			location.setWorld(new World(words[2]));
			player.teleport(location);
			getPluginManager().callEvent(new PlayerChangedWorldEvent(player));
			break;
		default:
			System.out.println(String.format(java.util.Locale.ROOT, "[%s] in %s at %.2f %.2f %.2f, allow-flight %b, flying %b",
					player.getName(), location.getWorld().getName(), location.getX(), location.getY(), location.getZ(),
					player.getAllowFlight(), player.isFlying()));
		}
	}
}
