// Stand-in for the game client (not the real client): the in-memory game world that every
// stand-in query answers from, and the one ordered log of every action the plug-in takes.
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Locatable;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;

public class GameWorld implements Client
{
	public static final int INVENTORY_SIZE = 28;
	/** How far away, on the player's plane, a thing can still be interacted with. */
	public static final int INTERACT_RANGE = 15;

	private static volatile GameWorld current = new GameWorld();

	public final Player player = new Player(new WorldPoint(3222, 3218, 0));
	public final List<NPC> npcs = new ArrayList<>();
	public final List<TileObject> objects = new ArrayList<>();
	public final List<TileItem> groundItems = new ArrayList<>();
	public final List<Item> inventory = new ArrayList<>();
	public final List<Item> equipment = new ArrayList<>();
	public final List<Item> bank = new ArrayList<>();
	public final Map<Integer, Integer> varps = new HashMap<>();
	public final Map<Integer, Integer> varbits = new HashMap<>();
	/** Widgets by group and child: key is group << 16 | child. */
	public final Map<Integer, Widget> widgets = new HashMap<>();
	/** Options of the open dialog; empty when it shows none. */
	public final List<String> dialogOptions = new ArrayList<>();
	public final int[] intStack = new int[8];
	public boolean dialogOpen, dialogCanContinue, enterInputOpen;
	public boolean bankOpen, shopOpen, productionOpen;
	public boolean homeTeleportOnCooldown, autoCasting;
	public boolean shouldWalk = true;
	public int health = 10;
	public int baseX = 3136, baseY = 3136;
	public NPC hintArrowNpc;
	public WorldPoint hintArrowPoint;

	private final List<String> actions = Collections.synchronizedList(new ArrayList<>());

	public static GameWorld get()
	{
		return current;
	}

	/** Starts a new, empty world and makes it the one the client answers from. */
	public static GameWorld reset()
	{
		current = new GameWorld();
		return current;
	}

	public void log(String action)
	{
		actions.add(action);
	}

	public List<String> getActions()
	{
		synchronized (actions)
		{
			return new ArrayList<>(actions);
		}
	}

	public static <T extends Locatable> T nearest(List<T> things, Predicate<T> filter)
	{
		WorldPoint at = current.player.getWorldLocation();
		T best = null;
		for (T thing : new ArrayList<>(things))
		{
			if (filter.test(thing) && (best == null
				|| at.distanceTo(thing.getWorldLocation()) < at.distanceTo(best.getWorldLocation())))
			{
				best = thing;
			}
		}
		return best;
	}

	public static boolean anyOf(int id, int... ids)
	{
		for (int wanted : ids)
		{
			if (wanted == id)
			{
				return true;
			}
		}
		return false;
	}

	public static boolean anyOf(String name, String... names)
	{
		for (String wanted : names)
		{
			if (name != null && name.equals(wanted))
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public int getVarbitValue(int varbit)
	{
		return varbits.getOrDefault(varbit, 0);
	}

	@Override
	public void runScript(Object... args)
	{
		// Only logs the arguments, unlike RuneLite's client, which runs the script.
		log("runScript " + java.util.Arrays.toString(args));
	}

	@Override
	public int[] getIntStack()
	{
		return intStack;
	}

	@Override
	public Widget getWidget(WidgetInfo info)
	{
		return getWidget(info.getGroupId(), info.getChildId());
	}

	@Override
	public Widget getWidget(int groupId, int childId)
	{
		return widgets.get(groupId << 16 | childId);
	}

	@Override
	public NPC getHintArrowNpc()
	{
		return hintArrowNpc;
	}

	@Override
	public WorldPoint getHintArrowPoint()
	{
		return hintArrowPoint;
	}

	@Override
	public int getBaseX()
	{
		return baseX;
	}

	@Override
	public int getBaseY()
	{
		return baseY;
	}

	@Override
	public int getPlane()
	{
		return player.getWorldLocation().getPlane();
	}
}
