// Stand-in for the game client API (not the real client): only the members the plug-in calls.
package net.runelite.api;

public enum Quest
{
	BELOW_ICE_MOUNTAIN(2874);

	private final int id;

	Quest(int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}
}
