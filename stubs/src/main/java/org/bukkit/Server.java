package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for the Bukkit server: loads plug-in jars, then takes the lines the README lists. */
public class Server {

    private final File folder;
    private final PluginManager pluginManager = new PluginManager();
    private final CommandSender console = new CommandSender("CONSOLE");
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, Player> players = new HashMap<>();

    public Server(File folder) {
        this.folder = folder;
        Bukkit.server = this;
    }

    /**
     * Bukkit's Server has no entry point like this. Each input line is either /command for the
     * console, op NAME, NAME /command, NAME nick TEXT or NAME click SLOT, and any other line is
     * skipped.
     */
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(System.out, true, "UTF-8"));
        Server server = new Server(new File("."));
        for (String jar : args) {
            server.load(new File(jar));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String name = line.substring(0, Math.max(line.indexOf(' '), 0));
            String rest = line.substring(name.length()).trim();
            if (line.startsWith("/")) {
                server.dispatchCommand(server.console, line.substring(1));
            } else if (name.equals("op")) {
                server.getPlayer(rest).setOp(true);
            } else if (rest.startsWith("/")) {
                server.dispatchCommand(server.getPlayer(name), rest.substring(1));
            } else if (rest.startsWith("nick ")) {
                server.getPlayer(name).setDisplayName(rest.substring(5));
            } else if (rest.startsWith("click ")) {
                server.click(server.getPlayer(name), Integer.parseInt(rest.substring(6)));
            }
        }
        for (JavaPlugin plugin : server.plugins) {
            plugin.onDisable();
        }
    }

    /** Loads the plug-in in a jar or classes folder, gives it plugins/NAME/ and enables it. */
    public void load(File jar) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader());
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(description, new File(folder, "plugins/" + description.getName()));
        plugins.add(plugin);
        plugin.onEnable();
    }

    /**
     * This creates the player on first use, whereas Bukkit's getPlayer gives null when no online
     * player matches.
     */
    public Player getPlayer(String name) {
        return players.computeIfAbsent(name, Player::new);
    }

    /** Null when no inventory is open for the player. */
    public InventoryClickEvent click(Player player, int slot) {
        if (player.getOpenInventory() == null) {
            return null;
        }
        InventoryClickEvent event = new InventoryClickEvent(player, player.getOpenInventory(), slot);
        pluginManager.callEvent(event);
        return event;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    /** A declared command goes to its plug-in; any other line is printed as run by the sender. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        for (JavaPlugin plugin : plugins) {
            Command command = plugin.getCommand(words[0]);
            if (command != null) {
                return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
            }
        }
        // Bukkit instead tells the sender that the command is unknown.
        console.sendMessage(sender.getName() + " runs: " + commandLine);
        return false;
    }
}
