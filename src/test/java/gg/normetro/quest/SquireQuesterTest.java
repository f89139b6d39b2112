package gg.normetro.quest;

import static gg.normetro.quest.QuesterRun.walk;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.membership.upgrade.QuestId;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.quest.overlay.QuesterInfoBox;
import java.awt.image.BufferedImage;
import net.runelite.api.Item;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.WidgetLoaded;
import net.runelite.api.widgets.Widget;
import net.runelite.client.ui.overlay.OverlayManager;
import org.junit.jupiter.api.Test;

class SquireQuesterTest
{
	/**
	 * The line the harness logs for a walk to tile 3206, 3215 on plane 0; seeing it twice shows
	 * that passes repeat without any event.
	 */
	private static final String COOK_WALK = walk(3206, 3215, 0);

	@Test
	void startUpRegistersAndRunsUntilShutDown() throws Exception
	{
		QuesterRun run = new QuesterRun(QuestId.COOKS_ASSISTANT);
		OverlayManager overlays = run.client.get(OverlayManager.class);
		run.showQuiz( "How many legs does a wyvern have?", "One.", "Two.", "Three.");

		run.client.start(run.plugin);
		assertTrue(overlays.getOverlays().get(0) instanceof QuesterInfoBox);
		int tasks = run.plugin.getManager().getTasks().size();
		assertTrue(QuesterRun.waitFor(() -> run.count(COOK_WALK) >= 2), "passes run on their own");
		run.post(new WidgetLoaded(533));
		assertEquals(1, run.count("widgetAction widget:533.30"), "the quiz task receives events");

		run.client.stop(run.plugin);
		assertTrue(overlays.getOverlays().isEmpty());
		// Snapshot of the log; the event and the two-tick wait after it must add nothing.
		int logged = run.actions().size();
		run.post(new WidgetLoaded(533));
		Thread.sleep(2 * Task.TICK_LENGTH);
		assertEquals(logged, run.actions().size(), "no pass and no event after shutDown");

		run.client.start(run.plugin);
		assertEquals(tasks, run.plugin.getManager().getTasks().size(), "each task held once after a restart");
		run.client.stop(run.plugin);
	}

	@Test
	void infoBoxShowsTheCurrentTask() throws Exception
	{
		QuesterRun run = new QuesterRun(QuestId.COOKS_ASSISTANT);
		run.client.start(run.plugin);
		try
		{
			assertTrue(QuesterRun.waitFor(() -> run.currentTask() != null));
			QuesterInfoBox infoBox = (QuesterInfoBox) run.client.get(OverlayManager.class).getOverlays().get(0);

			// The stub PanelComponent records its lines only while rendering, so render must come
			// before getLines; the image only supplies a Graphics2D.
			infoBox.render(new BufferedImage(300, 120, BufferedImage.TYPE_INT_ARGB).createGraphics());

			// A drawn line joins left and right text with a space, so endsWith matches the
			// right-hand text.
			assertTrue(infoBox.getPanelComponent().getLines().stream()
				.anyMatch(line -> line.endsWith("Completing Cooks Assistant")));
		}
		finally
		{
			run.client.stop(run.plugin);
		}
	}

	@Test
	void grainDownTheChuteSendsCooksAssistantToTheFlourBin() throws Exception
	{
		QuesterRun run = new QuesterRun(QuestId.COOKS_ASSISTANT);
		// World state is set before start so the first pass already sees it.
		run.world.varps.put(29, 1);
		run.world.inventory.add(new Item(1931, "Pot", 1));
		run.world.inventory.add(new Item(1925, "Bucket", 1));
		run.world.inventory.add(new Item(1947, "Grain", 1));
		String hopper = walk(3164, 3306, 2);
		String flourBin = walk(3166, 3305, 0);

		run.client.start(run.plugin);
		try
		{
			// Reaching the hopper on plane 2 pauses the plug-in; the flour bin walk must wait for
			// the chute message.
			assertTrue(QuesterRun.waitFor(() -> run.logged(hopper)));
			assertFalse(run.plugin.getActive());
			assertFalse(run.logged(flourBin));
			run.post(new ChatMessage("The grain slides down the chute."));
			// Checked right after post, so the message reactivates the plug-in during post itself,
			// not on a later pass.
			assertTrue(run.plugin.getActive());
			assertTrue(QuesterRun.waitFor(() -> run.logged(flourBin)));
		}
		finally
		{
			run.client.stop(run.plugin);
		}
	}

	@Test
	void otherChatLeavesTheHopperFlag() throws Exception
	{
		QuesterRun run = new QuesterRun(QuestId.COOKS_ASSISTANT);
		run.client.start(run.plugin);
		// Only the chute message reactivates; this hopper message leaves the plug-in paused.
		run.post(new ChatMessage("You operate the hopper."));
		run.client.stop(run.plugin);
		assertFalse(run.plugin.getActive());
	}

	@Test
	void aTaskThatThrowsDoesNotStopTheLoop() throws Exception
	{
		// on the name screen Tutorial Island clicks the name field, then throws on a hidden string
		QuesterRun run = new QuesterRun(QuestId.TUTORIAL_ISLAND);
		run.world.varps.put(281, 1);
		for (int child : new int[]{7, 12, 13, 19})
		{
			// Packed as group << 16 | child, which Widget prints as "widget:558.7" and so on.
			run.world.widgets.put(558 << 16 | child, new Widget(558 << 16 | child, ""));
		}

		// A second click on 558.7 proves the loop ran another pass after the task threw.
		assertTrue(run.runUntil(() -> run.count("interact widget:558.7") >= 2));
	}

	@Test
	void onlyTheConfiguredQuestActs() throws Exception
	{
		// every stage is 0, where each task acts when its quest is chosen; Dwarf Cannon is done
		QuesterRun run = new QuesterRun(QuestId.DWARF_CANNON);
		run.world.varps.put(0, 30);

		run.client.start(run.plugin);
		// One and a half ticks leaves time for at least one pass.
		Thread.sleep(3 * Task.TICK_LENGTH / 2);
		run.client.stop(run.plugin);

		assertEquals(java.util.List.of(), run.actions());
		assertEquals(null, run.currentTask());
	}
}
