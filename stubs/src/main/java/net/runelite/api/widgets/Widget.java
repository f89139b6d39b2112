// Stand-in for the game client API (not the real client): only the members the plug-in calls.
package net.runelite.api.widgets;

import java.util.ArrayList;
import java.util.List;
import standin.GameWorld;

public class Widget
{
	private final int id;
	public String text;
	public String[] actions;
	/** Dynamic children, by index. */
	public final List<Widget> children = new ArrayList<>();

	/** A widget with the packed id group << 16 | child. */
	public Widget(int id, String text, String... actions)
	{
		this.id = id;
		this.text = text;
		this.actions = actions;
	}

	public String getText()
	{
		return text;
	}

	public String[] getActions()
	{
		return actions;
	}

	public void interact(String action)
	{
		GameWorld.get().log("interact " + this + " " + action);
	}

	public void interact(int identifier, int opcode, int param0, int param1)
	{
		GameWorld.get().log("interact " + this + " " + identifier + "," + opcode + "," + param0 + "," + param1);
	}

	@Override
	public String toString()
	{
		return "widget:" + (id >>> 16) + "." + (id & 0xFFFF);
	}
}
