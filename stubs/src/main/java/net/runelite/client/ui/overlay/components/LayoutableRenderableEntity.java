// Stand-in for the game client (not the real client): only the members the plug-in calls.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;

/** One line of a panel: its left text, right text and colour. */
public interface LayoutableRenderableEntity
{
	String getLeft();

	String getRight();

	Color getColor();
}
