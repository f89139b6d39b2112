// Stand-in for the game client API (not the real client): only the members the plug-in calls.
package net.runelite.api.coords;

import net.runelite.api.Client;

public class WorldPoint
{
	private final int x;
	private final int y;
	private final int plane;

	public WorldPoint(int x, int y, int plane)
	{
		this.x = x;
		this.y = y;
		this.plane = plane;
	}

	public static WorldPoint fromLocal(Client client, LocalPoint local)
	{
		return new WorldPoint((local.getX() >> 7) + client.getBaseX(),
			(local.getY() >> 7) + client.getBaseY(), client.getPlane());
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int getPlane()
	{
		return plane;
	}

	/** Id of the 64 by 64 map region: x in the upper byte, y in the lower. */
	public int getRegionID()
	{
		return (x >> 6) << 8 | y >> 6;
	}

	/** Tiles between the points along the longer axis; MAX_VALUE across planes. */
	public int distanceTo(WorldPoint other)
	{
		if (other.plane != plane)
		{
			return Integer.MAX_VALUE;
		}
		return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof WorldPoint))
		{
			return false;
		}
		WorldPoint other = (WorldPoint) o;
		return x == other.x && y == other.y && plane == other.plane;
	}

	@Override
	public int hashCode()
	{
		return (x * 31 + y) * 31 + plane;
	}

	@Override
	public String toString()
	{
		return "WorldPoint(x=" + x + ", y=" + y + ", plane=" + plane + ")";
	}
}
