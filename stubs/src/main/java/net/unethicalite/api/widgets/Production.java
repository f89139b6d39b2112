// Stand-in for the game client API (not the real client): only the members the plug-in calls.
package net.unethicalite.api.widgets;

import standin.GameWorld;

public final class Production
{
	private Production()
	{
	}

	public static boolean isOpen()
	{
		return GameWorld.get().productionOpen;
	}

	/**
	 * Only logs, unlike the client, which picks the option.
	 */
	public static void chooseOption(String option)
	{
		GameWorld.get().log("production choose " + option);
	}
}
