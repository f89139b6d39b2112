/*
 * Drives one quest as a framework task that is run repeatedly: run() reads the quest's progress
 * varbit and, for values 0 through 7, performs one small action such as picking up an item,
 * walking to a tile, using an item or stepping through NPC dialog. Each step method checks the
 * current game state (inventory, distance, open dialog) and takes only the next action, so
 * progress comes from repeated calls rather than one pass. Coordinates, item ids and indices come
 * from the static constants array, and interaction strings come from the static texts array, which
 * the static initializer fills after constants.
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

@TaskDesc(
        name = "Completing X Marks The Spot"
)
public class XMarksTheSpotQuest extends Task {
    /**
     * Supplies the selected quest; run() stays idle unless it is this one.
     */
    private final SquireQuesterConfig config;

    /**
     * Action names, NPC names and log messages, reached only through indices held in constants;
     * entries are null where decoding failed.
     */
    private static String[] texts;
    /**
     * Index 0 holds 0 and index 2 holds 1, so ternaries like cond ? constants[2] : constants[0]
     * turn a boolean into 1 or 0, and constants[0] > constants[2] is false.
     */
    private static int[] constants;

    static {
        // Order matters: the decoders called by initTexts read constants (key length, cipher mode,
        // loop start), so they would hit a null array if initTexts ran first.
        initConstants();
        initTexts();
    }

    private void takeItem() {
        // Nothing to do once the item with id constants[14] is already held.
        if (
                nonZero(
                        Inventory
                                .contains(
                                        new int[] {
                                                constants[14]
                                        }
                                ) ? constants[2] : constants[0]
                )
        ) {
            return;
        }

        // Picks up the nearest ground copy with action texts[5]; only if none is found does it
        // walk toward (3216, 3411) on plane 1.
        TileItem item = TileItems
                .getNearest(
                        new int[] {
                                constants[14]
                        }
                );

        if (notNull(item)) {
            item.interact(texts[constants[9]]);
            return;
        }

        Walker.walkTo(new WorldPoint(constants[21], constants[22], constants[2]));
    }

    /**
     * isPositive, nonZero and notNull below wrap single comparisons in the same way; isPositive on
     * a distance means the player is not yet on the tile.
     */
    private static boolean isZero(int lhs) {
        return lhs == 0;
    }

    /**
     * Acts only while the item with id constants[3] is held, then talks to NPC texts[0] near
     * (3054, 3246) on plane 0 with the listed answer sequence.
     */
    private void dialogStepOne() {
        if (
                isZero(
                        Inventory
                                .contains(
                                        new int[] {
                                                constants[3]
                                        }
                                ) ? constants[2] : constants[0]
                )
        ) {
            return;
        }

        talkToNamedNpc(
                texts[constants[0]],
                new WorldPoint(constants[4], constants[5], constants[0]),
                new DialogOption[] {
                        DialogOption.NPC_CONTINUE,
                        DialogOption.PLAYER_CONTINUE,
                        DialogOption.NPC_CONTINUE,
                        DialogOption.NPC_CONTINUE,
                        DialogOption.CHAT_OPTION_ONE,
                        DialogOption.PLAYER_CONTINUE,
                        DialogOption.NPC_CONTINUE,
                        DialogOption.CHAT_OPTION_ONE
                }
        );
    }

    private static boolean isPositive(int lhs) {
        return lhs > 0;
    }

    // Item ids, tile coordinates, array sizes and lookup indices
    private static void initConstants() {
        constants = new int[] {
                0, 8, 1, 23071, 3054, 3246, 2, 3, 4, 5,
                6, 7, 3078, 3259, 952, 3109, 3264, 3203, 3212, 3230,
                3209, 3216, 3411, 3229, 3241, 10, 9, 11
        };
    }

    /**
     * run() treats a value of 8 or more as finished.
     */
    private int getQuestProgress() {
        return Static
                .getClient()
                .getVarbitValue(QuestVarbit.QUEST_X_MARKS_THE_SPOT.getId());
    }

    private void talkToNamedNpc(String name, WorldPoint position, DialogOption... options) {
        // An open dialog takes priority: the whole option list goes to Dialog.invokeDialog, and
        // the same list is passed again on every call while a dialog is open.
        if (nonZero(Dialog.isOpen() ? constants[2] : constants[0])) {
            Dialog.invokeDialog(options);
            return;
        }

        NPC npc = NPCs.getNearest(
                new String[] {
                        name
                }
        );

        // Interacts with action texts[9] only if the NPC exists and is interactable from here;
        // otherwise it logs texts[10] and walks toward the given position so a later call can
        // retry.
        if (notNull(npc) && nonZero(Reachable.isInteractable(npc) ? constants[2] : constants[0])) {
            npc.interact(texts[constants[26]]);
            return;
        }

        System.out.println(texts[constants[25]]);
        Walker.walkTo(position);
    }

    private static boolean nonZero(int lhs) {
        return lhs != 0;
    }

    /**
     * Walks to (3203, 3212) until the distance is 0, then uses the held item constants[14] with
     * action texts[3]; the other three spot methods follow the same pattern with their own tile
     * and action.
     */
    private void useItemAtSpotOne() {
        if (isPositive(Players
                .getLocal()
                .getWorldLocation()
                .distanceTo(
                        new WorldPoint(constants[17], constants[18], constants[0])
                )
        )
        ) {
            Walker.walkTo(new WorldPoint(constants[17], constants[18], constants[0]));
        } else {
            Inventory
                    .getFirst(
                            new int[] {
                                    constants[14]
                            }
                    )
                    .interact(texts[constants[7]]);
        }
    }

    /**
     * Spot at (3109, 3264), action texts[2].
     */
    private void useItemAtSpotTwo() {
        if (isPositive(Players
                .getLocal()
                .getWorldLocation()
                .distanceTo(
                        new WorldPoint(constants[15], constants[16], constants[0])
                )
        )
        ) {
            Walker.walkTo(new WorldPoint(constants[15], constants[16], constants[0]));
        } else {
            Inventory
                    .getFirst(
                            new int[] {
                                    constants[14]
                            }
                    )
                    .interact(texts[constants[6]]);
        }
    }

    /**
     * Inverse guard to takeItem: acts only while constants[14] is held, then talks to NPC texts[6]
     * near (3229, 3241), so the two never both act on one call.
     */
    private void dialogStepTwo() {
        if (
                isZero(
                        Inventory
                                .contains(
                                        new int[] {
                                                constants[14]
                                        }
                                ) ? constants[2] : constants[0]
                )
        ) {
            return;
        }

        talkToNamedNpc(
                texts[constants[10]],
                new WorldPoint(constants[23], constants[24], constants[0]),
                new DialogOption[] {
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
                }
        );
    }

    /**
     * Same flow as talkToNamedNpc but finds the NPC by id, interacting with texts[7] and logging
     * texts[8].
     */
    private void talkToNpcById(int id, WorldPoint position, DialogOption... options) {
        if (nonZero(Dialog.isOpen() ? constants[2] : constants[0])) {
            Dialog.invokeDialog(options);
            return;
        }

        NPC npc = NPCs.getNearest(
                new int[] {
                        id
                }
        );

        if (notNull(npc) && nonZero(Reachable.isInteractable(npc) ? constants[2] : constants[0])) {
            npc.interact(texts[constants[11]]);
            return;
        }

        System.out.println(texts[constants[1]]);
        Walker.walkTo(position);
    }

    private static boolean notNull(Object obj) {
        return obj != null;
    }

    /**
     * Spot at (3230, 3209), action texts[4].
     */
    private void useItemAtSpotThree() {
        if (isPositive(Players
                .getLocal()
                .getWorldLocation()
                .distanceTo(
                        new WorldPoint(constants[19], constants[20], constants[0])
                )
        )
        ) {
            Walker.walkTo(new WorldPoint(constants[19], constants[20], constants[0]));
        } else {
            Inventory
                    .getFirst(
                            new int[] {
                                    constants[14]
                            }
                    )
                    .interact(texts[constants[8]]);
        }
    }

    private static String desDecryptHashed(String chars, String secretKey) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] digestOfPassword = md.digest(secretKey.getBytes(StandardCharsets.UTF_8));
            // Truncates the digest to constants[1] = 8 bytes, the key length DES takes.
            byte[] keyBytes = Arrays.copyOf(digestOfPassword, constants[1]);

            SecretKeySpec key = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // constants[6] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[6], key);

            byte[] plainTextBytes = Base64.getDecoder().decode(
                    chars.getBytes(StandardCharsets.UTF_8)
            );
            byte[] buf = cipher.doFinal(plainTextBytes);
            byte[] base64Bytes = buf;
            return new String(base64Bytes, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            // Failures are printed and the method falls through to return null, so the matching
            // texts entry becomes null.
            ex.printStackTrace();
        }
        return null;
    }

    private void continueDialog() {
        // Presses continue only when the dialog offers it, so it is harmless to call on every
        // tick.
        if (nonZero(Dialog.canContinue() ? constants[2] : constants[0])) {
            Dialog.continueSpace();
        }
    }

    @Override
    public boolean run() {
        // Returns false when another quest is configured.
        if (isZero(
                config.quest().equals(
                        QuestId.X_MARKS_THE_SPOT
                ) ? constants[2] : constants[0]
        )
        ) {
            return constants[0] > constants[2];
        }

        int quest = getQuestProgress();

        // Progress at or above constants[1] = 8 ends the task with false.
        if (isAtLeast(quest, constants[1])) {
            return constants[0] > constants[2];
        }

        System.out.println("" + quest);

        // Each case performs one step and returns true to keep the task active; for example
        // progress 3 walks to or uses the item at spot one. Case 0 calls takeItem then
        // dialogStepTwo: without the item only takeItem acts, and once it is held only the dialog
        // acts.
        switch (quest) {
            case 0:
                takeItem();
                dialogStepTwo();
                return constants[2] > constants[0];
            case 1:
                dialogStepTwo();
                return constants[2] > constants[0];
            case 2:
                useItemAtSpotThree();
                // constants[6] is 2, so 2 > 0 is true like the other cases.
                return constants[6] > constants[0];
            case 3:
                useItemAtSpotOne();
                return constants[2] > constants[0];
            case 4:
                useItemAtSpotTwo();
                return constants[2] > constants[0];
            case 5:
                useItemAtSpotFour();
                return constants[2] > constants[0];
            case 6:
                // Advances any pending dialog before dialogStepOne gets its turn on the same call.
                continueDialog();
                dialogStepOne();
                return constants[2] > constants[0];
            case 7:
                continueDialog();
                return constants[2] > constants[0];
            default:
                // Unknown progress values return false.
                return constants[0] > constants[2];
        }
    }

    private static boolean isAtLeast(int lhs, int rhs) {
        return lhs >= rhs;
    }

    @Inject
    public XMarksTheSpotQuest(SquireQuesterConfig config) {
        this.config = config;
    }

    // Base64-decodes the text, then XORs it with the repeating key
    private static String xorDecode(String TEXT, String KEY) {
        TEXT = new String(
                Base64
                        .getDecoder()
                        .decode(
                                TEXT.getBytes(StandardCharsets.UTF_8)
                        ),
                StandardCharsets.UTF_8
        );
        StringBuilder res = new StringBuilder();

        char[] keyChars = KEY.toCharArray();
        // Key position starts at 0 and wraps by modulo; with a 3-character key the fifth character
        // (j = 4) is XORed with keyChars[4 % 3] = keyChars[1].
        int j = constants[0];

        for (char c : TEXT.toCharArray()) {
            c ^= keyChars[j % keyChars.length];
            res.append(c);

            j++;
        }

        return String.valueOf(res);
    }

    /**
     * Unlike desDecryptHashed, passes the full digest as key material without truncation; any
     * exception prints its trace and yields null.
     */
    private static String decrypt(String enc, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] digestOfPassword = md.digest(key.getBytes(StandardCharsets.UTF_8));

            SecretKeySpec secret = new SecretKeySpec(digestOfPassword, "");

            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[6], secret);

            enc = new String(cipher.doFinal(
                    Base64
                            .getDecoder()
                            .decode(
                                    enc.getBytes(StandardCharsets.UTF_8)
                            )
            ), StandardCharsets.UTF_8
            );
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        return enc;
    }

    /**
     * Spot at (3078, 3259), action texts[1].
     */
    private void useItemAtSpotFour() {
        if (isPositive(Players
                .getLocal()
                .getWorldLocation()
                .distanceTo(
                        new WorldPoint(constants[12], constants[13], constants[0])
                )
        )
        ) {
            Walker.walkTo(new WorldPoint(constants[12], constants[13], constants[0]));
        } else {
            Inventory
                    .getFirst(
                            new int[] {
                                    constants[14]
                            }
                    )
                    .interact(texts[constants[2]]);
        }
    }

    private static void initTexts() {
        // Array order is fixed by the lookups elsewhere, for example texts[constants[9]] is
        // texts[5], so inserting or reordering entries shifts every action and name.
        texts = new String[] {
                decrypt("", ""),
                desDecryptHashed("", ""),
                decrypt("", ""),
                xorDecode("", ""),
                xorDecode("", ""),
                desDecryptHashed("", ""),
                xorDecode("", ""),
                desDecryptHashed("", ""),
                xorDecode("", ""),
                xorDecode("", ""),
                xorDecode("", "")
        };
    }
}
