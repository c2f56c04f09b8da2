// Stand-in for the Bukkit API: prints each effect given.
package org.bukkit.entity;

import org.bukkit.potion.PotionEffect;

public class Player
{
	private final String name;

	public Player(String name)
	{
		this.name = name;
	}

	public boolean addPotionEffect(PotionEffect effect)
	{
		System.out.println(name + " got " + effect.type() + " " + effect.amplifier() + " for " + effect.duration() + " ticks");
		return true;
	}
}
