// Stand-in for the game client API (not the real client): only the members the plug-in calls.
package net.unethicalite.api.items;

import standin.GameWorld;

public final class Shop
{
	private Shop()
	{
	}

	public static boolean isOpen()
	{
		return GameWorld.get().shopOpen;
	}

	/**
	 * Both buys only log, unlike the client, which buys from the open shop.
	 */
	public static void buyOne(int id)
	{
		GameWorld.get().log("shop buy item:" + id + " x1");
	}

	public static void buyFifty(int id)
	{
		GameWorld.get().log("shop buy item:" + id + " x50");
	}
}
