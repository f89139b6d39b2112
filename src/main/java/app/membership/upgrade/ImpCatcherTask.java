/*
 * Drives one quest through repeated calls to run, which reads a quest progress value and issues
 * in-game actions only while that value is below 2 and the configured quest is IMP_CATCHER. In
 * state 0 the same call runs bankItems, pickUpItems, fightImps and returnHome in that order. Each
 * step checks the inventory, equipment or surroundings and returns early when it has nothing to
 * do, so the quest advances over many calls. State 1 only runs openImpDialog. All the steps share
 * two static tables, filled in the static block: one of int ids, coordinates and indices, and one
 * of decoded strings used as names and interaction actions.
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
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

/**
 * Task whose run method returns true only after a state-0 pass; every other path returns false.
 */
@TaskDesc(name = "Completing Imp Catcher")
public class ImpCatcherTask extends Task {
	/**
	 * Decoded names and actions, read only through indices held in constants; an entry is null
	 * when its decrypt helper caught an exception.
	 */
	private static final String[] strings;
	private final SquireQuesterConfig config;
	/**
	 * Allocated at its declaration, which runs before the static block, so the block can fill it.
	 * Example values: [1] is 2, [2] is 1 and [13] is -1.
	 */
	private static final int[] constants = new int[56];
	
	
	public boolean run() {
		if (!(config.quest().equals(QuestId.IMP_CATCHER))) {
			return false;
		}
		int state = getQuestVarp();
		// constants[1] is 2, so a progress value of 2 or more makes run return false without
		// acting.
		if (state >= ImpCatcherTask.constants[1]) {
			return false;
		}
		System.out.println("" + state);
		// Values below 2 other than 0 and 1, such as negatives, match no case and reach the final
		// return false.
		switch (state) {
			case 0:
				// bankItems comes first because fightImps does nothing until the constants[25]
				// item is in the inventory. pickUpItems runs before fightImps, which returns
				// without acting while a missing item lies on the ground nearby.
				bankItems();
				pickUpItems();
				fightImps();
				returnHome();
				return true;
			case 1:
				openImpDialog();
				break;
		}
		return false;
	}
	
	/**
	 * Guice supplies the config through this constructor, and run reads the chosen quest from it.
	 */
	@Inject
	public ImpCatcherTask(SquireQuesterConfig config) {
		this.config = config;
	}
	
	private int getQuestVarp() {
		return Vars.getVarp(QuestVarp.QUEST_IMP_CATCHER.getId());
	}
	
	private void returnHome() {
		// Acts only once all four ids in constants[3..6] are in the inventory. Outside the six
		// listed regions it teleports; inside them it walks to and talks with the NPC.
		if (Inventory.contains(ImpCatcherTask.constants[3]) && Inventory.contains(ImpCatcherTask.constants[4]) && Inventory.contains(ImpCatcherTask.constants[5]) && Inventory.contains(ImpCatcherTask.constants[6])) {
			// Teleport home unless already in one of these regions
			if (Players.getLocal().getWorldLocation().getRegionID() != ImpCatcherTask.constants[7] && Players.getLocal().getWorldLocation().getRegionID() != ImpCatcherTask.constants[8] && Players.getLocal().getWorldLocation().getRegionID() != ImpCatcherTask.constants[9] && Players.getLocal().getWorldLocation().getRegionID() != ImpCatcherTask.constants[10] && Players.getLocal().getWorldLocation().getRegionID() != ImpCatcherTask.constants[11] && Players.getLocal().getWorldLocation().getRegionID() != ImpCatcherTask.constants[12]) {
				// constants[13] is -1, so the cast waits until the local player has no animation
				// playing and the teleport is off cooldown.
				if (!Magic.isHomeTeleportOnCooldown() && Players.getLocal().getAnimation() == ImpCatcherTask.constants[13]) {
					Magic.cast(SpellBook.Standard.HOME_TELEPORT);
					// Waits constants[14], which is 10.
					sleep(ImpCatcherTask.constants[14]);
				}
			} else {
				// Targets NPC constants[15] near (3104, 3163) on plane constants[1], which is 2.
				// talkTo passes the option list to Dialog.invokeDialog.
				talkTo(ImpCatcherTask.constants[15], new WorldPoint(ImpCatcherTask.constants[16], ImpCatcherTask.constants[17], ImpCatcherTask.constants[1]), DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE);
			}
		}
	}
	
	private void fightImps() {
		// Without the constants[25] item nothing here can proceed; bankItems buys it.
		if (!Inventory.contains(ImpCatcherTask.constants[25])) {
			return;
		}
		// The fighting logic runs only while at least one of the four constants[3..6] ids is still
		// missing from the inventory.
		if (!Inventory.contains(ImpCatcherTask.constants[3]) || !Inventory.contains(ImpCatcherTask.constants[4]) || !Inventory.contains(ImpCatcherTask.constants[5]) || !Inventory.contains(ImpCatcherTask.constants[6])) {
			// Each of these returns leaves a dropped, still-missing item for pickUpItems to
			// collect first.
			if (!Inventory.contains(ImpCatcherTask.constants[3]) && TileItems.getNearest(ImpCatcherTask.constants[3]) != null) {
				return;
			}
			if (!Inventory.contains(ImpCatcherTask.constants[4]) && TileItems.getNearest(ImpCatcherTask.constants[4]) != null) {
				return;
			}
			if (!Inventory.contains(ImpCatcherTask.constants[5]) && TileItems.getNearest(ImpCatcherTask.constants[5]) != null) {
				return;
			}
			if (!Inventory.contains(ImpCatcherTask.constants[6]) && TileItems.getNearest(ImpCatcherTask.constants[6]) != null) {
				return;
			}
			// A non-null interacting target means an attack is already under way, so no new action
			// is issued.
			if (Players.getLocal().getInteracting() != null) {
				return;
			}
			if (Dialog.canContinue()) {
				Dialog.continueSpace();
			}
			// Autocasting is set up first: the widget at (201, 1, 1) takes strings[8] and the
			// widget at (593, 26) takes strings[9]. The method then returns, so attacks start only
			// on a later call.
			if (!Magic.isAutoCasting() && Inventory.contains(ImpCatcherTask.constants[25])) {
				if (Widgets.get(ImpCatcherTask.constants[26], ImpCatcherTask.constants[2], ImpCatcherTask.constants[2]) != null) {
					Widgets.get(ImpCatcherTask.constants[26], ImpCatcherTask.constants[2], ImpCatcherTask.constants[2]).interact(ImpCatcherTask.strings[ImpCatcherTask.constants[23]]);
				}
				if (Widgets.get(ImpCatcherTask.constants[27], ImpCatcherTask.constants[28]) != null) {
					Widgets.get(ImpCatcherTask.constants[27], ImpCatcherTask.constants[28]).interact(ImpCatcherTask.strings[ImpCatcherTask.constants[24]]);
				}
				return;
			}
			// Matches a living NPC whose name equals strings[18].
			NPC imp = NPCs.getNearest(n -> (n.getName().equals(ImpCatcherTask.strings[ImpCatcherTask.constants[53]])) && !n.isDead());
			// The imp is attacked only from region 10290 or 10546; anywhere else the player walks
			// to the fixed tile below.
			if (imp != null && Reachable.isInteractable(imp) && (Players.getLocal().getWorldLocation().getRegionID() == ImpCatcherTask.constants[29] || (Players.getLocal().getWorldLocation().getRegionID() == ImpCatcherTask.constants[30]))) {
				imp.interact(ImpCatcherTask.strings[ImpCatcherTask.constants[14]]);
			} else {
				Walker.walkTo(new WorldPoint(ImpCatcherTask.constants[31], ImpCatcherTask.constants[32], ImpCatcherTask.constants[0]));
			}
		}
	}
	
	/**
	 * Considers only the single nearest ground item whose name contains strings[19], and issues at
	 * most one pickup per call.
	 */
	private void pickUpItems() {
		TileItem cup = TileItems.getNearest(i -> i.getName().contains(ImpCatcherTask.strings[ImpCatcherTask.constants[54]]));
		if (null == cup) {
			return;
		}
		// Each branch pairs a missing id with a name fragment and an action. The fragment at
		// strings[0, 2, 4, 6] is paired with the action at strings[1, 3, 5, 7], tried in that
		// order.
		if (!Inventory.contains(ImpCatcherTask.constants[3]) && cup.getName().contains(ImpCatcherTask.strings[ImpCatcherTask.constants[0]])) {
			cup.interact(ImpCatcherTask.strings[ImpCatcherTask.constants[2]]);
		} else if (!Inventory.contains(ImpCatcherTask.constants[4]) && cup.getName().contains(ImpCatcherTask.strings[ImpCatcherTask.constants[1]])) {
			cup.interact(ImpCatcherTask.strings[ImpCatcherTask.constants[18]]);
		} else if (!Inventory.contains(ImpCatcherTask.constants[5]) && cup.getName().contains(ImpCatcherTask.strings[ImpCatcherTask.constants[19]])) {
			cup.interact(ImpCatcherTask.strings[ImpCatcherTask.constants[20]]);
		} else if (!Inventory.contains(ImpCatcherTask.constants[6]) && cup.getName().contains(ImpCatcherTask.strings[ImpCatcherTask.constants[21]])) {
			cup.interact(ImpCatcherTask.strings[ImpCatcherTask.constants[22]]);
		}
	}
	
	/**
	 * Prepares supplies in steps, and each call stops at the first step that still has work: use a
	 * constants[33] item, bank, withdraw coins, equip constants[37], then buy the constants[25]
	 * item.
	 */
	private void bankItems() {
		if (Inventory.contains(ImpCatcherTask.constants[33])) {
			// Shop.buyFifty below buys this constants[33] item, so the next call uses it here.
			Inventory.getFirst(ImpCatcherTask.constants[33]).interact(ImpCatcherTask.strings[ImpCatcherTask.constants[34]]);
			return;
		}
		// getCount(true, ...) counts a stack, so holding more than 10 of the constants[25] item
		// means supplies are done.
		if (Inventory.contains(ImpCatcherTask.constants[25]) && Inventory.getCount(true, ImpCatcherTask.constants[25]) > ImpCatcherTask.constants[14]) {
			return;
		}
		// Banking starts when at most 2 slots are free, or when fewer than 5000 of constants[35]
		// are held and constants[37] is not carried. Example: 3000 held and no constants[37] gives
		// true.
		if (Inventory.getFreeSlots() <= ImpCatcherTask.constants[1] || (Inventory.getCount(true, ImpCatcherTask.constants[35]) < ImpCatcherTask.constants[36] && !Inventory.contains(ImpCatcherTask.constants[37]))) {
			if (Bank.isOpen()) {
				// No return follows the deposit, so the same call goes on to the withdrawal check
				// below while the bank is still open.
				Bank.depositInventory();
			} else {
				WorldPoint loc = new WorldPoint(ImpCatcherTask.constants[38], ImpCatcherTask.constants[39], ImpCatcherTask.constants[0]);
				List<TileObject> obj = TileObjects.getAt(loc, new String[] {ImpCatcherTask.strings[ImpCatcherTask.constants[40]]});
				// With no match on (3186, 3436), the player walks to the adjacent tile at x 3185
				// and the step ends.
				if (obj.isEmpty()) {
					Walker.walkTo(new WorldPoint(ImpCatcherTask.constants[41], ImpCatcherTask.constants[39], ImpCatcherTask.constants[0]));
					return;
				} else if (obj.size() == ImpCatcherTask.constants[2]) {
					if (!Reachable.isInteractable(obj.get(ImpCatcherTask.constants[0]))) {
						Walker.walkTo(new WorldPoint(ImpCatcherTask.constants[41], ImpCatcherTask.constants[39], ImpCatcherTask.constants[0]));
						return;
					} else {
						obj.get(ImpCatcherTask.constants[0]).interact(ImpCatcherTask.strings[ImpCatcherTask.constants[42]]);
					}
				}
				return;
			}
		}
		// Example: after a deposit the inventory holds 0, which is at most 5000. If the bank holds
		// 8000, which is at least 5000, 5000 are withdrawn and the call waits 5.
		if (Bank.isOpen() && Inventory.getCount(true, ImpCatcherTask.constants[35]) <= ImpCatcherTask.constants[36] && Bank.getCount(true, ImpCatcherTask.constants[35]) >= ImpCatcherTask.constants[36]) {
			Bank.withdraw(ImpCatcherTask.constants[35], ImpCatcherTask.constants[36], Bank.WithdrawMode.ITEM);
			sleep(ImpCatcherTask.constants[20]);
		}
		// Gets constants[37] equipped by wielding it from the inventory, buying one from an open
		// shop, or going to NPC constants[44].
		if (!Equipment.contains(ImpCatcherTask.constants[37])) {
			if (Inventory.contains(ImpCatcherTask.constants[37])) {
				Inventory.getFirst(ImpCatcherTask.constants[37]).interact(ImpCatcherTask.strings[ImpCatcherTask.constants[43]]);
			} else if (Shop.isOpen()) {
				Shop.buyOne(ImpCatcherTask.constants[37]);
			} else {
				NPC shop = NPCs.getNearest(ImpCatcherTask.constants[44]);
				if (shop == null || !Reachable.isInteractable(shop)) {
					Walker.walkTo(new WorldPoint(ImpCatcherTask.constants[46], ImpCatcherTask.constants[47], ImpCatcherTask.constants[0]));
				} else {
					shop.interact(ImpCatcherTask.strings[ImpCatcherTask.constants[45]]);
				}
			}
			// Ends the call here so the purchase step waits until the item is worn.
			return;
		}
		if (!Inventory.contains(ImpCatcherTask.constants[25])) {
			if (Shop.isOpen()) {
				Shop.buyFifty(ImpCatcherTask.constants[33]);
			} else {
				// NPC constants[48] is sought. If it is missing or out of reach, the player walks
				// toward (3254, 3401) and the call waits 2.
				NPC shop = NPCs.getNearest(ImpCatcherTask.constants[48]);
				if (shop == null || !Reachable.isInteractable(shop)) {
					Walker.walkTo(new WorldPoint(ImpCatcherTask.constants[50], ImpCatcherTask.constants[51], ImpCatcherTask.constants[0]));
					sleep(ImpCatcherTask.constants[1]);
				} else {
					shop.interact(ImpCatcherTask.strings[ImpCatcherTask.constants[49]]);
				}
			}
		}
	}
	
	/**
	 * Runs in progress state 1, and only while all four constants[3..6] items are held. It reuses
	 * the same NPC, tile and options as returnHome.
	 */
	private void openImpDialog() {
		if (Inventory.contains(ImpCatcherTask.constants[3]) && Inventory.contains(ImpCatcherTask.constants[4]) && Inventory.contains(ImpCatcherTask.constants[5]) && Inventory.contains(ImpCatcherTask.constants[6])) {
			talkTo(ImpCatcherTask.constants[15], new WorldPoint(ImpCatcherTask.constants[16], ImpCatcherTask.constants[17], ImpCatcherTask.constants[1]), DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE);
		}
	}
	
	// Answers an open dialog, then talks to the NPC or walks toward it
	private void talkTo(int id, WorldPoint tile, DialogOption... options) {
		// After answering an open dialog, the same call still interacts with the NPC or walks
		// toward it.
		if (Dialog.isOpen()) {
			Dialog.invokeDialog(options);
		}
		NPC npc = NPCs.getNearest(id);
		if (npc != null && Reachable.isInteractable(npc)) {
			npc.interact(ImpCatcherTask.strings[ImpCatcherTask.constants[52]]);
		} else {
			Walker.walkTo(tile);
		}
	}
	
	static {
		// The constants must be assigned before the strings below, because the string slots and
		// decryptDes's key length read them.
		ImpCatcherTask.constants[0] = 0;
		ImpCatcherTask.constants[1] = "  ".length();
		ImpCatcherTask.constants[2] = " ".length();
		ImpCatcherTask.constants[3] = 1470;
		ImpCatcherTask.constants[4] = 1472;
		ImpCatcherTask.constants[5] = 1474;
		ImpCatcherTask.constants[6] = 1476;
		ImpCatcherTask.constants[7] = 12850;
		ImpCatcherTask.constants[8] = 12849;
		ImpCatcherTask.constants[9] = 12593;
		ImpCatcherTask.constants[10] = 12594;
		ImpCatcherTask.constants[11] = 12338;
		ImpCatcherTask.constants[12] = 12337;
		ImpCatcherTask.constants[13] = -" ".length();
		ImpCatcherTask.constants[14] = 10;
		ImpCatcherTask.constants[15] = 7746;
		ImpCatcherTask.constants[16] = 3104;
		ImpCatcherTask.constants[17] = 3163;
		ImpCatcherTask.constants[18] = "   ".length();
		ImpCatcherTask.constants[19] = 4;
		ImpCatcherTask.constants[20] = 5;
		ImpCatcherTask.constants[21] = 6;
		ImpCatcherTask.constants[22] = 7;
		// Addition and subtraction bind before ^, so this computes 188 ^ 180, which is 8, the DES
		// key length used in decryptDes.
		ImpCatcherTask.constants[23] = 12 + 98 - 28 + 106 ^ 13 + 108 - 62 + 121;
		ImpCatcherTask.constants[24] = 9;
		ImpCatcherTask.constants[25] = 558;
		ImpCatcherTask.constants[26] = 201;
		ImpCatcherTask.constants[27] = 593;
		ImpCatcherTask.constants[28] = 26;
		ImpCatcherTask.constants[29] = 10290;
		ImpCatcherTask.constants[30] = 10546;
		ImpCatcherTask.constants[31] = 2627;
		ImpCatcherTask.constants[32] = 3216;
		ImpCatcherTask.constants[33] = 12736;
		ImpCatcherTask.constants[34] = 11;
		ImpCatcherTask.constants[35] = 995;
		ImpCatcherTask.constants[36] = 5000;
		ImpCatcherTask.constants[37] = 1381;
		ImpCatcherTask.constants[38] = 3186;
		ImpCatcherTask.constants[39] = 3436;
		ImpCatcherTask.constants[40] = 12;
		ImpCatcherTask.constants[41] = 3185;
		ImpCatcherTask.constants[42] = 13;
		ImpCatcherTask.constants[43] = 14;
		ImpCatcherTask.constants[44] = 2880;
		ImpCatcherTask.constants[45] = 15;
		ImpCatcherTask.constants[46] = 3202;
		ImpCatcherTask.constants[47] = 3433;
		ImpCatcherTask.constants[48] = 11435;
		ImpCatcherTask.constants[49] = 16;
		ImpCatcherTask.constants[50] = 3254;
		ImpCatcherTask.constants[51] = 3401;
		ImpCatcherTask.constants[52] = 17;
		ImpCatcherTask.constants[53] = 18;
		ImpCatcherTask.constants[54] = 19;
		ImpCatcherTask.constants[55] = 20;
		
		// constants[55] is 20, which covers every string index used, up to 19.
		strings = new String[ImpCatcherTask.constants[55]];
		ImpCatcherTask.strings[ImpCatcherTask.constants[0]] = decryptDes("", "");
		ImpCatcherTask.strings[ImpCatcherTask.constants[2]] = decryptDes("", "");
		ImpCatcherTask.strings[ImpCatcherTask.constants[1]] = decryptDes("", "");
		ImpCatcherTask.strings[ImpCatcherTask.constants[18]] = decodeXor("", "");
		ImpCatcherTask.strings[ImpCatcherTask.constants[19]] = decodeXor("", "");
		ImpCatcherTask.strings[ImpCatcherTask.constants[20]] = decodeXor("", "");
		ImpCatcherTask.strings[ImpCatcherTask.constants[21]] = decryptDefault("", "");
		ImpCatcherTask.strings[ImpCatcherTask.constants[22]] = decodeXor("", "");
		ImpCatcherTask.strings[ImpCatcherTask.constants[23]] = decryptDes("", "");
		ImpCatcherTask.strings[ImpCatcherTask.constants[24]] = decryptDes("", "");
		ImpCatcherTask.strings[ImpCatcherTask.constants[14]] = decryptDes("", "");
		ImpCatcherTask.strings[ImpCatcherTask.constants[34]] = decryptDes("", "");
		ImpCatcherTask.strings[ImpCatcherTask.constants[40]] = decryptDefault("", "");
		ImpCatcherTask.strings[ImpCatcherTask.constants[42]] = decryptDes("", "");
		ImpCatcherTask.strings[ImpCatcherTask.constants[43]] = decodeXor("", "");
		ImpCatcherTask.strings[ImpCatcherTask.constants[45]] = decryptDes("", "");
		ImpCatcherTask.strings[ImpCatcherTask.constants[49]] = decodeXor("", "");
		ImpCatcherTask.strings[ImpCatcherTask.constants[52]] = decryptDefault("", "");
		ImpCatcherTask.strings[ImpCatcherTask.constants[53]] = decryptDes("", "");
		ImpCatcherTask.strings[ImpCatcherTask.constants[54]] = decryptDes("", "");
	}
	
	/**
	 * Hashes the key with MessageDigest to make the cipher key, Base64-decodes the data and
	 * decrypts it as UTF-8. Any exception is printed and turned into null.
	 */
	private static String decryptDefault(String data, String key) {
		try {
			final byte[] array = data.getBytes(StandardCharsets.UTF_8);
			final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher instance2 = Cipher.getInstance("");
			instance2.init(Cipher.DECRYPT_MODE, secretKeySpec);
			return new String(instance2.doFinal(Base64.getDecoder().decode(array)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	private static String decryptDes(String data, String key) {
		try {
			final byte[] array = data.getBytes(StandardCharsets.UTF_8);
			// Arrays.copyOf cuts the digest to 8 bytes, or pads a shorter one with zeros, because
			// DES takes an 8-byte key.
			final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ImpCatcherTask.constants[23]), "DES");
			final Cipher instance = Cipher.getInstance("DES");
			instance.init(Cipher.DECRYPT_MODE, secretKeySpec);
			return new String(instance.doFinal(Base64.getDecoder().decode(array)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Base64-decodes the input to UTF-8 text, then XORs each char with the key's chars in a
	 * repeating cycle. Unlike the cipher helpers, it catches no exceptions.
	 */
	private static String decodeXor(String str, String key) {
		str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] charArray = key.toCharArray();
		int n = ImpCatcherTask.constants[0];
		char[] charArray2;
		for (int length = (charArray2 = str.toCharArray()).length, i = ImpCatcherTask.constants[0]; i < length; ++i) {
			final char c = charArray2[i];
			// n % key length cycles the key. Example: with a 3-char key, char 4 uses key char 1.
			sb.append((char)(c ^ charArray[n % charArray.length]));
			++n;
		}
		return String.valueOf(sb);
	}
}
