package app.membership.upgrade;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.quest.SquireQuester;
import gg.normetro.quest.SquireQuesterConfig;

import net.runelite.api.Client;
import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Completing Cooks Assistant")
public class CooksAssistantTask extends Task {
    private final TaskManager taskManager;
    private final SquireQuester quester;
    private final SquireQuesterConfig questerConfig;
    private final Client client;

    @Inject
    public CooksAssistantTask(Client client, SquireQuesterConfig questerConfig, SquireQuester quester, TaskManager taskManager) {
        this.client = client;
        this.questerConfig = questerConfig;
        this.quester = quester;
        this.taskManager = taskManager;
    }


    public boolean run() {
        // Check if has Cooks Assistant selected
        if (!questerConfig.quest().equals(QuestId.COOKS_ASSISTANT)) {
            return false;
        }
        int cookAssistantVarp = getQuestVarp();
        System.out.println(cookAssistantVarp + "");
        if (cookAssistantVarp >= int_constants[1]) {
            return false;
        }
        switch (cookAssistantVarp) {
            case 0:
                talkToCook();
                break;
            case 1:
                progressQuest();
                sleep(int_constants[2]);
                break;
            default:
                return false;
        }
        return true;
    }

    public boolean hasIngredients() {
        if(!Inventory.contains(int_constants[16])) return false;
        if(!Inventory.contains(int_constants[11])) return false;
        if(!Inventory.contains(int_constants[15])) return false;
        return true;
    }

    private void progressQuest() {
        // Always click continue if available or options found.
        if ((Dialog.canContinue()) || (Dialog.isViewingOptions())) {
            if (Dialog.hasOption(string_constants[int_constants[0]])) {
                Dialog.chooseOption(string_constants[int_constants[3]]);
            }
            Dialog.invokeDialog(
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE
            );
        }
        if (!hasIngredients()) {
            if (!Inventory.contains(int_constants[10])) {
                if (!Inventory.contains(int_constants[11])) {
                    TileItem groundItem = TileItems.getNearest(string_constants[int_constants[1]]);
                    if (groundItem != null) {
                        groundItem.interact(string_constants[int_constants[2]]);
                    }
                    System.out.println(string_constants[int_constants[6]]);
                    return;
                }
            }
            if (!Inventory.contains(int_constants[12])) {
                // Walk to the shop and buy one
                Walker.walkTo(new WorldPoint(int_constants[13], int_constants[14], int_constants[0]));
                NPC shopkeeper = NPCs.getNearest(string_constants[int_constants[7]]);
                if (isNotNull(shopkeeper)) {
                    shopkeeper.interact(string_constants[int_constants[8]]);
                }
                Shop.buyOne(int_constants[12]);
            }
            if(!Dialog.canContinue() && !Dialog.isViewingOptions()){
                if (!Inventory.contains(int_constants[11])) {
                    fetchIngredients();
                }
            }
            if(!Dialog.canContinue() && !Dialog.isViewingOptions()){
                if (Inventory.contains(int_constants[11])) {
                    if (!Inventory.contains(int_constants[15])) {
                        pickUpIngredient();
                    }
                }
            }
            if(!Dialog.canContinue() && !Dialog.isViewingOptions()){
                if (!Inventory.contains(int_constants[16])) {
                    if (Inventory.contains(int_constants[11])) {
                        if (Inventory.contains(int_constants[15])) {
                            fetchMilk();
                        }
                    }
                }
            }
        }
        if (hasIngredients()) {
            NPC nearest = NPCs.getNearest(string_constants[int_constants[9]]);
            if (nearest != null) {
                nearest.interact(string_constants[int_constants[5]]);
                sleepWhile(int_constants[17], () -> !Dialog.isOpen());
            } else {
                Walker.walkTo(new WorldPoint(int_constants[18], int_constants[19], int_constants[0]));
            }
        }
        sleep(int_constants[3]);
    }

    private void fetchIngredients() {
        takeGroundItem(int_constants[10], new WorldPoint(int_constants[30], int_constants[23], int_constants[0]));

        if (!quester.getActive()) {
            interactWithObject(int_constants[31], new WorldPoint(int_constants[32], int_constants[33], int_constants[0]), string_constants[int_constants[34]], string_constants[int_constants[35]]);
        }

        if ((Inventory.contains(int_constants[10]) && (Inventory.contains(int_constants[31])))) {
            if (isNotNull(TileObjects.getNearest(string_constants[int_constants[36]]))) {
                TileObjects.getNearest(string_constants[int_constants[37]]).interact(string_constants[int_constants[38]]);
            } else {
                Walker.walkTo(new WorldPoint(int_constants[39], int_constants[40], int_constants[1]));
            }
        }
        if ((Inventory.contains(int_constants[10])) && (!Inventory.contains(int_constants[31]))) {
            if ((TileObjects.getNearest(string_constants[int_constants[41]]) != null)) {
                if (!quester.getActive()) {
                    TileObjects.getNearest(string_constants[int_constants[42]]).interact(string_constants[int_constants[43]]);
                }
            }
        }
        if ((quester.getActive())) {
            if (!Inventory.contains(int_constants[11])) {
                if (isNotNull(TileObjects.getNearest(string_constants[int_constants[44]]))) {
                    TileObjects.getNearest(string_constants[int_constants[45]]).interact(string_constants[int_constants[46]]);
                } else {
                    Walker.walkTo(new WorldPoint(int_constants[47], int_constants[48], int_constants[0]));
                }
            }
        }
    }

    private void fetchMilk() {
        takeGroundItem(int_constants[12], new WorldPoint(int_constants[22], int_constants[23], int_constants[0]));
        if ((Inventory.contains(int_constants[12]))) {
            interactWithObject(int_constants[16], new WorldPoint(int_constants[24], int_constants[25], int_constants[0]), string_constants[int_constants[26]], string_constants[int_constants[27]]);
        }
    }

    private void pickUpIngredient() {
        pickUpGroundItem(int_constants[15], new WorldPoint(int_constants[28], int_constants[29], int_constants[0]));
    }

    private void talkToCook() {
        if ((!Dialog.canContinue()) && (!Dialog.isViewingOptions())) {
            NPC nearest = NPCs.getNearest(string_constants[int_constants[20]]);
            if (isNotNull(nearest)) {
                nearest.interact(string_constants[int_constants[17]]);
                sleepWhile(int_constants[17], () -> !Dialog.isOpen());
            } else {
                Walker.walkTo(new WorldPoint(int_constants[18], int_constants[19], int_constants[0]));
            }
        } else {
            System.out.println(string_constants[int_constants[21]]);
            Dialog.invokeDialog(DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_TWO, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.CHAT_OPTION_FOUR, DialogOption.PLAYER_CONTINUE);
        }
    }

    private int getQuestVarp() {
        return Vars.getVarp(int_constants[4]);
    }

    public void pickUpGroundItem(int itemId, WorldPoint walkTo) {
        if(!Inventory.contains(itemId)){
            TileItem groundItem = TileItems.getNearest(itemId);
            if (isNotNull(groundItem)) {
                if(Reachable.isInteractable(groundItem)){
                    groundItem.interact(string_constants[int_constants[49]]);
                }else{
                    Walker.walkTo(walkTo);
                }
            } else {
                Walker.walkTo(walkTo);
            }
        }
    }

    public void interactWithObject(int itemId, WorldPoint walkTo, String objectName, String interactionString) {
        if(!Inventory.contains(itemId)){
            if (isNotNull(TileObjects.getNearest(objectName))) {
                if(Reachable.isInteractable(TileObjects.getNearest(objectName))){
                    TileObjects.getNearest(objectName).interact(interactionString);
                }else{
                    Movement.walkTo(TileObjects.getNearest(objectName).getWorldLocation());
                }
            }else{
                System.out.println(string_constants[int_constants[51]]);
                Walker.walkTo(walkTo);
            }
        }
    }

    public void takeGroundItem(int itemId, WorldPoint walkTo) {
        if(!Inventory.contains(itemId)){
            TileItem groundItem = TileItems.getNearest(itemId);
            if (isNull(groundItem)) {
                Walker.walkTo(walkTo);
            } else {
                groundItem.interact(string_constants[int_constants[50]]);
            }
        }
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static void initIntConstants() {
        int_constants = new int[53];
        int_constants[0] = 0;
        int_constants[1] = 2;
        int_constants[2] = 3;
        int_constants[3] = 1;
        int_constants[4] = 29;
        int_constants[5] = 8;
        int_constants[6] = 4;
        int_constants[7] = 5;
        int_constants[8] = 6;
        int_constants[9] = 7;
        int_constants[10] = 1931;
        int_constants[11] = 1933;
        int_constants[12] = 1925;
        int_constants[13] = 3212;
        int_constants[14] = 3245;
        int_constants[15] = 1944;
        int_constants[16] = 1927;
        int_constants[17] = 10;
        int_constants[18] = 3206;
        int_constants[19] = 3215;
        int_constants[20] = 9;
        int_constants[21] = 11;
        int_constants[22] = 3207;
        int_constants[23] = 3213;
        int_constants[24] = 3176;
        int_constants[25] = 3312;
        int_constants[26] = 12;
        int_constants[27] = 13;
        int_constants[28] = 3188;
        int_constants[29] = 3277;
        int_constants[30] = 3209;
        int_constants[31] = 1947;
        int_constants[32] = 3161;
        int_constants[33] = 3292;
        int_constants[34] = 14;
        int_constants[35] = 15;
        int_constants[36] = 16;
        int_constants[37] = 17;
        int_constants[38] = 18;
        int_constants[39] = 3164;
        int_constants[40] = 3306;
        int_constants[41] = 19;
        int_constants[42] = 20;
        int_constants[43] = 21;
        int_constants[44] = 22;
        int_constants[45] = 23;
        int_constants[46] = 24;
        int_constants[47] = 3166;
        int_constants[48] = 3305;
        int_constants[49] = 25;
        int_constants[50] = 26;
        int_constants[51] = 27;
        int_constants[52] = 28;
    }

    private static void initStringConstants() {
        string_constants = new String[int_constants[52]];
        string_constants[int_constants[0]] = decryptKeyed("", "");
        string_constants[int_constants[3]] = xorDecode("", "");
        string_constants[int_constants[1]] = xorDecode("", "");
        string_constants[int_constants[2]] = decryptDes("", "");
        string_constants[int_constants[6]] = decryptKeyed("", "");
        string_constants[int_constants[7]] = decryptDes("", "");
        string_constants[int_constants[8]] = xorDecode("", "");
        string_constants[int_constants[9]] = xorDecode("", "");
        string_constants[int_constants[5]] = decryptDes("", "");
        string_constants[int_constants[20]] = decryptKeyed("", "");
        string_constants[int_constants[17]] = decryptDes("", "");
        string_constants[int_constants[21]] = decryptKeyed("", "");
        string_constants[int_constants[26]] = decryptKeyed("", "");
        string_constants[int_constants[27]] = decryptDes("", "");
        string_constants[int_constants[34]] = decryptDes("", "");
        string_constants[int_constants[35]] = decryptKeyed("", "");
        string_constants[int_constants[36]] = xorDecode("", "");
        string_constants[int_constants[37]] = decryptKeyed("", "");
        string_constants[int_constants[38]] = xorDecode("", "");
        string_constants[int_constants[41]] = xorDecode("", "");
        string_constants[int_constants[42]] = xorDecode("", "");
        string_constants[int_constants[43]] = decryptDes("", "");
        string_constants[int_constants[44]] = decryptKeyed("", "");
        string_constants[int_constants[45]] = xorDecode("", "");
        string_constants[int_constants[46]] = decryptDes("", "");
        string_constants[int_constants[49]] = decryptKeyed("", "");
        string_constants[int_constants[50]] = xorDecode("", "");
        string_constants[int_constants[51]] = xorDecode("", "");
    }
    private static String decryptKeyed(String data, String key) {
        try {
            javax.crypto.spec.SecretKeySpec secretKeySpec = new javax.crypto.spec.SecretKeySpec(java.security.MessageDigest.getInstance("").digest(key.getBytes(java.nio.charset.StandardCharsets.UTF_8)), "");
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("");
            cipher.init(int_constants[1], secretKeySpec);
            return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(data.getBytes(java.nio.charset.StandardCharsets.UTF_8))), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return null;
    }

    private static String xorDecode(String data, String key) {
        data = new String(java.util.Base64.getDecoder().decode(data.getBytes(java.nio.charset.StandardCharsets.UTF_8)), java.nio.charset.StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int j = int_constants[0];
        for (char c : data.toCharArray()) {
            stringBuilder.append((char) (c ^ keyChars[j++ % keyChars.length]));
        }
        return String.valueOf(stringBuilder);
    }
    private static String decryptDes(String data, String key) {
        try {
            javax.crypto.spec.SecretKeySpec secretKeySpec = new javax.crypto.spec.SecretKeySpec(java.util.Arrays.copyOf(java.security.MessageDigest.getInstance("").digest(key.getBytes(java.nio.charset.StandardCharsets.UTF_8)), int_constants[5]), "DES");
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DES");
            cipher.init(int_constants[1], secretKeySpec);
            return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(data.getBytes(java.nio.charset.StandardCharsets.UTF_8))), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return null;
    }
    private static int[] int_constants;
    private static String[] string_constants;

    static {

        CooksAssistantTask.initIntConstants();
        CooksAssistantTask.initStringConstants();
    }
}
