package talrorix;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class MiningEffects extends JavaPlugin implements Listener
{
	//VARIABLES
	public ArrayList<PotionEffectType> effects;
	/**
	 * Gates onBreak; only the start and stop commands change it while the plugin runs.
	 */
	public boolean isStarted;
	
	/**
	 * Each enable starts with the challenge stopped, whatever state it had before.
	 */
	@Override
	public void onEnable()
	{
		//Register events
		getServer().getPluginManager().registerEvents(this, this);
		//Set isStarted to false
		isStarted = false;
		//Initialize effects
		effects = new ArrayList<PotionEffectType>();
		//Populate effects
		for (PotionEffectType pet : PotionEffectType.values())
		{
			if (pet.getName() != "HARM")
				effects.add(pet);
		}
	}

	//Add events
	@EventHandler
	public void onBreak(BlockBreakEvent event)
	{
		// Every block broken by any player triggers a new effect while started.
		if (isStarted)
		{
			//Apply a random effect to that player
			applyEffect(event.getPlayer());
		}
	}
	
	/**
	 * Picks one type uniformly from effects; nextInt throws if effects is empty. The effect lasts
	 * 200 ticks, which is 10 seconds at 20 ticks per second.
	 */
	public void applyEffect(Player p)
	{
		//Random number generator
		Random r = new Random();
		//Get a random potion effect type
		PotionEffectType pet = effects.get(r.nextInt(effects.size()));
		//Check if it is a leveled effect
		if (isLeveledEffect(pet))
		{
			//Generate a random level from 0 to 9
			int amp = r.nextInt(10);
			//Apply the effect with amplification
			p.addPotionEffect( new PotionEffect(pet, 200 , amp ));
		}
		// If not, just add it
		else
		{
			//Apply the effect on level zero
			p.addPotionEffect( new PotionEffect(pet, 200, 0 ));
		}
	}
	
	/**
	 * Types listed here get a random amplifier; all others get amplifier 0.
	 */
	public boolean isLeveledEffect(PotionEffectType pet)
	{
		//Check if the potion effect type is a leveled effect
		if (pet.getName() == "ABSORPTION" ||
			pet.getName() == "CONDUIT_POWER" ||
			pet.getName() == "CONFUSION" ||
			pet.getName() == "DAMAGE_RESISTANCE" ||
			pet.getName() == "DOLPHINS_GRACE" ||
			pet.getName() == "FAST_DIGGING" ||
			pet.getName() == "HEAL" ||
			pet.getName() == "HEALTH_BOOST" ||
			pet.getName() == "INCREASE_DAMAGE" ||
			pet.getName() == "JUMP" ||
			pet.getName() == "LEVITATION" ||
			pet.getName() == "LUCK" ||
			pet.getName() == "REGENERATION" ||
			pet.getName() == "SATURATION" ||
			pet.getName() == "SLOW" ||
			pet.getName() == "SLOW_DIGGING" ||
			pet.getName() == "SPEED" ||
			pet.getName() == "UNLUCK" ||
			pet.getName() == "WEAKNESS")
		{
			return true;
		}
		else
			return false;
	}
	
	/**
	 * Always returns true, so Bukkit never shows its own usage text; the usage lines are sent here
	 * instead. Only exactly one argument is acted on, under the plain or namespaced label.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) 
	{
		//Check for multiple ways of writing the command
		if (args.length == 1 && (label.equalsIgnoreCase("miningeffects") || label.equalsIgnoreCase("miningeffects:miningeffects")))
		{
			//Check for the start arg
			if (args[0].equalsIgnoreCase("start"))
			{
				// A repeated start changes nothing and only reports the current state.
				if (!isStarted)
				{
					//Set isStarted to true
					isStarted = true;
					//Send a message to the user notifying them that the challenge has started
					sender.sendMessage(ChatColor.GREEN  + "Mining Effects challenge started!");
				}
				else if (isStarted)
					sender.sendMessage(ChatColor.RED + "Mining Effects challenge is already started!");
			}
			//Check for the stop arg
			else if (args[0].equalsIgnoreCase("stop"))
			{
				if (isStarted)
				{
					//Set isStarted to false
					isStarted = false;
					//Send a message to the user notifying them that the challenge has stopped
					sender.sendMessage(ChatColor.GREEN + "Mining Effects challenge stopped.");
				}
				else if (!isStarted)
				{
					sender.sendMessage(ChatColor.RED  + "Mining Effects challenge not started!");
				}
			}
			//Incorrect usage
			else if (!args[0].equalsIgnoreCase("start") || args[0].equalsIgnoreCase("stop"))
			{
				sender.sendMessage(ChatColor.RED +"Invalid Usage. Please try:" );
				sender.sendMessage(ChatColor.GREEN +"/miningeffects start" );
				sender.sendMessage(ChatColor.GREEN +"/miningeffects stop" );
			}
		}
		//Incorrect usage
		else if (args.length != 1)
		{
			sender.sendMessage(ChatColor.RED +"Invalid Usage. Please try:" );
			sender.sendMessage(ChatColor.GREEN +"/miningeffects start" );
			sender.sendMessage(ChatColor.GREEN +"/miningeffects stop" );
		}
		return true;
	}
}
