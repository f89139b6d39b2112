// Stand-in for the game client API (not the real client): only the members the plug-in calls.
// Queries shared by the item containers.
package net.unethicalite.api.items;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.runelite.api.Item;
import standin.GameWorld;

final class Items
{
	private Items()
	{
	}

	static Item first(List<Item> items, Predicate<Item> filter)
	{
		for (Item item : new ArrayList<>(items))
		{
			if (filter.test(item))
			{
				return item;
			}
		}
		return null;
	}

	static Predicate<Item> ids(int... ids)
	{
		return item -> GameWorld.anyOf(item.getId(), ids);
	}

	static Predicate<Item> names(String... names)
	{
		return item -> GameWorld.anyOf(item.getName(), names);
	}

	/** Quantities added up when stacks is true, else the slots that hold the items. */
	static int count(List<Item> items, boolean stacks, int... ids)
	{
		int count = 0;
		for (Item item : new ArrayList<>(items))
		{
			if (GameWorld.anyOf(item.getId(), ids))
			{
				count += stacks ? item.getQuantity() : 1;
			}
		}
		return count;
	}
}
