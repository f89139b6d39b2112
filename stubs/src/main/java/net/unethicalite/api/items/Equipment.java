// Stand-in for the game client API (not the real client): only the members the plug-in calls.
package net.unethicalite.api.items;

import standin.GameWorld;

public final class Equipment
{
	private Equipment()
	{
	}

	public static boolean contains(int... ids)
	{
		return Items.first(GameWorld.get().equipment, Items.ids(ids)) != null;
	}

	public static boolean contains(String... names)
	{
		return Items.first(GameWorld.get().equipment, Items.names(names)) != null;
	}
}
