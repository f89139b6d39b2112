// Stand-in for the game client (not the real client): only the members the plug-in calls.
// An overlay drawn as one panel of components; the children are cleared after each render,
// so a subclass adds them anew every frame.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;
import net.runelite.client.ui.overlay.components.PanelComponent;

public abstract class OverlayPanel
{
	protected final PanelComponent panelComponent = new PanelComponent();
	/** The stand-in draws every panel at the image's origin, wherever it is placed. */
	public void setPosition(OverlayPosition position)
	{
	}

	public PanelComponent getPanelComponent()
	{
		return panelComponent;
	}

	public Dimension render(Graphics2D graphics)
	{
		Dimension size = panelComponent.render(graphics);
		panelComponent.getChildren().clear();
		return size;
	}
}
