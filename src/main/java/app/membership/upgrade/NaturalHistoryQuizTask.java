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
import net.runelite.api.events.WidgetLoaded;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.util.Text;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Completing Natural History Quiz", register = true)
public class NaturalHistoryQuizTask extends Task
{
    private final SquireQuester quester;
    private final SquireQuesterConfig config;
    private final TaskManager taskManager;
    private final Client client;
    private int tickCounter;
    private boolean needsDialog;

    private static String[] strings;
    private static int[] constants;

    static {
        initConstants();
        initStrings();
    }

    private static void initConstants() {
        constants = new int[65];
        constants[0] = (0xdc ^ 0xc4 ^ (0x2d ^ 0x63)) & (167 + 55 - 196 + 227 ^ 23 + 132 - 100 + 116 ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = ~0x61a8 & 0x6fff;
        constants[3] = ~0x6886 & 0x7ff7;
        constants[4] = "  ".length();
        constants[5] = ~0x820 & 0xeff;
        constants[6] = ~0x4a4 & 0x17ff;
        constants[7] = "   ".length();
        constants[8] = 51 + 155 - 130 + 112 ^ 82 + 70 - 115 + 144;
        constants[9] = 0xaa ^ 0xae;
        constants[10] = 0xc5 ^ 0xc0;
        constants[11] = 0xd6 ^ 0xa4 ^ (0xfd ^ 0x89);
        constants[12] = 0x28 ^ 0x2f;
        constants[13] = 0xc ^ 4;
        constants[14] = ~0x51a4 & 0x5fff;
        constants[15] = -(~0x12c4 & 0x7be5) & (~0x10 & 0x6fff);
        constants[16] = -(~0x1298 & 0x1e9e) & (~0x4008 & 0x5f7f);
        constants[17] = ~0x1dc2 & 0x7ddf;
        constants[18] = ~0x1101 & 0x1f61;
        constants[19] = ~0x2826 & 0x2eff;
        constants[20] = ~0xe1 & 0x60ff;
        constants[21] = -(~0x1781 & 0x37a9) & (~0x4000 & 0x6e7f);
        constants[22] = ~0x5003 & 0x56eb;
        constants[23] = ~0x1320 & 0x733f;
        constants[24] = ~0x4180 & 0x4fe1;
        constants[25] = ~0x3005 & 0x36f7;
        constants[26] = ~0x1c8a & 0x7caa;
        constants[27] = ~0x6084 & 0x6ede;
        constants[28] = -(~0x2210 & 0x231d) & (~0x803 & 0xfff);
        constants[29] = -(~0x223a & 0x6abb) & (~0x2004 & 0x7be7);
        constants[30] = -(~0x1f8 & 0x5fb) & (~0x3c0 & 0x67e7);
        constants[31] = ~0x3000 & 0x3e5d;
        constants[32] = -(~0x2d40 & 0x3d49) & (~0x2800 & 0x3eff);
        constants[33] = -(~0x264 & 0xff6) & (~0x1008 & 0x7dbf);
        constants[34] = -(~0x104 & 0x7125) & (~0x80 & 0x7efc);
        constants[35] = ~0x2101 & 0x27ef;
        constants[36] = -(~0x614c & 0x656d) & (~0x4800 & 0x5f7d);
        constants[37] = -(~0x6a20 & 0x7f71) & (~0xa00 & 0x7f77);
        constants[38] = -(~0x5e10 & 0x7f1e) & (~0x1090 & 0x3fff);
        constants[39] = ~0x2108 & 0x27fd;
        constants[40] = ~0x796 & 0x67be;
        constants[41] = ~0x1003 & 0x1e67;
        constants[42] = -(~0x5674 & 0x767e) & (~0x114 & 0x27ff);
        constants[43] = -(~0x5208 & 0x5ab9) & (~0x4404 & 0x5ffe);
        constants[44] = ~0xdd1 & 0x6dfb;
        constants[45] = -(~0x8e2 & 0x79f3) & (~0x88 & 0x7ffb);
        constants[46] = ~0x7104 & 0x77df;
        constants[47] = ~0x4c33 & 0x5f7f;
        constants[48] = ~0x382 & 0x63ab;
        constants[49] = ~0x1104 & 0x1f5d;
        constants[50] = -(~0x8a & 0x41ab) & (~0x810 & 0x4ffe);
        constants[51] = ~0x14c8 & 0x74ec;
        constants[52] = -(~0x18cc & 0x19ee) & (~0x80 & 0xfff);
        constants[53] = -(~0x604 & 0x762d) & (~0x800 & 0x7eef);
        constants[54] = -(101 + 92 - 68 + 32) & (~0x1400 & 0x74bf);
        constants[55] = ~0x4180 & 0x4fdf;
        constants[56] = -(~0x21b2 & 0x39b7) & (~0x6032 & 0x7eff);
        constants[57] = -(~0x10e0 & 0x15f7) & (~0x80 & 0x65b7);
        constants[58] = ~0x80 & 0xee5;
        constants[59] = ~0x1124 & 0x17f4;
        constants[60] = ~0xcc5 & 0x6ce7;
        constants[61] = 124 + 29 - 128 + 157 ^ 110 + 103 - 40 + 15;
        constants[62] = 0x77 ^ 0x7b;
        constants[63] = 0x85 ^ 0x8e;
        constants[64] = -(~0x5410 & 0x7dd3) & (~0x4020 & 0x6bf7);
    }

    private static void initStrings() {
        strings = new String[constants[13]];
        strings[constants[0]] = xorDecode("", "");
        strings[constants[1]] = decryptDes("", "");
        strings[constants[4]] = xorDecode("", "");
        strings[constants[7]] = decryptDes("", "");
        strings[constants[9]] = xorDecode("", "");
        strings[constants[10]] = decryptAes("", "");
        strings[constants[11]] = decryptDes("", "");
        strings[constants[12]] = decryptAes("", "");
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isAtLeast(int n1, int n2) {
        return n1 >= n2;
    }

    private static boolean isNotEqual(int n1, int n2) {
        return n1 != n2;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    @Inject
    public NaturalHistoryQuizTask(Client client, SquireQuesterConfig squireQuesterConfig, SquireQuester squireQuester, TaskManager taskManager) {
        this.client = client;
        this.config = squireQuesterConfig;
        this.quester = squireQuester;
        this.taskManager = taskManager;
    }

    public boolean run() {
        if (!config.quest().equals(QuestId.NATURAL_HISTORY_QUIZ)) return constants[0] != 0;
        if (!Movement.shouldWalk()) return constants[0] != 0;
        if (isAtLeast(getTickCounter(), constants[1])) {
            setTickCounter(getTickCounter() - constants[1]);
            return constants[0] != 0;
        }
        if (isZero(Vars.getBit(constants[2]))) {
            talkToNpc();
            return constants[1] != 0;
        }

        if (getNeedsDialog()) {
            continueDialogue();
        }
        advanceStage();
        return constants[1] != 0;
    }

    private void talkToNpc() {
        if (!Dialog.canContinue() && !Dialog.isViewingOptions()) {
            NPC nearest = NPCs.getNearest(constants[3]);
            if (isNull(nearest)) {
                Walker.walkTo(new WorldPoint(constants[5], constants[6], constants[0]));
            } else {
                nearest.interact(strings[constants[11]]);
                sleepWhile(constants[61], () -> !Dialog.isOpen()); // Wait for chat dialog to show up
            }
        } else {
            Dialog.invokeDialog(
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_ONE);
        }
    }

    private void continueDialogue() {
        System.out.println(strings[constants[0]]);
        if (!Dialog.canContinue() && !Dialog.isViewingOptions()) {
            NPC nearest = NPCs.getNearest(constants[3]);
            if (isNull(nearest)) {
                Walker.walkTo(new WorldPoint(constants[5], constants[6], constants[0]));
            } else {
                nearest.interact(strings[constants[1]]);
                System.out.println(strings[constants[4]]);
            }
        } else {
            System.out.println(strings[constants[7]]);
            Dialog.invokeDialog(
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE);
        }
    }

    private void advanceStage() {
        setNeedsDialog(constants[0] != 0); // false
        if (isNotEqual(Vars.getBit(constants[14]), constants[7])) {
            interactTileObject(new WorldPoint(constants[15], constants[16], constants[0]), constants[17]);
        } else if (isNotEqual(Vars.getBit( constants[18]), constants[7])) {
            interactTileObject(new WorldPoint(constants[19], constants[16], constants[0]), constants[20]);
        } else if (isNotEqual(Vars.getBit( constants[21]), constants[7])) {
            interactTileObject(new WorldPoint(constants[22], constants[16], constants[0]), constants[23]);
        } else if (isNotEqual(Vars.getBit( constants[24]), constants[7])) {
            interactTileObject(new WorldPoint(constants[25], constants[16], constants[0]), constants[26]);
        } else if (isNotEqual(Vars.getBit( constants[27]), constants[7])) {
            interactTileObject(new WorldPoint(constants[28], constants[29], constants[0]), constants[30]);
        } else if (isNotEqual(Vars.getBit( constants[31]), constants[7])) {
            interactTileObject(new WorldPoint(constants[32], constants[29], constants[0]), constants[33]);
        } else if (isNotEqual(Vars.getBit( constants[34]), constants[7])) {
            interactTileObject(new WorldPoint(constants[35], constants[36], constants[0]), constants[37]);
        } else if (isNotEqual(Vars.getBit( constants[38]), constants[7])) {
            interactTileObject(new WorldPoint(constants[39], constants[36], constants[0]), constants[40]);
        } else if (isNotEqual(Vars.getBit( constants[41]), constants[7])) {
            interactTileObject(new WorldPoint(constants[42], constants[43], constants[0]), constants[44]);
        } else if (isNotEqual(Vars.getBit( constants[45]), constants[7])) {
            interactTileObject(new WorldPoint(constants[46], constants[47], constants[0]), constants[48]);
        } else if (isNotEqual(Vars.getBit( constants[49]), constants[7])) {
            interactTileObject(new WorldPoint(constants[50], constants[36], constants[0]), constants[51]);
        } else if (isNotEqual(Vars.getBit( constants[52]), constants[7])) {
            interactTileObject(new WorldPoint(constants[53], constants[36], constants[0]), constants[54]);
        } else if (isNotEqual(Vars.getBit( constants[55]), constants[7])) {
            interactTileObject(new WorldPoint(constants[56], constants[29], constants[0]), constants[57]);
        } else if (isNotEqual(Vars.getBit( constants[58]), constants[7])) {
            interactTileObject(new WorldPoint(constants[59], constants[29], constants[0]), constants[60]);
        } else {
            setNeedsDialog(constants[1] != 0); // true
        }
    }

    private void interactTileObject(WorldPoint target, int objectId) {
        List<TileObject> objects = TileObjects.getAt(target, objectId);
        TileObject tileObject = objects.isEmpty() ? null : objects.get(constants[0]);

        if (isNull(tileObject)) {
            Walker.walkTo(target);
        } else {
            System.out.println(strings[constants[9]]);
            tileObject.interact(strings[constants[10]]);
            setTickCounter(constants[10]);
        }
    }

    private static String decryptAes(String base64EncodedString, String key) {
        try {
            byte[] keyBytes = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "");

            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64EncodedString.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // DES decryption with a key derived from a digest of the key string
    private static String decryptDes(String base64EncodedString, String key) {
        try {
            // Derive the key using MessageDigest
            byte[] keyBytes = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(keyBytes, 8), "DES");

            Cipher cipher = Cipher.getInstance("DES");  // Default mode is ECB
            cipher.init(Cipher.DECRYPT_MODE, keySpec);

            // Decode the Base64 string and decrypt the byte array
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(base64EncodedString.getBytes(StandardCharsets.UTF_8)));

            // Return the decrypted string
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // XOR Decryption
    private static String xorDecode(String input, String key) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];

        for (char c : input.toCharArray()) {
            decoded.append((char) (c ^ keyChars[keyIndex++ % keyChars.length]));
        }

        return String.valueOf(decoded);
    }

    public boolean getNeedsDialog() {
        return needsDialog;
    }

    public void setNeedsDialog(boolean needsDialog) {
        this.needsDialog = needsDialog;
    }

    public int getTickCounter() {
        return tickCounter;
    }

    public void setTickCounter(int tickCounter) {
        this.tickCounter = tickCounter;
    }

    @Subscribe
    public void onWidgetLoaded(WidgetLoaded event) {
        if (isNotEqual(event.getGroupId(), constants[64])) {
            return;
        }

        Widget widget = client.getWidget(WidgetInfo.VARROCK_MUSEUM_QUESTION);
        if (isNull(widget)) {
            return;
        }

        Widget answerWidget = QuizAnswerFinder.find(client, widget.getText(), new int[]{
                WidgetInfo.VARROCK_MUSEUM_FIRST_ANSWER.getId(),
                WidgetInfo.VARROCK_MUSEUM_SECOND_ANSWER.getId(),
                WidgetInfo.VARROCK_MUSEUM_THIRD_ANSWER.getId()});

        if (isNull(answerWidget)) {
            return;
        }

        String answerText = answerWidget.getText();
        if (answerText.equals(Text.removeTags(answerText))) {
            WidgetPackets.widgetAction(answerWidget, strings[constants[12]]);
        }
    }
}
