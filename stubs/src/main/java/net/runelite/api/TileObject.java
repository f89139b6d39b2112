// Stand-in for the game client API (not the real client): only the members the plug-in calls.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import standin.GameWorld;

public class TileObject implements Locatable
{
	private final int id;
	private final String name;
	private final WorldPoint location;
	private final String[] actions;

	public TileObject(int id, String name, WorldPoint location, String... actions)
	{
		this.id = id;
		this.name = name;
		this.location = location;
		this.actions = actions;
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public boolean hasAction(String action)
	{
		return GameWorld.anyOf(action, actions);
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return location;
	}

	public int distanceTo(WorldPoint point)
	{
		return location.distanceTo(point);
	}

	public int distanceTo(Locatable other)
	{
		return distanceTo(other.getWorldLocation());
	}

	/**
	 * Only logs "interact object:<id> <action>"; the real client sends the action to the game.
	 */
	public void interact(String action)
	{
		GameWorld.get().log("interact " + this + " " + action);
	}

	@Override
	public String toString()
	{
		return "object:" + id;
	}
}
