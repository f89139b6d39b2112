// Stand-in for the game client API (not the real client): only the members the plug-in calls.
package net.runelite.api;

public interface Actor extends Locatable
{
	Actor getInteracting();
}
