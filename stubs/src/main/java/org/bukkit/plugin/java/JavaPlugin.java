// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class JavaPlugin
{
	private Server server;

	public void enable(Server server)
	{
		this.server = server;
		onEnable();
	}

	public Server getServer()
	{
		return server;
	}

	/**
	 * Abstract here, while Bukkit gives onEnable and onCommand default bodies.
	 */
	public abstract void onEnable();

	public abstract boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
