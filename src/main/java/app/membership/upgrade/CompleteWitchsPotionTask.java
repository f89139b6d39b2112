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
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Completing Witchs Potion")
public class CompleteWitchsPotionTask extends Task {
    private final SquireQuesterConfig config;

    //  Encoded names, actions and messages, decoded once at class load
    private static final String[] STRINGS = new String[16];

    static {
        STRINGS[0] = decodeXor("", "");
        STRINGS[1] = decryptWithDigestKey("", "");
        STRINGS[2] = decryptWithDigestKey("", "");
        STRINGS[3] = decryptWithDigestKey("", "");
        STRINGS[4] = decryptWithDigestKey("", "");
        STRINGS[5] = decodeXor("", "");
        STRINGS[6] = decryptWithDigestKey("", "");
        STRINGS[7] = decryptWithDigestKey("", "");
        STRINGS[8] = decodeXor("", "");
        STRINGS[9] = decryptWithDigestKey("", "");
        STRINGS[10] = decryptDes("", "");
        STRINGS[11] = decryptWithDigestKey("", "");
        STRINGS[12] = decryptWithDigestKey("", "");
        STRINGS[13] = decryptDes("", "");
        STRINGS[14] = decryptDes("", "");
        STRINGS[15] = decodeXor("", "");
    }

    private static String decryptWithDigestKey(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }

    private int getQuestProgress() {
        return Vars.getVarp(QuestVarp.QUEST_WITCHS_POTION.getId());
    }

    @Inject
    public CompleteWitchsPotionTask(SquireQuesterConfig config) {
        this.config = config;
    }

    //  Quest step coordinates
    private static final int WITCH_NPC_ID = 4619;
    private static final WorldPoint WITCH_LOCATION = new WorldPoint(2966, 3205, 0);
    private static final WorldPoint STEP_RATS_TAIL = new WorldPoint(2958, 3203, 0);
    private static final WorldPoint STEP_RAW_MEAT = new WorldPoint(3194, 3206, 0);
    private static final WorldPoint STEP_RANGE = new WorldPoint(3211, 3215, 0);
    private static final WorldPoint STEP_ONION = new WorldPoint(3189, 3267, 0);
    private static final WorldPoint STEP_COMPLETE_QUEST = new WorldPoint(2968, 3206, 0);

    //  Required item ids
    private static final int ONION = 1957;
    private static final int RATS_TAIL = 300;
    private static final int RAW_RAT_MEAT = 2134;
    private static final int COOKED_MEAT = 2142;
    private static final int BURNT_MEAT = 2146;
    private static final int EYE_OF_NEWT = 221;

    //  Coins needed to buy the eye of newt
    private static final int COINS = 995;
    private static final int REQUIRED_COINS = 3;

    //  Functions
    private void interactNearestObject() {
        if (Dialog.isOpen()) {
            return;
        }

        TileObject nearestObject = TileObjects.getNearest(STRINGS[0]);
        if (nonNull(nearestObject) && Reachable.isInteractable(nearestObject)) {
            nearestObject.interact(STRINGS[1]);
        } else {
            Walker.walkTo(STEP_COMPLETE_QUEST);
        }
    }

    private void continueDialog() {
        if (Dialog.canContinue()) {
            Dialog.continueSpace();
        }
    }

    private void pickOnion() {
        if (Inventory.contains(ONION)) {
            return;
        }

        TileObject nearestObject = TileObjects.getNearest(3366);
        if (nonNull(nearestObject) && Reachable.isInteractable(nearestObject)) {
            nearestObject.interact(STRINGS[13]);
        } else {
            Walker.walkTo(STEP_ONION);
        }
    }

    private void collectItemsOrFight() {
        if (!Inventory.contains(ONION)) {
            return;
        }

        if (Inventory.contains(RAW_RAT_MEAT) || Inventory.contains(COOKED_MEAT)) {
            return;
        }

        if (Inventory.contains(BURNT_MEAT)) {
            return;
        }

        NPC meatNpc = NPCs.getNearest(STRINGS[10]);
        TileItem rawMeat = TileItems.getNearest(RAW_RAT_MEAT);

        if (nonNull(rawMeat) && Reachable.isInteractable(rawMeat)) {
            rawMeat.interact(STRINGS[11]);
        } else if (nonNull(meatNpc) && Reachable.isInteractable(meatNpc) && isNull(Players.getLocal().getInteracting())) {
            meatNpc.interact(STRINGS[12]);
        } else if (isNull(meatNpc)) {
            Walker.walkTo(STEP_RAW_MEAT);
        }
    }

    private void useItemOnObject() {
        if (!Inventory.contains(ONION)) {
            return;
        }

        if (!Inventory.contains(RAW_RAT_MEAT) && !Inventory.contains(COOKED_MEAT)) {
            return;
        }

        if (Inventory.contains(BURNT_MEAT)) {
            return;
        }

        TileObject range = TileObjects.getNearest(114);
        if (nonNull(range) && Reachable.isInteractable(range)) {
            if (Inventory.contains(RAW_RAT_MEAT)) {
                Inventory.getFirst(RAW_RAT_MEAT).useOn(range);
            } else if (Inventory.contains(COOKED_MEAT)) {
                Inventory.getFirst(COOKED_MEAT).useOn(range);
            }
        } else {
            Walker.walkTo(STEP_RANGE);
        }
    }

    private void bankItems() {
        if (Inventory.contains(EYE_OF_NEWT)) {
            return;
        }

        if (!Inventory.contains(ONION) && !Inventory.contains(BURNT_MEAT)) {
            return;
        }

        if (Inventory.contains(COINS) && Inventory.getCount(true, COINS) >= REQUIRED_COINS) {
            return;
        }

        if (!Bank.isOpen()) {
            WorldPoint bankPoint = new WorldPoint(3091, 3245, 0);
            List<TileObject> bankObjectList = TileObjects.getAt(bankPoint, STRINGS[8]);
            if (bankObjectList.isEmpty()) {
                Walker.walkTo(bankPoint);
            } else if (bankObjectList.size() == 1) {
                if (!Reachable.isInteractable(bankObjectList.get(0))) {
                    Walker.walkTo(bankPoint);
                } else {
                    bankObjectList.get(0).interact(STRINGS[9]);
                }
            }
        } else {
            if (Bank.contains(COINS) && Bank.getCount(true, COINS) >= REQUIRED_COINS) {
                Bank.withdraw(COINS, REQUIRED_COINS, Bank.WithdrawMode.ITEM);
            }
        }
    }

    private void buyMissingItem() {
        if (Inventory.contains(EYE_OF_NEWT)) {
            return;
        }

        if (!Inventory.contains(ONION) || !Inventory.contains(BURNT_MEAT)) {
            System.out.println(STRINGS[5]);
            return;
        }

        System.out.println(STRINGS[6]);

        if (Shop.isOpen()) {
            Shop.buyOne(EYE_OF_NEWT);
            return;
        }

        NPC shopkeeper = NPCs.getNearest(5905);
        if (nonNull(shopkeeper) && Reachable.isInteractable(shopkeeper)) {
            shopkeeper.interact(STRINGS[7]);
        } else {
            Walker.walkTo(new WorldPoint(3014, 3258, 0));
        }
    }

    private static boolean nonNull(Object o) {
        return o != null;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private void startDialogSequence() {
        if (!Inventory.contains(ONION) || !Inventory.contains(BURNT_MEAT) || !Inventory.contains(EYE_OF_NEWT)) {
            return;
        }

        talkToNpc(
                WITCH_NPC_ID,
                WITCH_LOCATION,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE
        );
    }

    private void talkToWitchWithRatsTail() {
        if (!Inventory.contains(RATS_TAIL)) {
            return;
        }

        talkToNpc(
                WITCH_NPC_ID, WITCH_LOCATION,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAIN_CONTINUE,
                DialogOption.CHAT_OPTION_ONE
        );
    }

    private void lootOrAttackNpc() {
        if (Inventory.contains(RATS_TAIL)) {
            return;
        }

        NPC targetNpc = NPCs.getNearest(STRINGS[2]);
        TileItem ratsTail = TileItems.getNearest(RATS_TAIL);

        if (nonNull(ratsTail) && Reachable.isInteractable(ratsTail)) {
            ratsTail.interact(STRINGS[3]);
        } else if (nonNull(targetNpc) && Reachable.isInteractable(targetNpc) && isNull(Players.getLocal().getInteracting())) {
            targetNpc.interact(STRINGS[4]);
        } else if (isNull(targetNpc)) {
            Walker.walkTo(STEP_RATS_TAIL);
        }
    }

    private void talkToNpc(int npcId, WorldPoint location, DialogOption... options) {
        if (Dialog.isOpen()) {
            Dialog.invokeDialog(options);
            return;
        }

        NPC npc = NPCs.getNearest(npcId);
        if (nonNull(npc) && Reachable.isInteractable(npc)) {
            npc.interact(STRINGS[14]);
        } else {
            System.out.println(STRINGS[15]);
            Walker.walkTo(location);
        }
    }

    private void runSteps() {
        pickOnion();
        collectItemsOrFight();
        useItemOnObject();
        bankItems();
        buyMissingItem();
    }

    public boolean run() {
        // Only run while this quest is the one selected in the config
        if (!(config.quest().equals(QuestId.WITCHS_POTION))) {
            return false;
        }

        int questProgress = this.getQuestProgress();

        if (questProgress >= 3) {
            return false;
        }
        System.out.println("" + questProgress);

        boolean working = false;
        switch (questProgress) {
            case 0:
                runSteps();
                startDialogSequence();
                working = true;
                break;
            case 1:
                lootOrAttackNpc();
                talkToWitchWithRatsTail();
                working = true;
                break;
            case 2:
                interactNearestObject();
                continueDialog();
                working = true;
                break;
        }
        return working;
    }
}
