/*
 * Automates the quest selected in config, taking at most one step each time the framework calls
 * run(). run reads the quest's progress varbit and dispatches to the helpers for that stage; each
 * helper checks inventory items or a per-stage varbit, then opens or answers an NPC dialog, walks
 * toward a fixed WorldPoint, picks up an item or uses one item on another. The static constants
 * table is filled before dialogStrings and supplies NPC ids, item ids, coordinates, varbit ids,
 * array sizes, array indices and sleep lengths; dialogStrings supplies the menu action texts and
 * log lines. Helpers act once per call, so progress depends on run being called repeatedly, and
 * its boolean tells the framework whether this task handled the tick.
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

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.DialogOption;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.client.Static;

@TaskDesc(name = "Completing Client Of Kourend")
public class ClientOfKourendTask extends Task {
    /**
     * Injected settings; run only reads config.quest() to decide whether this task applies at all.
     */
    private final SquireQuesterConfig config;

    /**
     * Six action texts and log lines, read by index through constants (for example
     * dialogStrings[constants[10]] is entry 5, the NPC interaction action); an entry is null when
     * its decryption failed.
     */
    private static String[] dialogStrings;

    // Constant table
    private static int[] constants;
    static {
        // Order matters: initDialogStrings reads constants[11] for its size and constants entries
        // as indices, so running it before initConstants would throw a NullPointerException during
        // class initialisation.
        initConstants();
        initDialogStrings();
    }

    private static boolean isEqual(int a, int b) {
        return (a == b);
    }
    private static boolean isNotNull(Object o) {
        return (o != null);
    }
    private static boolean isNull(Object o) {
        return (o == null);
    }
    /**
     * Main quest progress value; run treats 0 to 6 as working stages and anything at or above
     * constants[1] (30) as finished.
     */
    private int getQuestVarbit() {
        return Static.getClient().getVarbitValue(QuestVarbit.QUEST_CLIENT_OF_KOUREND.getId());
    }
    /**
     * Used with distanceTo, so any distance of one tile or more counts as not yet standing on the
     * target tile.
     */
    private static boolean isPositive(int n) {
        return (n > 0);
    }
    /**
     * Reads varbit constants[43] (5623) and reports done only when it equals constants[2] (1); 0,
     * 2 or any other value counts as not done. The four methods below work the same way on varbits
     * 5621, 5620, 5624 and 5622.
     */
    private boolean isStageOneDone() {
        int value = Static.getClient().getVarbitValue(constants[43]);
        if (isEqual(value, constants[2])) {
            return true;
        }

        return false;
    }
    private boolean isStageTwoDone() {
        int value = Static.getClient().getVarbitValue(constants[40]);
        if (isEqual(value, constants[2])) {
            return true;
        }

        return false;
    }
    private boolean isStageThreeDone() {
        int value = Static.getClient().getVarbitValue(constants[41]);
        if (isEqual(value, constants[2])) {
            return true;
        }

        return false;
    }
    private boolean isStageFourDone() {
        int value = Static.getClient().getVarbitValue(constants[42]);
        if (isEqual(value, constants[2])) {
            return true;
        }

        return false;
    }
    private boolean isStageFiveDone() {
        int value = Static.getClient().getVarbitValue(constants[39]);
        if (isEqual(value, constants[2])) {
            return true;
        }

        return false;
    }
    private static boolean isGreaterOrEqual(int a, int b) {
        return (a >= b);
    }

    /**
     * Base64-decodes the text and decrypts it with DES, using the first 8 bytes of a digest of the
     * key's UTF-8 bytes as the key, since DES needs an 8-byte key. Any exception is printed and
     * null is returned, so callers can receive null.
     */
    private static String decryptDes(String ciphertext, String key) {
        try {
            byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8);
            SecretKeySpec keySpec =
                    new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] input = Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(input), StandardCharsets.UTF_8);
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Same pipeline as decryptDes, except the whole digest becomes the key rather than a truncated
     * copy; on any exception it prints the trace and returns null.
     */
    private static String decryptAes(String ciphertext, String key) {
        try {
            byte[] keyBytes = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec =
                    new SecretKeySpec(keyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] input = Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(input), StandardCharsets.UTF_8);
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Base64-decodes the text to a string, then XORs each character with the key characters in
     * turn, wrapping around. For example, with a 3-character key, characters 0, 1, 2 and 3 use key
     * characters 0, 1, 2 and 0, because keyIndex starts at constants[0] (0) and is taken modulo
     * the key length.
     */
    private static String decodeXorBase64(String encodedText, String key) {
        encodedText = new String(Base64.getDecoder().decode(encodedText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        char[] keyChars = key.toCharArray();
        char[] encrypted = encodedText.toCharArray();

        StringBuilder decoded = new StringBuilder();
        int keyIndex = constants[0];
        for (char ch : encrypted) {
            decoded.append((char) (ch ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(decoded);
    }



    /**
     * Guice supplies the config; the object itself holds no other per-instance state.
     */
    @Inject
    public ClientOfKourendTask(SquireQuesterConfig config) {
        this.config = config;
    }

    /**
     * Returns false so the framework can move on when another quest is selected or the progress
     * varbit is already 30 or more. Otherwise it prints the stage and runs that stage's helpers in
     * a fixed order. For stage 1 it calls five dialog helpers in a row; their guards form the
     * chain officer, captain, advisor, worker, guide, keyed on stages one, four, two, five and
     * three. When those stages complete in that order, exactly one helper passes its guard per
     * call.
     */
    @Override
    public boolean run() {
        if (!config.quest().equals(QuestId.CLIENT_OF_KOUREND)) {
            return false;
        }

        int varb = getQuestVarbit();
        if (isGreaterOrEqual(varb, constants[1])) {
            return false;
        }

        System.out.println(varb + "");
        switch (varb) {
            case 0:
                fetchAndInteract();
                continueDialog();
                dialogueWithClerk();
                break;
            case 1:
                combineItems();
                dialogueWithOfficer();
                dialogueWithCaptain();
                dialogueWithAdvisor();
                dialogueWithWorker();
                dialogueWithGuide();
                continueDialog();
                break;

            case 2:
                dialogueWithPriest();
                continueDialog();
                break;

            case 3:
                dialogueWithPriest();
                break;

            case 4:
                collectItemFirst();
                break;

            case 5:
                dialogueWithGuard();
                continueDialog();
                break;

            case 6:
                continueDialog();
            default:
                return false;
        }

        return true;
    }

    /**
     * Runs only after stage four is done and until stage two is done. The array has constants[18]
     * (10) slots, filled at indices 0 to 8 by constants[0], [2], [7] to [13] and index 9 by
     * constants[6]. Dialog.invokeDialog answers with them in that order.
     */
    private void dialogueWithAdvisor() {
        if (!isStageFourDone()) {
            return;
        }

        if (isStageTwoDone()) {
            return;
        }

        int npcId = constants[33];
        WorldPoint worldPoint = new WorldPoint(constants[34], constants[35], constants[0]);
        DialogOption[] dialogOptions = new DialogOption[constants[18]];
        dialogOptions[constants[0]] = DialogOption.NPC_CONTINUE;
        dialogOptions[constants[2]] = DialogOption.CHAT_OPTION_FOUR;
        dialogOptions[constants[7]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[constants[8]] = DialogOption.NPC_CONTINUE;
        dialogOptions[constants[9]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[constants[10]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[constants[11]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[constants[12]] = DialogOption.NPC_CONTINUE;
        dialogOptions[constants[13]] = DialogOption.NPC_CONTINUE;
        dialogOptions[constants[6]] = DialogOption.CHAT_OPTION_THREE;
        interactNpcOrWalk(npcId, worldPoint, dialogOptions);
    }

    /**
     * Runs after stage one is done and until stage four is done. It uses the same ten-step answer
     * layout as the advisor, except that step 1 is option three instead of option four.
     */
    private void dialogueWithCaptain() {
        if (!isStageOneDone()) {
            return;
        }

        if (isStageFourDone()) {
            return;
        }

        int npcId = constants[24];
        WorldPoint worldPoint = new WorldPoint(constants[25], constants[26], constants[0]);
        DialogOption[] dialogOptions = new DialogOption[constants[18]];
        dialogOptions[constants[0]] = DialogOption.NPC_CONTINUE;
        dialogOptions[constants[2]] = DialogOption.CHAT_OPTION_THREE;
        dialogOptions[constants[7]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[constants[8]] = DialogOption.NPC_CONTINUE;
        dialogOptions[constants[9]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[constants[10]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[constants[11]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[constants[12]] = DialogOption.NPC_CONTINUE;
        dialogOptions[constants[13]] = DialogOption.NPC_CONTINUE;
        dialogOptions[constants[6]] = DialogOption.CHAT_OPTION_THREE;
        interactNpcOrWalk(npcId, worldPoint, dialogOptions);
    }

    /**
     * Runs after stage two is done and until stage five is done. The ten answers match the
     * advisor's, but the NPC is constants[30] and the tile is (1551, 3751, 0).
     */
    private void dialogueWithWorker() {
        if (!isStageTwoDone()) {
            return;
        }

        if (isStageFiveDone()) {
            return;
        }

        int npcId = constants[30];
        WorldPoint worldPoint = new WorldPoint(constants[31], constants[32], constants[0]);
        DialogOption[] dialogOptions = new DialogOption[constants[18]];
        dialogOptions[constants[0]] = DialogOption.NPC_CONTINUE;
        dialogOptions[constants[2]] = DialogOption.CHAT_OPTION_FOUR;
        dialogOptions[constants[7]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[constants[8]] = DialogOption.NPC_CONTINUE;
        dialogOptions[constants[9]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[constants[10]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[constants[11]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[constants[12]] = DialogOption.NPC_CONTINUE;
        dialogOptions[constants[13]] = DialogOption.NPC_CONTINUE;
        dialogOptions[constants[6]] = DialogOption.CHAT_OPTION_THREE;
        interactNpcOrWalk(npcId, worldPoint, dialogOptions);
    }

    /**
     * Runs after stage five is done and until stage three is done. Unlike the other stage-1
     * helpers, it sizes the array at constants[6] (9), so indices 0 to 8 hold nine answers, ending
     * with option one.
     */
    private void dialogueWithGuide() {
        if (!isStageFiveDone()) {
            return;
        }

        if (isStageThreeDone()) {
            return;
        }

        int npcId = constants[36];
        WorldPoint worldPoint = new WorldPoint(constants[37], constants[38], constants[0]);
        DialogOption[] dialogOptions = new DialogOption[constants[6]];
        dialogOptions[constants[0]] = DialogOption.NPC_CONTINUE;
        dialogOptions[constants[2]] = DialogOption.CHAT_OPTION_THREE;
        dialogOptions[constants[7]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[constants[8]] = DialogOption.NPC_CONTINUE;
        dialogOptions[constants[9]] = DialogOption.CHAT_OPTION_THREE;
        dialogOptions[constants[10]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[constants[11]] = DialogOption.NPC_CONTINUE;
        dialogOptions[constants[12]] = DialogOption.NPC_CONTINUE;
        dialogOptions[constants[13]] = DialogOption.CHAT_OPTION_ONE;
        interactNpcOrWalk(npcId, worldPoint, dialogOptions);
    }

    /**
     * Has no guard of its own: run calls it only at stage 5. It uses the same NPC id and tile
     * (constants[3] to [5]) as the clerk and priest helpers, with a nine-step answer list.
     */
    private void dialogueWithGuard() {
        int npcId = constants[3];
        WorldPoint worldPoint = new WorldPoint(constants[4], constants[5], constants[0]);
        DialogOption[] dialogOptions = new DialogOption[constants[6]];
        dialogOptions[constants[0]] = DialogOption.NPC_CONTINUE;
        dialogOptions[constants[2]] = DialogOption.CHAT_OPTION_FOUR;
        dialogOptions[constants[7]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[constants[8]] = DialogOption.NPC_CONTINUE;
        dialogOptions[constants[9]] = DialogOption.NPC_CONTINUE;
        dialogOptions[constants[10]] = DialogOption.NPC_CONTINUE;
        dialogOptions[constants[11]] = DialogOption.NPC_CONTINUE;
        dialogOptions[constants[12]] = DialogOption.NPC_CONTINUE;
        dialogOptions[constants[13]] = DialogOption.CHAT_OPTION_ONE;
        interactNpcOrWalk(npcId, worldPoint, dialogOptions);
    }

    /**
     * Stops as soon as item constants[14] (21261) is in the inventory; stage 4 then needs that
     * same item. Its array has constants[17] (16) slots, filled at indices 0 to 15. Index 9 comes
     * from constants[6], and indices 10 to 15 come from constants[18] to constants[23].
     */
    private void dialogueWithPriest() {
        int itemId = constants[14];
        if (Inventory.contains(itemId)) {
            return;
        }

        int npcId = constants[3];
        WorldPoint worldPoint = new WorldPoint(constants[4], constants[5], constants[0]);
        DialogOption[] dialogOptions = new DialogOption[constants[17]];
        dialogOptions[constants[0]] = DialogOption.NPC_CONTINUE;
        dialogOptions[constants[2]] = DialogOption.CHAT_OPTION_FOUR;
        dialogOptions[constants[7]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[constants[8]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[constants[9]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[constants[10]] = DialogOption.NPC_CONTINUE;
        dialogOptions[constants[11]] = DialogOption.NPC_CONTINUE;
        dialogOptions[constants[12]] = DialogOption.QUEST;
        dialogOptions[constants[13]] = DialogOption.PLAIN_CONTINUE;
        dialogOptions[constants[6]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[constants[18]] = DialogOption.NPC_CONTINUE;
        dialogOptions[constants[19]] = DialogOption.NPC_CONTINUE;
        dialogOptions[constants[20]] = DialogOption.NPC_CONTINUE;
        dialogOptions[constants[21]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[constants[22]] = DialogOption.NPC_CONTINUE;
        dialogOptions[constants[23]] = DialogOption.PLAYER_CONTINUE;
        interactNpcOrWalk(npcId, worldPoint, dialogOptions);
    }

    /**
     * Stage-0 entry point; all of the work is done in interactNearestTarget.
     */
    private void fetchAndInteract() {
        interactNearestTarget();
    }

    /**
     * Does nothing once the product constants[44] (21260) is held. It also does nothing if either
     * ingredient, constants[45] or constants[46], is missing. Otherwise it uses the first stack of
     * one ingredient on the other, which needs a later call to see the result.
     */
    private void combineItems() {
        int questItemId = constants[44];
        if (Inventory.contains(questItemId)) {
            return;
        }

        int itemId1 = constants[45];
        int itemId2 = constants[46];
        Item item1 = Inventory.getFirst(itemId1);
        Item item2 = Inventory.getFirst(itemId2);
        if (isNull(item1) || isNull(item2)) {
            return;
        }
        item1.useOn(item2);
    }

    /**
     * Needs item constants[14] in the inventory, or it returns. Away from tile (1709, 3882, 0), it
     * logs dialogStrings[0], walks there and sleeps constants[10] (5). On the tile it performs
     * action dialogStrings[1] on the item, so one call either moves the player or uses the item,
     * never both.
     */
    private void collectItemFirst() {
        int itemId = constants[14];
        if (!Inventory.contains(itemId)) {
            return;
        }

        if (isPositive(Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(constants[15], constants[16], constants[0])))) {
            System.out.println(dialogStrings[constants[0]]);
            Walker.walkTo(new WorldPoint(constants[15], constants[16], constants[0]));
            sleep(constants[10]);
        } else {
            Inventory.getFirst(itemId).interact(dialogStrings[constants[2]]);
        }
    }

    /**
     * When a dialog is already open, it only feeds the answer sequence and neither searches nor
     * moves. Otherwise it interacts with the nearest reachable NPC of the given id using action
     * dialogStrings[5]. If no such NPC is reachable, it logs the id and tile, walks toward the
     * tile and sleeps constants[7] (2). The next call then finds either the NPC or the opened
     * dialog.
     */
    private void interactNpcOrWalk(int npcId, WorldPoint worldPoint, DialogOption... dialogOptions) {
        if (Dialog.isOpen()) {
            Dialog.invokeDialog(dialogOptions);
            return;
        }

        NPC npc = NPCs.getNearest(npcId);
        if (isNotNull(npc) && Reachable.isInteractable(npc)) {
            npc.interact(dialogStrings[constants[10]]);
        } else {
            System.out.println(npcId + "" + worldPoint);
            Walker.walkTo(worldPoint);
            sleep(constants[7]);
        }
    }

    /**
     * Advances one continue screen per call, then sleeps constants[7] (2); if no continue is
     * offered, it does nothing.
     */
    private void continueDialog() {
        if (Dialog.canContinue()) {
            Dialog.continueSpace();
            sleep(constants[7]);
        }
    }

    /**
     * Runs only while item constants[45] (314) is held, which is the item interactNearestTarget
     * obtains. This is why run calls it after fetchAndInteract within stage 0.
     */
    private void dialogueWithClerk() {
        int itemId = constants[45];
        if (!Inventory.contains(itemId)) {
            return;
        }

        int npcId = constants[3];
        WorldPoint worldPoint = new WorldPoint(constants[4], constants[5], constants[0]);
        DialogOption[] dialogOptions = new DialogOption[constants[6]];
        dialogOptions[constants[0]] = DialogOption.NPC_CONTINUE;
        dialogOptions[constants[2]] = DialogOption.CHAT_OPTION_FOUR;
        dialogOptions[constants[7]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[constants[8]] = DialogOption.NPC_CONTINUE;
        dialogOptions[constants[9]] = DialogOption.NPC_CONTINUE;
        dialogOptions[constants[10]] = DialogOption.NPC_CONTINUE;
        dialogOptions[constants[11]] = DialogOption.NPC_CONTINUE;
        dialogOptions[constants[12]] = DialogOption.NPC_CONTINUE;
        dialogOptions[constants[13]] = DialogOption.CHAT_OPTION_ONE;
        interactNpcOrWalk(npcId, worldPoint, dialogOptions);
    }

    /**
     * First link of the stage-1 chain: it acts until stage one's varbit reaches 1. It talks to NPC
     * constants[27] at (1519, 3589, 0) with the ten-step layout.
     */
    private void dialogueWithOfficer() {
        if (isStageOneDone()) {
            return;
        }

        int npcId = constants[27];
        WorldPoint worldPoint = new WorldPoint(constants[28], constants[29], constants[0]);
        DialogOption[] dialogOptions = new DialogOption[constants[18]];
        dialogOptions[constants[0]] = DialogOption.NPC_CONTINUE;
        dialogOptions[constants[2]] = DialogOption.CHAT_OPTION_FOUR;
        dialogOptions[constants[7]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[constants[8]] = DialogOption.NPC_CONTINUE;
        dialogOptions[constants[9]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[constants[10]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[constants[11]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[constants[12]] = DialogOption.NPC_CONTINUE;
        dialogOptions[constants[13]] = DialogOption.NPC_CONTINUE;
        dialogOptions[constants[6]] = DialogOption.CHAT_OPTION_THREE;
        interactNpcOrWalk(npcId, worldPoint, dialogOptions);
    }

    /**
     * Returns early when item constants[45] is already held, or when the player is already
     * interacting, so an ongoing action is not interrupted. A reachable ground copy of the item
     * takes priority and is handled with action dialogStrings[3]. Next comes the nearest NPC named
     * dialogStrings[2], with action dialogStrings[4]. Only when neither is reachable does it walk
     * toward (3232, 3296, 0).
     */
    private void interactNearestTarget() {
        int[] dataItemIds = new int[]{constants[45]};
        if (Inventory.contains(dataItemIds)) {
            return;
        }

        if (isNotNull(Players.getLocal().getInteracting())) {
            return;
        }

        String npcName = dialogStrings[constants[7]];
        NPC npc = NPCs.getNearest(new String[]{npcName});
        int itemId = constants[45];
        TileItem firstItem = TileItems.getNearest(new int[]{itemId});

        if (isNotNull(firstItem) && Reachable.isInteractable(firstItem)) {
            firstItem.interact(dialogStrings[constants[8]]);
            return;
        }

        if (isNotNull(npc) && Reachable.isInteractable(npc) && isNull(Players.getLocal().getInteracting())) {
            npc.interact(dialogStrings[constants[9]]);
            return;
        }

        WorldPoint worldPoint = new WorldPoint(constants[47], constants[48], constants[0]);
        Walker.walkTo(worldPoint);
    }

    /**
     * Builds constants[11] (6) entries at indices 0 to 5, each produced by one of the three
     * decoders; an entry stays null if its decoder returned null.
     */
    private static void initDialogStrings() {
        int count = constants[11];
        dialogStrings = new String[count];

        dialogStrings[constants[0]]  = decryptAes("", "");
        dialogStrings[constants[2]]  = decryptDes("", "");
        dialogStrings[constants[7]] = decryptDes("", "");
        dialogStrings[constants[8]] = decryptDes("", "");
        dialogStrings[constants[9]] = decodeXorBase64("", "");
        dialogStrings[constants[10]] = decryptAes("", "");
    }


    // Fills the constant table
    private static void initConstants() {
        // Holds 49 entries, indices 0 to 48, with no record of which use each value serves. The
        // same value often plays several roles: constants[7] (2) is both a dialog array index and
        // the sleep length. Changing an entry therefore changes every place that reads it.
        constants = new int[49];
        constants[0] = 0;
        constants[1] = 30;
        constants[2] = 1;
        constants[3] = 10727;
        constants[4] = 1824;
        constants[5] = 3690;
        constants[6] = 9;
        constants[7] = 2;
        constants[8] = 3;
        constants[9] = 4;
        constants[10] = 5;
        constants[11] = 6;
        constants[12] = 7;
        constants[13] = 8;
        constants[14] = 21261;
        constants[15] = 1709;
        constants[16] = 3882;
        constants[17] = 16;
        constants[18] = 10;
        constants[19] = 11;
        constants[20] = 12;
        constants[21] = 13;
        constants[22] = 14;
        constants[23] = 15;
        constants[24] = 6943;
        constants[25] = 1772;
        constants[26] = 3586;
        constants[27] = 305;
        constants[28] = 1519;
        constants[29] = 3589;
        constants[30] = 7088;
        constants[31] = 1551;
        constants[32] = 3751;
        constants[33] = 7056;
        constants[34] = 1721;
        constants[35] = 3727;
        constants[36] = 6986;
        constants[37] = 1805;
        constants[38] = 3725;
        constants[39] = 5622;
        constants[40] = 5621;
        constants[41] = 5620;
        constants[42] = 5624;
        constants[43] = 5623;
        constants[44] = 21260;
        constants[45] = 314;
        constants[46] = 21259;
        constants[47] = 3232;
        constants[48] = 3296;
    }
}
