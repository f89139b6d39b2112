// Stand-in for the game client API (not the real client): only the members the plug-in calls.
package net.unethicalite.api.game;

import standin.GameWorld;

public final class Vars
{
	private Vars()
	{
	}

	public static int getVarp(int varp)
	{
		return GameWorld.get().varps.getOrDefault(varp, 0);
	}

	public static int getBit(int varbit)
	{
		return GameWorld.get().getVarbitValue(varbit);
	}
}
