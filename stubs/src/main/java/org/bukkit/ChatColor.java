// Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor
{
	GREEN, RED;

	@Override
	public String toString()
	{
		return "\u00a7" + "ac".charAt(ordinal());
	}
}
