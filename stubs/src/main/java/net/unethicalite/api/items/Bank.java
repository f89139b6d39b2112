// Stand-in for the game client API (not the real client): only the members the plug-in calls.
package net.unethicalite.api.items;

import java.util.function.Predicate;
import net.runelite.api.Item;
import standin.GameWorld;

public final class Bank
{
	public enum WithdrawMode
	{
		ITEM
	}

	private Bank()
	{
	}

	public static boolean isOpen()
	{
		return GameWorld.get().bankOpen;
	}

	public static boolean contains(Predicate<Item> filter)
	{
		return Items.first(GameWorld.get().bank, filter) != null;
	}

	public static boolean contains(int... ids)
	{
		return contains(Items.ids(ids));
	}

	public static int getCount(boolean stacks, int... ids)
	{
		return Items.count(GameWorld.get().bank, stacks, ids);
	}

	/**
	 * Only logged: the bank and inventory lists never change, unlike the client, which moves the
	 * items.
	 */
	public static void withdraw(int id, int amount, WithdrawMode mode)
	{
		GameWorld.get().log("bank withdraw item:" + id + " x" + amount + " " + mode);
	}

	public static void withdraw(Predicate<Item> filter, int amount, WithdrawMode mode)
	{
		GameWorld.get().log("bank withdraw " + Items.first(GameWorld.get().bank, filter) + " x" + amount + " " + mode);
	}

	public static void depositInventory()
	{
		GameWorld.get().log("bank depositInventory");
	}
}
