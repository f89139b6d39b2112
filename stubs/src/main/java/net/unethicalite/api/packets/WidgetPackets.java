// Stand-in for the game client API (not the real client): only the members the plug-in calls.
package net.unethicalite.api.packets;

import net.runelite.api.widgets.Widget;
import standin.GameWorld;

public final class WidgetPackets
{
	private WidgetPackets()
	{
	}

	/**
	 * Only logs, unlike the client, which sends the action to the game.
	 */
	public static void widgetAction(Widget widget, String action)
	{
		GameWorld.get().log("widgetAction " + widget + " " + action);
	}
}
