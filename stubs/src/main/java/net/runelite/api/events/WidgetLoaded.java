// Stand-in for the game client API (not the real client): only the members the plug-in calls.
package net.runelite.api.events;

public class WidgetLoaded
{
	private final int groupId;

	public WidgetLoaded(int groupId)
	{
		this.groupId = groupId;
	}

	public int getGroupId()
	{
		return groupId;
	}
}
