package gg.normetro.quest;

import app.membership.upgrade.QuestId;
import java.util.List;
import java.util.function.BooleanSupplier;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import standin.ClientStart;
import standin.GameWorld;

/**
 * The plug-in loaded by the stand-in client over a fresh world, with one quest configured.
 */
public class QuesterRun
{
	private static final long TIMEOUT_MS = 5000;

	public final GameWorld world = GameWorld.reset();
	public final ClientStart client;
	public final SquireQuester plugin;

	public QuesterRun(QuestId quest) throws Exception
	{
		ConfigManager configManager = new ConfigManager();
		configManager.setConfiguration(SquireQuesterConfig.GROUP, "quest", quest);
		client = new ClientStart(world, configManager);
		plugin = client.load(SquireQuester.class);
	}

	/** Starts the plug-in, waits until done holds (or the timeout), stops it; true when done held. */
	public boolean runUntil(BooleanSupplier done) throws Exception
	{
		client.start(plugin);
		try
		{
			return waitFor(done);
		}
		finally
		{
			client.stop(plugin);
		}
	}

	public static boolean waitFor(BooleanSupplier done) throws InterruptedException
	{
		long end = System.currentTimeMillis() + TIMEOUT_MS;
		while (!done.getAsBoolean())
		{
			if (System.currentTimeMillis() > end)
			{
				return false;
			}
			Thread.sleep(10);
		}
		return true;
	}

	public boolean logged(String action)
	{
		return world.getActions().contains(action);
	}

	/** How many logged actions start with the prefix. */
	public long count(String prefix)
	{
		return world.getActions().stream().filter(action -> action.startsWith(prefix)).count();
	}

	public List<String> actions()
	{
		return world.getActions();
	}

	public String currentTask()
	{
		return plugin.getManager().getCurrentTask();
	}

	public void post(Object event)
	{
		client.get(EventBus.class).post(event);
	}

	/** The museum quiz on screen: the question, then its answers in order. */
	public void showQuiz(String question, String... answers)
	{
		world.widgets.put(533 << 16 | 28, new Widget(533 << 16 | 28, question));
		for (int i = 0; i < answers.length; i++)
		{
			world.widgets.put(533 << 16 | 29 + i, new Widget(533 << 16 | 29 + i, answers[i]));
		}
	}

	public static String walk(int x, int y, int plane)
	{
		return "walk " + new WorldPoint(x, y, plane);
	}
}
