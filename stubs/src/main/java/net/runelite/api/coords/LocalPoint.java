// Stand-in for the game client API (not the real client): only the members the plug-in calls.
// A point in the loaded scene, in local units: 128 to a tile, a tile's centre at 64.
package net.runelite.api.coords;

import net.runelite.api.Client;

public class LocalPoint
{
	private final int x;
	private final int y;

	public LocalPoint(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public static LocalPoint fromWorld(Client client, WorldPoint point)
	{
		// Never null here, unlike RuneLite, which gives null off the loaded scene.
		return new LocalPoint(((point.getX() - client.getBaseX()) << 7) + 64,
			((point.getY() - client.getBaseY()) << 7) + 64);
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}
}
