// Stand-in for the game client API (not the real client): only the members the plug-in calls.
// One inventory, equipment, bank or shop slot.
package net.runelite.api;

import standin.GameWorld;

public class Item
{
	private final int id;
	private final String name;
	private final int quantity;

	public Item(int id, String name, int quantity)
	{
		this.id = id;
		this.name = name;
		this.quantity = quantity;
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public int getQuantity()
	{
		return quantity;
	}

	public void interact(String action)
	{
		GameWorld.get().log("interact " + this + " " + action);
	}

	public void useOn(Item target)
	{
		GameWorld.get().log("use " + this + " on " + target);
	}

	public void useOn(TileObject target)
	{
		GameWorld.get().log("use " + this + " on " + target);
	}

	public void useOn(NPC target)
	{
		GameWorld.get().log("use " + this + " on " + target);
	}

	@Override
	public String toString()
	{
		return "item:" + id;
	}
}
