// Stand-in for the game client (not the real client): only the members the plug-in calls.
// The client installs a plug-in as a Guice module, then calls startUp and, later, shutDown.
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Module;

public abstract class Plugin implements Module
{
	@Override
	public void configure(Binder binder)
	{
	}

	protected void startUp() throws Exception
	{
	}

	protected void shutDown() throws Exception
	{
	}
}
