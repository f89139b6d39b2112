package app.membership.upgrade;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.quest.SquireQuesterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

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
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Completing Romeo And Juliet")
public class RomeoAndJulietTask extends Task {

    private static String[] strings;
    private static int[] constants;

    private final SquireQuesterConfig config;

    static {
        initConstants();
        initStrings();
    }

    @Inject
    public RomeoAndJulietTask(SquireQuesterConfig config) {
        this.config = config;
    }

    @Override
    public boolean run() {
        if (!config.quest().equals(QuestId.ROMEO_AND_JULIET)) {
            return false;
        }

        int varbit = getQuestVarbit();

        if (varbit >= 120) {
            return false;
        }

        System.out.println("" + varbit);
        switch (varbit) {
            case 0: {
                interactTileObject();
                dialogueWithClerk();
                return true;
            }
            case 10: {
                talkToNearestNpc();
                return true;
            }
            case 20: {
                continueDialog();
                dialogueWithApothecary();
                return true;
            }
            case 30: {
                dialogueWithFriar();
                return true;
            }
            case 40: {
                dialogueWithNurse();
                return true;
            }
            case 50: {
                dialogueWithJuliet();
                return true;
            }
            case 60: {
                dialogueWithApprentice();
                return true;
            }
            case 70: {
                continueDialog();
                return true;
            }
        }

        return false;
    }

    private void useItemAtFirstSpot() {
        WorldPoint target = new WorldPoint(3203, 3212, 0);
        if (Players.getLocal().getWorldLocation().distanceTo(target) > 0) {
            Walker.walkTo(target);
            return;
        }
        Inventory.getFirst(952).interact(strings[3]);
    }

    private void useItemAtSecondSpot() {
        WorldPoint target = new WorldPoint(3109, 3264, 0);
        if (Players.getLocal().getWorldLocation().distanceTo(target) > 0) {
            Walker.walkTo(target);
            return;
        }
        Inventory.getFirst(952).interact(strings[2]);
    }

    private void useItemAtThirdSpot() {
        WorldPoint target = new WorldPoint(3078, 3259, 0);
        if (Players.getLocal().getWorldLocation().distanceTo(target) > 0) {
            Walker.walkTo(target);
            return;
        }
        Inventory.getFirst(952).interact(strings[1]);
    }

    private void useItemAtFourthSpot() {
        WorldPoint target = new WorldPoint(3230, 3209, 0);
        if (Players.getLocal().getWorldLocation().distanceTo(target) > 0) {
            Walker.walkTo(target);
            return;
        }
        Inventory.getFirst(952).interact(strings[4]);
    }

    private void dialogueWithMerchant() {
        if (!Inventory.contains(952)) {
            return;
        }

        WorldPoint target = new WorldPoint(3229, 3241, 0);
        DialogOption[] options = new DialogOption[]{
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_TWO,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE

        };

        interactNpcOrWalk(8484, target, options);
    }

    private void interactNpcOrWalk(int id, WorldPoint target, DialogOption... options) {
        if (Dialog.isOpen()) {
            Dialog.invokeDialog(options);
            return;
        }
        var npc = NPCs.getNearest(id);
        if (npc == null || !Reachable.isInteractable(npc)) {
            System.out.println(strings[7]);
            Walker.walkTo(target);
        } else {
            npc.interact(strings[6]);
        }
    }

    private void dialogueWithNurse() {
        WorldPoint target = new WorldPoint(3195, 3404, 0);
        DialogOption[] options = new DialogOption[]{
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_TWO,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE
        };

        interactNpcOrWalk(5036, target, options);
    }

    private void dialogueWithJuliet() {
        WorldPoint target = new WorldPoint(3157, 3425, 1);
        DialogOption[] options = new DialogOption[]{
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
                DialogOption.QUEST,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
        };

        interactNpcOrWalk(5035, target, options);
    }

    private void dialogueWithFriar() {
        WorldPoint target = new WorldPoint(3254, 3479, 0);
        DialogOption[] options = new DialogOption[]{
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE
        };

        interactNpcOrWalk(5038, target, options);
    }

    private void dialogueWithApothecary() {
        WorldPoint target = new WorldPoint(3213, 3423, 0);
        DialogOption[] options = new DialogOption[]{
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_FOUR
        };

        interactNpcOrWalk(5037, target, options);
    }

    private void interactTileObject() {
        if (Inventory.contains(753)) {
            return;
        }
        TileObject tile = TileObjects.getNearest(23625);
        if (tile == null || !Reachable.isInteractable(tile)) {
            WorldPoint target = new WorldPoint(3276, 3372, 0);
            Walker.walkTo(target);
        } else {
            tile.interact(strings[0]);
        }
    }

    private void talkToNearestNpc() {
        NPC npc = NPCs.getNearest(5035);
        if (Dialog.isOpen() && npc == null) {
            WorldPoint target = new WorldPoint(3157, 3425, 1);
            Walker.walkTo(target);
        }
        WorldPoint target = new WorldPoint(3157, 3425, 1);

        DialogOption[] options = new DialogOption[]{
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
        };

        interactNpcOrWalk(5035, target, options);
    }

    private void dialogueWithClerk() {
        if (!Inventory.contains(753)) {
            return;
        }

        DialogOption[] options = new DialogOption[]{
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
        };

        WorldPoint target = new WorldPoint(3213, 3423, 0);
        interactNpcOrWalk(5037, target, options);
    }

    private void dialogueWithApprentice() {
        DialogOption[] options = new DialogOption[]{
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
        };

        WorldPoint target = new WorldPoint(3213, 3423, 0);
        interactNpcOrWalk(5037, target, options);
    }

    private void takeGroundItem() {
        if (Inventory.contains(952)) {
            return;
        }
        TileItem item = TileItems.getNearest(952);
        if (item == null) {
            Walker.walkTo(new WorldPoint(3216, 3411, 1));
        } else {
            item.interact(strings[5]);
        }
    }

    private void continueDialog() {
        if (Dialog.canContinue()) {
            Dialog.continueSpace();
        }
    }

    private int getQuestVarbit() {
        return Vars.getVarp(QuestVarp.QUEST_ROMEO_AND_JULIET.getId());
    }

    // Decrypts Base64 input with a cipher keyed by the digest of the key.
    private static String decrypt(String input, String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] hash = digest.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(hash, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] encryptedBytes = Base64.getDecoder()
                    .decode(input.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(encryptedBytes), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static String decryptDes(String input, String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] hash = digest.digest(key.getBytes(StandardCharsets.UTF_8));
            byte[] desKey = Arrays.copyOf(hash, constants[13]);
            SecretKeySpec secretKey = new SecretKeySpec(desKey, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] encryptedBytes = Base64.getDecoder()
                    .decode(input.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(encryptedBytes), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    // Base64-decodes the input and XORs it with the repeating key.
    private static String xorDecode(String input, String key) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder decoded = new StringBuilder();
        char[] keyArray = key.toCharArray();
        int keyIndex = constants[0];

        for (char character : input.toCharArray()) {
            decoded.append((char) (character ^ keyArray[keyIndex % keyArray.length]));
            keyIndex++;
        }

        return String.valueOf(decoded);
    }
    private static void initStrings()
    {
        strings = new String[8];
        strings[0] = decrypt("", "");
        strings[1] = xorDecode("", "");
        strings[2] = decrypt("", "");
        strings[3] = decrypt("", "");
        strings[4] = xorDecode("", "");
        strings[5] = decrypt("", "");
        strings[6] = decryptDes("", "");
        strings[7] = xorDecode("", "");
    }

    private static void initConstants()
    {
        constants = new int[47];
        constants[0] = 0;
        constants[1] = 120;
        constants[2] = 1;
        constants[3] = 5037;
        constants[4] = 3213;
        constants[5] = 3423;
        constants[6] = 15;
        constants[7] = 2;
        constants[8] = 3;
        constants[9] = 4;
        constants[10] = 5;
        constants[11] = 6;
        constants[12] = 7;
        constants[13] = 8;
        constants[14] = 9;
        constants[15] = 10;
        constants[16] = 11;
        constants[17] = 12;
        constants[18] = 13;
        constants[19] = 14;
        constants[20] = 5035;
        constants[21] = 3157;
        constants[22] = 3425;
        constants[23] = 5036;
        constants[24] = 3195;
        constants[25] = 3404;
        constants[26] = 5038;
        constants[27] = 3254;
        constants[28] = 3479;
        constants[29] = 753;
        constants[30] = 23625;
        constants[31] = 3276;
        constants[32] = 3372;
        constants[33] = 3078;
        constants[34] = 3259;
        constants[35] = 952;
        constants[36] = 3109;
        constants[37] = 3264;
        constants[38] = 3203;
        constants[39] = 3212;
        constants[40] = 3230;
        constants[41] = 3209;
        constants[42] = 3216;
        constants[43] = 3411;
        constants[44] = 8484;
        constants[45] = 3229;
        constants[46] = 3241;
    }
}
