// Stand-in for the game client API (not the real client): only the members the plug-in calls.
package net.unethicalite.api.game;

import standin.GameWorld;

public final class Combat
{
	private Combat()
	{
	}

	public static int getCurrentHealth()
	{
		return GameWorld.get().health;
	}
}
