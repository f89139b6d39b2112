// Stand-in for the game client (not the real client): only the members the plug-in calls.
// Draws its children one line each, left text at the left edge and right text at the right,
// and keeps the lines it drew last.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

public class PanelComponent
{
	private static final int PADDING = 4;

	private final List<LayoutableRenderableEntity> children = new ArrayList<>();
	private Dimension preferredSize = new Dimension(129, 0);
	private volatile List<String> lines = new ArrayList<>();

	public List<LayoutableRenderableEntity> getChildren()
	{
		return children;
	}

	public void setPreferredSize(Dimension preferredSize)
	{
		this.preferredSize = preferredSize;
	}

	/** The lines drawn by the last render, left and right text joined by a space. */
	public List<String> getLines()
	{
		return lines;
	}

	public Dimension render(Graphics2D graphics)
	{
		FontMetrics metrics = graphics.getFontMetrics();
		int lineHeight = metrics.getHeight();
		int width = preferredSize.width;
		List<String> drawn = new ArrayList<>();
		for (LayoutableRenderableEntity child : children)
		{
			String left = text(child.getLeft());
			String right = text(child.getRight());
			width = Math.max(width, metrics.stringWidth(left) + metrics.stringWidth(right) + 3 * PADDING);
			drawn.add(right.isEmpty() ? left : left + " " + right);
		}
		int height = Math.max(preferredSize.height, children.size() * lineHeight + 2 * PADDING);
		graphics.setColor(new Color(30, 30, 30, 200));
		graphics.fillRect(0, 0, width, height);
		int y = PADDING + metrics.getAscent();
		for (LayoutableRenderableEntity child : children)
		{
			graphics.setColor(child.getColor());
			graphics.drawString(text(child.getLeft()), PADDING, y);
			String right = text(child.getRight());
			graphics.drawString(right, width - PADDING - metrics.stringWidth(right), y);
			y += lineHeight;
		}
		lines = drawn;
		return new Dimension(width, height);
	}

	private static String text(String text)
	{
		return text == null ? "" : text;
	}
}
