/*
 * Automates one quest as a task that the framework calls repeatedly. Each run() call reads the
 * quest's progress varp and, for that stage, usually issues one small action (walk, talk, use an
 * item or open the bank) and then returns, so the next call re-checks the game state. At stage 0,
 * runSteps() gathers the starting items through a chain of handlers that each return early unless
 * their own inventory conditions hold, and startQuest() begins only once canStart() finds every
 * required item. Item, object, NPC and coordinate values come from the static intConstants table
 * and interaction text from stringConstants, both filled once at class load. Every decision is
 * re-derived on each call from inventory, bank, dialog, nearby entities and the quester's active
 * flag.
 */
package app.membership.upgrade;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.quest.SquireQuester;
import gg.normetro.quest.SquireQuesterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.DialogOption;
import net.runelite.api.Item;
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
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Production;

/**
 * The injected config chooses which quest run() accepts, and the injected quester supplies the
 * active flag that handleNpcAndObjects branches on.
 */
@TaskDesc(name = "Completing Prince Ali Rescue", register = true)
public class PrinceAliRescue extends Task
{
	// Lookup tables for the numeric and text constants used below
	private static int[] intConstants;
	/**
	 * Filled once by initObjectTable and always read through an intConstants index, so
	 * stringConstants[intConstants[0x0c]] reads slot 3, because intConstants[0x0c] holds 3.
	 */
	private static String[] stringConstants;
	private final SquireQuesterConfig config;
	private final SquireQuester quester;
	Item itemOne;
	Item itemTwo;
	Item itemThree;
	Item itemFour;
	Item itemFive;
	Item itemSix;
	Item itemSeven;
	Item itemEight;
	Item itemNine;
	Item itemTen;
	Item itemEleven;
	Item itemTwelve;
	Item itemThirteen;
	Item itemFourteen;
	Item itemFifteen;
	Item itemSixteen;
	Item itemSeventeen;
	Item itemEighteen;
	Item itemNineteen;
	Item itemTwenty;

	@Inject
	public PrinceAliRescue(SquireQuesterConfig config, SquireQuester quester)
	{
		this.config = config;
		this.quester = quester;
	}

	/**
	 * Thin wrappers over ==, !=, < and >= that the handlers use. isAtLeast is true at equality, so
	 * isAtLeast(5000, 5000) holds, which is what lets withdrawFromBank accept a count of exactly
	 * 5000.
	 */
	private static boolean isNull(Object obj) { return obj == null; }
	private static boolean isNotNull(Object obj) { return obj != null; }
	private static boolean isLessThan(int a, int b) { return a < b; }
	private static boolean isAtLeast(int a, int b) { return a >= b; }
	private static boolean isEqual(int a, int b) { return a == b; }
	private static boolean notEquals(int a, int b) { return a != b; }

	/**
	 * Fills stringConstants by passing each slot through one of the three decoders. It reads
	 * intConstants for the array size and for every slot index, so initIntConstants must already
	 * have run, as the static block ensures. The two cipher decoders return null on failure, so a
	 * failed entry leaves a null slot instead of stopping class loading.
	 */
	private static void initObjectTable() 
	{
		stringConstants = new String[intConstants[16]];
		stringConstants[intConstants[0]] = decryptDes("", "");
		stringConstants[intConstants[6]] = decryptWithDigestKey("", "");
		stringConstants[intConstants[11]] = decryptDes("", "");
		stringConstants[intConstants[12]] = decryptDes("", "");
		stringConstants[intConstants[13]] = decryptDes("", "");
		stringConstants[intConstants[14]] = xorDecode("", "");
		stringConstants[intConstants[10]] = xorDecode("", "");
		stringConstants[intConstants[22]] = decryptWithDigestKey("", "");
		stringConstants[intConstants[23]] = decryptWithDigestKey("", "");
		stringConstants[intConstants[24]] = xorDecode("", "");
		stringConstants[intConstants[25]] = decryptDes("", "");
		stringConstants[intConstants[26]] = decryptDes("", "");
		stringConstants[intConstants[27]] = xorDecode("", "");
		stringConstants[intConstants[28]] = decryptDes("", "");
		stringConstants[intConstants[29]] = xorDecode("", "");
		stringConstants[intConstants[30]] = xorDecode("", "");
		stringConstants[intConstants[31]] = decryptWithDigestKey("", "");
		stringConstants[intConstants[32]] = decryptWithDigestKey("", "");
		stringConstants[intConstants[33]] = xorDecode("", "");
		stringConstants[intConstants[21]] = decryptWithDigestKey("", "");
		stringConstants[intConstants[48]] = decryptDes("", "");
		stringConstants[intConstants[49]] = decryptDes("", "");
		stringConstants[intConstants[50]] = decryptWithDigestKey("", "");
		stringConstants[intConstants[51]] = xorDecode("", "");
		stringConstants[intConstants[52]] = xorDecode("", "");
		stringConstants[intConstants[53]] = decryptDes("", "");
		stringConstants[intConstants[54]] = decryptWithDigestKey("", "");
		stringConstants[intConstants[55]] = decryptWithDigestKey("", "");
		stringConstants[intConstants[56]] = decryptWithDigestKey("", "");
		stringConstants[intConstants[47]] = decryptWithDigestKey("", "");
		stringConstants[intConstants[89]] = decryptWithDigestKey("", "");
		stringConstants[intConstants[90]] = decryptWithDigestKey("", "");
		stringConstants[intConstants[91]] = decryptWithDigestKey("", "");
		stringConstants[intConstants[94]] = xorDecode("", "");
		stringConstants[intConstants[95]] = xorDecode("", "");
		stringConstants[intConstants[96]] = decryptDes("", "");
		stringConstants[intConstants[97]] = decryptDes("", "");
		stringConstants[intConstants[98]] = xorDecode("", "");
		stringConstants[intConstants[99]] = decryptWithDigestKey("", "");
		stringConstants[intConstants[102]] = xorDecode("", "");
		stringConstants[intConstants[104]] = xorDecode("", "");
		stringConstants[intConstants[109]] = xorDecode("", "");
		stringConstants[intConstants[110]] = decryptWithDigestKey("", "");
		stringConstants[intConstants[111]] = xorDecode("", "");
		stringConstants[intConstants[114]] = xorDecode("", "");
		stringConstants[intConstants[115]] = decryptWithDigestKey("", "");
		stringConstants[intConstants[117]] = xorDecode("", "");
		stringConstants[intConstants[120]] = decryptDes("", "");
		stringConstants[intConstants[121]] = xorDecode("", "");
		stringConstants[intConstants[124]] = decryptWithDigestKey("", "");
		stringConstants[intConstants[129]] = decryptWithDigestKey("", "");
		stringConstants[intConstants[133]] = decryptWithDigestKey("", "");
		stringConstants[intConstants[134]] = decryptDes("", "");
		stringConstants[intConstants[136]] = decryptDes("", "");
		stringConstants[intConstants[139]] = xorDecode("", "");
		stringConstants[intConstants[141]] = decryptWithDigestKey("", "");
		stringConstants[intConstants[143]] = decryptWithDigestKey("", "");
		stringConstants[intConstants[148]] = decryptWithDigestKey("", "");
		stringConstants[intConstants[149]] = xorDecode("", "");
		stringConstants[intConstants[150]] = xorDecode("", "");
		stringConstants[intConstants[152]] = decryptDes("", "");
		stringConstants[intConstants[154]] = decryptWithDigestKey("", "");
		stringConstants[intConstants[159]] = xorDecode("", "");
		stringConstants[intConstants[162]] = decryptWithDigestKey("", "");
		stringConstants[intConstants[163]] = decryptWithDigestKey("", "");
		stringConstants[intConstants[164]] = xorDecode("", "");
		stringConstants[intConstants[166]] = decryptDes("", "");
		stringConstants[intConstants[168]] = xorDecode("", "");
		stringConstants[intConstants[169]] = decryptWithDigestKey("", "");
		stringConstants[intConstants[170]] = decryptWithDigestKey("", "");
		stringConstants[intConstants[171]] = decryptWithDigestKey("", "");
		stringConstants[intConstants[172]] = decryptDes("", "");
		stringConstants[intConstants[173]] = decryptDes("", "");
		stringConstants[intConstants[174]] = decryptDes("", "");
		stringConstants[intConstants[175]] = decryptDes("", "");
		stringConstants[intConstants[176]] = decryptWithDigestKey("", "");
		stringConstants[intConstants[177]] = decryptDes("", "");
	}

	/**
	 * Builds the 178-entry numeric table that every handler reads. Small values act as counts and
	 * plane numbers: slot 0x06 holds 1, 0x0b holds 2, 0x0c holds 3 and 0x0e holds 5. Larger values
	 * are passed to the game API as entity ids and WorldPoint coordinates.
	 */
	private static void initIntConstants()
	{
		intConstants = new int[178];
		intConstants[0x00] = 0;
		intConstants[0x01] = 625;
		intConstants[0x02] = 624;
		intConstants[0x03] = 899;
		intConstants[0x04] = 733;
		intConstants[0x05] = 110;
		intConstants[0x06] = 1;
		intConstants[0x07] = 4285;
		intConstants[0x08] = 3299;
		intConstants[0x09] = 3163;
		intConstants[0x0a] = 6;
		intConstants[0x0b] = 2;
		intConstants[0x0c] = 3;
		intConstants[0x0d] = 4;
		intConstants[0x0e] = 5;
		intConstants[0x0f] = 11577;
		intConstants[0x10] = 77;
		intConstants[0x11] = 2418;
		intConstants[0x12] = 11579;
		intConstants[0x13] = 3123;
		intConstants[0x14] = 3241;
		intConstants[0x15] = 19;
		intConstants[0x16] = 7;
		intConstants[0x17] = 8;
		intConstants[0x18] = 9;
		intConstants[0x19] = 10;
		intConstants[0x1a] = 11;
		intConstants[0x1b] = 12;
		intConstants[0x1c] = 13;
		intConstants[0x1d] = 14;
		intConstants[0x1e] = 15;
		intConstants[0x1f] = 16;
		intConstants[0x20] = 17;
		intConstants[0x21] = 18;
		intConstants[0x22] = 11578;
		intConstants[0x23] = 954;
		intConstants[0x24] = 3126;
		intConstants[0x25] = 3244;
		intConstants[0x26] = 2349;
		intConstants[0x27] = 2423;
		intConstants[0x28] = 4274;
		intConstants[0x29] = 3110;
		intConstants[0x2a] = 3261;
		intConstants[0x2b] = 4286;
		intConstants[0x2c] = 3288;
		intConstants[0x2d] = 3180;
		intConstants[0x2e] = 2424;
		intConstants[0x2f] = 29;
		intConstants[0x30] = 20;
		intConstants[0x31] = 21;
		intConstants[0x32] = 22;
		intConstants[0x33] = 23;
		intConstants[0x34] = 24;
		intConstants[0x35] = 25;
		intConstants[0x36] = 26;
		intConstants[0x37] = 27;
		intConstants[0x38] = 28;
		intConstants[0x39] = 2419;
		intConstants[0x3a] = 4284;
		intConstants[0x3b] = 3086;
		intConstants[0x3c] = 3259;
		intConstants[0x3d] = 1765;
		intConstants[0x3e] = 2421;
		intConstants[0x3f] = 1957;
		intConstants[0x40] = 4280;
		intConstants[0x41] = 3098;
		intConstants[0x42] = 3258;
		intConstants[0x43] = 1761;
		intConstants[0x44] = 1759;
		intConstants[0x45] = 1951;
		intConstants[0x46] = 592;
		intConstants[0x47] = 1929;
		intConstants[0x48] = 1933;
		intConstants[0x49] = 1013;
		intConstants[0x4a] = 1917;
		intConstants[0x4b] = 995;
		intConstants[0x4c] = 100;
		intConstants[0x4d] = 1312;
		intConstants[0x4e] = 3224;
		intConstants[0x4f] = 3398;
		intConstants[0x50] = 10477;
		intConstants[0x51] = 3206;
		intConstants[0x52] = 3415;
		intConstants[0x53] = 1931;
		intConstants[0x54] = 3207;
		intConstants[0x55] = 3214;
		intConstants[0x56] = 1947;
		intConstants[0x57] = 3161;
		intConstants[0x58] = 3292;
		intConstants[0x59] = 30;
		intConstants[0x5a] = 31;
		intConstants[0x5b] = 32;
		intConstants[0x5c] = 3164;
		intConstants[0x5d] = 3306;
		intConstants[0x5e] = 33;
		intConstants[0x5f] = 34;
		intConstants[0x60] = 35;
		intConstants[0x61] = 36;
		intConstants[0x62] = 37;
		intConstants[0x63] = 38;
		intConstants[0x64] = 3166;
		intConstants[0x65] = 3305;
		intConstants[0x66] = 39;
		intConstants[0x67] = 1925;
		intConstants[0x68] = 40;
		intConstants[0x69] = 879;
		intConstants[0x6a] = 3221;
		intConstants[0x6b] = 3213;
		intConstants[0x6c] = 5000;
		intConstants[0x6d] = 41;
		intConstants[0x6e] = 42;
		intConstants[0x6f] = 43;
		intConstants[0x70] = 1511;
		intConstants[0x71] = 26185;
		intConstants[0x72] = 44;
		intConstants[0x73] = 45;
		intConstants[0x74] = 590;
		intConstants[0x75] = 46;
		intConstants[0x76] = 3205;
		intConstants[0x77] = 3225;
		intConstants[0x78] = 47;
		intConstants[0x79] = 48;
		intConstants[0x7a] = 436;
		intConstants[0x7b] = 11161;
		intConstants[0x7c] = 49;
		intConstants[0x7d] = 3227;
		intConstants[0x7e] = 3147;
		intConstants[0x7f] = 438;
		intConstants[0x80] = 11360;
		intConstants[0x81] = 50;
		intConstants[0x82] = 24009;
		intConstants[0x83] = 3226;
		intConstants[0x84] = 3254;
		intConstants[0x85] = 51;
		intConstants[0x86] = 52;
		intConstants[0x87] = 3366;
		intConstants[0x88] = 53;
		intConstants[0x89] = 3189;
		intConstants[0x8a] = 3267;
		intConstants[0x8b] = 54;
		intConstants[0x8c] = 1735;
		intConstants[0x8d] = 55;
		intConstants[0x8e] = 731;
		intConstants[0x8f] = 56;
		intConstants[0x90] = 3200;
		intConstants[0x91] = 3264;
		intConstants[0x92] = 1737;
		// The only negative entry. handleProduction compares it with the local player's animation
		// and clicks the production object only while the animation equals -1.
		intConstants[0x93] = -1;
		intConstants[0x94] = 57;
		intConstants[0x95] = 58;
		intConstants[0x96] = 59;
		intConstants[0x97] = 3210;
		intConstants[0x98] = 60;
		intConstants[0x99] = 23628;
		intConstants[0x9a] = 61;
		intConstants[0x9b] = 3276;
		intConstants[0x9c] = 3372;
		intConstants[0x9d] = 434;
		intConstants[0x9e] = 11362;
		intConstants[0x9f] = 62;
		intConstants[0xa0] = 3179;
		intConstants[0xa1] = 3368;
		intConstants[0xa2] = 63;
		intConstants[0xa3] = 64;
		intConstants[0xa4] = 65;
		intConstants[0xa5] = 3208;
		intConstants[0xa6] = 66;
		intConstants[0xa7] = 3218;
		intConstants[0xa8] = 67;
		intConstants[0xa9] = 68;
		intConstants[0xaa] = 69;
		intConstants[0xab] = 70;
		intConstants[0xac] = 71;
		intConstants[0xad] = 72;
		intConstants[0xae] = 73;
		intConstants[0xaf] = 74;
		intConstants[0xb0] = 75;
		intConstants[0xb1] = 76;
	}

	/**
	 * Hashes the key's UTF-8 bytes with a MessageDigest and uses the whole digest as the secret
	 * key. It then Base64-decodes data and decrypts it; mode 2 is Cipher.DECRYPT_MODE. The
	 * plaintext bytes are returned as UTF-8 text. Any exception prints its stack trace and returns
	 * null, so callers get null rather than a thrown error.
	 */
	private static String decryptWithDigestKey(String data, String key)
	{
		try
		{
			SecretKeySpec key1 = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(2, key1);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private static String decryptDes(String data, String key)
	{
		try
		{
			// Arrays.copyOf keeps only the first intConstants[0x17] = 8 bytes of the digest, the
			// key length DES requires. Because of this read, the method must not run before
			// initIntConstants.
			SecretKeySpec key1 = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[0x17]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(2, key1);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Base64-decodes data into a string, then XORs each character with the key character at the
	 * same position modulo the key length, so a 3-character key repeats every 3 characters. For
	 * example, data char 'A' (65) with key char ' ' (32) gives 'a' (97). This decoder has no
	 * catch, so malformed Base64 throws out of the static initializer.
	 */
	private static String xorDecode(String data, String key)
	{
		data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();

		// j advances in step with i and serves only as the wrapping key index.
		for(int i = 0, j = 0; i < data.length(); ++i, ++j)
		{
			sb.append((char) (data.charAt(i) ^ key.toCharArray()[j % key.length()]));
		}

		return String.valueOf(sb);
	}

	/**
	 * The order matters. initObjectTable indexes with intConstants and decryptDes sizes its key
	 * from it, so the integer table has to be built before the string table.
	 */
	static
	{
		initIntConstants();
		initObjectTable();
	}

	/**
	 * Calls every stage-0 gathering handler in a fixed order on each tick. Each handler checks its
	 * own inventory, bank or animation conditions and returns when they are not met, so which
	 * handlers act depends on what is currently held. Several can still issue actions in the same
	 * call, for example a bank open in one and a walk in a later one.
	 */
	private void runSteps() {
		// Get items
		handleBankSteps();

		handleProduction();

		useNearestObjectOrWalk();

		useObjectWhenReady();

		collectItems();

		collectLoot();

		withdrawFromBank();

		manageBankWithdraw();

		handleGroundItems();

		// Shop
		talkToSpecialNpc();

		buyShopItem();

		talkToGuard();

	}

	private void useNearestObjectOrWalk()
	{
		// Proceeds only once item 0x44 has an unstacked count of at least 3. hasFewerThan(id, 3,
		// false) is true when the item is missing or fewer than 3 are held, and the stacks flag is
		// false because 0 != 0 is false.
		if (hasFewerThan(intConstants[0x44], intConstants[0x0c], intConstants[0x00] != 0)) return;
		if (!lacksItem(intConstants[0x45])) return;
		if (lacksItem(intConstants[0x45]))
		{
			System.out.println(stringConstants[intConstants[0x98]]);
			// While item 0x45 is missing, it interacts with the nearest object of id
			// intConstants[0x99] if reachable. Otherwise it walks to the fixed point on plane 0.
			TileObject targetObject = TileObjects.getNearest(intConstants[0x99]);
			if (isNotNull(targetObject) && Reachable.isInteractable(targetObject))
			{
				targetObject.interact(stringConstants[intConstants[0x9a]]);
				return;
			}
			Walker.walkTo(new WorldPoint(intConstants[0x9b], intConstants[0x9c], intConstants[0x00]));
		}
	}

	/**
	 * Shared conversation helper. If a dialog is open, it passes the whole option sequence to
	 * Dialog.invokeDialog and stops. Otherwise it interacts with the nearest NPC of that id if
	 * reachable, or walks to walk. Because handlers run again on later calls, the first call
	 * starts the talk and later calls advance it.
	 */
	private void talkToNpc(int id, WorldPoint walk, DialogOption... options)
	{
		if (Dialog.isOpen())
		{
			Dialog.invokeDialog(options);
			return;
		}
		NPC npc = NPCs.getNearest(id);

		if (isNotNull(npc) && Reachable.isInteractable(npc))
		{
			npc.interact(stringConstants[intConstants[0x0c]]);
		} else
		{
			System.out.println(stringConstants[intConstants[0x0d]]);
			Walker.walkTo(walk);
		}
	}

	/**
	 * Does nothing when itemId is already held. Otherwise it finds the nearest object by name and
	 * interacts with action if reachable. If the object exists but cannot be reached, it walks to
	 * the object's own tile. It walks to the given point only when no object with that name is
	 * found.
	 */
	public void interactObjectIfMissing(int itemId, WorldPoint walk, String objectName, String action)
	{
		if (!Inventory.contains(itemId))
		{
			if (isNotNull(TileObjects.getNearest(objectName)))
			{
				if (Reachable.isInteractable(TileObjects.getNearest(objectName)))
				{
					TileObjects.getNearest(objectName).interact(action);
				} else
				{
					Movement.walkTo(TileObjects.getNearest(objectName).getWorldLocation());
				}
			} else
			{
				System.out.println(stringConstants[intConstants[0xa9]]);
				Walker.walkTo(walk);
			}
		}
	}

	private void talkToSpecialNpc() {
		// Needs item 0x48 held and item 0x23 not yet held. The shopkeeper is NPC
		// intConstants[0x40], the same NPC that talkWithDialogThree talks to.
		if (lacksItem(intConstants[0x48])) return;
		if (Inventory.contains(intConstants[0x23])) return;

		NPC shopkeeper = NPCs.getNearest(intConstants[0x40]);

		// Buying does not return, so in the same call the code still interacts with or walks
		// toward the shopkeeper. Once the purchase lands, the 0x23 guard above stops later calls.
		if (Shop.isOpen()) Shop.buyOne(intConstants[0x23]);

		if (isNotNull(shopkeeper) && Reachable.isInteractable(shopkeeper))
		{
			shopkeeper.interact(stringConstants[intConstants[0x33]]);
		} else
		{
			Walker.walkTo(new WorldPoint(intConstants[0x41], intConstants[0x42], intConstants[0x00]));
		}
	}

	private void useObjectWhenReady() {
		// Acts only when item 0x45 is held and item 0x3f has fewer than 2 (intConstants[0x0b])
		// unstacked. Once 2 are held, collectItems and canStart get past their own 0x3f checks.
		if (lacksItem(intConstants[0x45])) return;
		if (!hasFewerThan(intConstants[0x3f], intConstants[0x0b], intConstants[0x00] != 0)) return;

		System.out.println(stringConstants[intConstants[0x86]]);

		if (hasFewerThan(intConstants[0x3f], intConstants[0x0b], intConstants[0x00] != 0))
		{
			// Interacts with the nearest object of id intConstants[0x87] if reachable, or walks to
			// its plane-0 point.
			TileObject onionPatch = TileObjects.getNearest(intConstants[0x87]);

			if (isNotNull(onionPatch)
					&& Reachable.isInteractable(onionPatch))
			{
				onionPatch.interact(stringConstants[intConstants[0x88]]);
			} else
			{
				Walker.walkTo(new WorldPoint(intConstants[0x89], intConstants[0x8a], intConstants[0x00]));
			}
		}
	}

	private void manageBankWithdraw() {
		// Requires item 0x46 held and item 0x47 still missing; the 0x46 guard comes first. The
		// item 0x67 steps below follow the same two-step sequence used in handleBankSteps.
		if (lacksItem(intConstants[0x46])) return;
		if (isLessThan(Inventory.getCount(true, intConstants[0x4b]), intConstants[0x4c])
				&& lacksItem(intConstants[0x46])) return;
		if (!lacksItem(intConstants[0x47])) return;

		System.out.println(stringConstants[intConstants[0x66]]);

		// With neither 0x67 nor 0x47 held, the first call only opens the bank. A later call, once
		// the bank reports open, withdraws one 0x67 and returns.
		if (lacksItem(intConstants[0x67])
				&& lacksItem(intConstants[0x47]))
		{
			if (!Bank.isOpen())
			{
				interactBankObject();
				return;
			}
			if (Bank.contains(intConstants[0x67]))
			{
				Bank.withdraw(intConstants[0x67], intConstants[0x06], Bank.WithdrawMode.ITEM);
				return;
			}

			// When the bank has no 0x67, the code only prints. The next block is then skipped
			// because 0x67 is still missing, so the call ends without an action.
			System.out.println(stringConstants[intConstants[0x68]]);
		}

		if (lacksItem(intConstants[0x47])
				&& !lacksItem(intConstants[0x67]))
		{
			// With 0x67 held and 0x47 missing, it uses the first 0x67 on the nearest waterSource
			// object (id intConstants[0x69]) if reachable, or walks to (3221, 3213) on plane 0.
			TileObject waterSource = TileObjects.getNearest(intConstants[0x69]);

			if (isNotNull(waterSource)
					&& Reachable.isInteractable(waterSource))
			{
				Inventory.getFirst(intConstants[0x67]).useOn(waterSource);
			} else
			{
				Walker.walkTo(new WorldPoint(intConstants[0x6a], intConstants[0x6b], intConstants[0x00]));
			}
		}
	}

	private void collectLoot() {
		// Needs item 0x26 held and item 0x46 missing. The priority order is: pick up a nearby
		// ground 0x46, then use the logs while item 0x74 is held, then fetch one 0x74 from the
		// bank.
		if (lacksItem(intConstants[0x26])) return;
		if (!lacksItem(intConstants[0x46])) return;

		System.out.println(stringConstants[intConstants[0x6f]]);

		TileItem ashes = TileItems.getNearest(intConstants[0x46]);
		TileItem logs = TileItems.getNearest(intConstants[0x70]);
		TileObject fire = TileObjects.getNearest(intConstants[0x71]);

		// A ground item 0x46 anywhere in view is picked up first, with no reachability check, and
		// the call ends there.
		if (isNotNull(ashes))
		{
			ashes.interact(stringConstants[intConstants[0x72]]);
			return;
		}
		// A nearby fire object causes a sleep(5) and does not end the call. It also fails the
		// isNull(fire) test below, so the walk branch runs instead of clicking the logs.
		if (isNotNull(fire))
		{
			System.out.println(stringConstants[intConstants[0x73]]);
			sleep(intConstants[0x0e]);
		}

		if (Inventory.contains(intConstants[0x74]))
		{
			// The else walks to (3205, 3225) on plane 2 (intConstants[0x0b]). This happens when
			// the logs are absent, unreachable, or a fire object is present.
			if (isNotNull(logs)
					&& Reachable.isInteractable(logs)
					&& isNull(fire))
				logs.interact(stringConstants[intConstants[0x75]]);
			else
				Walker.walkTo(new WorldPoint(intConstants[0x76], intConstants[0x77], intConstants[0x0b]));
			return;
		}

		// The first call without 0x74 only opens the bank. The withdrawal of one happens on a
		// later call.
		if (!Bank.isOpen())
		{
			interactBankObject();
			return;
		}

		if (Bank.contains(intConstants[0x74]))
			Bank.withdraw(intConstants[0x74], intConstants[0x06], Bank.WithdrawMode.ITEM);
		else
			System.out.println(stringConstants[intConstants[0x78]]);
	}

	private void collectItems() {
		// Runs once item 0x3f is held at least twice and while item 0x26 is missing.
		if (hasFewerThan(intConstants[0x3f], intConstants[0x0b], intConstants[0x00] != 0)) return;
		if (!lacksItem(intConstants[0x26])) return;

		System.out.println(stringConstants[intConstants[0x79]]);

		if (lacksItem(intConstants[0x26]))
		{
			// Holding any item whose name contains string slot 0xb1 selects the gathering branch.
			// Otherwise the else branch withdraws such an item from the bank by the same kind of
			// name test.
			if (Inventory.contains(item -> item.getName().contains(stringConstants[intConstants[0xb1]])))
			{
				// Item 0x7a is gathered before 0x7f. Each gathering step returns after a single
				// click or walk, so the furnace step is reached only once both are held.
				if (lacksItem(intConstants[0x7a]))
				{
					TileObject copperRock = TileObjects.getNearest(intConstants[0x7b]);

					if (isNotNull(copperRock)
							&& Reachable.isInteractable(copperRock))
					{
						// While the player's animation equals intConstants[0x02] (624), the rock
						// is not clicked again. After a click, sleep(3) follows.
						if (isEqual(Players.getLocal().getAnimation(), intConstants[0x02]))
							return;
						copperRock.interact(stringConstants[intConstants[0x7c]]);
						sleep(intConstants[0x0c]);
						return;
					}
					Walker.walkTo(new WorldPoint(intConstants[0x7d], intConstants[0x7e], intConstants[0x00]));
					return;
				}
				if (lacksItem(intConstants[0x7f]))
				{
					TileObject tinRock = TileObjects.getNearest(intConstants[0x80]);

					if (isNotNull(tinRock)
							&& Reachable.isInteractable(tinRock))
					{
						tinRock.interact(stringConstants[intConstants[0x81]]);
						sleep(intConstants[0x0c]);
						return;
					}
					// The tin step walks to the same point (3227, 3147) as the copper step.
					Walker.walkTo(new WorldPoint(intConstants[0x7d], intConstants[0x7e], intConstants[0x00]));
					return;
				}

				if (!lacksItem(intConstants[0x7f]) && !lacksItem(intConstants[0x7a]))
				{
					TileObject furnace = TileObjects.getNearest(intConstants[0x82]);

					if (isNotNull(furnace)
							&& Reachable.isInteractable(furnace))
					{
						// Both held items are used on the furnace in one call, first 0x7f and then
						// 0x7a, without waiting in between.
						Inventory.getFirst(intConstants[0x7f]).useOn(furnace);
						Inventory.getFirst(intConstants[0x7a]).useOn(furnace);
					} else
					{
						Walker.walkTo(new WorldPoint(intConstants[0x83], intConstants[0x84], intConstants[0x00]));
						return;
					}
				}
			} else
			{
				if (!Bank.isOpen())
				{
					interactBankObject();
					return;
				}

				// The bank test and the withdrawal use separate string slots, 0xb0 and 0xaf, for
				// their name matches. One item is withdrawn.
				if (Bank.contains(item -> item.getName().contains(stringConstants[intConstants[0xb0]])))
				{
					Bank.withdraw(item -> item.getName().contains(stringConstants[intConstants[0xaf]]), intConstants[0x06], Bank.WithdrawMode.ITEM);
					return;
				}

				System.out.println(stringConstants[intConstants[0x85]]);
			}
		}
	}

	private void withdrawFromBank() {
		// Only withdraw from bank if we don't have the items required
		if (lacksItem(intConstants[0x26])) return;
		// Returns once item 0x4b has a stacked count of at least intConstants[0x6c] = 5000.
		// canStart later needs only 100 of it.
		if (!lacksItem(intConstants[0x4b])
				&& isAtLeast(Inventory.getCount(true, intConstants[0x4b]), intConstants[0x6c])) return;

		if (!Bank.isOpen())
		{
			interactBankObject();
			return;
		}

		System.out.println(stringConstants[intConstants[0x6d]]);

		// Withdraws exactly 5000 only when the bank holds at least that many. A bank count of 4999
		// prints a message and withdraws nothing, so the step repeats on every call.
		if (Bank.contains(intConstants[0x4b])
				&& isAtLeast(Bank.getCount(true, intConstants[0x4b]), intConstants[0x6c]))
		{
			Bank.withdraw(intConstants[0x4b], intConstants[0x6c], Bank.WithdrawMode.ITEM);
			return;
		}

		System.out.println(stringConstants[intConstants[0x6e]]);
	}

	private void handleGroundItems() {
		// Needs items 0x46, 0x47 and 0x43 held (the 0x47 check returns only while 0x43 is held)
		// and item 0x48 missing.
		if (lacksItem(intConstants[0x46])) return;
		if (lacksItem(intConstants[0x47])
				&& !lacksItem(intConstants[0x43])) return;
		if (lacksItem(intConstants[0x43])) return;
		if (!lacksItem(intConstants[0x48])) return;

		System.out.println(stringConstants[intConstants[0x35]]);

		// Until item 0x53 is held, it picks up the nearest ground item named by slot 0x36 if
		// reachable, or walks to (3207, 3214). With 0x53 held, it hands off to
		// handleNpcAndObjects.
		if (lacksItem(intConstants[0x53]))
		{
			TileItem pot = TileItems.getNearest(stringConstants[intConstants[0x36]]);

			if (isNotNull(pot)
					&& Reachable.isInteractable(pot))
			{
				pot.interact(stringConstants[intConstants[0x37]]);
				return;
			}

			Walker.walkTo(new WorldPoint(intConstants[0x54], intConstants[0x55], intConstants[0x00]));
			return;
		}

		handleNpcAndObjects();
	}

	private void handleDialogStep() {
		// Holding item 0x26 skips this step. Holding item 0x27 only prints and returns, which
		// leaves the talking to talkWithDialogFour.
		if (Inventory.contains(intConstants[0x26])) return;
		if (Inventory.contains(intConstants[0x27]))
		{
			System.out.println(stringConstants[intConstants[0x0b]]);
			return;
		}

		// Talks to NPC 0x28, walking to (3110, 3261) on plane 0 when it is not near. The 19-option
		// sequence is the same one used by talkToNpcFinal, talkWithDialogTwo and
		// talkWithDialogFour.
		talkToNpc(intConstants[0x28], new WorldPoint(intConstants[0x29], intConstants[0x2a], intConstants[0x00]),
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE);
	}

	private void talkToGuard()
	{
		// Needs item 0x49 and stops once item 0x4a reaches an unstacked count of 3
		// (intConstants[0x0c]). Until then it repeats on later calls.
		if (lacksItem(intConstants[0x49])) return;
		if (Inventory.contains(intConstants[0x4a])
				&& isAtLeast(Inventory.getCount(false, intConstants[0x4a]), intConstants[0x0c])) return;

		NPC guard = NPCs.getNearest(intConstants[0x4d]);

		if (Dialog.isOpen())
		{
			// An open amount prompt is answered with 1 (intConstants[0x06]) before the four fixed
			// options are passed on. The call then returns without touching the guard NPC.
			if (Dialog.isEnterInputOpen())
				Dialog.enterAmount(intConstants[0x06]);

			Dialog.invokeDialog(DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE);
			return;
		}

		// Outside a dialog, it interacts with NPC id intConstants[0x4d] using action slot 0x32, or
		// walks to (3224, 3398) on plane 0.
		if (isNotNull(guard) && Reachable.isInteractable(guard))
		{
			guard.interact(stringConstants[intConstants[0x32]]);
		} else
		{
			Walker.walkTo(new WorldPoint(intConstants[0x4e], intConstants[0x4f], intConstants[0x00]));
		}
	}

	private void handleNpcAndObjects()
	{
		// Four independent steps are checked in order within one call, keyed on items 0x53 and
		// 0x56 and quester.getActive(). Only the walking branches return early, so one call can
		// issue more than one interaction.
		if (!quester.getActive())
		{
			// While the quester is inactive, it fetches item 0x56 through interactObjectIfMissing,
			// with string slots 0x38 and 0x2f as object name and action and (3161, 3292) as the
			// fallback point.
			interactObjectIfMissing(intConstants[0x56], new WorldPoint(intConstants[0x57], intConstants[0x58], intConstants[0x00]),
					stringConstants[intConstants[0x38]],
					stringConstants[intConstants[0x2f]]);
		}

		// With both 0x53 and 0x56 held, it interacts with the named object. If none is in view, it
		// walks to (3164, 3306) on plane 2.
		if (Inventory.contains(intConstants[0x53])
				&& Inventory.contains(intConstants[0x56]))
		{
			if (!isNotNull(TileObjects.getNearest(stringConstants[intConstants[0x59]])))
			{
				Walker.walkTo(new WorldPoint(intConstants[0x5c], intConstants[0x5d], intConstants[0x0b]));
				return;
			}

			TileObjects.getNearest(stringConstants[intConstants[0x5a]]).interact(stringConstants[intConstants[0x5b]]);
		}

		// With 0x53 held, 0x56 gone and the quester inactive, it interacts with the object named
		// by slot 0x5f when one is present.
		if (Inventory.contains(intConstants[0x53])
				&& !Inventory.contains(intConstants[0x56])
				&& isNotNull(TileObjects.getNearest(stringConstants[intConstants[0x5e]]))
				&& !quester.getActive())
		{
			TileObjects.getNearest(stringConstants[intConstants[0x5f]])
					.interact(stringConstants[intConstants[0x60]]);
		}

		// While the quester is active and item 0x48 is missing, it interacts with the object named
		// by slot 0x62, or walks to (3166, 3305) on plane 0 when none is in view.
		if (quester.getActive() && !Inventory.contains(intConstants[0x48]))
		{
			if (!isNotNull(TileObjects.getNearest(stringConstants[intConstants[0x61]])))
			{
				Walker.walkTo(new WorldPoint(intConstants[0x64], intConstants[0x65], intConstants[0x00]));
				return;
			}

			TileObjects.getNearest(stringConstants[intConstants[0x62]])
					.interact(stringConstants[intConstants[0x63]]);
		}
	}

	/**
	 * Stage 40 handler. It uses the first item 0x23 on the nearest NPC 0x22 if reachable.
	 * Otherwise it walks to (3126, 3244), the point also used by talkWithDialogFlow and
	 * talkWithDialogOptions.
	 */
	private void useItemOnNpc() {
		NPC npc = NPCs.getNearest(intConstants[0x22]);

		if (isNotNull(npc) && Reachable.isInteractable(npc))
		{
			Inventory.getFirst(intConstants[0x23]).useOn(npc);
		} else
		{
			Walker.walkTo(new WorldPoint(intConstants[0x24], intConstants[0x25], intConstants[0x00]));
		}
	}

	/**
	 * Stage 10 handler, shaped like talkToNpc for NPC 0x2b. It differs in that it looks up the NPC
	 * before checking the dialog and clicks with action slot 0x19 instead of 0x0c. Its option list
	 * matches talkWithDialogFour.
	 */
	private void talkToNpcFinal() {
		NPC npc = NPCs.getNearest(intConstants[0x2b]);

		if (Dialog.isOpen())
		{
			Dialog.invokeDialog(
					DialogOption.PLAYER_CONTINUE,
					DialogOption.NPC_CONTINUE,
					DialogOption.PLAYER_CONTINUE,
					DialogOption.NPC_CONTINUE,
					DialogOption.PLAYER_CONTINUE,
					DialogOption.NPC_CONTINUE,
					DialogOption.PLAYER_CONTINUE,
					DialogOption.NPC_CONTINUE,
					DialogOption.NPC_CONTINUE,
					DialogOption.PLAYER_CONTINUE,
					DialogOption.NPC_CONTINUE,
					DialogOption.PLAYER_CONTINUE,
					DialogOption.NPC_CONTINUE,
					DialogOption.NPC_CONTINUE,
					DialogOption.PLAYER_CONTINUE,
					DialogOption.NPC_CONTINUE,
					DialogOption.NPC_CONTINUE,
					DialogOption.PLAYER_CONTINUE,
					DialogOption.NPC_CONTINUE);
		} else if (isNotNull(npc) && Reachable.isInteractable(npc))
		{
			npc.interact(stringConstants[intConstants[0x19]]);
		} else
		{
			Walker.walkTo(new WorldPoint(intConstants[0x2c], intConstants[0x2d], intConstants[0x00]));
		}
	}

	private void talkWithDialogOne()
	{
		// Returns when talkAndUseItem reports NPC 0x0f present but out of reach. Otherwise it
		// talks to NPC 0x07, using the walk point and six-option sequence of startQuest.
		if (talkAndUseItem()) return;
		talkToNpc(intConstants[0x07], new WorldPoint(intConstants[0x08], intConstants[0x09], intConstants[0x00]),
				DialogOption.NPC_CONTINUE,
				DialogOption.CHAT_OPTION_ONE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAIN_CONTINUE,
				DialogOption.CHAT_OPTION_ONE);
	}

	private void talkWithDialogTwo()
	{
		// Proceeds only when NPC 0x12 is reachable, the opposite of useItemOnObject's guard. For a
		// given reachability result at stage 50, only one of the two gets past its check.
		if (!Reachable.isInteractable(NPCs.getNearest(intConstants[0x12]))) return;
		talkToNpc(intConstants[0x12], new WorldPoint(intConstants[0x13], intConstants[0x14], intConstants[0x00]),
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE);
	}

	private void talkWithDialogThree()
	{
		// First stage-20 step. It is skipped once item 0x39 or 0x3e is held; otherwise it talks to
		// NPC 0x40 at (3098, 3258).
		if (Inventory.contains(intConstants[0x39])) return;
		if (Inventory.contains(intConstants[0x3e])) return;

		talkToNpc(intConstants[0x40], new WorldPoint(intConstants[0x41], intConstants[0x42], intConstants[0x00]),
				DialogOption.NPC_CONTINUE,
				DialogOption.CHAT_OPTION_ONE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.CHAT_OPTION_TWO,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.CHAT_OPTION_ONE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.QUEST,
				DialogOption.PLAIN_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE);
	}

	private void talkWithDialogFour()
	{
		// Runs only while item 0x27 is held. handleDialogStep returns in that case, so at stage 20
		// the two do not both talk to an NPC in the same call.
		if (!Inventory.contains(intConstants[0x27])) return;

		talkToNpc(intConstants[0x2b], new WorldPoint(intConstants[0x2c], intConstants[0x2d], intConstants[0x00]),
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE);
	}

	private void talkWithDialogFlow() {
		// Needs items 0x26 and 0x2e and no 0x27. It talks to NPC 0x22 at (3126, 3244) with a
		// 29-option sequence: 20 options, then 9 more that include two QUEST choices.
		if (!Inventory.contains(intConstants[0x26])) return;
		if (!Inventory.contains(intConstants[0x2e])) return;
		if (Inventory.contains(intConstants[0x27])) return;

		talkToNpc(intConstants[0x22], new WorldPoint(intConstants[0x24], intConstants[0x25], intConstants[0x00]),
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.CHAT_OPTION_ONE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.CHAT_OPTION_ONE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.CHAT_OPTION_TWO,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.CHAT_OPTION_ONE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,

				DialogOption.QUEST,
				DialogOption.PLAIN_CONTINUE,
				DialogOption.CHAT_OPTION_ONE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE,
				DialogOption.QUEST,
				DialogOption.PLAIN_CONTINUE,
				DialogOption.PLAYER_CONTINUE,
				DialogOption.NPC_CONTINUE);
	}

	private void combineItems()
	{
		// Uses item 0x3d on item 0x3e whenever both are held. At stage 20 it runs after
		// useItemOnNpcTwo, which stops acting once 0x3d is held.
		if (Inventory.contains(intConstants[0x3d])
				&& Inventory.contains(intConstants[0x3e]))
		{
			System.out.println(stringConstants[intConstants[0x17]]);
			Inventory.getFirst(intConstants[0x3d]).useOn(Inventory.getFirst(intConstants[0x3e]));
		}
	}

	private void talkToNpcUseItem() {
		// Needs item 0x39 held and item 0x2e missing.
		if (Inventory.contains(intConstants[0x2e])) return;
		if (!Inventory.contains(intConstants[0x39])) return;

		System.out.println(stringConstants[intConstants[0x0e]]);

		// An open dialog is advanced with a fixed 11-option sequence, and the call returns.
		if (Dialog.isOpen())
		{
			Dialog.invokeDialog(
					DialogOption.NPC_CONTINUE,
					DialogOption.CHAT_OPTION_TWO,
					DialogOption.PLAYER_CONTINUE,
					DialogOption.NPC_CONTINUE,
					DialogOption.CHAT_OPTION_ONE,
					DialogOption.PLAYER_CONTINUE,
					DialogOption.NPC_CONTINUE,
					DialogOption.PLAIN_CONTINUE_TWO,
					DialogOption.NPC_CONTINUE,
					DialogOption.PLAIN_CONTINUE,
					DialogOption.NPC_CONTINUE
			);
			return;
		}

		// Targets NPC 0x3a, the same NPC that useItemOnNpcTwo uses items on. It clicks with action
		// slot 0x0a, or walks to (3086, 3259) on plane 0.
		NPC npc = NPCs.getNearest(intConstants[0x3a]);

		if (isNotNull(npc) && Reachable.isInteractable(npc))
		{
			npc.interact(stringConstants[intConstants[0x0a]]);
		} else
		{
			System.out.println(stringConstants[intConstants[0x16]]);
			Walker.walkTo(new WorldPoint(intConstants[0x3b], intConstants[0x3c], intConstants[0x00]));
		}
	}

	private void talkWithDialogOptions() {
		// Stages 30 and 31 both call this method. With item 0x11 held, it talks to NPC 0x0f at
		// (3126, 3244); without 0x11, nothing happens.
		if (Inventory.contains(intConstants[0x11]))
		{
			int npcId = intConstants[0x0f];
			WorldPoint location = new WorldPoint(intConstants[0x24], intConstants[0x25], intConstants[0x00]);

			talkToNpc(npcId, location,
					DialogOption.PLAYER_CONTINUE,
					DialogOption.NPC_CONTINUE,
					DialogOption.CHAT_OPTION_ONE,
					DialogOption.PLAYER_CONTINUE,
					DialogOption.NPC_CONTINUE,
					DialogOption.PLAYER_CONTINUE,
					DialogOption.PLAIN_CONTINUE_TWO,
					DialogOption.NPC_CONTINUE,
					DialogOption.PLAYER_CONTINUE,
					DialogOption.NPC_CONTINUE,
					DialogOption.PLAYER_CONTINUE,
					DialogOption.PLAIN_CONTINUE_TWO,
					DialogOption.NPC_CONTINUE,
					DialogOption.NPC_CONTINUE,
					DialogOption.PLAYER_CONTINUE,
					DialogOption.NPC_CONTINUE,
					DialogOption.NPC_CONTINUE,
					DialogOption.PLAYER_CONTINUE,
					DialogOption.NPC_CONTINUE
			);
		}
	}

	private boolean talkAndUseItem()
	{
		// Returns true only when NPC 0x0f exists but is not reachable. An absent NPC or a
		// reachable one returns false, and talkWithDialogOne then talks to NPC 0x07.
		NPC npc = NPCs.getNearest(intConstants[0x0f]);

		if (isNotNull(npc) && !Reachable.isInteractable(npc))
		{
			TileObject cellDoor = TileObjects.getNearest(intConstants[0x10]);

			// Item 0x11 is used on the nearest cellDoor (object id 0x10) only when the door is
			// reachable. Otherwise the method still prints and returns true without acting.
			if (isNotNull(cellDoor) && Reachable.isInteractable(cellDoor))
			{
				Inventory.getFirst(intConstants[0x11])
						.useOn(cellDoor);
			}

			System.out.println(stringConstants[intConstants[0x00]]);
			return true;
		}

		System.out.println(stringConstants[intConstants[0x06]]);
		return false;
	}

	private void useItemOnObject() {
		// Stage 50 step. While NPC 0x12 is not reachable, it uses item 0x11 on the nearest
		// cellDoor, or walks to the door's own tile. With no door in view, it does nothing.
		if (Reachable.isInteractable(NPCs.getNearest(intConstants[0x12]))) return;

		TileObject cellDoor = TileObjects.getNearest(intConstants[0x10]);

		if (isNotNull(cellDoor) && Reachable.isInteractable(cellDoor))
		{
			Inventory.getFirst(intConstants[0x11]).useOn(cellDoor);
		} else if (isNotNull(cellDoor))
		{
			Walker.walkTo(cellDoor.getWorldLocation());
		}
	}

	private boolean canStart() {
		// Gate for startQuest. It checks the required items in a fixed order and returns false at
		// the first one missing, printing a message for most. Items 0x44 and 0x4a need an
		// unstacked count of 3 and 0x3f needs 2.
		if (lacksItem(intConstants[0x43])) return false;
		if (hasFewerThan(intConstants[0x44], intConstants[0x0c], intConstants[0x00] != 0))
		{
			System.out.println(stringConstants[intConstants[0x1b]]);
			return false;
		}
		if (hasFewerThan(intConstants[0x3f], intConstants[0x0b], intConstants[0x00] != 0)) return false;

		if (lacksItem(intConstants[0x45]))
		{
			System.out.println(stringConstants[intConstants[0x1c]]);
			return false;
		}
		if (lacksItem(intConstants[0x46]))
		{
			System.out.println(stringConstants[intConstants[0x1d]]);
			return false;
		}
		if (lacksItem(intConstants[0x47]))
		{
			System.out.println(stringConstants[intConstants[0x1e]]);
			return false;
		}
		if (lacksItem(intConstants[0x48]))
		{
			System.out.println(stringConstants[intConstants[0x1f]]);
			return false;
		}
		if (lacksItem(intConstants[0x26]))
		{
			System.out.println(stringConstants[intConstants[0x20]]);
			return false;
		}
		if (lacksItem(intConstants[0x49]))
		{
			System.out.println(stringConstants[intConstants[0x21]]);
			return false;
		}
		if (hasFewerThan(intConstants[0x4a], intConstants[0x0c], intConstants[0x00] != 0))
		{
			System.out.println(stringConstants[intConstants[0x15]]);
			return false;
		}
		if (lacksItem(intConstants[0x23]))
		{
			System.out.println(stringConstants[intConstants[0x30]]);
			return false;
		}
		// Item 0x4b needs a stacked count of at least 100 (intConstants[0x4c]). A successful 5000
		// withdrawal in withdrawFromBank more than meets this.
		if (isLessThan(Inventory.getCount(true, intConstants[0x4b]), intConstants[0x4c]))
		{
			System.out.println(stringConstants[intConstants[0x31]]);
			return false;
		}

		return true;
	}

	private int getQuestVarp()
	{
		// Progress for the quest comes from a client varp. run() dispatches on its value: 0, 10,
		// 20, 30, 31, 40, 50 or 100.
		return Vars.getVarp(QuestVarp.QUEST_PRINCE_ALI_RESCUE.getId());
	}

	@Override
	public boolean run()
	{
		// Any quest other than the configured one returns false before the varp or animation is
		// read.
		if (!config.quest().equals(QuestId.PRINCE_ALI_RESCUE))
			return false;

		int varp_num = getQuestVarp();

		// The stage logic runs only when the local player's animation is none of 625, 624, 899 and
		// 733. During those animations the method returns false without acting.
		if (notEquals(Players.getLocal().getAnimation(), intConstants[0x01])
				&& notEquals(Players.getLocal().getAnimation(), intConstants[0x02])
				&& notEquals(Players.getLocal().getAnimation(), intConstants[0x03])
				&& !isEqual(Players.getLocal().getAnimation(), intConstants[0x04])
		)
		{
			// Stage 110 (intConstants[0x05]) or higher returns false before the switch. Unlisted
			// values below 110 return false through the default case.
			if (isAtLeast(varp_num, intConstants[0x05]))
				return false;

			System.out.println(varp_num + "");

			switch (varp_num)
			{
				// At stage 0, the gathering chain, a sleep(1) and startQuest all run in the same
				// call. startQuest itself does nothing until canStart passes.
				case 0:
					runSteps();
					sleep(intConstants[0x06]);
					startQuest();
					break;
				case 10:
					talkToNpcFinal();
					break;
				// Seven handlers run in order on each call. Their inventory guards on items such
				// as 0x3e, 0x3d, 0x39, 0x2e and 0x27 decide which ones act.
				case 20:
					talkWithDialogThree();
					useItemOnNpcTwo();
					combineItems();
					talkToNpcUseItem();
					talkWithDialogFlow();
					talkWithDialogFour();
					handleDialogStep();
					break;
				case 30:
					talkWithDialogOptions();
					break;
				case 31:
					talkWithDialogOptions();
					break;
				case 40:
					useItemOnNpc();
					break;
				case 50:
					useItemOnObject();
					talkWithDialogTwo();
					break;
				case 100:
					talkWithDialogOne();
					break;
				default:
					return false;

			}

			// Every listed stage returns true, whether or not its handlers issued an action.
			return true;
		}
		return false;
	}

	private void startQuest()
	{
		// Until canStart passes, the method does nothing. After that it answers any amount prompt
		// with 1, then advances an open dialog with six fixed options. Otherwise it interacts with
		// NPC 0x07 (action slot 0x1a) or walks to (3299, 3163).
		if (!canStart()) return;

		NPC startNpc = NPCs.getNearest(intConstants[0x07]);

		if (Dialog.isOpen())
		{
			if (Dialog.isEnterInputOpen())
				Dialog.enterAmount(intConstants[0x06]);

			Dialog.invokeDialog(DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAIN_CONTINUE, DialogOption.CHAT_OPTION_ONE);
			return;
		}

		if (isNotNull(startNpc) && Reachable.isInteractable(startNpc))
		{
			startNpc.interact(stringConstants[intConstants[0x1a]]);
		} else
		{
			Walker.walkTo(new WorldPoint(intConstants[0x08], intConstants[0x09], intConstants[0x00]));
		}
	}

	private void useItemOnNpcTwo()
	{
		// Needs item 0x3e held and neither 0x39 nor 0x3d.
		if (Inventory.contains(intConstants[0x39])) return;
		if (Inventory.contains(intConstants[0x3d])) return;
		if (!Inventory.contains(intConstants[0x3e])) return;

		// This handler does not return after advancing an open dialog. The same call can also use
		// item 0x3f on NPC 0x3a.
		if (Dialog.isOpen())
		{
			Dialog.invokeDialog(DialogOption.PLAYER_CONTINUE, DialogOption.PLAIN_CONTINUE);
		}

		System.out.println(stringConstants[intConstants[0x18]]);

		NPC npc = NPCs.getNearest(intConstants[0x3a]);

		// With the NPC reachable but item 0x3f absent, nothing further happens. The walk to (3086,
		// 3259) runs only when the NPC is missing or unreachable.
		if (isNotNull(npc) && Reachable.isInteractable(npc))
		{
			if (Inventory.contains(intConstants[0x3f]))
			{
				Inventory.getFirst(intConstants[0x3f]).useOn(npc);
			}
		} else
		{
			Walker.walkTo(new WorldPoint(intConstants[0x3b], intConstants[0x3c], intConstants[0x00]));
		}
	}

	private void buyShopItem()
	{
		// Needs item 0x23 and no item 0x49 yet. It mirrors talkToSpecialNpc: it buys one 0x49 if a
		// shop is open, then interacts with NPC 0x50 (action slot 0x34) in the same call, or walks
		// to (3206, 3415).
		if (lacksItem(intConstants[0x23])) return;
		if (Inventory.contains(intConstants[0x49])) return;

		NPC shop_keeper = NPCs.getNearest(intConstants[0x50]);

		if (Shop.isOpen())
		{
			Shop.buyOne(intConstants[0x49]);
		}

		if (isNotNull(shop_keeper)
				&& Reachable.isInteractable(shop_keeper))
		{
			shop_keeper.interact(stringConstants[intConstants[0x34]]);
		} else
		{
			Walker.walkTo(new WorldPoint(intConstants[0x51], intConstants[0x52], intConstants[0x00]));
		}
	}

	// True when the item is missing or fewer than count of it are held
	private boolean hasFewerThan(int itemId, int count, boolean stacks)
	{
		if (!Inventory.contains(itemId))
		{
			return true;
		}

		// Every caller passes intConstants[0x00] != 0, which is false, as the stacks flag. For
		// example, holding 2 copies against a count of 3 gives isAtLeast(2, 3) false, so the
		// method returns true.
		if (isAtLeast(Inventory.getCount(stacks, itemId), count))
		{
			return false;
		}

		return true;
	}

	// True when the item is not in the inventory
	private boolean lacksItem(int itemId)
	{
		return !Inventory.contains(itemId);
	}

	private int countTrackedItems()
	{
		// Sums the inventory counts of items 0x92 and 0x44. handleProduction stops gathering once
		// this total reaches 3 and starts the production step when it is exactly 3.
		return Inventory.getCount(intConstants[0x92]) + Inventory.getCount(intConstants[0x44]);
	}

	private void handleProduction() {
		// Needs item 0x43 held and fewer than 3 of item 0x44. If item 0x8c is missing, the bank is
		// opened on one call and one 0x8c is withdrawn on a later one.
		if (lacksItem(intConstants[0x43])) return;
		if (!hasFewerThan(intConstants[0x44], intConstants[0x0c], intConstants[0x00] != 0)) return;

		System.out.println(stringConstants[intConstants[0x8b]]);

		if (lacksItem(intConstants[0x8c]))
		{
			if (!Bank.isOpen())
			{
				interactBankObject();
				return;
			}
			if (Bank.contains(intConstants[0x8c]))
			{
				Bank.withdraw(intConstants[0x8c], intConstants[0x06], Bank.WithdrawMode.ITEM);
				return;
			}

			System.out.println(stringConstants[intConstants[0x8d]]);
		}

		// While the tracked total is below 3, it interacts with the nearest NPC whose name matches
		// slot 0xad and that offers action slot 0xae. Otherwise it walks to (3200, 3264).
		if (!lacksItem(intConstants[0x8c]) && isLessThan(countTrackedItems(), intConstants[0x0c]))
		{
			NPC sheep = NPCs.getNearest(npc -> npc.getName().equals(stringConstants[intConstants[0xad]]) && npc.hasAction(stringConstants[intConstants[0xae]]));

			// The id test skips NPC id 731 (intConstants[0x8e]) even when its name and action
			// match.
			if (isNotNull(sheep) && Reachable.isInteractable(sheep) && notEquals(sheep.getId(), intConstants[0x8e]))
			{
				sheep.interact(stringConstants[intConstants[0x8f]]);
				return;
			}

			Walker.walkTo(new WorldPoint(intConstants[0x90], intConstants[0x91], intConstants[0x00]));
		}

		if (isEqual(countTrackedItems(), intConstants[0x0c]))
		{
			if (Inventory.contains(intConstants[0x92]))
			{
				// A pending continue dialog is dismissed with space first. The call then returns
				// unless the player's animation is -1, so no new click is made while an animation
				// plays.
				if (Dialog.canContinue())
				{
					Dialog.continueSpace();
				}
				if (notEquals(Players.getLocal().getAnimation(), intConstants[0x93])) // idle 
					return;
				TileObject spinningWheel = TileObjects.getNearest(stringConstants[intConstants[0x94]]);

				if (isNotNull(spinningWheel)
						&& Reachable.isInteractable(spinningWheel))
				{
					// The production menu is opened only when it is closed, but chooseOption with
					// slot 0x96 is called in the same call either way.
					if (!Production.isOpen())
					{
						spinningWheel.interact(stringConstants[intConstants[0x95]]);
					}

					Production.chooseOption(stringConstants[intConstants[0x96]]);

					return;
				}

				// When the named object is out of reach or absent, it walks to (3210, 3214) on
				// plane 1 (intConstants[0x06]).
				Walker.walkTo(new WorldPoint(intConstants[0x97], intConstants[0x55], intConstants[0x06]));

				return;

			}
		}
	}

	private void handleBankSteps() {
		// Runs only while item 0x43 is missing. Holding an item whose name contains slot 0xac
		// selects the gathering branch; otherwise one such item is withdrawn from the bank by
		// name.
		if (!lacksItem(intConstants[0x43])) return;
		if (lacksItem(intConstants[0x43]))
		{

			if (Inventory.contains(item -> item.getName().contains(stringConstants[intConstants[0xac]])))
			{
				// Item 0x9d is gathered first from the nearest clayRock (object 0x9e). Clicks are
				// skipped during animation 624 and are followed by sleep(3). If the rock is
				// missing or unreachable, the code walks to (3179, 3368).
				if (lacksItem(intConstants[0x9d]))
				{
					TileObject clayRock = TileObjects.getNearest(intConstants[0x9e]);

					if (isNotNull(clayRock)
							&& Reachable.isInteractable(clayRock))
					{
						if (isEqual(Players.getLocal().getAnimation(), intConstants[0x02]))
							return;
						clayRock.interact(stringConstants[intConstants[0x9f]]);
						sleep(intConstants[0x0c]);
						return;
					}

					Walker.walkTo(new WorldPoint(intConstants[0xa0], intConstants[0xa1], intConstants[0x00]));
					return;
				}

				if (!lacksItem(intConstants[0x9d]))
				{

					// With 0x9d held, the bank-then-waterSource sequence from manageBankWithdraw
					// runs here too, but it returns after every action.
					if (lacksItem(intConstants[0x67])
							&& lacksItem(intConstants[0x47]))
					{
						if (!Bank.isOpen())
						{
							interactBankObject();
							return;
						}
						if (Bank.contains(intConstants[0x67]))
						{
							Bank.withdraw(intConstants[0x67], intConstants[0x06], Bank.WithdrawMode.ITEM);
							return;
						}

						System.out.println(stringConstants[intConstants[0xa2]]);
					}

					if (lacksItem(intConstants[0x47]) && !lacksItem(intConstants[0x67]))
					{

						TileObject waterSource = TileObjects.getNearest(intConstants[0x69]);

						if (isNotNull(waterSource)
								&& Reachable.isInteractable(waterSource))
						{
							Inventory.getFirst(intConstants[0x67]).useOn(waterSource);
							return;
						}

						Walker.walkTo(new WorldPoint(intConstants[0x6a], intConstants[0x6b], intConstants[0x00]));

						return;
					}
				}
			} else
			{
				if (!Bank.isOpen())
				{
					interactBankObject();
					return;
				}

				if (Bank.contains(item -> item.getName().contains(stringConstants[intConstants[0xab]])))
				{
					Bank.withdraw(item -> item.getName().contains(stringConstants[intConstants[0xaa]]), intConstants[0x06],
							Bank.WithdrawMode.ITEM);
					return;
				}

				System.out.println(stringConstants[intConstants[0xa3]]);
			}

			// Reached when no earlier branch returned, for example with 0x9d and 0x47 held and
			// 0x67 gone. It uses 0x47 on 0x9d, then calls sleepWhile(5, ...) with the condition
			// that 0x9d is still held.
			if (!lacksItem(intConstants[0x47]) && lacksItem(intConstants[0x67]))
			{
				System.out.println(stringConstants[intConstants[0xa4]]);

				Inventory.getFirst(intConstants[0x47]).useOn(Inventory.getFirst(intConstants[0x9d]));
				sleepWhile(intConstants[0x0e], () -> Inventory.contains(intConstants[0x9d]));
				return;
			}
		}
	}

	private void interactBankObject() {
		if (!Bank.isOpen())
		{
			// Only one fixed tile, (3208, 3221) on plane 2, is searched for objects named by slot
			// 0xa6. Callers return right after this method, so the bank action they guard runs on
			// a later call once Bank.isOpen() is true.
			List<TileObject> booths = TileObjects.getAt(new WorldPoint(intConstants[0xa5], intConstants[0x6a], intConstants[0x0b]), stringConstants[intConstants[0xa6]]);
			// With no matching object on that tile, it walks to (3208, 3218) on plane 2.
			if (booths.isEmpty())
			{

				Walker.walkTo(new WorldPoint(intConstants[0xa5], intConstants[0xa7], intConstants[0x0b]));

				return;
			}

			// Only a result of exactly one object (intConstants[0x06]) is used. If it is
			// unreachable, the code walks to the same plane-2 point; otherwise it interacts with
			// action slot 0xa8. Two or more matches lead to no action.
			if (isEqual(booths.size(), intConstants[0x06]))
			{
				if (!Reachable.isInteractable(booths.get(intConstants[0x00])))
				{
					Walker.walkTo(new WorldPoint(intConstants[0xa5], intConstants[0xa7], intConstants[0x0b]));
					return;
				}
				booths.get(intConstants[0x00]).interact(stringConstants[intConstants[0xa8]]);
			}
		}
	}
}
