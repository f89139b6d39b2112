// Stand-in for the game client (not the real client): only the members the plug-in calls.
package net.runelite.client.util;

public final class Text
{
	private Text()
	{
	}

	/** The text without its markup tags, such as <col=ff0000> or <br>. */
	public static String removeTags(String text)
	{
		return text.replaceAll("<[^>]*>", "");
	}
}
