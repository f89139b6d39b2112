package app.membership.upgrade;

/**
 * The game's varbits that hold a quest's progress.
 */
public enum QuestVarbit
{
	QUEST_MISTHALIN_MYSTERY(3468),
	QUEST_CLIENT_OF_KOUREND(5619),
	QUEST_X_MARKS_THE_SPOT(8063);

	private final int id;

	QuestVarbit(int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}
}
