// Stand-in for the Bukkit API.
package org.bukkit.event.block;

import org.bukkit.entity.Player;

public record BlockBreakEvent(Player player)
{
	public Player getPlayer()
	{
		return player;
	}
}
