// Stand-in for the game client API (not the real client): only the members the plug-in calls.
package net.unethicalite.api.magic;

public final class SpellBook
{
	private SpellBook()
	{
	}

	public enum Standard
	{
		HOME_TELEPORT,
		WIND_STRIKE
	}
}
