// Stand-in for the game client (not the real client): only the members the plug-in calls.
package net.runelite.client.config;

/** Marker of a plug-in's config interface. */
public interface Config
{
}
