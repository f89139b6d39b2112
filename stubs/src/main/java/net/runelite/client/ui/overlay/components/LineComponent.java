// Stand-in for the game client (not the real client): only the members the plug-in calls.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class LineComponent implements LayoutableRenderableEntity
{
	private final String left;
	private final String right;

	@Override
	public Color getColor()
	{
		return Color.WHITE;
	}
}
