/*
 * Drives each quest task through the real plug-in loop. Each test sets up a game world for one
 * quest, then waits until the expected task name is current and the expected actions appear in the
 * world's action log. Quest stages are set through the varp and varbit ids listed in QuestVarp and
 * QuestVarbit. Walk targets are compared as strings built by QuesterRun.walk. Two tests instead
 * post widget events or call QuizAnswerFinder directly to check the quiz answers.
 */
package app.membership.upgrade;

import static gg.normetro.quest.QuesterRun.walk;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.quest.QuesterRun;
import java.util.List;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.WidgetLoaded;
import net.runelite.api.widgets.WidgetInfo;
import org.junit.jupiter.api.Test;

/**
 * Each quest task at a stage, run by the plug-in's own loop against the stand-in world.
 */
class QuestTasksTest
{
	/** Runs the plug-in until the task is the current one and every action is logged. */
	private static void assertActs(QuesterRun run, String task, String... actions) throws Exception
	{
		// runUntil starts the plug-in, polls until the condition holds or five seconds pass, then
		// stops it. containsAll ignores order and extra actions, so each listed action only has to
		// happen at least once. With no actions given, only the task name is checked.
		boolean done = run.runUntil(() -> task.equals(run.currentTask()) && run.actions().containsAll(List.of(actions)));
		// The message is built only on failure and shows which task and actions the run did reach.
		assertTrue(done, () -> "current task " + run.currentTask() + ", actions " + run.actions());
	}

	/** With the NPC beside the player and a dialog open, the task answers it and does not talk again. */
	private static void assertAnswersWithoutTalkingAgain(QuesterRun run, int npc) throws Exception
	{
		run.world.npcs.add(new NPC(npc, "", new WorldPoint(3223, 3218, 0)));
		run.world.dialogOpen = true;
		// Waits for any dialog invoke, then requires that no interact with that NPC id was logged.
		// The open dialog must be answered, not restarted by talking.
		assertTrue(run.runUntil(() -> run.count("dialog invoke") > 0));
		assertEquals(0, run.count("interact npc:" + npc));
	}

	@Test
	void tutorialIslandCastsWindStrikeAtTheHintedNpc() throws Exception
	{
		QuesterRun run = new QuesterRun(QuestId.TUTORIAL_ISLAND);
		// The varp value and the hint-arrow NPC set the stage. The cast is expected to name the
		// NPC by its id, 3307.
		run.world.varps.put(281, 650);
		run.world.hintArrowNpc = new NPC(3307, "Rat", new WorldPoint(3139, 3091, 0));
		assertActs(run, "Completing Tutorial Island", walk(3141, 3088, 0), "cast WIND_STRIKE on npc:3307");
	}

	@Test
	void cooksAssistantWalksToTheCook() throws Exception
	{
		QuesterRun run = new QuesterRun(QuestId.COOKS_ASSISTANT);
		assertActs(run, "Completing Cooks Assistant", walk(3206, 3215, 0));
	}

	@Test
	void cooksAssistantWithoutBucketOrShopkeeperPicksUpTheBucketOnTheGround() throws Exception
	{
		QuesterRun run = new QuesterRun(QuestId.COOKS_ASSISTANT);
		// Flour and an egg are held but there is no bucket, so the task is expected to pick up the
		// ground item with id 1925.
		run.world.varps.put(29, 1);
		run.world.inventory.add(new Item(1933, "Pot of flour", 1));
		run.world.inventory.add(new Item(1944, "Egg", 1));
		run.world.groundItems.add(new TileItem(1925, "Bucket", new WorldPoint(3223, 3218, 0)));
		assertTrue(run.runUntil(() -> run.count("interact ground:1925") > 0), () -> "actions " + run.actions());
	}

	@Test
	void sheepShearerWalksToBuyShears() throws Exception
	{
		QuesterRun run = new QuesterRun(QuestId.SHEEP_SHEARER);
		// Ten coins and no shears are expected to send the task walking to 3211, 3245 first.
		run.world.inventory.add(new Item(995, "Coins", 10));
		assertActs(run, "Completing Sheep Shearer", walk(3211, 3245, 0));
	}

	@Test
	void sheepShearerHandsInWithMoreThanTwentyBallsOfWool() throws Exception
	{
		QuesterRun run = new QuesterRun(QuestId.SHEEP_SHEARER);
		run.world.inventory.add(new Item(1735, "Shears", 1));
		// Twenty-one balls, one more than twenty, so the hand-in walk applies rather than more
		// shearing.
		for (int i = 0; i < 21; i++)
		{
			run.world.inventory.add(new Item(1759, "Ball of wool", 1));
		}
		assertActs(run, "Completing Sheep Shearer", walk(3190, 3273, 0));
	}

	@Test
	void impCatcherWalksToTheBankWithoutCoinsOrStaff() throws Exception
	{
		QuesterRun run = new QuesterRun(QuestId.IMP_CATCHER);
		assertActs(run, "Completing Imp Catcher", walk(3185, 3436, 0));
	}

	/**
	 * Onion and raw rat meat are held and a range object stands at the player's tile. The expected
	 * action uses item 2134 on object 114, both named by id.
	 */
	@Test
	void witchsPotionCooksTheRatMeatOnTheRange() throws Exception
	{
		QuesterRun run = new QuesterRun(QuestId.WITCHS_POTION);
		run.world.inventory.add(new Item(1957, "Onion", 1));
		run.world.inventory.add(new Item(2134, "Raw rat meat", 1));
		run.world.objects.add(new TileObject(114, "Range", new WorldPoint(3223, 3218, 0)));
		assertActs(run, "Completing Witchs Potion", "use item:2134 on object:114");
	}

	@Test
	void witchsPotionGathersBeforeTalkingToTheWitch() throws Exception
	{
		QuesterRun run = new QuesterRun(QuestId.WITCHS_POTION);
		run.world.npcs.add(new NPC(4619, "Hetty", new WorldPoint(3224, 3218, 0)));
		String onion = walk(3189, 3267, 0);
		// Hetty stands right beside the player, yet allMatch requires every logged action to be
		// the onion walk. Talking to her first would fail the test.
		assertActs(run, "Completing Witchs Potion", onion);
		assertTrue(run.actions().stream().allMatch(onion::equals), () -> "actions " + run.actions());
	}

	@Test
	void restlessGhostWalksToFatherAereck() throws Exception
	{
		QuesterRun run = new QuesterRun(QuestId.RESTLESS_GHOST);
		assertActs(run, "Completing Restless Ghost", walk(3244, 3206, 0));
	}

	@Test
	void romeoAndJulietWalksToTheCupboard() throws Exception
	{
		QuesterRun run = new QuesterRun(QuestId.ROMEO_AND_JULIET);
		assertActs(run, "Completing Romeo And Juliet", walk(3276, 3372, 0));
	}

	@Test
	void romeoAndJulietContinuesTheDialogAtStageSeventy() throws Exception
	{
		QuesterRun run = new QuesterRun(QuestId.ROMEO_AND_JULIET);
		// 144 is the Romeo and Juliet varp. At value 70, with a dialog that can continue, the task
		// should press continue.
		run.world.varps.put(144, 70);
		run.world.dialogOpen = true;
		run.world.dialogCanContinue = true;
		assertActs(run, "Completing Romeo And Juliet", "dialog continue");
	}

	@Test
	void runeMysteriesWalksToTheDukeUnderItsOwnName() throws Exception
	{
		QuesterRun run = new QuesterRun(QuestId.RUNE_MYSTERIES);
		// The expected target lies on plane 1, so the walk must keep the plane and not only x and
		// y.
		assertActs(run, "Completing Rune Mysteries", walk(3209, 3223, 1));
	}

	@Test
	void runeMysteriesGoesBackToAuburyAtStageFour() throws Exception
	{
		QuesterRun run = new QuesterRun(QuestId.RUNE_MYSTERIES);
		// Varp 63 is Rune Mysteries. Stage 4 expects a walk back to 3252, 3401.
		run.world.varps.put(63, 4);
		assertActs(run, "Completing Rune Mysteries", walk(3252, 3401, 0));
	}

	@Test
	void piratesTreasureWalksToTheSpade() throws Exception
	{
		QuesterRun run = new QuesterRun(QuestId.PIRATES_TREASURE);
		assertActs(run, "Completing Pirates Treasure", walk(3216, 3411, 1));
	}

	@Test
	void piratesTreasureAnswersAnOpenDialogWithoutTalkingAgain() throws Exception
	{
		QuesterRun run = new QuesterRun(QuestId.PIRATES_TREASURE);
		// A spade already held lets the task reach the dialog with NPC 3643.
		run.world.inventory.add(new Item(952, "Spade", 1));
		assertAnswersWithoutTalkingAgain(run, 3643);
	}

	@Test
	void princeAliRescueWalksToLeelaAtStageTen() throws Exception
	{
		QuesterRun run = new QuesterRun(QuestId.PRINCE_ALI_RESCUE);
		// Varp 273 is Prince Ali Rescue. Stage 10 expects a walk to 3288, 3180.
		run.world.varps.put(273, 10);
		assertActs(run, "Completing Prince Ali Rescue", walk(3288, 3180, 0));
	}

	@Test
	void princeAliRescueFarFromTheCellWithNoDoorInSightStillActs() throws Exception
	{
		QuesterRun run = new QuesterRun(QuestId.PRINCE_ALI_RESCUE);
		run.world.varps.put(273, 50);
		run.world.npcs.add(new NPC(11579, "Prince Ali", new WorldPoint(3123, 3241, 0)));
		// With no actions listed, this passes as soon as the task becomes current, that is, once
		// it acts at all with no door in the world.
		assertActs(run, "Completing Prince Ali Rescue");
	}

	@Test
	void princeAliRescueAnswersAnOpenDialogWithoutTalkingAgain() throws Exception
	{
		// the guard, at the start with the pink skirt and the soft clay held
		QuesterRun guard = new QuesterRun(QuestId.PRINCE_ALI_RESCUE);
		guard.world.inventory.add(new Item(1013, "Pink skirt", 1));
		guard.world.inventory.add(new Item(1761, "Soft clay", 1));
		assertAnswersWithoutTalkingAgain(guard, 1312);

		// the prince, in his cell
		QuesterRun prince = new QuesterRun(QuestId.PRINCE_ALI_RESCUE);
		// Only the stage is set. The helper then places the prince beside the player with a dialog
		// open.
		prince.world.varps.put(273, 50);
		assertAnswersWithoutTalkingAgain(prince, 11579);
	}

	@Test
	void misthalinMysteryWalksToTheBoat() throws Exception
	{
		QuesterRun run = new QuesterRun(QuestId.MISTHALIN_MYSTERY);
		assertActs(run, "Completing Misthalin Mystery", walk(3238, 3155, 0));
	}

	@Test
	void misthalinMysteryGoesOnWhenNoObjectStandsOnTheFixedTile() throws Exception
	{
		QuesterRun sixty = new QuesterRun(QuestId.MISTHALIN_MYSTERY);
		// Varbit 3468 is Misthalin Mystery. Stages 60 and 45 run in separate worlds, and each only
		// needs the task to act.
		sixty.world.varbits.put(3468, 60);
		assertActs(sixty, "Completing Misthalin Mystery");

		QuesterRun fortyFive = new QuesterRun(QuestId.MISTHALIN_MYSTERY);
		fortyFive.world.varbits.put(3468, 45);
		fortyFive.world.inventory.add(new Item(21053, "Note", 1));
		assertActs(fortyFive, "Completing Misthalin Mystery");
	}

	@Test
	void xMarksTheSpotWalksToTheThirdDigSpot() throws Exception
	{
		QuesterRun run = new QuesterRun(QuestId.X_MARKS_THE_SPOT);
		// Varbit 8063 is X Marks The Spot. Value 2 expects the walk to 3230, 3209.
		run.world.varbits.put(8063, 2);
		assertActs(run, "Completing X Marks The Spot", walk(3230, 3209, 0));
	}

	@Test
	void dwarfCannonWalksToTheCaptain() throws Exception
	{
		QuesterRun run = new QuesterRun(QuestId.DWARF_CANNON);
		assertActs(run, "Completing Dwarf Cannon", walk(2567, 3458, 0));
	}

	@Test
	void dwarfCannonTalksToLollkOnceHeIsFound() throws Exception
	{
		QuesterRun run = new QuesterRun(QuestId.DWARF_CANNON);
		// Varp 0 is Dwarf Cannon. At stage 5 with Lollk placed nearby, only an interact with id
		// 5190 is required, not a particular task name.
		run.world.varps.put(0, 5);
		run.world.npcs.add(new NPC(5190, "Lollk", new WorldPoint(3224, 3218, 0)));
		assertTrue(run.runUntil(() -> run.count("interact npc:5190") > 0), () -> "actions " + run.actions());
	}

	@Test
	void dwarfCannonStageTenCountsAsActing() throws Exception
	{
		QuesterRun run = new QuesterRun(QuestId.DWARF_CANNON);
		run.world.varps.put(0, 10);
		// The player already stands on the target tile, yet a walk to that same tile must still be
		// logged and count as acting.
		run.world.player.location = new WorldPoint(2567, 3458, 0);
		assertActs(run, "Completing Dwarf Cannon", walk(2567, 3458, 0));
	}

	@Test
	void dwarfCannonStageTenWithoutCoinsOnlyWalksToTheBank() throws Exception
	{
		QuesterRun run = new QuesterRun(QuestId.DWARF_CANNON);
		run.world.varps.put(0, 10);
		run.world.player.location = new WorldPoint(3013, 3354, 0);
		String bank = walk(3013, 3354, 0);
		assertTrue(run.runUntil(() -> run.logged(bank)));
		// Every logged action must equal that walk, so nothing else may be done before it.
		assertTrue(run.actions().stream().allMatch(bank::equals), () -> "actions " + run.actions());
	}

	@Test
	void dwarfCannonStageTenTalksOnArrivingAtTheStartTile() throws Exception
	{
		QuesterRun run = new QuesterRun(QuestId.DWARF_CANNON);
		run.world.varps.put(0, 10);
		run.world.player.location = new WorldPoint(2915, 3227, 0);
		// Thirty coins, with Nulodion one tile east of the player at 2915, 3227. The task should
		// go on to interact with NPC 8763.
		run.world.inventory.add(new Item(995, "Coins", 30));
		run.world.npcs.add(new NPC(8763, "Nulodion", new WorldPoint(2916, 3227, 0)));
		assertTrue(run.runUntil(() -> run.count("interact npc:8763") > 0), () -> "actions " + run.actions());
	}

	@Test
	void clientOfKourendWalksToVeos() throws Exception
	{
		QuesterRun run = new QuesterRun(QuestId.CLIENT_OF_KOUREND);
		assertActs(run, "Completing Client Of Kourend", walk(3232, 3296, 0));
	}

	@Test
	void naturalHistoryQuizWalksToTheCurator() throws Exception
	{
		QuesterRun run = new QuesterRun(QuestId.NATURAL_HISTORY_QUIZ);
		assertActs(run, "Completing Natural History Quiz", walk(1759, 4955, 0));
	}

	@Test
	void naturalHistoryQuizClicksOnlyAPlainRightAnswerOfItsOwnGroup() throws Exception
	{
		QuesterRun run = new QuesterRun(QuestId.NATURAL_HISTORY_QUIZ);
		run.showQuiz("How many legs does a wyvern have?", "One.", "<str>Two.</str>", "Three.");
		// Walking is switched off, and the plug-in is started by hand and left running across all
		// three events. runUntil would stop it after a single wait.
		run.world.shouldWalk = false;
		run.client.start(run.plugin);
		try
		{
			run.post(new WidgetLoaded(533));
			assertEquals(0, run.count("widgetAction"), "an answer with tags is left alone");
			run.showQuiz("How many legs does a wyvern have?", "One.", "Two.", "Three.");
			run.post(new WidgetLoaded(532));
			assertEquals(0, run.count("widgetAction"), "another widget group is no quiz");
			run.post(new WidgetLoaded(533));
			// With plain answers and group 533 loaded, exactly one click goes to child 30, the
			// second answer "Two.".
			assertEquals(1, run.count("widgetAction widget:533.30"));
		}
		finally
		{
			run.client.stop(run.plugin);
		}
	}

	@Test
	void quizAnswerFinderPicksTheRightAnswerOfAKnownQuestionOnly() throws Exception
	{
		QuesterRun run = new QuesterRun(QuestId.NATURAL_HISTORY_QUIZ);
		run.showQuiz("What is the usual mood for a camel?", "Annoyed.", "Happy.", "Sleepy.");
		// These three ids are expected to line up with the answer widgets that showQuiz places at
		// children 29 to 31.
		int[] answers = {WidgetInfo.VARROCK_MUSEUM_FIRST_ANSWER.getId(),
			WidgetInfo.VARROCK_MUSEUM_SECOND_ANSWER.getId(), WidgetInfo.VARROCK_MUSEUM_THIRD_ANSWER.getId()};

		// "Annoyed." is the first answer shown, so its widget, group 533 child 29, is returned.
		assertEquals("widget:533.29", String.valueOf(QuizAnswerFinder.find(run.world, "What is the usual mood for a camel?", answers)));
		// An unknown question gives null without any widget being read.
		assertNull(QuizAnswerFinder.find(run.world, "What is the colour of a camel?", answers));
		assertNull(QuizAnswerFinder.find(run.world, "How many legs does a wyvern have?", answers), "no widget holds the answer");
	}

	@Test
	void belowIceMountainCollectsThenStartsInOnePass() throws Exception
	{
		QuesterRun run = new QuesterRun(QuestId.BELOW_ICE_MOUNTAIN);
		// The script call carries the quest id from the API, so the expected string follows that
		// id.
		String script = "runScript [4024, " + net.runelite.api.Quest.BELOW_ICE_MOUNTAIN.getId() + "]";
		// Both walks and the script must be logged, while the current task name must be the
		// starting task's.
		assertActs(run, "Starting Quest", script, walk(3206, 3212, 0), walk(3222, 3219, 0));
	}
}
