// Stand-in for the game client API (not the real client): only the members the plug-in calls.
package net.unethicalite.api.magic;

import net.runelite.api.NPC;
import standin.GameWorld;

public final class Magic
{
	private Magic()
	{
	}

	public static boolean isHomeTeleportOnCooldown()
	{
		return GameWorld.get().homeTeleportOnCooldown;
	}

	public static boolean isAutoCasting()
	{
		return GameWorld.get().autoCasting;
	}

	/**
	 * Both casts only log, unlike the client, which casts the spell.
	 */
	public static void cast(SpellBook.Standard spell)
	{
		GameWorld.get().log("cast " + spell);
	}

	public static void cast(SpellBook.Standard spell, NPC target)
	{
		GameWorld.get().log("cast " + spell + " on " + target);
	}
}
