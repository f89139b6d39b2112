// Stand-in for the game client (not the real client): only the members the plug-in calls.
package net.runelite.client.ui.overlay;

public enum OverlayPosition
{
	TOP_LEFT
}
