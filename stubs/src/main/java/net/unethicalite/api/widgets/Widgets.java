// Stand-in for the game client API (not the real client): only the members the plug-in calls.
package net.unethicalite.api.widgets;

import java.util.List;
import net.runelite.api.widgets.Widget;
import standin.GameWorld;

public final class Widgets
{
	private Widgets()
	{
	}

	public static Widget get(int groupId, int childId)
	{
		return GameWorld.get().getWidget(groupId, childId);
	}

	/** The dynamic child at index of the widget, or null. */
	public static Widget get(int groupId, int childId, int index)
	{
		Widget parent = get(groupId, childId);
		if (parent == null)
		{
			return null;
		}
		List<Widget> children = parent.children;
		return index < children.size() ? children.get(index) : null;
	}

	/** The widget with the packed id group << 16 | child. */
	public static Widget fromId(int packedId)
	{
		return get(packedId >>> 16, packedId & 0xFFFF);
	}
}
