/*
 * Drives the Sheep Shearer quest one step per call to run(), through guarded stages in a fixed
 * order. The stages bank for a coin, buy shears, gather wool until wool and balls of wool together
 * reach 20, and process any unspun wool. They then talk to a quest NPC through a fixed dialog
 * sequence. Most stages return false right after one interaction or walk, so the next call works
 * out the state again from the game. Object, NPC and action names come from a static string table
 * built at class load, with its indexes and sizes taken from a static integer table built first.
 */
package app.membership.upgrade;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.quest.SquireQuesterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.DialogOption;
import net.runelite.api.ItemID;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Production;

@TaskDesc(name = "Completing Sheep Shearer")
public class SheepShearerTask extends Task
{
	/**
	 * Injected plugin configuration; only quest() is read, to decide whether this task applies at
	 * all.
	 */
	private final SquireQuesterConfig config;

	@Inject
	public SheepShearerTask(SquireQuesterConfig config)
	{
		this.config = config;
	}

	@Override
	public boolean run()
	{
		if (!config.quest().equals(QuestId.SHEEP_SHEARER))
			return false;

		// Once the quest varp reaches 21 the task does nothing more, and this is checked before
		// any banking or walking.
		if (getQuestProgress() >= 21) {
			return false;
		}

		System.out.println(getQuestProgress());

		// A bank trip is needed when fewer than 20 slots are free and no wool of either kind is
		// held, or when neither coins nor shears are held. For example, 15 free slots and no wool
		// trigger the trip even if shears are already carried.
		if ((Inventory.getFreeSlots() < 20 && !Inventory.contains(ItemID.WOOL) && !Inventory.contains(ItemID.BALL_OF_WOOL))
				|| (!Inventory.contains(ItemID.COINS_995) && !Inventory.contains(ItemID.SHEARS))
		) {
			if (!Bank.isOpen()) {
				WorldPoint bankLocation = new WorldPoint(3208, 3221, 2);

				// Looks for an object named strings[0] at the fixed tile; if none is found or it
				// cannot be interacted with, the player walks to a nearby tile and a later call
				// retries.
				List<TileObject> bankObjects = TileObjects.getAt(bankLocation, strings[0]);

				if (bankObjects.isEmpty()) {
					Walker.walkTo(new WorldPoint(3208, 3218, 2));
					return false;
				} else if (bankObjects.size() == 1) {
					if (!Reachable.isInteractable(bankObjects.get(0))) {
						Walker.walkTo(new WorldPoint(3208, 3218, 2));
						return false;
					}

					bankObjects.get(0).interact(strings[1]);
				}
				return false;
			} else {
				// Deposits everything when fewer than 20 slots are free, so the wool stages below
				// have room.
				if (Inventory.getFreeSlots() < 20) {
					Bank.depositInventory();
				}

				// checkBankStock returns true whenever no coins are carried, so at most one coin
				// is withdrawn per pass.
				if (Bank.isOpen() && checkBankStock()) {
					Bank.withdraw(ItemID.COINS_995, 1, Bank.WithdrawMode.ITEM);
					sleep(1);
				}
			}
		}

		// Repeats the withdrawal on a later call when the bank is already open, for example after
		// the interaction above opened it.
		if (Bank.isOpen() && checkBankStock()) {
			Bank.withdraw(ItemID.COINS_995, 1, Bank.WithdrawMode.ITEM);
		}

		// Holding coins but no shears: buy one from an open shop, otherwise interact with the
		// nearest NPC named strings[2], otherwise walk toward a fixed point.
		if (Inventory.contains(ItemID.COINS_995) && !Inventory.contains(ItemID.SHEARS)) {
			if (Shop.isOpen()) {
				Shop.buyOne(ItemID.SHEARS);
				return false;
			}

			NPC shopkeeper = NPCs.getNearest(strings[2]);

			if (shopkeeper != null) {
				shopkeeper.interact(strings[3]);
				return false;
			}

			Walker.walkTo(new WorldPoint(3211, 3245, 0));
		}

		// Gathering continues while the combined wool count is below 20; a candidate must carry
		// the name strings[10] and offer strings[11], and id 731 is excluded.
		if (Inventory.contains(ItemID.SHEARS) && getWoolCount() < 20) {
			NPC woolSource = NPCs.getNearest(npc -> npc.getName().equals(strings[10]) && npc.hasAction(strings[11]));

			if (woolSource != null && Reachable.isInteractable(woolSource) && woolSource.getId() != 731) {
				woolSource.interact(strings[4]);
				return false;
			}

			Walker.walkTo(new WorldPoint(3200, 3264, 0));
		}

		if (getWoolCount() >= 20) {
			// Unspun wool still left: process it first
			if (Inventory.contains(ItemID.WOOL)) {
				// An animation other than -1 means the player is still busy, so this pass waits
				// instead of starting another interaction.
				if (Players.getLocal().getAnimation() != -1) return false;

				TileObject productionObject = TileObjects.getNearest(strings[5]);

				if (productionObject != null && Reachable.isInteractable(productionObject)) {
					// Interacts only while the production interface is closed, but chooses option
					// strings[7] on every pass that reaches an interactable object.
					if (!Production.isOpen()) {
						productionObject.interact(strings[6]);
					}

					Production.chooseOption(strings[7]);
					return false;
				}

				Walker.walkTo(new WorldPoint(3210, 3214, 1));
				return false;
			}

			if (Dialog.isOpen()) {
				// These entries are passed in this order to Dialog.invokeDialog as one sequence.
				DialogOption[] options = {
						DialogOption.NPC_CONTINUE,
						DialogOption.CHAT_OPTION_ONE,
						DialogOption.PLAYER_CONTINUE,
						DialogOption.NPC_CONTINUE,
						DialogOption.NPC_CONTINUE,
						DialogOption.NPC_CONTINUE,
						DialogOption.PLAYER_CONTINUE,
						DialogOption.NPC_CONTINUE,
						DialogOption.NPC_CONTINUE,
						DialogOption.NPC_CONTINUE,
						DialogOption.CHAT_OPTION_ONE,
						DialogOption.PLAYER_CONTINUE,
						DialogOption.PLAYER_CONTINUE,
						DialogOption.NPC_CONTINUE,
						DialogOption.PLAYER_CONTINUE,
						DialogOption.NPC_CONTINUE,
						DialogOption.PLAYER_CONTINUE,
						DialogOption.NPC_CONTINUE,
						DialogOption.PLAIN_CONTINUE,
						DialogOption.PLAYER_CONTINUE,
						DialogOption.NPC_CONTINUE
				};
				Dialog.invokeDialog(options);
				return false;
			}

			// The quest NPC is looked up by id 732 rather than by name.
			NPC questNpc = NPCs.getNearest(732);

			if (questNpc != null && Reachable.isInteractable(questNpc)) {
				questNpc.interact(strings[8]);
				return false;
			}

			Walker.walkTo(new WorldPoint(3190, 3273, 0));
		}

		// Reached when no stage returned early, including after any walkTo call that falls
		// through.
		return true;
	}

	private int getQuestProgress()
	{
		// Raw varp value for the quest; run() compares it with 21.
		return Vars.getVarp(QuestVarp.QUEST_SHEEP_SHEARER.getId());
	}

	/**
	 * Returns true whenever the inventory lacks coins, whether or not the bank holds any; a bank
	 * without coins only causes strings[9] to be printed.
	 */
	public boolean checkBankStock() {
		if (!Inventory.contains(ItemID.COINS_995)) {
			if (!Bank.contains(ItemID.COINS_995)) {
				System.out.println(strings[9]);
			}

			return true;
		}

		return false;
	}

	private int getWoolCount()
	{
		// Counting both kinds keeps the total at or above 20 while wool is processed into balls,
		// so the final stage stays selected.
		return Inventory.getCount(ItemID.WOOL) + Inventory.getCount(ItemID.BALL_OF_WOOL);
	}

	/**
	 * Filled by initStrings; every strings[n] used in run() and checkBankStock reads from it.
	 */
	private static String[] strings;

	private static int[] constants;

	// The string table is decrypted once when the class is loaded
	static {
		// Order matters: initStrings sizes and indexes the string table from constants, so
		// constants must be filled first.
		initConstants();
		initStrings();
	}

	private static void initStrings() {
		// The array length and every slot index come from constants; any slot not assigned here
		// stays null.
		strings = new String[constants[29]];
		strings[constants[0]] = decryptDes("", "");
		strings[constants[3]] = decryptXor("", "");
		strings[constants[10]] = decryptWithCipher("", "");
		strings[constants[12]] = decryptXor("", "");
		strings[constants[16]] = decryptXor("", "");
		strings[constants[20]] = decryptWithCipher("", "");
		strings[constants[21]] = decryptXor("", "");
		strings[constants[22]] = decryptXor("", "");
		strings[constants[25]] = decryptXor("", "");
		strings[constants[26]] = decryptWithCipher("", "");
		strings[constants[27]] = decryptXor("", "");
		strings[constants[28]] = decryptXor("", "");
	}

	/**
	 * Hashes the key's UTF-8 bytes, truncates the digest to constants[25] bytes for the DES key,
	 * and Base64-decodes the input before decrypting. Any exception is printed and null is
	 * returned.
	 */
	private static String decryptDes(String obf, String key) {
		try {
			SecretKeySpec sks = new SecretKeySpec(
					Arrays.copyOf(
							MessageDigest.getInstance("")
									.digest(key.getBytes(StandardCharsets.UTF_8)), constants[25]),
					"DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[10], sks);
			return new String(cipher.doFinal(Base64.getDecoder().decode(obf.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Works like decryptDes, but the whole digest becomes the key and no truncation is applied;
	 * failures likewise print and yield null.
	 */
	private static String decryptWithCipher(String obf, String key) {
		try {
			SecretKeySpec sks = new SecretKeySpec(
					MessageDigest.getInstance("")
							.digest(key.getBytes(StandardCharsets.UTF_8)),
					"");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(constants[10], sks);
			return new String(cipher.doFinal(Base64.getDecoder().decode(obf.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Base64-decodes the input, then XORs each character with the password characters in turn. The
	 * index j starts at constants[0] and wraps through the modulo, so a short password repeats
	 * across longer input.
	 */
	private static String decryptXor(String obf, String passwd) {
		obf = new String(Base64.getDecoder().decode(obf.getBytes(StandardCharsets.UTF_8)),
				StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] keys = passwd.toCharArray();
		int j = constants[0];
		for (char c : obf.toCharArray()) {
			sb.append((char) (c ^ keys[j % keys.length]));
			j++;
		}
		return String.valueOf(sb);
	}

	private static void initConstants() {
		// Fills 40 entries from constant expressions; only some indexes are read elsewhere in the
		// class.
		constants = new int[40];
		constants[0] = (0x1d ^ 0x29) & ~(0x20 ^ 0x14);
		constants[1] = 147 + 72 - 216 + 162 ^ 97 + 121 - 157 + 115;
		constants[2] = 0x93 ^ 0xc2 ^ (0xdc ^ 0x99);
		constants[3] = " ".length();
		constants[4] = -(~0x4098 & 0x68b9) & (~0x1016 & 0x3eff);
		constants[5] = ~0x3820 & 0x3eff;
		constants[6] = ~0x3004 & 0x33e7;
		constants[7] = -(~0x2362 & 0x3b7b) & (~0x100 & 0x1fdf);
		constants[8] = ~0x5023 & 0x5cab;
		constants[9] = ~0x3102 & 0x3d97;
		constants[10] = "  ".length();
		constants[11] = -(~0x4884 & 0x4ba6) & (~0x4048 & 0x4ffb);
		constants[12] = "   ".length();
		constants[13] = ~0x154 & 0xddf;
		constants[14] = ~0x4302 & 0x4faf;
		constants[15] = -(~0x1252 & 0x3e73) & (~0x1104 & 0x3fff);
		constants[16] = 0x71 ^ 0x75;
		constants[17] = ~0x2134 & 0x2db4;
		constants[18] = ~0x5336 & 0x5ff6;
		constants[19] = -" ".length();
		constants[20] = 0xd1 ^ 0x89 ^ (0x20 ^ 0x7d);
		constants[21] = 55 + 155 - 183 + 152 ^ 171 + 115 - 204 + 99;
		constants[22] = 0x22 ^ 0x25;
		constants[23] = -(~0x244a & 0x344f) & (~0x270 & 0x1efe);
		constants[24] = -(~0x508d & 0x53ff) & (~0x1000 & 0x1fff);
		constants[25] = 0x8a ^ 0x8f ^ (0x1c ^ 0x11);
		constants[26] = 0x1f ^ 0x16;
		constants[27] = 134 + 126 - 88 + 29 ^ 39 + 49 - -29 + 78;
		constants[28] = 0x13 ^ 0x18;
		constants[29] = 0xc2 ^ 0xa5 ^ (0x45 ^ 0x2e);
		constants[30] = 0x26 ^ 0x2b;
		constants[31] = 0x47 ^ 0x49;
		constants[32] = 0xc9 ^ 0xc6;
		constants[33] = 0x3e ^ 0x65 ^ (0xc6 ^ 0x8d);
		constants[34] = 0 ^ 0x11;
		constants[35] = 0x99 ^ 0x8b;
		constants[36] = 0x72 ^ 0x61;
		constants[37] = -(~0x12d3 & 0x7bf7) & (~0 & 0x6bff);
		constants[38] = ~0x3281 & 0x3ef7;
		constants[39] = -(~0x554 & 0x5555) & (~0x2334 & 0x7ffd);
	}
}
