/*
 * Automates a quest as a task: each call to run reads the quest's progress varp and performs the
 * step for that stage, such as walking toward a fixed world point, interacting with an NPC or
 * object, or answering a dialog with a fixed sequence of choices. Handlers find their targets by
 * name strings from decodedStrings, which a static initializer fills by Base64-decoding and then
 * XOR-, DES- or cipher-decoding each entry. The int table constants supplies both the string
 * indices and the coordinates, so it must be filled before the strings. Handlers mostly start one
 * walk or interaction and return, so finishing a stage needs run to be called again.
 */
package app.membership.upgrade;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.quest.SquireQuester;
import gg.normetro.quest.SquireQuesterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Completing Restless Ghost")
public class RestlessGhostTask extends Task {

    /**
     * Returns true when a stage handler ran, and false when the configured quest is a different
     * one, when the stage is 5 or higher, or when a negative stage reaches the default branch. For
     * example, stage 2 runs both the equip check and the object-and-follower step in the same
     * call.
     */
    public boolean run() {
        if (config.quest().equals(QuestId.RESTLESS_GHOST)) {
            int stage = getQuestStage();
            if(stage >= 5) return false;
            System.out.println(stage + "");

            switch (stage) {
                case 0:
                    handleGhostDialog();
                    break;
                case 1:
                    handleGhostDialogAlt();
                        break;
                case 2:
                    useFirstInventoryItem();
                    interactWithGhostObjects();
                    break;
                case 3:
                    interactWithObjectAt();
                    break;
                case 4:
                    useItemOnObject();
                    break;
                default:
                    return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * The quest's stage is the raw varp value, read fresh on every call, so run always acts on the
     * live game state and never on a cached stage.
     */
    private int getQuestStage() {
        return Vars.getVarp(QuestVarp.QUEST_THE_RESTLESS_GHOST.getId());
    }

    private final SquireQuester quester;
    /**
     * Read by run to decide whether this task applies at all.
     */
    private final SquireQuesterConfig config;
    private final TaskManager taskManager;

    private final Client client;

    /**
     * Used at stage 1. When no dialog is open, it either starts talking to the named NPC if it can
     * be reached, or walks toward (3147, 3175) on plane 0. Once a dialog is open, it plays back a
     * fixed chain of choices. The wait after interacting ends as soon as a dialog opens, or after
     * a timeout of constants[15] = 10 in sleepWhile's units.
     */
    private void handleGhostDialogAlt() {
        if (!Dialog.canContinue() && !Dialog.isViewingOptions()) {
            NPC npc = NPCs.getNearest(decodedStrings[constants[21]]);
            if (npc != null && Reachable.isInteractable(npc)) {
                npc.interact(decodedStrings[constants[19]]);
                sleepWhile(constants[15], () -> !Dialog.isOpen());
            } else {
                Walker.walkTo(new WorldPoint(constants[23], constants[24], constants[0]));
            }
            return;
        }
        System.out.println(decodedStrings[constants[25]]);
        Dialog.invokeDialog(
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_TWO,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAIN_CONTINUE_TWO,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE
        );
    }

    /**
     * Decoded names and actions, read only through indices taken from constants (for example,
     * constants[21] = 15 selects slot 15).
     */
    private static String[] decodedStrings;
    /**
     * Holds both small index values and game values: world coordinates at 6–10, 23–24 and 28–29,
     * an item id at 22, and the array size at 31. Some entries have two roles: constants[3] = 2 is
     * also the cipher mode, and constants[13] = 8 is also the DES key length.
     */
    private static int[] constants;

    /**
     * The array has constants[31] = 21 slots, and the indices used here, 0 through 20, each appear
     * exactly once. A decoder that throws stores null in its slot, because both cipher helpers
     * return null on failure.
     */
    private static void initStrings() {
           decodedStrings = new String[constants[31]];
           decodedStrings[constants[0]] = xorDecode("", "");
           decodedStrings[constants[2]] = decryptDes("", "");
           decodedStrings[constants[3]] = xorDecode("", "");
           decodedStrings[constants[4]] = decryptCipher("", "");
           decodedStrings[constants[5]] = decryptCipher("", "");
           decodedStrings[constants[1]] = decryptDes("", "");
           decodedStrings[constants[11]] = xorDecode("", "");
           decodedStrings[constants[12]] = decryptDes("", "");
           decodedStrings[constants[13]] = decryptCipher("", "");
           decodedStrings[constants[14]] = xorDecode("", "");
           decodedStrings[constants[15]] = decryptDes("", "");
           decodedStrings[constants[16]] = decryptCipher("", "");
           decodedStrings[constants[17]] = decryptDes("", "");
           decodedStrings[constants[18]] = xorDecode("", "");
           decodedStrings[constants[20]] = decryptCipher("", "");
           decodedStrings[constants[21]] = xorDecode("", "");
           decodedStrings[constants[19]] = decryptDes("", "");
           decodedStrings[constants[25]] = decryptDes("", "");
           decodedStrings[constants[26]] = xorDecode("", "");
           decodedStrings[constants[27]] = decryptCipher("", "");
           decodedStrings[constants[30]] = decryptDes("", "");
       }
    /**
     * Must run before initStrings and before any decoder, since all of them read this table.
     */
    private static void initConstants() {
        constants = new int[32];

        constants[0] = 0x00;
        constants[1] = 0x05;
        constants[2] = 0x01;
        constants[3] = 0x02;
        constants[4] = 0x03;
        constants[5] = 0x04;
        constants[6] = 3249;
        constants[7] = 3193;
        constants[8] = 3120;
        constants[9] = 9566;
        constants[10] = 3119;
        constants[11] = 6;
        constants[12] = 7;
        constants[13] = 8;
        constants[14] = 0x09;
        constants[15] = 10;
        constants[16] = 11;
        constants[17] = 12;
        constants[18] = 13;
        constants[19] = 16;
        constants[20] = 0x0E;
        constants[21] = 0x0F;
        constants[22] = 552;
        constants[23] = 3147;
        constants[24] = 3175;
        constants[25] = 17;
        constants[26] = 0x12;
        constants[27] = 19;
        constants[28] = 3244;
        constants[29] = 3206;
        constants[30] = 20;
        constants[31] = 21;
    }
    /**
     * Used at stage 0 and built the same way as the stage 1 handler, but with its own NPC name,
     * action and fallback walk point (3244, 3206, 0). Its dialog chain differs in the choices it
     * picks and in its length.
     */
    private void handleGhostDialog() {
        if (!Dialog.canContinue() && !Dialog.isViewingOptions()) {
            NPC ghost = NPCs.getNearest(decodedStrings[constants[26]]);
            if (ghost != null && Reachable.isInteractable(ghost)) {
                ghost.interact(decodedStrings[constants[27]]);
                sleepWhile(constants[15], () -> !Dialog.isOpen());
            } else {
                Walker.walkTo(new WorldPoint(constants[28], constants[29], constants[0]));
            }
            return;
        }
        System.out.println(decodedStrings[constants[30]]);
        Dialog.invokeDialog(
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_THREE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAIN_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE
        );
    }

    /**
     * Used at stage 3. If no matching object stands at (3120, 9566, 0), it walks to (3119, 9566,
     * 0), the tile just to the west, and tries again on a later call. Only the first object found
     * on that tile is used.
     */
    private void interactWithObjectAt() {
        WorldPoint targetPoint = new WorldPoint(constants[8], constants[9], constants[0]);
        List<TileObject> objectsAt = TileObjects.getAt(targetPoint, decodedStrings[constants[1]]);

        if (objectsAt.isEmpty()) {
            Walker.walkTo(new WorldPoint(constants[10], constants[9], constants[0]));
            return;
        }

        if (Reachable.isInteractable(objectsAt.get(0))) {
            objectsAt.get(0).interact(decodedStrings[constants[11]]);
        } else {
            Walker.walkTo(objectsAt.get(0).getWorldLocation());
        }
    }

    /**
     * Does nothing once item 552 is equipped. While the item is only in the inventory, it applies
     * the action in slot 14 to it. If the item is in neither place, nothing happens either.
     */
    private void useFirstInventoryItem() {
        if (Equipment.contains(constants[22])) return;

        if (Inventory.contains(constants[22])) {
            Inventory.getFirst(constants[22]).interact(decodedStrings[constants[20]]);
        }
    }

    /**
     * Used at stage 2 after the equip check. Outside a dialog, the object is used only while the
     * follower NPC is absent. Each action check reads a different string slot from the action it
     * then performs: 9 is checked before 10 is used, and 11 before 12. With neither object nor
     * follower in reach, it walks to (3249, 3193, 0).
     */
    private void interactWithGhostObjects() {
        TileObject candle = TileObjects.getNearest(decodedStrings[constants[12]]);
        NPC ghostFollower = NPCs.getNearest(decodedStrings[constants[13]]);

        if (!Dialog.canContinue() && !Dialog.isViewingOptions()) {
            if (candle != null && ghostFollower == null && Reachable.isInteractable(candle)) {
                if (candle.hasAction(decodedStrings[constants[14]])) {
                    candle.interact(decodedStrings[constants[15]]);
                } else if (candle.hasAction(decodedStrings[constants[16]])) {
                    candle.interact(decodedStrings[constants[17]]);
                }
            } else if (ghostFollower == null) {
                Walker.walkTo(new WorldPoint(constants[6], constants[7], constants[0]));
            }

            // A follower that has appeared takes priority: it is approached or talked to even in
            // the same call that walked toward the object.
            if (ghostFollower != null) {
                if (Reachable.isInteractable(ghostFollower)) {
                    ghostFollower.interact(decodedStrings[constants[18]]);
                } else {
                    Walker.walkTo(ghostFollower.getWorldLocation());
                }
            }
            return;
        }

        Dialog.invokeDialog(
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_TWO,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAIN_CONTINUE_TWO,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE
        );
    }

    /**
     * Used at stage 4. It shares its fallback point (3249, 3193, 0) with stage 2. The two action
     * checks are independent, so an object offering both actions gets an interaction and an
     * item-use in the same call.
     */
    private void useItemOnObject() {
        TileObject object = TileObjects.getNearest(decodedStrings[constants[0]]);

        if (object == null || !Reachable.isInteractable(object)) {
            Walker.walkTo(new WorldPoint(constants[6], constants[7], constants[0]));
            return;
        }

        if (!Reachable.isInteractable(object)) {
            Walker.walkTo(object.getWorldLocation());
            return;
        }

        if (object.hasAction(decodedStrings[constants[2]]))
            object.interact(decodedStrings[constants[3]]);
        if (object.hasAction(decodedStrings[constants[4]]))
            Inventory.getFirst(decodedStrings[constants[5]]).useOn(object);
    }

    private static boolean toBoolean(int n) {
        return n != 0;
    }
    private static boolean isAtLeast(int a, int b) {
        return a >= b;
    }
    private static boolean isLessThan(int a, int b){
        return a < b;
    }
    private static boolean isNull(Object object) {
        return object == null;
    }
    private static boolean isNotNull(Object object) {
        return object != null;
    }

    // Base64-decodes the input, then decrypts it with a key derived from a digest of the given key
    private static String decryptCipher(String b, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // constants[3] = 2, which matches Cipher.DECRYPT_MODE, so the cipher is set up for
            // decryption.
            cipher.init(constants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(b.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    // DES variant: the digest is cut down to an 8-byte key
    private static String decryptDes(String b, String key) {
        try {
            // Arrays.copyOf truncates the digest to constants[13] = 8 bytes, the key length DES
            // requires.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[13]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(b.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    // Base64-decodes the input, then XORs each char with the repeating key
    private static String xorDecode(String b, String key) {
        b = new String(Base64.getDecoder().decode(b.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decryptedBytes = new StringBuilder();
        char[] keychars = key.toCharArray();
        char[] chars = b.toCharArray();

        // i indexes the key and wraps with the modulo, while j walks the decoded text. For
        // example, with a 3-char key the fourth char (j = 3) is XORed with keychars[0]. The XOR
        // works on the UTF-16 chars of the decoded string, not on its raw bytes.
        for (int i = constants[0], j = 0, c = chars.length; isLessThan(j, c); i++, j++) {
            char current = chars[j];
            char decryptedByte = (char) (current ^ keychars[i % keychars.length]);
            decryptedBytes.append(decryptedByte);
        }

        return String.valueOf(decryptedBytes);
    }

    /**
     * Guice supplies all four dependencies when it builds the task.
     */
    @Inject
    public RestlessGhostTask(Client client, SquireQuesterConfig config, SquireQuester quester, TaskManager taskManager) {
        this.client = client;
        this.config = config;
        this.quester = quester;
        this.taskManager = taskManager;
    }

    static {
        // The order is required: initStrings sizes its array from constants and indexes it through
        // constants, and the decoders read constants[3] and constants[13].
        initConstants();
        initStrings();
    }
}
