// Stand-in server: loads the plugin from plugin.yml and runs console lines.
package org.bukkit;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Scanner;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server
{
	private final PluginManager pluginManager = new PluginManager();
	private final Set<String> commands = new HashSet<String>();
	private String prefix;
	private JavaPlugin plugin;

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public static JavaPlugin load() throws Exception
	{
		Server server = new Server();
		String main = null;
		boolean inCommands = false;
		Scanner in = new Scanner(Server.class.getResourceAsStream("/plugin.yml"));
		while (in.hasNextLine())
		{
			String line = in.nextLine();
			if (line.startsWith("name:"))
				server.prefix = line.substring(5).trim().toLowerCase() + ":";
			if (line.startsWith("main:"))
				main = line.substring(5).trim();
			if (line.matches("\\S.*"))
				inCommands = line.startsWith("commands:");
			else if (inCommands && line.matches("  \\S.*"))
				server.commands.add(line.split(":")[0].trim());
		}
		server.plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
		server.plugin.enable(server);
		return server.plugin;
	}

	public void dispatch(CommandSender sender, String line)
	{
		String[] words = line.replaceFirst("^/", "").split(" ");
		String label = words[0].toLowerCase();
		// The boolean from onCommand is dropped here, while Bukkit sends the command's usage text
		// from plugin.yml when it returns false.
		if (commands.contains(label.startsWith(prefix) ? label.substring(prefix.length()) : label))
			plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
		else
			sender.sendMessage("Unknown command.");
	}

	public static void main(String[] args) throws Exception
	{
		Server server = load().getServer();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine())
		{
			String line = in.nextLine().trim();
			if (line.startsWith("break "))
				server.pluginManager.callEvent(new BlockBreakEvent(new Player(line.substring(6))));
			else if (!line.isEmpty())
				server.dispatch(System.out::println, line);
		}
	}
}
