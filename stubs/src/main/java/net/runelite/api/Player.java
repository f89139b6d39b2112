// Stand-in for the game client API (not the real client): only the members the plug-in calls.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import standin.GameWorld;

public class Player implements Actor
{
	public WorldPoint location;
	public int animation = -1;
	public Actor interacting;

	public Player(WorldPoint location)
	{
		this.location = location;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return location;
	}

	public LocalPoint getLocalLocation()
	{
		return LocalPoint.fromWorld(GameWorld.get(), location);
	}

	public int getAnimation()
	{
		return animation;
	}

	@Override
	public Actor getInteracting()
	{
		return interacting;
	}
}
