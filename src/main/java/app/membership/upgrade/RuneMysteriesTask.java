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

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Completing Rune Mysteries")
public class RuneMysteriesTask extends Task
{
    private final Client client;
    private final TaskManager taskManager;
    private final SquireQuesterConfig config;

    private final SquireQuester quester;

    @Inject
    public RuneMysteriesTask(Client client, SquireQuesterConfig config, SquireQuester quester, TaskManager tm)
    {
        super();
        this.client = client;
        this.config = config;
        this.quester = quester;
        this.taskManager = tm;
    }
    private int getQuestVarp() { return Vars.getVarp(QuestVarp.QUEST_RUNE_MYSTERIES.getId()); }

    @Override
    public boolean run()
    {
        if (!(config.quest().equals(QuestId.RUNE_MYSTERIES)))
        {
            return false;
        }

        int varp = getQuestVarp();

        if (varp >= 6)
        {
            return false;
        }

        System.out.println("" + varp);

        switch (varp)
        {
            case 0:
                talkToDuke();
                return true;
            case 1:
            case 2:
                talkToSedridor();
                return true;
            case 3:
            case 4:
                talkToAubury();
                return true;
            case 5:
                returnToSedridor();
                return true;
        }
        return false;
    }

    private void talkToDuke()
    {
        if (Dialog.canContinue() || Dialog.isViewingOptions())
        {

            Dialog.invokeDialog(
                    DialogOption.NPC_CONTINUE,DialogOption.CHAT_OPTION_ONE,DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,DialogOption.PLAYER_CONTINUE,DialogOption.NPC_CONTINUE,
                    DialogOption.QUEST,DialogOption.NPC_CONTINUE,DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_ONE,DialogOption.PLAYER_CONTINUE,DialogOption.NPC_CONTINUE,
                    DialogOption.PLAIN_CONTINUE
            );
        }
        else
        {
            NPC npc = NPCs.getNearest(stringTable[6]);
            if (npc != null && Reachable.isInteractable(npc))
            {
                npc.interact(stringTable[7]);
                sleepWhile(10, () -> !Dialog.isOpen());
            }
            else
            {
                WorldPoint destination = new WorldPoint(3209,3223,1);
                Walker.walkTo(destination);
            }
        }
    }

    private void returnToSedridor()
    {
        if (Dialog.canContinue() || Dialog.isViewingOptions())
        {
            Dialog.invokeDialog(
                    DialogOption.NPC_CONTINUE,DialogOption.PLAYER_CONTINUE,DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,DialogOption.NPC_CONTINUE,DialogOption.CHAT_OPTION_ONE,
                    DialogOption.PLAYER_CONTINUE,DialogOption.QUEST,DialogOption.NPC_CONTINUE,
                    DialogOption.QUEST,DialogOption.NPC_CONTINUE,DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,DialogOption.PLAYER_CONTINUE,DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_ONE,DialogOption.PLAYER_CONTINUE,DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,DialogOption.NPC_CONTINUE,DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,DialogOption.NPC_CONTINUE,DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,DialogOption.NPC_CONTINUE,DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,DialogOption.PLAYER_CONTINUE,DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,DialogOption.PLAYER_CONTINUE,DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,DialogOption.CHAT_OPTION_ONE,DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,DialogOption.QUEST,DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,DialogOption.NPC_CONTINUE
            );
        }
        else
        {
            NPC npc = NPCs.getNearest(stringTable[0]);
            if (npc != null && Reachable.isInteractable(npc))
            {
                npc.interact(stringTable[1]);
                sleepWhile(10, () -> !Dialog.isOpen());
            }
            else
            {
                WorldPoint destination = new WorldPoint(3104,9570,0);
                Walker.walkTo(destination);
            }
        }
    }

    private void talkToAubury()
    {
        if (Dialog.canContinue() || Dialog.isViewingOptions())
        {
            Dialog.invokeDialog(
                    DialogOption.NPC_CONTINUE,DialogOption.CHAT_OPTION_TWO,DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,DialogOption.PLAYER_CONTINUE,DialogOption.NPC_CONTINUE,
                    DialogOption.QUEST,DialogOption.NPC_CONTINUE,DialogOption.QUEST,
                    DialogOption.NPC_CONTINUE,DialogOption.NPC_CONTINUE,DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,DialogOption.NPC_CONTINUE,DialogOption.NPC_CONTINUE,
                    DialogOption.QUEST
            );
        }
        else
        {
            NPC npc = NPCs.getNearest(stringTable[2]);
            if (npc != null && Reachable.isInteractable(npc))
            {
                npc.interact(stringTable[3]);
                sleepWhile(10, () -> !Dialog.isOpen());
            }
            else
            {
                WorldPoint destination = new WorldPoint(3252, 3401, 0);
                Walker.walkTo(destination);
            }
        }
    }
    private void talkToSedridor()
    {
        if (Dialog.canContinue() || Dialog.isViewingOptions())
        {
            Dialog.invokeDialog(
                    DialogOption.NPC_CONTINUE,DialogOption.PLAYER_CONTINUE,DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,DialogOption.NPC_CONTINUE,DialogOption.CHAT_OPTION_ONE,
                    DialogOption.PLAYER_CONTINUE,DialogOption.QUEST,DialogOption.NPC_CONTINUE,
                    DialogOption.QUEST,DialogOption.NPC_CONTINUE,DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,DialogOption.PLAYER_CONTINUE,DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_ONE,DialogOption.PLAYER_CONTINUE,DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,DialogOption.NPC_CONTINUE,DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,DialogOption.NPC_CONTINUE,DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,DialogOption.NPC_CONTINUE,DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,DialogOption.PLAYER_CONTINUE,DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,DialogOption.PLAYER_CONTINUE,DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,DialogOption.CHAT_OPTION_ONE,DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,DialogOption.QUEST,DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,DialogOption.NPC_CONTINUE
            );
        }
        else
        {
            NPC npc = NPCs.getNearest(stringTable[4]);
            if (npc != null && Reachable.isInteractable(npc))
            {
                npc.interact(stringTable[5]);
                sleepWhile(10, () -> !Dialog.isOpen());
            }
            else
            {
                WorldPoint destination = new WorldPoint(3104,9570,0);
                Walker.walkTo(destination);
            }
        }
    }
    private static String decryptCipher(String encode, String pass)
    { String hexCipher = encode; String keyString = pass; try { SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(keyString.getBytes(StandardCharsets.UTF_8)), ""); Cipher cipher = Cipher.getInstance("");
    cipher.init(intTable[7], key);
    return new String(cipher.doFinal(Base64.getDecoder().decode(hexCipher.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8); } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
          }
          private static String decryptXor(String encode, String pass) {
            String astring = pass;
            encode = new String(Base64.getDecoder().decode(encode.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
            StringBuilder res = new StringBuilder();
            char[] keyChars = astring.toCharArray();
            int j = intTable[0];
                  char[] encodedChars = encode.toCharArray();
                  int length = encodedChars.length;
            for (int i = intTable[0]; isLessThan(i, length); i++) {
              char aChar = encodedChars[i];
              aChar = (char)(aChar ^ keyChars[(j++) % keyChars.length]);
              res.append(aChar);
            }
            return String.valueOf(res);
          }
          static {
            initIntTable();
            initStringTable();
          }
          private static String decryptDes(String encode, String pass) {
            String hexCipher = encode;
            String keyString = pass;
            try {
              SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(keyString.getBytes(StandardCharsets.UTF_8)), intTable[12]), "DES");
              Cipher cipher = Cipher.getInstance("DES");
              cipher.init(intTable[7], key);
              return new String(cipher.doFinal(Base64.getDecoder().decode(hexCipher.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
            } catch (Exception e) {
              e.printStackTrace();
              return null;
            }
          }
          private static boolean isLessThan(int paramInt1, int paramInt2) {
            return (paramInt1 < paramInt2);
          }
          private static void initIntTable() {
            intTable = new int[48];
            intTable[0] = (0xa2 ^ 0xaa ^ (0x7a ^ 0x12) & (0x14 ^ 0x1c ^ (0xe4 ^ 0x8c) ^ (" ".length() ^ -" ".length())));
            intTable[1] = (0xa0 ^ 0xa6);
            intTable[2] = " ".length();
            intTable[3] = (0xa2 ^ 0xa8);
            intTable[4] = (~0x614f & 0x6d6f);
            intTable[5] = (-(0x59 ^ 0x48) & (~0x5a88 & 0x7ffa));
            intTable[6] = (0x80 ^ 0xa9);
            intTable[7] = "  ".length();
            intTable[8] = "   ".length();
            intTable[9] = (0x8e ^ 0x8a);
            intTable[10] = (0x56 ^ 0x11 ^ (0x43 ^ 1));
            intTable[11] = (0x68 ^ 0x1a ^ (0x2f ^ 0x5a));
            intTable[12] = (0xb5 ^ 0xc1 ^ (0x59 ^ 0x25));
            intTable[13] = (38 + 41 - 78 + 165 ^ 80 + 13 - 73 + 155);
            intTable[14] = (28 + 44 - -75 + 0 ^ 36 + 38 - -6 + 72);
            intTable[15] = (0x89 ^ 0x85);
            intTable[16] = (9 ^ 0x38 ^ (0xa8 ^ 0x94));
            intTable[17] = (0x6d ^ 0x63);
            intTable[18] = (0xd5 ^ 0x97 ^ (0 ^ 0x4d));
            intTable[19] = (0x1b ^ 0x4a ^ (0xd9 ^ 0x98));
            intTable[20] = (12 + 48 - 17 + 167 ^ 136 + 3 - 41 + 97);
            intTable[21] = (0xaa ^ 0xb8);
            intTable[22] = (0x42 ^ 0x51);
            intTable[23] = (0x8c ^ 0xb4 ^ (0x10 ^ 0x3c));
            intTable[24] = (62 ^ 43);
            intTable[25] = (0x30 ^ 0x12 ^ (0x41 ^ 0x75));
            intTable[26] = (0xb4 ^ 0xa6 ^ (0xae ^ 0xab));
            intTable[27] = (0x62 ^ 0x49 ^ (0x5b ^ 0x68));
            intTable[28] = (8 ^ 0x11);
            intTable[29] = (0x4a ^ 0x50);
            intTable[30] = (0x1f ^ 3 ^ (0x2b ^ 0x2c));
            intTable[31] = (0x35 ^ 0x4e ^ (0x28 ^ 0x4f));
            intTable[32] = (0x69 ^ 0x74);
            intTable[33] = (0x5f ^ 0x41);
            intTable[34] = (8 ^ 0x17);
            intTable[35] = (0x1d ^ 0x3d);
            intTable[36] = (0x80 ^ 0x86 ^ (0xa7 ^ 0x80));
            intTable[37] = (0x8e ^ 0xac);
            intTable[38] = (0x5a ^ 0x60 ^ (0 ^ 0x19));
            intTable[39] = (26 + 33 - 5 + 101 ^ 107 + 136 - 180 + 128);
            intTable[40] = (26 + 131 - 9 + 5 ^ 77 + 103 - -4 + 4);
            intTable[41] = (0x21 ^ 7);
            intTable[42] = (0x61 ^ 0x43 ^ (0x72 ^ 0x77));
            intTable[43] = (0x22 ^ 0x3a ^ (0x8a ^ 0xba));
            intTable[44] = (~0x334b & 0x3fff);
            intTable[45] = (-(~0x9de & 0x6bff) & (~0x94 & 0x6ffd));
            intTable[46] = (~0x7114 & 0x7d9d);
            intTable[47] = (~0x7000 & 0x7c97);
          }
          // NPC names and interaction actions, stored encoded
          private static void initStringTable() { stringTable = new String[intTable[12]];
            stringTable[intTable[0]] = decryptXor("", "");
            stringTable[intTable[2]] = decryptXor("", "");
            stringTable[intTable[7]] = decryptXor("", "");
            stringTable[intTable[8]] = decryptXor("", "");
            stringTable[intTable[9]] = decryptCipher("", "");
            stringTable[intTable[10]] = decryptDes("", "");
            stringTable[intTable[1]] = decryptXor("", "");
            stringTable[intTable[11]] = decryptCipher("", ""); }
          private static String[] stringTable; private static int[] intTable;
}
