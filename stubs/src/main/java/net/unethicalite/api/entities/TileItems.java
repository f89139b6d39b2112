// Stand-in for the game client API (not the real client): only the members the plug-in calls.
// Nearest means closest to the local player.
package net.unethicalite.api.entities;

import java.util.function.Predicate;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import standin.GameWorld;

public final class TileItems
{
	private TileItems()
	{
	}

	public static TileItem getNearest(Predicate<TileItem> filter)
	{
		return GameWorld.nearest(GameWorld.get().groundItems, filter);
	}

	public static TileItem getNearest(int... ids)
	{
		return getNearest(item -> GameWorld.anyOf(item.getId(), ids));
	}

	public static TileItem getNearest(String... names)
	{
		return getNearest(item -> GameWorld.anyOf(item.getName(), names));
	}

	public static TileItem getFirstAt(WorldPoint point, int... ids)
	{
		return getNearest(item -> item.getWorldLocation().equals(point) && GameWorld.anyOf(item.getId(), ids));
	}
}
