// Stand-in for the game client API (not the real client): only the members the plug-in calls.
// Nearest means closest to the local player.
package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.NPC;
import standin.GameWorld;

public final class NPCs
{
	private NPCs()
	{
	}

	public static NPC getNearest(Predicate<NPC> filter)
	{
		return GameWorld.nearest(GameWorld.get().npcs, filter);
	}

	public static NPC getNearest(int... ids)
	{
		return getNearest(npc -> GameWorld.anyOf(npc.getId(), ids));
	}

	public static NPC getNearest(String... names)
	{
		return getNearest(npc -> GameWorld.anyOf(npc.getName(), names));
	}

	public static List<NPC> getAll(Predicate<NPC> filter)
	{
		return GameWorld.get().npcs.stream().filter(filter).collect(Collectors.toList());
	}
}
