// Stand-in for the game client API (not the real client): only the members the plug-in calls.
package net.unethicalite.api.widgets;

import java.util.Arrays;
import net.runelite.api.DialogOption;
import standin.GameWorld;

public final class Dialog
{
	private Dialog()
	{
	}

	public static boolean isOpen()
	{
		return GameWorld.get().dialogOpen;
	}

	public static boolean canContinue()
	{
		return GameWorld.get().dialogCanContinue;
	}

	public static boolean isViewingOptions()
	{
		return !GameWorld.get().dialogOptions.isEmpty();
	}

	public static boolean isEnterInputOpen()
	{
		return GameWorld.get().enterInputOpen;
	}

	public static boolean hasOption(String option)
	{
		return GameWorld.get().dialogOptions.contains(option);
	}

	/**
	 * These only log, unlike the client, which acts on the open dialog.
	 */
	public static void continueSpace()
	{
		GameWorld.get().log("dialog continue");
	}

	public static void invokeDialog(DialogOption... options)
	{
		GameWorld.get().log("dialog invoke " + Arrays.toString(options));
	}

	public static void chooseOption(int index)
	{
		GameWorld.get().log("dialog choose " + index);
	}

	public static void chooseOption(String option)
	{
		GameWorld.get().log("dialog choose " + option);
	}

	public static void enterAmount(int amount)
	{
		GameWorld.get().log("dialog enterAmount " + amount);
	}
}
