// Stand-in for the game client API (not the real client): only the members the plug-in calls.
package net.runelite.api.coords;

public enum Direction
{
	NORTH,
	SOUTH,
	EAST,
	WEST
}
