// Stand-in for the game client API (not the real client): only the members the plug-in calls.
package net.unethicalite.api.items;

import java.util.List;
import java.util.function.Predicate;
import net.runelite.api.Item;
import standin.GameWorld;

public final class Inventory
{
	private Inventory()
	{
	}

	private static List<Item> items()
	{
		return GameWorld.get().inventory;
	}

	public static Item getFirst(Predicate<Item> filter)
	{
		return Items.first(items(), filter);
	}

	public static Item getFirst(int... ids)
	{
		return getFirst(Items.ids(ids));
	}

	public static Item getFirst(String... names)
	{
		return getFirst(Items.names(names));
	}

	public static boolean contains(Predicate<Item> filter)
	{
		return getFirst(filter) != null;
	}

	public static boolean contains(int... ids)
	{
		return contains(Items.ids(ids));
	}

	public static boolean contains(String... names)
	{
		return contains(Items.names(names));
	}

	public static int getCount(boolean stacks, int... ids)
	{
		return Items.count(items(), stacks, ids);
	}

	public static int getCount(int... ids)
	{
		return getCount(false, ids);
	}

	public static int getFreeSlots()
	{
		return GameWorld.INVENTORY_SIZE - items().size();
	}
}
