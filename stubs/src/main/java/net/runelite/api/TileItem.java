// Stand-in for the game client API (not the real client): only the members the plug-in calls.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import standin.GameWorld;

public class TileItem implements Locatable
{
	private final int id;
	private final String name;
	private final WorldPoint location;

	public TileItem(int id, String name, WorldPoint location)
	{
		this.id = id;
		this.name = name;
		this.location = location;
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return location;
	}

	public void interact(String action)
	{
		GameWorld.get().log("interact " + this + " " + action);
	}

	@Override
	public String toString()
	{
		return "ground:" + id;
	}
}
