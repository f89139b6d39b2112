// Stand-in for the game client API (not the real client): only the members the plug-in calls.
package net.unethicalite.api.entities;

import net.runelite.api.Player;
import standin.GameWorld;

public final class Players
{
	private Players()
	{
	}

	public static Player getLocal()
	{
		return GameWorld.get().player;
	}
}
