// Stand-in for the game client's start (not the real client): does the client's part of loading
// the plug-in and no more. It builds the injector as the client would, sets the quest named on the
// command line in the config, starts the plug-in, lets it run a few game ticks against the
// stand-in world, prints the current task, the action log and the info box's lines, writes the
// rendered info box to target/info-box.png and stops the plug-in.
package standin;

import com.google.inject.Guice;
import com.google.inject.Injector;
import gg.normetro.quest.SquireQuester;
import gg.normetro.quest.SquireQuesterConfig;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;
import javax.imageio.ImageIO;
import net.runelite.api.Client;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;

public final class ClientStart
{
	private static final int TICKS = 4;

	private final Injector injector;

	/** The client's injector over the given world and config. */
	public ClientStart(GameWorld world, ConfigManager configManager)
	{
		injector = Guice.createInjector(binder ->
		{
			binder.bind(Client.class).toInstance(world);
			binder.bind(ConfigManager.class).toInstance(configManager);
		});
	}

	/** Creates the plug-in as the client does: installed as a module, its members injected. */
	public <T extends Plugin> T load(Class<T> type) throws ReflectiveOperationException
	{
		T plugin = type.getDeclaredConstructor().newInstance();
		Injector pluginInjector = injector.createChildInjector(binder ->
		{
			binder.bind(type).toInstance(plugin);
			binder.install(plugin);
		});
		pluginInjector.injectMembers(plugin);
		return plugin;
	}

	public <T> T get(Class<T> type)
	{
		return injector.getInstance(type);
	}

	/** Starts the plug-in and hands it the client's events, as the client does. */
	public void start(Plugin plugin) throws Exception
	{
		call(plugin, "startUp");
		get(EventBus.class).register(plugin);
	}

	public void stop(Plugin plugin) throws Exception
	{
		get(EventBus.class).unregister(plugin);
		call(plugin, "shutDown");
	}

	/** Calls one of the plug-in's protected life-cycle methods, as the client's plug-in manager does. */
	private static void call(Plugin plugin, String method) throws Exception
	{
		Method lifeCycle = Plugin.class.getDeclaredMethod(method);
		lifeCycle.setAccessible(true);
		lifeCycle.invoke(plugin);
	}

	public static void main(String[] args) throws Exception
	{
		GameWorld world = GameWorld.reset();
		ConfigManager configManager = new ConfigManager();
		if (args.length > 0)
		{
			configManager.setConfiguration(SquireQuesterConfig.GROUP, "quest", args[0]);
		}
		ClientStart client = new ClientStart(world, configManager);
		SquireQuester plugin = client.load(SquireQuester.class);
		client.start(plugin);
		Thread.sleep((long) TICKS * 600);

		OverlayPanel infoBox = client.get(OverlayManager.class).getOverlays().get(0);
		BufferedImage image = new BufferedImage(300, 120, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		infoBox.render(graphics);
		graphics.dispose();
		client.stop(plugin);

		System.out.println("Current task: " + plugin.getManager().getCurrentTask());
		System.out.println("Action log:");
		world.getActions().forEach(action -> System.out.println("  " + action));
		System.out.println("Info box:");
		infoBox.getPanelComponent().getLines().forEach(line -> System.out.println("  " + line));
		File png = new File("target/info-box.png");
		png.getParentFile().mkdirs();
		ImageIO.write(image, "png", png);
		System.out.println("Info box drawn to " + png);
	}
}
