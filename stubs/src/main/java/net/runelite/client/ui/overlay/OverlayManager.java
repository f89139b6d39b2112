// Stand-in for the game client (not the real client): only the members the plug-in calls.
package net.runelite.client.ui.overlay;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import com.google.inject.Singleton;

@Singleton
public class OverlayManager
{
	private final List<OverlayPanel> overlays = new CopyOnWriteArrayList<>();

	public void add(OverlayPanel overlay)
	{
		overlays.add(overlay);
	}

	public void remove(OverlayPanel overlay)
	{
		overlays.remove(overlay);
	}

	public List<OverlayPanel> getOverlays()
	{
		return overlays;
	}
}
