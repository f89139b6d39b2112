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

@TaskDesc(name = "Completing Imp Catcher")
public class ImpCatcherTask extends Task {
	private static final String[] array;
	private final SquireQuesterConfig config;
	private static final int[] iArray = new int[56];
	
	
	public boolean run() {
		if (!(config.quest().equals(QuestId.IMP_CATCHER))) {
			return false;
		}
		int state = getQuestVarp();
		if (state >= ImpCatcherTask.iArray[1]) {
			return false;
		}
		System.out.println("" + state);
		switch (state) {
			case 0:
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
	
	@Inject
	public ImpCatcherTask(SquireQuesterConfig config) {
		this.config = config;
	}
	
	private int getQuestVarp() {
		return Vars.getVarp(QuestVarp.QUEST_IMP_CATCHER.getId());
	}
	
	private void returnHome() {
		if (Inventory.contains(ImpCatcherTask.iArray[3]) && Inventory.contains(ImpCatcherTask.iArray[4]) && Inventory.contains(ImpCatcherTask.iArray[5]) && Inventory.contains(ImpCatcherTask.iArray[6])) {
			// Teleport home unless already in one of these regions
			if (Players.getLocal().getWorldLocation().getRegionID() != ImpCatcherTask.iArray[7] && Players.getLocal().getWorldLocation().getRegionID() != ImpCatcherTask.iArray[8] && Players.getLocal().getWorldLocation().getRegionID() != ImpCatcherTask.iArray[9] && Players.getLocal().getWorldLocation().getRegionID() != ImpCatcherTask.iArray[10] && Players.getLocal().getWorldLocation().getRegionID() != ImpCatcherTask.iArray[11] && Players.getLocal().getWorldLocation().getRegionID() != ImpCatcherTask.iArray[12]) {
				if (!Magic.isHomeTeleportOnCooldown() && Players.getLocal().getAnimation() == ImpCatcherTask.iArray[13]) {
					Magic.cast(SpellBook.Standard.HOME_TELEPORT);
					sleep(ImpCatcherTask.iArray[14]);
				}
			} else {
				talkTo(ImpCatcherTask.iArray[15], new WorldPoint(ImpCatcherTask.iArray[16], ImpCatcherTask.iArray[17], ImpCatcherTask.iArray[1]), DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE);
			}
		}
	}
	
	private void fightImps() {
		if (!Inventory.contains(ImpCatcherTask.iArray[25])) {
			return;
		}
		if (!Inventory.contains(ImpCatcherTask.iArray[3]) || !Inventory.contains(ImpCatcherTask.iArray[4]) || !Inventory.contains(ImpCatcherTask.iArray[5]) || !Inventory.contains(ImpCatcherTask.iArray[6])) {
			if (!Inventory.contains(ImpCatcherTask.iArray[3]) && TileItems.getNearest(ImpCatcherTask.iArray[3]) != null) {
				return;
			}
			if (!Inventory.contains(ImpCatcherTask.iArray[4]) && TileItems.getNearest(ImpCatcherTask.iArray[4]) != null) {
				return;
			}
			if (!Inventory.contains(ImpCatcherTask.iArray[5]) && TileItems.getNearest(ImpCatcherTask.iArray[5]) != null) {
				return;
			}
			if (!Inventory.contains(ImpCatcherTask.iArray[6]) && TileItems.getNearest(ImpCatcherTask.iArray[6]) != null) {
				return;
			}
			if (Players.getLocal().getInteracting() != null) {
				return;
			}
			if (Dialog.canContinue()) {
				Dialog.continueSpace();
			}
			if (!Magic.isAutoCasting() && Inventory.contains(ImpCatcherTask.iArray[25])) {
				if (Widgets.get(ImpCatcherTask.iArray[26], ImpCatcherTask.iArray[2], ImpCatcherTask.iArray[2]) != null) {
					Widgets.get(ImpCatcherTask.iArray[26], ImpCatcherTask.iArray[2], ImpCatcherTask.iArray[2]).interact(ImpCatcherTask.array[ImpCatcherTask.iArray[23]]);
				}
				if (Widgets.get(ImpCatcherTask.iArray[27], ImpCatcherTask.iArray[28]) != null) {
					Widgets.get(ImpCatcherTask.iArray[27], ImpCatcherTask.iArray[28]).interact(ImpCatcherTask.array[ImpCatcherTask.iArray[24]]);
				}
				return;
			}
			NPC imp = NPCs.getNearest(n -> (n.getName().equals(ImpCatcherTask.array[ImpCatcherTask.iArray[53]])) && !n.isDead());
			if (imp != null && Reachable.isInteractable(imp) && (Players.getLocal().getWorldLocation().getRegionID() == ImpCatcherTask.iArray[29] || (Players.getLocal().getWorldLocation().getRegionID() == ImpCatcherTask.iArray[30]))) {
				imp.interact(ImpCatcherTask.array[ImpCatcherTask.iArray[14]]);
			} else {
				Walker.walkTo(new WorldPoint(ImpCatcherTask.iArray[31], ImpCatcherTask.iArray[32], ImpCatcherTask.iArray[0]));
			}
		}
	}
	
	private void pickUpItems() {
		TileItem cup = TileItems.getNearest(i -> i.getName().contains(ImpCatcherTask.array[ImpCatcherTask.iArray[54]]));
		if (null == cup) {
			return;
		}
		if (!Inventory.contains(ImpCatcherTask.iArray[3]) && cup.getName().contains(ImpCatcherTask.array[ImpCatcherTask.iArray[0]])) {
			cup.interact(ImpCatcherTask.array[ImpCatcherTask.iArray[2]]);
		} else if (!Inventory.contains(ImpCatcherTask.iArray[4]) && cup.getName().contains(ImpCatcherTask.array[ImpCatcherTask.iArray[1]])) {
			cup.interact(ImpCatcherTask.array[ImpCatcherTask.iArray[18]]);
		} else if (!Inventory.contains(ImpCatcherTask.iArray[5]) && cup.getName().contains(ImpCatcherTask.array[ImpCatcherTask.iArray[19]])) {
			cup.interact(ImpCatcherTask.array[ImpCatcherTask.iArray[20]]);
		} else if (!Inventory.contains(ImpCatcherTask.iArray[6]) && cup.getName().contains(ImpCatcherTask.array[ImpCatcherTask.iArray[21]])) {
			cup.interact(ImpCatcherTask.array[ImpCatcherTask.iArray[22]]);
		}
	}
	
	private void bankItems() {
		if (Inventory.contains(ImpCatcherTask.iArray[33])) {
			Inventory.getFirst(ImpCatcherTask.iArray[33]).interact(ImpCatcherTask.array[ImpCatcherTask.iArray[34]]);
			return;
		}
		if (Inventory.contains(ImpCatcherTask.iArray[25]) && Inventory.getCount(true, ImpCatcherTask.iArray[25]) > ImpCatcherTask.iArray[14]) {
			return;
		}
		if (Inventory.getFreeSlots() <= ImpCatcherTask.iArray[1] || (Inventory.getCount(true, ImpCatcherTask.iArray[35]) < ImpCatcherTask.iArray[36] && !Inventory.contains(ImpCatcherTask.iArray[37]))) {
			if (Bank.isOpen()) {
				Bank.depositInventory();
			} else {
				WorldPoint loc = new WorldPoint(ImpCatcherTask.iArray[38], ImpCatcherTask.iArray[39], ImpCatcherTask.iArray[0]);
				List<TileObject> obj = TileObjects.getAt(loc, new String[] {ImpCatcherTask.array[ImpCatcherTask.iArray[40]]});
				if (obj.isEmpty()) {
					Walker.walkTo(new WorldPoint(ImpCatcherTask.iArray[41], ImpCatcherTask.iArray[39], ImpCatcherTask.iArray[0]));
					return;
				} else if (obj.size() == ImpCatcherTask.iArray[2]) {
					if (!Reachable.isInteractable(obj.get(ImpCatcherTask.iArray[0]))) {
						Walker.walkTo(new WorldPoint(ImpCatcherTask.iArray[41], ImpCatcherTask.iArray[39], ImpCatcherTask.iArray[0]));
						return;
					} else {
						obj.get(ImpCatcherTask.iArray[0]).interact(ImpCatcherTask.array[ImpCatcherTask.iArray[42]]);
					}
				}
				return;
			}
		}
		if (Bank.isOpen() && Inventory.getCount(true, ImpCatcherTask.iArray[35]) <= ImpCatcherTask.iArray[36] && Bank.getCount(true, ImpCatcherTask.iArray[35]) >= ImpCatcherTask.iArray[36]) {
			Bank.withdraw(ImpCatcherTask.iArray[35], ImpCatcherTask.iArray[36], Bank.WithdrawMode.ITEM);
			sleep(ImpCatcherTask.iArray[20]);
		}
		if (!Equipment.contains(ImpCatcherTask.iArray[37])) {
			if (Inventory.contains(ImpCatcherTask.iArray[37])) {
				Inventory.getFirst(ImpCatcherTask.iArray[37]).interact(ImpCatcherTask.array[ImpCatcherTask.iArray[43]]);
			} else if (Shop.isOpen()) {
				Shop.buyOne(ImpCatcherTask.iArray[37]);
			} else {
				NPC shop = NPCs.getNearest(ImpCatcherTask.iArray[44]);
				if (shop == null || !Reachable.isInteractable(shop)) {
					Walker.walkTo(new WorldPoint(ImpCatcherTask.iArray[46], ImpCatcherTask.iArray[47], ImpCatcherTask.iArray[0]));
				} else {
					shop.interact(ImpCatcherTask.array[ImpCatcherTask.iArray[45]]);
				}
			}
			return;
		}
		if (!Inventory.contains(ImpCatcherTask.iArray[25])) {
			if (Shop.isOpen()) {
				Shop.buyFifty(ImpCatcherTask.iArray[33]);
			} else {
				NPC shop = NPCs.getNearest(ImpCatcherTask.iArray[48]);
				if (shop == null || !Reachable.isInteractable(shop)) {
					Walker.walkTo(new WorldPoint(ImpCatcherTask.iArray[50], ImpCatcherTask.iArray[51], ImpCatcherTask.iArray[0]));
					sleep(ImpCatcherTask.iArray[1]);
				} else {
					shop.interact(ImpCatcherTask.array[ImpCatcherTask.iArray[49]]);
				}
			}
		}
	}
	
	private void openImpDialog() {
		if (Inventory.contains(ImpCatcherTask.iArray[3]) && Inventory.contains(ImpCatcherTask.iArray[4]) && Inventory.contains(ImpCatcherTask.iArray[5]) && Inventory.contains(ImpCatcherTask.iArray[6])) {
			talkTo(ImpCatcherTask.iArray[15], new WorldPoint(ImpCatcherTask.iArray[16], ImpCatcherTask.iArray[17], ImpCatcherTask.iArray[1]), DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE);
		}
	}
	
	// Answers an open dialog, then talks to the NPC or walks toward it
	private void talkTo(int id, WorldPoint tile, DialogOption... options) {
		if (Dialog.isOpen()) {
			Dialog.invokeDialog(options);
		}
		NPC npc = NPCs.getNearest(id);
		if (npc != null && Reachable.isInteractable(npc)) {
			npc.interact(ImpCatcherTask.array[ImpCatcherTask.iArray[52]]);
		} else {
			Walker.walkTo(tile);
		}
	}
	
	static {
		ImpCatcherTask.iArray[0] = 0;
		ImpCatcherTask.iArray[1] = "  ".length();
		ImpCatcherTask.iArray[2] = " ".length();
		ImpCatcherTask.iArray[3] = 1470;
		ImpCatcherTask.iArray[4] = 1472;
		ImpCatcherTask.iArray[5] = 1474;
		ImpCatcherTask.iArray[6] = 1476;
		ImpCatcherTask.iArray[7] = 12850;
		ImpCatcherTask.iArray[8] = 12849;
		ImpCatcherTask.iArray[9] = 12593;
		ImpCatcherTask.iArray[10] = 12594;
		ImpCatcherTask.iArray[11] = 12338;
		ImpCatcherTask.iArray[12] = 12337;
		ImpCatcherTask.iArray[13] = -" ".length();
		ImpCatcherTask.iArray[14] = 10;
		ImpCatcherTask.iArray[15] = 7746;
		ImpCatcherTask.iArray[16] = 3104;
		ImpCatcherTask.iArray[17] = 3163;
		ImpCatcherTask.iArray[18] = "   ".length();
		ImpCatcherTask.iArray[19] = 4;
		ImpCatcherTask.iArray[20] = 5;
		ImpCatcherTask.iArray[21] = 6;
		ImpCatcherTask.iArray[22] = 7;
		ImpCatcherTask.iArray[23] = 12 + 98 - 28 + 106 ^ 13 + 108 - 62 + 121;
		ImpCatcherTask.iArray[24] = 9;
		ImpCatcherTask.iArray[25] = 558;
		ImpCatcherTask.iArray[26] = 201;
		ImpCatcherTask.iArray[27] = 593;
		ImpCatcherTask.iArray[28] = 26;
		ImpCatcherTask.iArray[29] = 10290;
		ImpCatcherTask.iArray[30] = 10546;
		ImpCatcherTask.iArray[31] = 2627;
		ImpCatcherTask.iArray[32] = 3216;
		ImpCatcherTask.iArray[33] = 12736;
		ImpCatcherTask.iArray[34] = 11;
		ImpCatcherTask.iArray[35] = 995;
		ImpCatcherTask.iArray[36] = 5000;
		ImpCatcherTask.iArray[37] = 1381;
		ImpCatcherTask.iArray[38] = 3186;
		ImpCatcherTask.iArray[39] = 3436;
		ImpCatcherTask.iArray[40] = 12;
		ImpCatcherTask.iArray[41] = 3185;
		ImpCatcherTask.iArray[42] = 13;
		ImpCatcherTask.iArray[43] = 14;
		ImpCatcherTask.iArray[44] = 2880;
		ImpCatcherTask.iArray[45] = 15;
		ImpCatcherTask.iArray[46] = 3202;
		ImpCatcherTask.iArray[47] = 3433;
		ImpCatcherTask.iArray[48] = 11435;
		ImpCatcherTask.iArray[49] = 16;
		ImpCatcherTask.iArray[50] = 3254;
		ImpCatcherTask.iArray[51] = 3401;
		ImpCatcherTask.iArray[52] = 17;
		ImpCatcherTask.iArray[53] = 18;
		ImpCatcherTask.iArray[54] = 19;
		ImpCatcherTask.iArray[55] = 20;
		
		array = new String[ImpCatcherTask.iArray[55]];
		ImpCatcherTask.array[ImpCatcherTask.iArray[0]] = decryptDes("", "");
		ImpCatcherTask.array[ImpCatcherTask.iArray[2]] = decryptDes("", "");
		ImpCatcherTask.array[ImpCatcherTask.iArray[1]] = decryptDes("", "");
		ImpCatcherTask.array[ImpCatcherTask.iArray[18]] = decodeXor("", "");
		ImpCatcherTask.array[ImpCatcherTask.iArray[19]] = decodeXor("", "");
		ImpCatcherTask.array[ImpCatcherTask.iArray[20]] = decodeXor("", "");
		ImpCatcherTask.array[ImpCatcherTask.iArray[21]] = decryptDefault("", "");
		ImpCatcherTask.array[ImpCatcherTask.iArray[22]] = decodeXor("", "");
		ImpCatcherTask.array[ImpCatcherTask.iArray[23]] = decryptDes("", "");
		ImpCatcherTask.array[ImpCatcherTask.iArray[24]] = decryptDes("", "");
		ImpCatcherTask.array[ImpCatcherTask.iArray[14]] = decryptDes("", "");
		ImpCatcherTask.array[ImpCatcherTask.iArray[34]] = decryptDes("", "");
		ImpCatcherTask.array[ImpCatcherTask.iArray[40]] = decryptDefault("", "");
		ImpCatcherTask.array[ImpCatcherTask.iArray[42]] = decryptDes("", "");
		ImpCatcherTask.array[ImpCatcherTask.iArray[43]] = decodeXor("", "");
		ImpCatcherTask.array[ImpCatcherTask.iArray[45]] = decryptDes("", "");
		ImpCatcherTask.array[ImpCatcherTask.iArray[49]] = decodeXor("", "");
		ImpCatcherTask.array[ImpCatcherTask.iArray[52]] = decryptDefault("", "");
		ImpCatcherTask.array[ImpCatcherTask.iArray[53]] = decryptDes("", "");
		ImpCatcherTask.array[ImpCatcherTask.iArray[54]] = decryptDes("", "");
	}
	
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
			final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ImpCatcherTask.iArray[23]), "DES");
			final Cipher instance = Cipher.getInstance("DES");
			instance.init(Cipher.DECRYPT_MODE, secretKeySpec);
			return new String(instance.doFinal(Base64.getDecoder().decode(array)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	private static String decodeXor(String str, String key) {
		str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] charArray = key.toCharArray();
		int n = ImpCatcherTask.iArray[0];
		char[] charArray2;
		for (int length = (charArray2 = str.toCharArray()).length, i = ImpCatcherTask.iArray[0]; i < length; ++i) {
			final char c = charArray2[i];
			sb.append((char)(c ^ charArray[n % charArray.length]));
			++n;
		}
		return String.valueOf(sb);
	}
}
