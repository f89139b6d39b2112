/*
 * Defines the "quester" config group: the quest to play, which is Tutorial Island unless set, and
 * an ironman flag that defaults to false.
 */
package gg.normetro.quest;

import app.membership.upgrade.QuestId;
import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup(SquireQuesterConfig.GROUP)
public interface SquireQuesterConfig extends Config
{
	/**
	 * QuesterRun sets the quest under this group and the key "quest".
	 */
	String GROUP = "quester";

	@ConfigItem(
		keyName = "quest",
		name = "Quest",
		description = "The quest to play"
	)
	default QuestId quest()
	{
		return QuestId.TUTORIAL_ISLAND;
	}

	@ConfigItem(
		keyName = "ironman",
		name = "Ironman",
		description = "The account is an ironman"
	)
	default boolean ironman()
	{
		return false;
	}
}
