// Stand-in for the game client API (not the real client): only the members the plug-in calls.
package net.unethicalite.client;

import net.runelite.api.Client;
import standin.GameWorld;

public final class Static
{
	private Static()
	{
	}

	public static Client getClient()
	{
		return GameWorld.get();
	}
}
