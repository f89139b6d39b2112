// Stand-in for the game client API (not the real client): only the members the plug-in calls.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import standin.GameWorld;

public final class Movement
{
	private Movement()
	{
	}

	/**
	 * Only logs, unlike the client, which walks the player there.
	 */
	public static void walkTo(WorldPoint point)
	{
		GameWorld.get().log("walk " + point);
	}

	/** Whether the player is free to take a step. */
	public static boolean shouldWalk()
	{
		return GameWorld.get().shouldWalk;
	}
}
