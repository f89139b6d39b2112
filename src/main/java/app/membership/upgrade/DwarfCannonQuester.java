/*
 * Automates one quest as a task driven by a quest progress varp: each call to run reads that value
 * and dispatches to a small step method that performs at most one game action, such as talking to
 * an NPC, picking up an item, using an item or clicking widgets. Almost every step is guarded by
 * checks on inventory, region, dialog or widget state, so paired steps in the same stage hand off
 * to each other across repeated calls. The shared helper talkTo either answers an open dialog with
 * a stage-specific option sequence, clicks the NPC, or walks to a fallback point. Item ids, region
 * bounds and action strings come from two static tables filled once at class load.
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
import net.runelite.api.NPC;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

/**
 * Task to complete the Dwarf Cannon quest.
 */
@TaskDesc(name = "Completing Dwarf Cannon")
public class DwarfCannonQuester extends Task
{
	/**
	 * Integer table read by the step methods for item, object, NPC, widget ids and thresholds;
	 * filled once by initIntPool in the static block.
	 */
	private static int[] INT_POOL;
	/**
	 * Injected config; run compares its selected quest before doing any work.
	 */
	private final SquireQuesterConfig config;
	/**
	 * String table of action names, object names and log text; filled by initStringPool after
	 * INT_POOL.
	 */
	private static String[] STRING_POOL;

	/**
	 * Runs once at class load, so both tables are ready before any instance method reads them.
	 */
	static
	{
		initIntPool();
		initStringPool();
	}

	/**
	 * Guice supplies the config when the task is constructed.
	 */
	@Inject
	public DwarfCannonQuester(SquireQuesterConfig config)
	{

		this.config = config;
	}

	/**
	 * Advances an open dialog by one page and pauses briefly; does nothing when the dialog cannot
	 * continue.
	 */
	private void continueDialog()
	{
		if (Dialog.canContinue())
		{
			Dialog.continueSpace();
			sleep(2);
		}
	}

	private void fetchLootStep()
	{
		fetchLoot();
	}

	/**
	 * The value run switches on; it is read again on each call, so a stage change in the game
	 * takes effect on the next run.
	 */
	private int getQuestProgress()
	{
		return Vars.getVarp(QuestVarp.QUEST_DWARF_CANNON.getId());
	}

	/**
	 * Shares the region check and item-count check with bankItems but with opposite exits: this
	 * talks only when the player is in the region and already holds enough of INT_POOL[4], while
	 * bankItems acts only when not enough is held.
	 */
	private void talkAtStart()
	{
		if (Players.getLocal().getWorldLocation().getRegionID() < INT_POOL[3])
		{
			System.out.println(STRING_POOL[3]);
			return;
		}

		if (!Inventory.contains(INT_POOL[4]) || Inventory.getCount(true, INT_POOL[4]) < INT_POOL[1])
			return;

		talkTo(8763, new WorldPoint(2915, 3227, 0), DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE);
		return;

	}

	/**
	 * Returns early while INT_POOL[40] is held; otherwise compares progress to three table entries
	 * and talks to the same NPC with a different option sequence for each. Progress is re-read
	 * before each comparison.
	 */
	private void dialogForStage()
	{
		if (Inventory.contains(INT_POOL[40]))
			return;

		if (getQuestProgress() == INT_POOL[2])
		{
			talkTo(5191, new WorldPoint(2567, 3458, 0), DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE);
		}

		if (getQuestProgress() == INT_POOL[37])
		{
			talkTo(5191, new WorldPoint(2567, 3458, 0), DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_TWO);
		}

		if (getQuestProgress() == INT_POOL[14])
		{
			talkTo(5191, new WorldPoint(2567, 3458, 0), DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.CHAT_OPTION_TWO);
		}
	}

	/**
	 * Does nothing once INT_POOL[49] is held or while the player is already interacting, so
	 * repeated calls do not restart an action.
	 */
	private void fetchLoot()
	{
		if (Inventory.contains(INT_POOL[49]))
			return;

		if (Players.getLocal().getInteracting() != null)
			return;

		NPC dwarfCannon = NPCs.getNearest(STRING_POOL[11]);
		TileItem cannonPart = TileItems.getNearest(INT_POOL[49]);

		// A reachable ground item takes priority over the NPC; if neither is interactable, the
		// player walks to a fixed point.
		if (cannonPart != null && Reachable.isInteractable(cannonPart))
		{
			cannonPart.interact(STRING_POOL[12]);
		}

		else if (dwarfCannon != null && Reachable.isInteractable(dwarfCannon)
				&& Players.getLocal().getInteracting() == null)
		{
			dwarfCannon.interact(STRING_POOL[13]);
			return;
		}

		else
		{
			Walker.walkTo(new WorldPoint(3232, 3296, 0));
		}
	}

	/**
	 * Acts only when the player's animation equals INT_POOL[13]; an open dialog is advanced first,
	 * and the object step runs only while INT_POOL[42] is held.
	 */
	private void interactWithCannonParts()
	{
		if (Players.getLocal().getAnimation() != INT_POOL[13])
			return;

		if (Dialog.isOpen())
		{
			Dialog.continueSpace();
			sleep(INT_POOL[14]);
			return;
		}

		if (!Inventory.contains(INT_POOL[42]))
			return;

		// Picks the nearest of seven object ids and interacts only if it is reachable.
		TileObject closest = TileObjects.getNearest(INT_POOL[40],INT_POOL[43],INT_POOL[44],INT_POOL[45],INT_POOL[46],INT_POOL[47],INT_POOL[48]);

		if (closest != null && Reachable.isInteractable(closest))
		{
			closest.interact(STRING_POOL[9]);
		}
	}

	/**
	 * Runs only while INT_POOL[0] is held, the reverse of interactWithObject's guard, so in stage
	 * 3 the two take turns across calls.
	 */
	private void openDialogOptions()
	{
		if (!Inventory.contains(INT_POOL[0]))
			return;

		talkTo(5191, new WorldPoint(2567, 3458, 0), DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.QUEST, DialogOption.PLAIN_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,  DialogOption.PLAYER_CONTINUE);
	}

	/**
	 * Below region INT_POOL[12] the player teleports home when the spell is off cooldown and the
	 * animation matches INT_POOL[13]; at or above it the player talks to NPC 1400 instead.
	 */
	private void teleportHomeOrTalk()
	{
		if (Players.getLocal().getWorldLocation().getRegionID() < INT_POOL[12])
		{
			if (!Magic.isHomeTeleportOnCooldown() && Players.getLocal().getAnimation() == INT_POOL[13])
			{
				Magic.cast(SpellBook.Standard.HOME_TELEPORT);
				sleep(INT_POOL[14]);
			}
		}
		else
			talkTo(1400, new WorldPoint(3010, 3453, 0), DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE);
	}

	/**
	 * Skips while widget INT_POOL[22]/INT_POOL[21] is shown, the reverse of clickWidgets' guard,
	 * so stage 7 alternates between using the item and clicking the interface.
	 */
	private void useItemOnObject()
	{
		if (!Inventory.contains(INT_POOL[2]))
			return;

		if (Widgets.get(INT_POOL[22], INT_POOL[21]) != null)
			return;

		TileObject cannon = TileObjects.getNearest(STRING_POOL[4]);

		// Uses the first inventory stack of INT_POOL[2] on the nearest object named
		// STRING_POOL[4].
		if (cannon != null)
			Inventory.getFirst(INT_POOL[2]).useOn(cannon);
	}

	private void talkToOfficer()
	{
		talkTo(5191, new WorldPoint(2567, 3458, 0), DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE);
	}

	/**
	 * Logs the current region id; at or above INT_POOL[3] it only logs a message, otherwise it
	 * runs the dialog step.
	 */
	private void verifyRegion()
	{
		System.out.println(Players.getLocal().getWorldLocation().getRegionID());
		if (Players.getLocal().getWorldLocation().getRegionID() >= INT_POOL[3])
		{
			System.out.println(STRING_POOL[0]);
		}
		else
			dialogForStage();
	}

	/**
	 * Skips once INT_POOL[0] is held; otherwise it continues a dialog, clicks the object if
	 * reachable, or logs and walks to a point built from table entries.
	 */
	private void interactWithObject()
	{
		if (Inventory.contains(INT_POOL[0]))
			return;

		if (Dialog.canContinue())
		{
			Dialog.continueSpace();
		}
		else
		{
			TileObject obj = TileObjects.getNearest(INT_POOL[38]);

			if (obj != null && Reachable.isInteractable(obj))
				obj.interact(STRING_POOL[7]);

			else
			{
				System.out.println(STRING_POOL[8]);
				Walker.walkTo(new WorldPoint(INT_POOL[31], INT_POOL[39], INT_POOL[7]));
			}
		}
	}

	/**
	 * Withdraws INT_POOL[1] of item INT_POOL[4] from the bank objects at a fixed point. It returns
	 * early below region INT_POOL[3] or when enough is already held.
	 */
	private void bankItems()
	{
		if (Players.getLocal().getWorldLocation().getRegionID() < INT_POOL[3])
			return;

		if (Inventory.contains(INT_POOL[4]) && Inventory.getCount(true, INT_POOL[4]) >= INT_POOL[1])
			return;

		if (!Bank.isOpen())
		{
			List<TileObject> banks = TileObjects.getAt(new WorldPoint(3013, 3354, 0), STRING_POOL[1]);

			if (banks.isEmpty())
			{
				Walker.walkTo(new WorldPoint(3013, 3354, 0));
			}
			else
			{
				// Clicks only when the lookup returns exactly INT_POOL[2] objects; any other
				// non-empty count does nothing this call.
				if (banks.size() == INT_POOL[2])
				{
					if (Reachable.isInteractable(banks.get(0)))
					{
						banks.get(0).interact(STRING_POOL[2]);
					}
					else
					{
						Walker.walkTo(new WorldPoint(3013, 3354, 0));
					}
				}
			}

		}
		else
		{
			// Withdraws only when the bank holds at least the full amount; a partial stack is
			// never taken.
			if (Bank.contains(INT_POOL[4]) && Bank.getCount(true, INT_POOL[4]) >= INT_POOL[1])
				Bank.withdraw(INT_POOL[4], INT_POOL[1], Bank.WithdrawMode.ITEM);
		}
	}

	/**
	 * Returns false when another quest is selected, when progress has reached INT_POOL[1], or for
	 * an unhandled stage; otherwise it performs the step for the current stage and returns true.
	 * Each call does at most a few guarded actions, so it expects to be called repeatedly.
	 */
	@Override
	public boolean run()
	{
		if (!config.quest().equals(QuestId.DWARF_CANNON))
			return false;

		int progress = getQuestProgress();

		if (progress >= INT_POOL[1])
		{
			return false;
		}

		// Logs the stage number on every call.
		System.out.println("" + progress);

		switch (progress)
		{
			case 0:
				openCannonDialog();
				break;
			// The three steps all run in one call; each returns early when its own item or
			// animation condition does not hold.
			case 1:
				takeGroundItem();
				interactWithCannonParts();
				dialogForStage();
				break;
			case 2:
				interactWithObject();
				break;
			case 3:
				interactWithObject();
				openDialogOptions();
				break;
			case 4:
				interactWithNpc();
				break;
			case 5:
				interactWithNpc();
				break;
			case 6:
				continueDialog();
				talkToOfficer();
				break;
			case 7:
				useItemOnObject();
				clickWidgets();
				break;
			case 8:
				dialogForStage();
				break;
			case 9:
				teleportHomeOrTalk();
				break;
			// bankItems and talkAtStart have complementary item-count guards, so this stage banks
			// first and talks once the items are held.
			case 10:
				bankItems();
				talkAtStart();
				verifyRegion();
				break;
			default:
				return false;
		}

		return true;
	}

	/**
	 * The NPC id and point come from the table. If the NPC is not loaded, it clicks the object
	 * named STRING_POOL[5] at that point, or walks there when none is found. The same point is the
	 * talkTo fallback.
	 */
	private void interactWithNpc()
	{
		NPC nearest = NPCs.getNearest(INT_POOL[33]);
		WorldPoint worldPoint = new WorldPoint(INT_POOL[34], INT_POOL[35], INT_POOL[0]);
		List<TileObject> doorAt = TileObjects.getAt(worldPoint, STRING_POOL[5]);

		if (nearest == null)
		{
			if (doorAt.isEmpty())
			{
				Walker.walkTo(new WorldPoint(INT_POOL[34], INT_POOL[35], INT_POOL[0]));
				return;
			}
			doorAt.get(0).interact(STRING_POOL[6]);
		}
		else
			talkTo(INT_POOL[33], worldPoint, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE);
	}

	/**
	 * Picks up the nearest INT_POOL[42] item when reachable, or walks to it when not. It does
	 * nothing when the item is already held or none is on the ground.
	 */
	private void takeGroundItem()
	{
		if (Inventory.contains(INT_POOL[42]))
			return;

		TileItem cannonPart = TileItems.getNearest(INT_POOL[42]);

		if (cannonPart != null && Reachable.isInteractable(cannonPart))
		{
			cannonPart.interact(STRING_POOL[10]);
		}
		else if (cannonPart != null)
		{
			Walker.walkTo(cannonPart.getWorldLocation());
		}
	}

	/**
	 * Runs only while widget INT_POOL[22]/INT_POOL[21] is open, then clicks six widgets in a fixed
	 * order, each with the same menu arguments and its own id.
	 */
	private void clickWidgets()
	{
		if (Widgets.get(INT_POOL[22], INT_POOL[21]) == null)
			return;

		Widgets.fromId(INT_POOL[23]).interact(INT_POOL[0],INT_POOL[24],INT_POOL[0],INT_POOL[23]);
		Widgets.fromId(INT_POOL[25]).interact(INT_POOL[0],INT_POOL[24],INT_POOL[0],INT_POOL[25]);
		Widgets.fromId(INT_POOL[26]).interact(INT_POOL[0],INT_POOL[24],INT_POOL[0],INT_POOL[26]);
		Widgets.fromId(INT_POOL[27]).interact(INT_POOL[0],INT_POOL[24],INT_POOL[0],INT_POOL[27]);
		Widgets.fromId(INT_POOL[28]).interact(INT_POOL[0],INT_POOL[24],INT_POOL[0],INT_POOL[28]);
		Widgets.fromId(INT_POOL[29]).interact(INT_POOL[0],INT_POOL[24],INT_POOL[0],INT_POOL[29]);
	}

	/**
	 * Used by every conversation step. When a dialog is open, the given options are answered in
	 * order and it returns without moving. Otherwise it clicks the nearest reachable NPC with this
	 * id. If that NPC is missing or unreachable, it logs the id and fallback, walks toward the
	 * fallback and sleeps, so the next call can retry once the NPC is in range.
	 */
	private void talkTo(int id, WorldPoint fallback, DialogOption... options)
	{
		if (Dialog.isOpen())
		{
			Dialog.invokeDialog(options);
			return;
		}

		NPC npc = NPCs.getNearest(id);

		if (npc != null && Reachable.isInteractable(npc))
		{
			npc.interact(STRING_POOL[14]);
		}
		else
		{
			System.out.println("" + id + fallback);
			Walker.walkTo(fallback);

			sleep(2);
		}
	}

	private void openCannonDialog()
	{
		talkTo(5191, new WorldPoint(2567, 3458, 0), DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE);
	}

	// Fills the encoded string table used by the task
	private static void initStringPool()
	{
		STRING_POOL = new String[15];
		STRING_POOL[0] = decryptSecret("", "");
		STRING_POOL[1] = decryptSecret("", "");
		STRING_POOL[2] = decryptSecret("", "");
		STRING_POOL[3] = decodeXorString("", "");
		STRING_POOL[4] = decodeXorString("", "");
		STRING_POOL[5] = decodeXorString("", "");
		STRING_POOL[6] = decryptDes("", "");
		STRING_POOL[7] = decryptDes("", "");
		STRING_POOL[8] = decryptDes("", "");
		STRING_POOL[9] = decryptSecret("", "");
		STRING_POOL[10] = decodeXorString("", "");
		STRING_POOL[11] = decryptSecret("", "");
		STRING_POOL[12] = decryptDes("", "");
		STRING_POOL[13] = decryptSecret("", "");
		STRING_POOL[14] = decodeXorString("", "");
	}

	/**
	 * Hashes the key's UTF-8 bytes to build the key spec, Base64-decodes the input, decrypts it
	 * and reads the result as UTF-8; any exception prints a stack trace and returns null.
	 */
	private static String decryptSecret(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Base64-decodes the input to text, then XORs each character with the key character at the
	 * same position, cycling through the key when it is shorter than the text.
	 */
	private static String decodeXorString(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder()
				.decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for (char c : encoded.toCharArray())
		{
			builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(builder);
	}

	/**
	 * Builds the key the same way as decryptSecret but keeps only the first 8 bytes of the digest,
	 * the key size DES takes, then decrypts with DES; any exception prints a stack trace and
	 * returns null.
	 */
	private static String decryptDes(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Each slot is computed from constant bit and arithmetic expressions, so the table is fixed at
	 * class load; callers depend on each index staying where it is.
	 */
	private static void initIntPool() {
		INT_POOL = new int[54];
		INT_POOL[0] = (0x6d ^ 0x59) & ~(0xa6 ^ 0x92);
		INT_POOL[1] = 0x29 ^ 0x5b ^ (0xdf ^ 0xb3);
		INT_POOL[2] = " ".length();
		INT_POOL[3] = ~0x42cc & 0x6ffe;
		INT_POOL[4] = -(~0x236a & 0x776b) & (~0x2004 & 0x77e7);
		INT_POOL[5] = ~0x7030 & 0x7bf5;
		INT_POOL[6] = ~0x50a4 & 0x5dbe;
		INT_POOL[7] = "  ".length();
		INT_POOL[8] = "   ".length();
		INT_POOL[9] = ~0x5104 & 0x733f;
		INT_POOL[10] = -(0xb6 ^ 0xb3) & (~0x7408 & 0x7f6f);
		INT_POOL[11] = ~0x4264 & 0x4eff;
		INT_POOL[12] = -(~0x3716 & 0x77df) & (~0x1000 & 0x7dfe);
		INT_POOL[13] = -" ".length();
		INT_POOL[14] = 0x60 ^ 0x6a;
		INT_POOL[15] = -(~0x500c & 0x7a0f) & (~0x1080 & 0x3ffa);
		INT_POOL[16] = ~0x4035 & 0x4bf7;
		INT_POOL[17] = -(~0xe72 & 0x3e73) & (~0x282 & 0x3fff);
		INT_POOL[18] = 0x3b ^ 0x2 ^ (0xae ^ 0x90);
		INT_POOL[19] = 0x7a ^ 0x7e;
		INT_POOL[20] = 0x8f ^ 0x8a;
		INT_POOL[21] = 0x1b ^ 0x1d;
		INT_POOL[22] = ~0x2420 & 0x25b9;
		INT_POOL[23] = ~0x6f04 & 0x1996f07;
		INT_POOL[24] = 0x14 ^ 0x19 ^ (0x4c ^ 0x5d);
		INT_POOL[25] = ~0x5973 & 0x199597b;
		INT_POOL[26] = -(~0x8ee & 0x7bff) & (~0x8ad & 0x1997bbf);
		INT_POOL[27] = ~0x3408 & 0x199340f;
		INT_POOL[28] = ~0x102c & 0x199102d;
		INT_POOL[29] = ~0x1314 & 0x199131d;
		INT_POOL[30] = ~0x2890 & 0x3cd7;
		INT_POOL[31] = -(~0x2846 & 0x3df7) & (~0x4040 & 0x5ff7);
		INT_POOL[32] = -(~0xc00 & 0x7c69) & (~0x10 & 0x7dfa);
		INT_POOL[33] = -(~0x5298 & 0x7b9a) & (~0x4228 & 0x7f6f);
		INT_POOL[34] = ~0x20d0 & 0x2adb;
		INT_POOL[35] = -(~0x4558 & 0x5dd9) & (~0x101 & 0x3ffb);
		INT_POOL[36] = 67 + 131 - 169 + 136 ^ 80 + 27 - 63 + 128;
		INT_POOL[37] = 0x73 ^ 0x15 ^ (0x9 ^ 0x67);
		INT_POOL[38] = ~0x4113 & 0x7dff;
		INT_POOL[39] = -(~0x3950 & 0x7bd5) & (~0x0 & 0x4ff7);
		INT_POOL[40] = 0x96 ^ 0x99 ^ " ".length();
		INT_POOL[41] = 0x7e ^ 0x75;
		INT_POOL[42] = ~0x6690 & 0x6fbb;
		INT_POOL[43] = 0x30 ^ 0x3f;
		INT_POOL[44] = 0xac ^ 0xbc;
		INT_POOL[45] = 0x3c ^ 0x7b ^ (0xe2 ^ 0xb4);
		INT_POOL[46] = 0x85 ^ 0x8e ^ (0x25 ^ 0x3c);
		INT_POOL[47] = 127 + 80 - 116 + 69 ^ 104 + 37 - 84 + 122;
		INT_POOL[48] = 0xbb ^ 0x99 ^ (0x1a ^ 0x2c);
		INT_POOL[49] = ~0x3a04 & 0x3b3e;
		INT_POOL[50] = 0x9b ^ 0x97;
		INT_POOL[51] = 0xb6 ^ 0xbb;
		INT_POOL[52] = -(~0x720 & 0x773f) & (~0x100 & 0x7dbe);
		INT_POOL[53] = ~0x6306 & 0x6fe6;
	}
}
