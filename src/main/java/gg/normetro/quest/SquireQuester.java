/*
 * Runs the configured quest. On start it builds every task class in a fixed order through the
 * injector, hands the tasks to the shared TaskManager and subscribes those whose TaskDesc asks for
 * events. It then adds the info box overlay and starts a background thread. That thread asks the
 * manager for one pass about once a game tick until it is interrupted. shutDown stops and joins
 * the thread before undoing the registrations, so no pass runs while tasks are being removed. A
 * chat listener records when the grain message appears, and tasks read that flag through
 * getActive.
 */
package gg.normetro.quest;

import app.membership.upgrade.ClientOfKourendTask;
import app.membership.upgrade.CollectItemsTask;
import app.membership.upgrade.CompleteWitchsPotionTask;
import app.membership.upgrade.CooksAssistantTask;
import app.membership.upgrade.DwarfCannonQuester;
import app.membership.upgrade.ImpCatcherTask;
import app.membership.upgrade.MisthalinMysteryTask;
import app.membership.upgrade.NaturalHistoryQuizTask;
import app.membership.upgrade.PiratesTreasureTask;
import app.membership.upgrade.PrinceAliRescue;
import app.membership.upgrade.RestlessGhostTask;
import app.membership.upgrade.RomeoAndJulietTask;
import app.membership.upgrade.RuneMysteriesTask;
import app.membership.upgrade.SheepShearerTask;
import app.membership.upgrade.StartQuestTask;
import app.membership.upgrade.TutorialIslandTask;
import app.membership.upgrade.XMarksTheSpotQuest;
import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Provides;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.quest.overlay.QuesterInfoBox;
import java.util.List;
import lombok.extern.slf4j.Slf4j;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;

@Slf4j
@PluginDescriptor(
	name = "Quester",
	description = "Plays the quest chosen in its config"
)
public class SquireQuester extends Plugin
{
	/** What the game says once the hopper controls sent the grain down to the flour bin. */
	private static final String GRAIN_MESSAGE = "grain slides down the chute";

	/** In an order in which each can act: CollectItemsTask goes on to StartQuestTask. */
	private static final List<Class<? extends Task>> TASKS = List.of(
		CollectItemsTask.class,
		StartQuestTask.class,
		TutorialIslandTask.class,
		CooksAssistantTask.class,
		SheepShearerTask.class,
		ImpCatcherTask.class,
		CompleteWitchsPotionTask.class,
		RestlessGhostTask.class,
		RomeoAndJulietTask.class,
		RuneMysteriesTask.class,
		PiratesTreasureTask.class,
		PrinceAliRescue.class,
		MisthalinMysteryTask.class,
		XMarksTheSpotQuest.class,
		DwarfCannonQuester.class,
		ClientOfKourendTask.class,
		NaturalHistoryQuizTask.class
	);

	@Inject
	private Injector injector;

	@Inject
	private EventBus eventBus;

	@Inject
	private OverlayManager overlayManager;

	@Inject
	private TaskManager manager;

	private QuesterInfoBox infoBox;
	private Thread loop;
	private volatile boolean active;

	@Provides
	SquireQuesterConfig provideConfig(ConfigManager configManager)
	{
		return configManager.getConfig(SquireQuesterConfig.class);
	}

	@Override
	protected void startUp()
	{
		// Each listed class must carry TaskDesc, otherwise getAnnotation returns null here and
		// startUp throws. TaskManager.run reads the same annotation for the task's name.
		for (Class<? extends Task> type : TASKS)
		{
			Task task = injector.getInstance(type);
			manager.add(task);
			if (type.getAnnotation(TaskDesc.class).register())
			{
				eventBus.register(task);
			}
		}
		infoBox = injector.getInstance(QuesterInfoBox.class);
		overlayManager.add(infoBox);
		loop = new Thread(this::runTasks, "quester");
		loop.start();
	}

	@Override
	protected void shutDown() throws InterruptedException
	{
		// The interrupt ends the loop either in Thread.sleep or, when a task is waiting in
		// Task.sleepWhile, after that method restores the interrupt flag and the pass returns.
		// join then waits until no task is still running.
		loop.interrupt();
		loop.join();
		for (Task task : manager.getTasks())
		{
			eventBus.unregister(task);
		}
		// The manager is a singleton and outlives this plug-in instance, so without clearing it
		// the next startUp would add a second copy of every task.
		manager.getTasks().clear();
		overlayManager.remove(infoBox);
	}

	/** One pass over the tasks each game tick, until shutDown. */
	private void runTasks()
	{
		while (!Thread.currentThread().isInterrupted())
		{
			try
			{
				// A RuntimeException from any task is logged below and the loop carries on to the
				// next tick, instead of the thread ending.
				manager.run();
			}
			catch (RuntimeException e)
			{
				log.warn("Task failed", e);
			}
			try
			{
				// The full tick is slept after each pass, so a pass that itself takes time
				// stretches the period beyond 600 ms.
				Thread.sleep(Task.TICK_LENGTH);
			}
			catch (InterruptedException e)
			{
				return;
			}
		}
	}

	@Subscribe
	public void onChatMessage(ChatMessage event)
	{
		if (event.getMessage().contains(GRAIN_MESSAGE))
		{
			// This class only ever sets the flag to true, so once the message has been seen
			// getActive stays true for this plug-in instance.
			active = true;
		}
	}

	/** Whether the grain went down the chute, so the flour bin can be emptied. */
	public boolean getActive()
	{
		return active;
	}

	public TaskManager getManager()
	{
		return manager;
	}
}
