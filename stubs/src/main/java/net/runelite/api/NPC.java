// Stand-in for the game client API (not the real client): only the members the plug-in calls.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import standin.GameWorld;

public class NPC implements Actor
{
	private final int id;
	private final String name;
	private final String[] actions;
	public WorldPoint location;
	public Actor interacting;
	public boolean dead;
	public int orientation;

	public NPC(int id, String name, WorldPoint location, String... actions)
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

	public boolean isDead()
	{
		return dead;
	}

	public int getOrientation()
	{
		return orientation;
	}

	@Override
	public Actor getInteracting()
	{
		return interacting;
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

	/**
	 * Only logs "interact npc:<id> <action>" for tests to match, where the real client sends the
	 * action to the game.
	 */
	public void interact(String action)
	{
		GameWorld.get().log("interact " + this + " " + action);
	}

	@Override
	public String toString()
	{
		return "npc:" + id;
	}
}
