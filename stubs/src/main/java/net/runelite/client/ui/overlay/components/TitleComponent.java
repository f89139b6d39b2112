// Stand-in for the game client (not the real client): only the members the plug-in calls.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import lombok.Builder;

@Builder
public class TitleComponent implements LayoutableRenderableEntity
{
	@Builder.Default
	private final Color color = Color.WHITE;
	private final String text;

	@Override
	public String getLeft()
	{
		// Drawn left-aligned here; RuneLite centres a title.
		return text;
	}

	@Override
	public String getRight()
	{
		return null;
	}

	@Override
	public Color getColor()
	{
		return color;
	}
}
