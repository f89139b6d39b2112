// Stand-in for the game client API (not the real client): only the members the plug-in calls.
package net.unethicalite.api.movement;

import net.runelite.api.Locatable;
import standin.GameWorld;

public final class Reachable
{
	private Reachable()
	{
	}

	/** On the player's plane and within GameWorld.INTERACT_RANGE tiles of the player. */
	public static boolean isInteractable(Locatable target)
	{
		// Distance only: walls and paths are not checked, unlike the client.
		return GameWorld.get().player.getWorldLocation().distanceTo(target.getWorldLocation()) <= GameWorld.INTERACT_RANGE;
	}
}
