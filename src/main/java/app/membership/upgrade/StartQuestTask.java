package app.membership.upgrade;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.quest.SquireQuesterConfig;

import lombok.extern.slf4j.Slf4j;

import net.runelite.api.Client;
import net.runelite.api.Quest;

@Slf4j
@TaskDesc(name="Starting Quest")
public class StartQuestTask extends Task
{

	private final Client client;
	private final SquireQuesterConfig config;

	@Inject
	public StartQuestTask(Client client, SquireQuesterConfig config)
	{
		this.client = client;
		this.config = config;
	}

	// runs client script 4024 for the quest and reads its result from the int stack
	private int runScriptInt(int questId)
	{
		client.runScript(4024, questId);
		return client.getIntStack()[0];
	}

	@Override
	public boolean run()
	{
		if(config.quest() != QuestId.BELOW_ICE_MOUNTAIN) return false;

		// result is not used; the call still runs the script
		if(runScriptInt(Quest.BELOW_ICE_MOUNTAIN.getId()) == 0);

		System.out.println("Progress: " + runScriptInt(Quest.BELOW_ICE_MOUNTAIN.getId()));

		return true;
	}

}
