// Stand-in for the game client API (not the real client): only the members the plug-in calls.
// standin.GameWorld is the one implementation.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;

public interface Client
{
	int getVarbitValue(int varbit);

	void runScript(Object... args);

	int[] getIntStack();

	Widget getWidget(WidgetInfo info);

	Widget getWidget(int groupId, int childId);

	NPC getHintArrowNpc();

	WorldPoint getHintArrowPoint();

	/** World x of the loaded scene's south-west tile. */
	int getBaseX();

	/** World y of the loaded scene's south-west tile. */
	int getBaseY();

	/** The plane the player is on. */
	int getPlane();
}
