// Stand-in for the game client API (not the real client): only the members the plug-in calls.
package net.unethicalite.api.input;

import standin.GameWorld;

public final class Keyboard
{
	private Keyboard()
	{
	}

	/**
	 * Only logs the text, unlike the client, which types it into the game.
	 */
	public static void type(String text)
	{
		GameWorld.get().log("type " + text);
	}
}
