/*
 * Tests MiningEffects through the stub server: the constructor has Server.load read plugin.yml,
 * build the plugin and enable it. The run method sends console lines to dispatch and collects
 * every reply, while callEvent sends block breaks to the plugin's handlers. JUnit 4 makes a new
 * instance for each test, so each test starts from a fresh state.
 */
package talrorix;

import static org.bukkit.ChatColor.GREEN;
import static org.bukkit.ChatColor.RED;
import static org.bukkit.potion.PotionEffectType.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.potion.PotionEffect;
import org.junit.Test;

public class MiningEffectsTest
{
	private final MiningEffects plugin;
	/**
	 * Replies pile up over all run calls in one test, so run returns every line so far, not only
	 * the new ones.
	 */
	private final List<String> said = new ArrayList<String>();

	public MiningEffectsTest() throws Exception
	{
		plugin = (MiningEffects) Server.load();
	}

	private String run(String... lines)
	{
		for (String line : lines)
			plugin.getServer().dispatch(said::add, line);
		return String.join("\n", said);
	}

	@Test
	public void enableListsEveryTypeButHarm()
	{
		assertFalse(plugin.effects.contains(HARM));
		assertEquals(values().length - 1, plugin.effects.size());
	}

	@Test
	public void startAndStopReportTheState()
	{
		String m = "Mining Effects challenge ";
		// The stop sent before any start reports "not started", and the second start reports
		// "already started"; the last label only matches because the stub server strips the
		// "miningeffects:" prefix.
		assertEquals(RED + m + "not started!\n" + GREEN + m + "started!\n" + RED + m + "is already started!\n" + GREEN + m + "stopped.",
			run("miningeffects stop", "miningeffects start", "miningeffects start", "miningeffects:miningeffects stop"));
	}

	@Test
	public void wrongUseGetsTheUsageLines()
	{
		String usage = RED + "Invalid Usage. Please try:\n" + GREEN + "/miningeffects start\n" + GREEN + "/miningeffects stop";
		// No argument, an unknown word and two words each give the same three-line usage, so three
		// copies are expected.
		assertEquals(String.join("\n", usage, usage, usage), run("miningeffects", "miningeffects go", "miningeffects a b"));
	}

	@Test
	public void eachBreakWhileStartedGivesOneEffect() throws Exception
	{
		List<PotionEffect> got = new ArrayList<PotionEffect>();
		// The overridden addPotionEffect records each effect instead of printing it.
		BlockBreakEvent event = new BlockBreakEvent(new Player("Steve")
		{
			@Override
			public boolean addPotionEffect(PotionEffect effect)
			{
				return got.add(effect);
			}
		});
		PluginManager manager = plugin.getServer().getPluginManager();
		// This break comes before start and the one after stop comes after it, so only the 500
		// breaks in between may give effects.
		manager.callEvent(event);
		run("miningeffects start");
		for (int i = 0; i < 500; i++)
			manager.callEvent(event);
		run("miningeffects stop");
		manager.callEvent(event);
		assertEquals(500, got.size());
		// Types in this list must keep amplifier 0; every other type may go from 0 to 9.
		List<?> plain = List.of(FIRE_RESISTANCE, WATER_BREATHING, INVISIBILITY, BLINDNESS, NIGHT_VISION, HUNGER, POISON, WITHER, GLOWING, SLOW_FALLING);
		int raised = 0;
		for (PotionEffect effect : got)
		{
			assertEquals(200, effect.duration());
			assertTrue(effect.type() != HARM && effect.amplifier() >= 0 && effect.amplifier() < (plain.contains(effect.type()) ? 1 : 10));
			raised += effect.amplifier();
		}
		// At least one effect must have an amplifier above 0.
		assertTrue(raised > 0);
	}
}
