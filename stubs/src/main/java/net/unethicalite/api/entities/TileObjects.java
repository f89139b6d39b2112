// Stand-in for the game client API (not the real client): only the members the plug-in calls.
// Nearest means closest to the local player.
package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import standin.GameWorld;

public final class TileObjects
{
	private TileObjects()
	{
	}

	public static TileObject getNearest(Predicate<TileObject> filter)
	{
		return GameWorld.nearest(GameWorld.get().objects, filter);
	}

	public static TileObject getNearest(int... ids)
	{
		return getNearest(object -> GameWorld.anyOf(object.getId(), ids));
	}

	public static TileObject getNearest(String... names)
	{
		return getNearest(object -> GameWorld.anyOf(object.getName(), names));
	}

	public static List<TileObject> getAt(WorldPoint point, String... names)
	{
		return getAt(point, object -> GameWorld.anyOf(object.getName(), names));
	}

	public static List<TileObject> getAt(WorldPoint point, int... ids)
	{
		return getAt(point, object -> GameWorld.anyOf(object.getId(), ids));
	}

	private static List<TileObject> getAt(WorldPoint point, Predicate<TileObject> filter)
	{
		return GameWorld.get().objects.stream()
			.filter(object -> object.getWorldLocation().equals(point) && filter.test(object))
			.collect(Collectors.toList());
	}
}
