package gg.normetro.client.plugins.fw;

import java.util.function.BooleanSupplier;

/**
 * One step of the plug-in's work, run by the TaskManager once a game tick.
 */
public abstract class Task
{
	/** Length of a game tick in milliseconds. */
	public static final int TICK_LENGTH = 600;

	private static final int POLL_LENGTH = 50;

	/**
	 * @return true when the task acted this pass
	 */
	public abstract boolean run();

	/** Waits the given number of game ticks. */
	protected void sleep(int ticks)
	{
		sleepWhile(ticks, () -> true);
	}

	/** Waits while the condition holds, at most the given number of game ticks. */
	protected void sleepWhile(int ticks, BooleanSupplier condition)
	{
		long end = System.currentTimeMillis() + (long) ticks * TICK_LENGTH;
		try
		{
			while (condition.getAsBoolean() && System.currentTimeMillis() < end)
			{
				Thread.sleep(Math.max(1, Math.min(POLL_LENGTH, end - System.currentTimeMillis())));
			}
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}
}
