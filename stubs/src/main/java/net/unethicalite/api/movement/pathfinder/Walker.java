// Stand-in for the game client API (not the real client): only the members the plug-in calls.
package net.unethicalite.api.movement.pathfinder;

import net.runelite.api.coords.WorldPoint;
import standin.GameWorld;

public final class Walker
{
	private Walker()
	{
	}

	/**
	 * Only logs, unlike the client, which finds a path and walks it.
	 */
	public static void walkTo(WorldPoint point)
	{
		GameWorld.get().log("walk " + point);
	}
}
