// Stand-in for the game client API (not the real client): only the members the plug-in calls.
package net.runelite.api;

public final class ItemID
{
	public static final int COINS_995 = 995;
	public static final int WOOL = 1737;
	public static final int BALL_OF_WOOL = 1759;
	public static final int SHEARS = 1735;

	private ItemID()
	{
	}
}
