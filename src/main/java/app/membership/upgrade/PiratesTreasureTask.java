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
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Completing Pirates Treasure", register = true)
public class PiratesTreasureTask extends Task
{

    private final SquireQuesterConfig config;
    // table of encoded integer constants, filled in the static initializer
    private static int[] numbers;
    private boolean interrupted = numbers[0] != 0;
    private boolean dialogDone = numbers[0] != 0;
    private boolean hasSpade;
    private boolean spadeUsed;
    private boolean questFinished;
    // table of decoded strings, filled in the static initializer
    private static String[] strings;


    @Inject
    public PiratesTreasureTask(SquireQuesterConfig config)
    {
        spadeUsed = numbers[0] != 0;
        hasSpade = numbers[0] != 0;
        questFinished = numbers[0] != 0;
        this.config = config;
    }

    public boolean run()
    {
        if (!config.quest().equals(QuestId.PIRATES_TREASURE))
        {
            return numbers[0] != 0;
        }

        int stage = getQuestStage();


        if (isAtLeast(stage, numbers[1])) return numbers[0] != 0;

        System.out.println("" + stage);
        switch (stage)
        {
            case 0:
            {
                pickUpItem();

                talkToSailor();

                break;
            }
            case 1 : {
                handleRegionEntry();
                handleShopPurchase();
                handleTreasureChest();
                handleMapPiece();
                handleSpadeDig();
                handleSeaChart();
                handleEquipmentAndDialog();
                talkToCaptainWithOptions();

                break;
            }
            case 2 : {

                useItemOnObject();
                useKeyOnChest();

                break;
            }
            case 3: {

                handleGuardCombat();

                break;
            }
            default: return numbers[0] != 0;
        }


        return numbers[2] != 0;
    }

    private int getQuestStage()
    {
        return Vars.getVarp(QuestVarp.QUEST_PIRATES_TREASURE.getId());
    }

    private void pickUpItem()
    {
        if (Inventory.contains(new int[]{numbers[7]}))
        {
            return;
        }
        TileItem item = TileItems.getNearest(new int[]{numbers[7]});

        if (isNotNull(item))
        {
            item.interact(strings[numbers[70]]);
        } else
        {
            Walker.walkTo(new WorldPoint(numbers[71], numbers[72], numbers[2]));
        }
    }

    private void continueDialog()
    {
        if (Dialog.canContinue())
        {
            Dialog.continueSpace();
        }
    }

    private void walkOrUseItemAlt()
    {
        if (isPositive(Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(numbers[58], numbers[59], numbers[0]))))
        {
            Walker.walkTo(new WorldPoint(numbers[58], numbers[59], numbers[0]));
        } else
        {
            Inventory.getFirst(new int[]{numbers[7]}).interact(strings[numbers[60]]);
        }
    }

    private void walkOrUseItemBeta()
    {
        if (isPositive(Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(numbers[67], numbers[68], numbers[0]))))
        {
            Walker.walkTo(new WorldPoint(numbers[67], numbers[68], numbers[0]));
        } else
        {
            Inventory.getFirst(new int[]{numbers[7]}).interact(strings[numbers[69]]);
        }
    }

    private void walkOrUseItemGamma()
    {
        if (isPositive(Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(numbers[64], numbers[65], numbers[0]))))
        {
            Walker.walkTo(new WorldPoint(numbers[64], numbers[65], numbers[0]));
        } else
        {
            Inventory.getFirst(new int[]{numbers[7]}).interact(strings[numbers[66]]);
        }
    }

    private void walkToKeyArea()
    {
        if (isPositive(Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(numbers[61], numbers[62], numbers[0]))))
        {
            Walker.walkTo(new WorldPoint(numbers[61], numbers[62], numbers[0]));
        } else
        {
            Inventory.getFirst(new int[]{numbers[7]}).interact(strings[numbers[63]]);
        }
    }

    private void handleSpadeDig()
    {
        if (questFinished) return;
        if (!dialogDone) return;
        if (isNotNull(Widgets.get(numbers[39], numbers[2])))
        {
            if (Widgets.get(numbers[39], numbers[2]).getText().equals(strings[numbers[23]]))
            {
                spadeUsed = numbers[2] != 0;
                System.out.println(strings[numbers[24]]);
            }
            if (Widgets.get(numbers[39], numbers[2]).getText().equals(strings[numbers[17]]))
            {
                hasSpade = numbers[2] != 0;
                System.out.println(strings[numbers[40]]);

            }
        }

        if (hasSpade && spadeUsed)
        {
            return;
        }
        TileObject shovelSpot = TileObjects.getNearest(new int[]{numbers[41]});
        if (isNotNull(shovelSpot) && Reachable.isInteractable(shovelSpot))
        {
            if (Inventory.contains(new int[]{numbers[13]}))
            {
                Inventory.getFirst(new int[]{numbers[13]}).useOn(shovelSpot);
                System.out.println(strings[numbers[42]]);
            } else if (Inventory.contains(new int[]{numbers[43]}) && spadeUsed)
            {
                System.out.println(strings[numbers[44]]);
                shovelSpot.interact(strings[numbers[45]]);
            }
        }
    }

    private void talkToSailor()
    {
        if (!Inventory.contains(new int[]{numbers[7]})) return;
        talkToNpc(numbers[14], new WorldPoint(numbers[15], numbers[16], numbers[0]),
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE);

    }

    private void handleMapPiece()
    {
        if (questFinished) return;
        if (interrupted) return;
        if (!Inventory.contains(new int[]{numbers[43]}))
        {
            return;
        }
        if (isLessThan(Inventory.getCount(false, numbers[43]), numbers[17])) return;
        System.out.println(dialogDone);
        if(dialogDone)return;
        talkToNpc(numbers[36], new WorldPoint(numbers[37], numbers[38], numbers[0]),
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE);
        if (isNotNull(Widgets.get(numbers[46], numbers[21]))
                && Widgets.get(numbers[46], numbers[21]).getText().equals(strings[numbers[47]]))
        {
            dialogDone = numbers[2] != 0;
        }
    }

    private void handleSeaChart()
    {
        if (questFinished) return;

        if (!spadeUsed) return;
        if (!hasSpade) return;
        System.out.println(strings[numbers[22]]);
        talkToNpc(numbers[36], new WorldPoint(numbers[37], numbers[38], numbers[0]),
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE);
    }

    private void handleTreasureChest()
    {
        if (questFinished) return;
        if (spadeUsed) return;
        if (interrupted) return;
        if (dialogDone) return;

        if (!Inventory.contains(new int[]{numbers[13]})) return;
        if(Inventory.contains(new int[]{numbers[43]}))
        {
            if (isLessThan(Inventory.getCount(false, numbers[43]), numbers[17]))
            {
                TileObject chest = TileObjects.getNearest(object -> (object.hasAction(strings[numbers[85]]) && object.getName().equals(strings[numbers[86]])));
                if (isNotNull(chest) && Reachable.isInteractable(chest))
                {
                    chest.interact(strings[numbers[48]]);
                }
            }
        }

        if (!Inventory.contains(new int[]{numbers[43]}))
        {
            TileObject barrel = TileObjects.getNearest(object -> (object.hasAction(strings[numbers[83]]) && object.getName().equals(strings[numbers[84]])));
            if (isNotNull(barrel) && Reachable.isInteractable(barrel))
            {
                barrel.interact(strings[numbers[49]]);
            }
        }

    }

    private void useItemOnObject()
    {
        if (Inventory.contains(new int[]{numbers[8]}))
        {
            return;
        }
        if (!Inventory.contains(new int[]{numbers[9]}))
        {
            return;
        }
        TileObject target = TileObjects.getNearest(new int[]{numbers[10]});
        if (isNotNull(target) && Reachable.isInteractable(target))
        {
            Inventory.getFirst(new int[]{numbers[9]}).useOn(target);
        } else
        {
            Walker.walkTo(new WorldPoint(numbers[11], numbers[12], numbers[2]));
        }
    }

    private void useKeyOnChest()
    {
        if (!Inventory.contains(new int[]{numbers[8]}))
        {
            return;
        }
        Inventory.getFirst(new int[]{numbers[8]}).interact(strings[numbers[2]]);
    }

    private void handleGuardCombat()
    {
        // move away while an NPC of this id is attacking the player
        if (!NPCs.getAll(npc -> intEquals(npc.getId(), numbers[87])
                && refEquals(npc.getInteracting(), Players.getLocal())).isEmpty()) {
            Walker.walkTo(new WorldPoint(numbers[3], numbers[4], numbers[0]));
            return;
        }
        if (isPositive(Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(numbers[5], numbers[6], numbers[0])))) {
            Walker.walkTo(new WorldPoint(numbers[5], numbers[6], numbers[0]));
        } else {
            Inventory.getFirst(new int[]{numbers[7]}).interact(strings[numbers[0]]);
        }
    }


    private void handleShopPurchase()
    {
        if (questFinished) return;
        if (spadeUsed) return;
        if (interrupted) return;
        if (Inventory.contains(new int[]{numbers[13]}))
        {
            return;
        }
        NPC trader = NPCs.getNearest(numbers[50]);

        if (Shop.isOpen()) Shop.buyOne(numbers[13]);

        if (isNotNull(trader)) {
            trader.interact(strings[numbers[51]]);
        } else {
            Walker.walkTo(new WorldPoint(numbers[52], numbers[53], numbers[0]));
        }

    }

    private void handleRegionEntry()
    {

        if (questFinished) return;
        if (notEquals(Players.getLocal().getWorldLocation().getRegionID(), numbers[73]) && !intEquals(Players.getLocal().getWorldLocation().getRegionID(), numbers[74]))
        {
            if (!Inventory.contains(new int[]{numbers[7]}))
            {
                return;
            }
            talkToNpc(numbers[75], new WorldPoint(numbers[76], numbers[77], numbers[0]),
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_ONE,
                    DialogOption.PLAYER_CONTINUE);
        }


    }

    private void talkToPirate()
    {
        if (!Inventory.contains(new int[]{numbers[54]}))
        {
            return;
        }
        talkToNpc(numbers[55], new WorldPoint(numbers[56], numbers[57], numbers[0]),
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_TWO,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE);


    }

    private void talkToCaptainWithOptions()
    {
        if (!questFinished)
        {
            return;
        }
        if (!Inventory.contains(new int[]{numbers[13]}))
        {
            return;
        }
        talkToNpc(numbers[14], new WorldPoint(numbers[15], numbers[16], numbers[0]),
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE);


    }

    private void handleEquipmentAndDialog()
    {
        if (
                !questFinished
        )
        {
            return;
        }

        if (Dialog.isOpen())
        {
            Dialog.continueSpace();
            if (Dialog.isViewingOptions())
            {
                Dialog.chooseOption(numbers[2]);
                return;
            }
            return;
        }
        if (Inventory.contains(new int[]{numbers[13]})) return;

        if (notEquals(Players.getLocal().getWorldLocation().getRegionID(), numbers[25]))
        {
            talkToNpc(numbers[26], new WorldPoint(numbers[27], numbers[28], numbers[0]),
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_ONE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_TWO,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_ONE,
                    DialogOption.PLAYER_CONTINUE);
        } else
        {

            if (!Inventory.contains(new int[]{numbers[29]}))
            {
                if (!Equipment.contains(new int[]{numbers[29]}))
                {
                    TileItem eqItem = TileItems.getNearest(new int[]{numbers[30]});
                    if (isNotNull(eqItem)&& Reachable.isInteractable(eqItem)
                    )
                    {
                        System.out.println(strings[numbers[18]]);
                        eqItem.interact(strings[numbers[19]]);
                    } else
                    {
                        Walker.walkTo(new WorldPoint(numbers[31], numbers[32], numbers[0]));
                    }
                    return;
                }
            }

            if (Equipment.contains(new int[]{numbers[29]}))
            {
                System.out.println(Equipment.contains(new int[]{numbers[29]}));
                System.out.println(strings[numbers[1]]);

                TileObject enchanter = TileObjects.getNearest(new int[]{numbers[33]});

                if (isNotNull(enchanter)&& Reachable.isInteractable(enchanter)
                )
                {
                    enchanter.interact(strings[numbers[20]]);
                } else
                {
                    Walker.walkTo(new WorldPoint(numbers[34], numbers[35], numbers[0]));

                }
            }

            if (Inventory.contains(new int[]{numbers[29]}))
            {
                Inventory.getFirst(new int[]{numbers[29]}).interact(strings[numbers[21]]);
                return;
            }

        }
    }

    private void talkToNpc(int id, WorldPoint location, DialogOption... options)
    {
        if (Dialog.isOpen())
        {
            Dialog.invokeDialog(options);
            return;
        }

        NPC npc = NPCs.getNearest(new int[]{id});

        if (isNotNull(npc) && Reachable.isInteractable(npc))
        {
            npc.interact(strings[numbers[78]]);
        } else
        {
            System.out.println(strings[numbers[79]]);
            Walker.walkTo(location);
        }
    }


    @Subscribe
    public void onChatMessage(ChatMessage event)
    {
        String chat = event.getMessage();
        if (chat.contains(strings[numbers[80]]))
        {
            interrupted = numbers[2] != 0;
        }
        if (chat.contains(strings[numbers[81]]))
        {
            interrupted = numbers[2] != 0;
        }
        if (chat.contains(strings[numbers[82]]))
        {
            questFinished = numbers[2] != 0;
        }
    }

    private static boolean isAtLeast(int a, int b) {
        return a >= b;
    }
    private static boolean refEquals(Object a, Object b) {
        return a == b;
    }
    private static boolean isLessThan(int a, int b) {
        return a < b;
    }
    private static boolean isNotNull(Object o) {
        return o != null;
    }
    private static boolean intEquals(int a, int b) {
        return a == b;
    }
    private static boolean isPositive(int i) {
        return i > 0;
    }
    private static boolean notEquals(int a, int b) {
        return a != b;
    }

    static
    {
        initIntConstants();
        initStrings();
    }

    private static String decryptCipher(String encryptedVal, String secretKey) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(numbers[18], key);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encryptedVal.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptDes(String encryptedVal, String secretKey) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), numbers[23]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(numbers[18], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encryptedVal.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String xorDecode(String s, String secretKey) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder output = new StringBuilder();
        char[] keyChars = secretKey.toCharArray();
        int keyInterator = numbers[0];
        for (char c : s.toCharArray()) {
            output.append((char) (c ^ keyChars[keyInterator % keyChars.length]));
            keyInterator++;
        }
        return String.valueOf(output);
    }

    private static void initStrings() {
        strings = new String[numbers[88]];
        strings[numbers[0]] = decryptCipher("", "");
        strings[numbers[2]] = xorDecode("", "");
        strings[numbers[18]] = xorDecode("", "");
        strings[numbers[19]] = decryptCipher("", "");
        strings[numbers[1]] = xorDecode("", "");
        strings[numbers[20]] = xorDecode("", "");
        strings[numbers[21]] = decryptDes("", "");
        strings[numbers[22]] = xorDecode("", "");
        strings[numbers[23]] = xorDecode("", "");
        strings[numbers[24]] = decryptDes("", "");
        strings[numbers[17]] = decryptCipher("", "");
        strings[numbers[40]] = xorDecode("", "");
        strings[numbers[42]] = xorDecode("", "");
        strings[numbers[44]] = decryptCipher("", "");
        strings[numbers[45]] = xorDecode("", "");
        strings[numbers[47]] = xorDecode("", "");
        strings[numbers[48]] = xorDecode("", "");
        strings[numbers[49]] = decryptDes("", "");
        strings[numbers[51]] = xorDecode("", "");
        strings[numbers[60]] = xorDecode("", "");
        strings[numbers[63]] = decryptCipher("", "");
        strings[numbers[66]] = decryptDes("", "");
        strings[numbers[69]] = decryptDes("", "");
        strings[numbers[70]] = decryptDes("", "");
        strings[numbers[78]] = decryptDes("", "");
        strings[numbers[79]] = xorDecode("", "");
        strings[numbers[80]] = xorDecode("", "");
        strings[numbers[81]] = decryptCipher("", "");
        strings[numbers[82]] = decryptDes("", "");
        strings[numbers[83]] = decryptCipher("", "");
       strings[numbers[84]] = xorDecode("", "");
       strings[numbers[85]] = decryptDes("", "");
       strings[numbers[86]] = xorDecode("", "");
    }
    private static void initIntConstants() {
        numbers = new int[89];
        numbers[0] = (0x8d ^ 0x83) & ~(0x61 ^ 0x6f);
        numbers[1] = 0x23 ^ 0x27;
        numbers[2] = " ".length();
        numbers[3] = -(~0x6135 & 0x713f) & (~0x440 & 0x1ffb);
        numbers[4] = -(~0x380a & 0x78cf) & (~0x10 & 0x4dfe);
        numbers[5] = -" ".length() & (~0x2440 & 0x2ff7);
        numbers[6] = ~0x4000 & 0x4d37;
        numbers[7] = -(~0x4151 & 0x5953) & (~0x40 & 0x1bf9);
        numbers[8] = ~0x7a0e & 0x7bbf;
        numbers[9] = ~0x1e4e & 0x1ffe;
        numbers[10] = -(~0x82a & 0x4aab) & (~0x3540 & 0x7fdf);
        numbers[11] = -(~0x7650 & 0x7779) & (~0x2000 & 0x2dbb);
        numbers[12] = -(~0x9a4 & 0x7bad) & (~0x24 & 0x7f6f);
        numbers[13] = ~0x4410 & 0x45bf;
        numbers[14] = -(~0x818 & 0x79dd) & (~0 & 0x7fff);
        numbers[15] = -(~0x1bc6 & 0x7fd7) & (~0x1000 & 0x7ffd);
        numbers[16] = -(~0xd30 & 0x7d7b) & (~0x100 & 0x7dff);
        numbers[17] = 0x11 ^ 0x1b;
        numbers[18] = "  ".length();
        numbers[19] = "   ".length();
        numbers[20] = 0x2e ^ 0x2b;
        numbers[21] = 0xda ^ 0x87 ^ (0xe9 ^ 0xb2);
        numbers[22] = 0x2f ^ 0x1c ^ (0x7e ^ 0x4a);
        numbers[23] = 0xcb ^ 0xc3;
        numbers[24] = 0x92 ^ 0x9b;
        numbers[25] = -(~0xe90 & 0x1e9a) & (~0xc0 & 0x3ffb);
        numbers[26] = -(~0x3286 & 0x33af) & (~0x2090 & 0x2ff8);
        numbers[27] = ~0x442 & 0xfcb;
        numbers[28] = -(~0xc13 & 0x3e97) & (~0x20 & 0x3eef);
        numbers[29] = -(~0x166 & 0x7177) & (~0x802 & 0x7bff);
        numbers[30] = -(36 + 163 - 173 + 175) & (~0x2020 & 0x3ffd);
        numbers[31] = ~0x4015 & 0x4bdd;
        numbers[32] = ~0x2342 & 0x2fde;
        numbers[33] = -(~0x852 & 0x2e73) & (~0x80 & 0x2eb7);
        numbers[34] = -(~0x30c & 0x773d) & (~4 & 0x7ff6);
        numbers[35] = ~0x5250 & 0x5ed7;
        numbers[36] = ~0x4000 & 0x4e3f;
        numbers[37] = -(~0x6256 & 0x7657) & (~0x2080 & 0x3ffa);
        numbers[38] = -(~0 & 0x612d) & (~0x1002 & 0x7d7f);
        numbers[39] = (0x73 ^ 0x12) + (137 + 166 - 188 + 93) - (21 + 204 - 162 + 150) + (115 + 124 - 156 + 54);
        numbers[40] = 0x5d ^ 0x56;
        numbers[41] = -(~0x911 & 0x7df7) & (~2 & 0x7cff);
        numbers[42] = 21 + 96 - 94 + 120 ^ 21 + 94 - 69 + 85;
        numbers[43] = -(~0x52e & 0x453f) & (~0x2840 & 0x6ffb);
        numbers[44] = 0x4d ^ 0x40;
        numbers[45] = 1 ^ 0xf;
        numbers[46] = 133 + 208 - 140 + 30;
        numbers[47] = 0x20 ^ 0x2f;
        numbers[48] = 0x1e ^ 0xe;
        numbers[49] = 0xab ^ 0xba;
        numbers[50] = ~0x4080 & 0x75d7;
        numbers[51] = 0x50 ^ 6 ^ (0x3b ^ 0x7f);
        numbers[52] = -(~0x2f8 & 0x26fe) & (~0x408a & 0x6fff);
        numbers[53] = -(~0x2f18 & 0x7f1f) & (~0x2320 & 0x7f6e);
        numbers[54] = -(~0x4a8e & 0x4e8f) & (~0x40 & 0x5e5f);
        numbers[55] = ~0x418 & 0x253c;
        numbers[56] = -(~0x401c & 0x441e) & (~0x2000 & 0x2fef);
        numbers[57] = -(~0x24c2 & 0x75d3) & (~1 & 0x5dbf);
        numbers[58] = ~0x4019 & 0x4c1f;
        numbers[59] = -(0x3e ^ 0x3b) & (~0x6140 & 0x6dff);
        numbers[60] = 0x1f ^ 0xc;
        numbers[61] = ~0x30c2 & 0x3ce7;
        numbers[62] = ~0x2029 & 0x2ce9;
        numbers[63] = 35 + 109 - 56 + 81 ^ 4 + 25 - -79 + 81;
        numbers[64] = ~0x7328 & 0x7fab;
        numbers[65] = ~0x63 & 0xcef;
        numbers[66] = 53 + 88 - 75 + 75 ^ 49 + 101 - 91 + 93;
        numbers[67] = -(~0x440c & 0x564e) & (~0x6000 & 0x7edf);
        numbers[68] = -(~0x200 & 0x3323) & (~0x204 & 0x3faf);
        numbers[69] = 0xd6 ^ 0xc0;
        numbers[70] = 0x3f ^ 0x59 ^ (0xea ^ 0x9b);
        numbers[71] = -(~0x2240 & 0x324c) & (~0x264 & 0x1eff);
        numbers[72] = ~0x7004 & 0x7d57;
        numbers[73] = ~0x518a & 0x7fbb;
        numbers[74] = ~0x52cc & 0x7ffd;
        numbers[75] = -(~0x6c34 & 0x7df5) & (~0x6000 & 0x7ffd);
        numbers[76] = ~0 & 0xbd3;
        numbers[77] = ~0x2040 & 0x2cd5;
        numbers[78] = 0x89 ^ 0x91;
        numbers[79] = 0x43 ^ 0x5a;
        numbers[80] = 0xe ^ 0x14;
        numbers[81] = 0x2b ^ 9 ^ (0x6c ^ 0x55);
        numbers[82] = 6 ^ 0x1a;
        numbers[83] = (0xe3 ^ 0xb9) & ~(0x5c ^ 6) ^ (3 ^ 0x1e);
        numbers[84] = 0x10 ^ 0x5d ^ (0xf1 ^ 0xa2);
        numbers[85] = 0x71 ^ 0x6e;
        numbers[86] = 0xe4 ^ 0xc4;
        numbers[87] = -(~0x2f24 & 0x3fad) & (~0x6130 & 0x7ffb);
        numbers[88] = 0xa ^ 0x2b;
    }
}
