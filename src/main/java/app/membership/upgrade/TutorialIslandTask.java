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
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.input.Keyboard;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(
        name = "Completing Tutorial Island"
)
public class TutorialIslandTask extends Task {

    private final Client client;
    private final SquireQuesterConfig questerConfig;



    public void clickWidget(int id) {
        int clicks = randomInt(1, 8);
        System.out.println(stringConstants[54]);

        for (int i = 0; lessThanInts(i, clicks); i++) {
            sleep(1);

            Widget widget = Widgets.get(679, id);
            System.out.println(id);
            if (isNotNull(widget)) {
                widget.interact(stringConstants[55]);
            }
        }

    }



    @Inject
    public TutorialIslandTask(Client client, SquireQuesterConfig config) {
        this.client = client;
        this.questerConfig = config;
    }



    @Override
    public boolean run() {
        if (!questerConfig.quest().equals(QuestId.TUTORIAL_ISLAND)) return false;

        // tutorial progress stage
        int stage = Vars.getVarp(281);
        if (!Movement.shouldWalk()) return false;
        if (notEqualInts(Players.getLocal().getAnimation(), -1)) return false;
        if (Dialog.canContinue()) {
            Dialog.continueSpace();
            return false;
        }
        if (greaterOrEqualInts(stage, 1000)) return false;

        if (equalInts(stage, 1)) {
            if (isNull(Widgets.get(558, 19)) && isNull(Widgets.get(679, 2))) {
                return false;
            }

            if (isNotNull(Widgets.get(558, 12))) {
                if (Widgets.get(558, 12).getText().equals(stringConstants[1])) {
                    Widgets.get(558, 7).interact(stringConstants[2]);
                    Keyboard.type(TextCodec.buildText());
                }

                if (Widgets.get(558, 13).getText().contains(stringConstants[3])) {
                    Widgets.get(558, 7).interact(stringConstants[4]);
                    Keyboard.type(TextCodec.buildText());
                    sleep(5);
                }

                if (!Widgets.get(558, 12).getText().equals(stringConstants[5])) {
                    Widgets.get(558, 18).interact(stringConstants[6]);
                }


            }

            if (isNotNull(Widgets.get(558, 19))) {
                Widgets.get(558, 19).interact(stringConstants[7]);
            }

            if (isNotNull(Widgets.get(679, 2))) {
                finishSetup();
            }

        }

        if (equalInts(stage, 2)) {
            if (Dialog.isViewingOptions()) {
                Dialog.chooseOption(randomInt(1, 2));
                return false;
            }

            interactHintNpc();

        }

        if (equalInts(stage, 3)) {
            Widgets.get(164, 40).interact(stringConstants[8]);
        }

        if (equalInts(stage, 7)) {
            interactHintNpc();
        }

        if (equalInts(stage, 10)) {
            interactHintObjectA();
        }

        if (equalInts(stage, 20)) {
            interactHintNpc();
        }

        if (equalInts(stage, 30)) {
            Widgets.get(164, 54).interact(stringConstants[9]);
        }

        if (equalInts(stage, 40)) {
            NPC nearestNpc = NPCs.getNearest(stringConstants[10]);
            if (isNotNull(nearestNpc)) {
                nearestNpc.interact(stringConstants[11]);
            }
        }

        if (equalInts(stage, 50)) {
            Widgets.get(164, 52).interact(stringConstants[12]);
        }

        if (equalInts(stage, 60)) {
            interactHintNpc();
        }

        if (equalInts(stage, 70)) {
            TileObject gate = TileObjects.getNearest(9730);
            if (isNotNull(gate)) {
                gate.interact(stringConstants[13]);
            }
        }

        if (equalInts(stage, 80)) {
            if (Inventory.contains(stringConstants[14]) && Inventory.contains(stringConstants[15])) {
                Inventory.getFirst(stringConstants[14]).useOn(Inventory.getFirst(stringConstants[15]));
            }
        }

        if (equalInts(stage, 90)) {
            Inventory.getFirst(stringConstants[16]).useOn(TileObjects.getNearest(stringConstants[17]));
        }

        if (equalInts(stage, 120)) {
            interactHintObjectZ();
        }

        if (equalInts(stage, 130)) {
            interactHintObjectA();
        }

        if (equalInts(stage, 140)) {
            interactHintNpc();
        }

        if (equalInts(stage, 150)) {
            Inventory.getFirst(stringConstants[18]).useOn(Inventory.getFirst(stringConstants[19]));
        }

        if (equalInts(stage, 160)) {
            Inventory.getFirst(stringConstants[20]).useOn(TileObjects.getNearest(stringConstants[21]));
        }

        if (equalInts(stage, 170)) {
            interactHintObjectA();
        }

        if (equalInts(stage, 200)) {
            Widgets.get(160, 27).interact(stringConstants[22]);


        }

        if (equalInts(stage, 210)) {
            interactHintObjectA();
        }

        if (equalInts(stage, 220)) {
            interactHintNpc();
        }


        if (equalInts(stage, 230)) {
            Widgets.get(164, 53).interact(stringConstants[23]);
        }

        if (equalInts(stage, 240)) {
            interactHintNpc();
        }


        if (equalInts(stage, 250)) {
            handleHintObjectActions();
        }

        if (equalInts(stage, 260)) {
            if (isNotNull(NPCs.getNearest(stringConstants[24]))) {
                interactHintNpc();
            } else {
                Walker.walkTo(new WorldPoint(3081, 9510, 0));
            }
        }

        if (!notEqualInts(stage, 300) || equalInts(stage, 310)) {
            interactHintObjectPrint();
        }

        if (equalInts(stage, 320)) {
            Inventory.getFirst(item -> item.getName()
                    .contains(stringConstants[77]))
                    .useOn(TileObjects.getNearest(stringConstants[25]));
        }

        if (equalInts(stage, 330)) {
            interactHintNpc();
        }

        if (equalInts(stage, 340)) {
            TileObjects.getNearest(stringConstants[26]).interact(stringConstants[27]);
        }

        if (equalInts(stage, 350)) {
            Widgets.get(312, 9).interact(stringConstants[28]);
        }

        if (equalInts(stage, 360)) {
            interactHintObjectZ();
        }


        if (equalInts(stage, 370)) {
            interactHintNpc();
        }

        if (equalInts(stage, 390)) {
            Widgets.get(164, 55).interact(stringConstants[29]);
        }

        if (equalInts(stage, 400)) {
            Widgets.get(387, 1).interact(stringConstants[30]);
        }

        if (equalInts(stage, 405)) {
            useInventoryItem(stringConstants[31]);
        }



        if (equalInts(stage, 410)) {
            interactHintNpc();
        }

        if (equalInts(stage, 420)) {
            useInventoryItem(stringConstants[32]);
            useInventoryItem(stringConstants[33]);
        }

        if (equalInts(stage, 430)) {
            Widgets.get(164, 51).interact(stringConstants[34]);
        }

        if (equalInts(stage, 440)) {
            List<TileObject> mapHintObject = TileObjects.getAt(new WorldPoint(3111, 9518, 0), 9719);
            if (!mapHintObject.isEmpty()) {
                mapHintObject.get(0).interact(stringConstants[35]);
            }
        }

        if (equalInts(stage, 450)) {
            NPC targetNpc = NPCs.getNearest(npc -> {
                return isNull(npc.getInteracting()) && !npc.isDead() && npc.getName().equals(stringConstants[76]);
            });

            if (isNotNull(targetNpc) && isNull(Players.getLocal().getInteracting()))
                targetNpc.interact(stringConstants[36]);

        }

        if (equalInts(stage, 470)) {
            interactHintNpc();
        }

        if (equalInts(stage, 480)) {
            useInventoryItem(stringConstants[37]);
            useInventoryItem(stringConstants[38]);

            NPC targetNpc = NPCs.getNearest(npc -> {
                return isNull(npc.getInteracting()) && !npc.isDead() && npc.getName().equals(stringConstants[75]);
            });

            if (isNotNull(targetNpc) && isNull(Players.getLocal().getInteracting())) {
                targetNpc.interact(stringConstants[39]);
            }
        }

        if (equalInts(stage, 500)) {
            handleHintObjectActions();
        }

        if (equalInts(stage, 510)) {
            interactHintObjectB();
        }

        if (equalInts(stage, 520)) {
            interactHintObjectC();
        }

        if (equalInts(stage, 525)) {
            interactHintObjectA();
        }

        if (equalInts(stage, 530)) {
            interactHintNpc();
        }

        if (equalInts(stage, 531)) {
            Widgets.get(164, 38).interact(stringConstants[40]);


        }

        if (equalInts(stage, 532)) {
            interactHintNpc();
        }

        if (equalInts(stage, 540)) {
            interactHintObjectA();
        }

        if (equalInts(stage, 550)) {
            NPC instructor = NPCs.getNearest(3319);

            if (isNull(instructor)) {
                Walker.walkTo(new WorldPoint(3128, 3106, 0));
            } else {
                interactHintNpc();
            }
        }

        if (equalInts(stage, 560)) {
            Widgets.get(164, 56).interact(stringConstants[41]);
        }

        if (equalInts(stage, 570)) {
            interactHintNpc();
        }

        if (equalInts(stage, 580)) {
            Widgets.get(164, 39).interact(stringConstants[42]);
        }

        if (equalInts(stage, 600)) {
            interactHintNpc();
        }

        if (equalInts(stage, 610)) {
            interactHintObjectA();
        }

        if (equalInts(stage, 620)) {
            NPC instructor = NPCs.getNearest(3309);

            if (isNull(instructor)) {
                Walker.walkTo(new WorldPoint(3140, 3086, 0));
            } else {
                interactHintNpc();
            }

        }

        if (equalInts(stage, 630)) {
            Widgets.get(164, 57).interact(stringConstants[43]);
        }

        if (equalInts(stage, 640)) {
            interactHintNpc();
        }

        if (equalInts(stage, 650)) {
            WorldPoint castPoint = new WorldPoint(3141, 3088, 0);
            Walker.walkTo(castPoint);

            Magic.cast(SpellBook.Standard.WIND_STRIKE, client.getHintArrowNpc());
        }

        if (equalInts(stage, 670)) {
            if (questerConfig.ironman()) return false;

            System.out.println(stringConstants[44]);
            if (isNotNull(Widgets.get(788, 40, 0))) {
                Widgets.get(788, 40, 0).interact(stringConstants[45]);
            }

            if (isNotNull(Widgets.get(788, 15, 0))) {
                System.out.println(Arrays.toString(Widgets.get(788, 15, 0).getActions()));
                Widgets.get(788, 15, 0).interact(stringConstants[46]);
            }

            if (Dialog.hasOption(stringConstants[47])) {
                Dialog.chooseOption(1);
                return false;
            }

            if (Dialog.hasOption(stringConstants[48])) {
                Dialog.chooseOption(3);
                return false;
            }

            if (Dialog.isViewingOptions()) {
                if (Dialog.hasOption(stringConstants[49])) {
                    Dialog.chooseOption(stringConstants[50]);
                    return true;
                } else if (Dialog.hasOption(stringConstants[51])) {
                    Dialog.chooseOption(stringConstants[52]);
                    return true;
                }
            }
            interactHintNpc();
        }
        return true;
    }

    public void interactHintObjectA() {
        WorldPoint hintArrowPoint = client.getHintArrowPoint();
        List<TileObject> objectA = TileObjects.getAt(hintArrowPoint, stringConstants[56]);
        if (!objectA.isEmpty()) {
            objectA.get(0).interact(stringConstants[57]);
        }
    }

    public void interactHintObjectB() {
        WorldPoint hintArrowPoint = client.getHintArrowPoint();
        List<TileObject> objectB = TileObjects.getAt(hintArrowPoint, stringConstants[65]);
        if (!objectB.isEmpty()) {
            objectB.get(0).interact(stringConstants[66]);
        }
    }

    public void interactHintObjectC() {
        WorldPoint hintArrowPoint = client.getHintArrowPoint();
        List<TileObject> objectC = TileObjects.getAt(hintArrowPoint, stringConstants[67]);
        if (!objectC.isEmpty()) {
            objectC.get(0).interact(stringConstants[68]);
        }
    }

    public void interactHintObjectZ() {
        WorldPoint hintArrowPoint = client.getHintArrowPoint();
        List<TileObject> objectZ = TileObjects.getAt(hintArrowPoint, stringConstants[58]);
        if (!objectZ.isEmpty()) {
            objectZ.get(0).interact(stringConstants[59]);
        }
    }

    public void interactHintObjectPrint() {
        WorldPoint hintArrowPoint = client.getHintArrowPoint();

        List<TileObject> objects = TileObjects.getAt(hintArrowPoint, stringConstants[69], stringConstants[70]);

        if (!objects.isEmpty()) {
            System.out.println(objects.get(0).getWorldLocation());
            objects.get(0).interact(stringConstants[71]);
        }
    }

    public void handleHintObjectActions() {
        WorldPoint hintArrowPoint = client.getHintArrowPoint();
        List<TileObject> objects = TileObjects.getAt(hintArrowPoint, stringConstants[60]);

        if (!objects.isEmpty()) {
            if (objects.get(0).hasAction(stringConstants[61])) {
                objects.get(0).interact(stringConstants[62]);
            }
            if (objects.get(0).hasAction(stringConstants[63])) {
                objects.get(0).interact(stringConstants[64]);
            }
        }
    }

    public void useInventoryItem(String itemName) {
        if (!Equipment.contains(itemName) && Inventory.contains(itemName)) {
            Inventory.getFirst(itemName).interact(stringConstants[74]);
        }
    }

    public void interactHintNpc() {
        NPC hintArrowNpc = null;

        if (isNotNull(client.getHintArrowNpc())) {
            hintArrowNpc = client.getHintArrowNpc();
        }

        if (isNotNull(hintArrowNpc) && Reachable.isInteractable(hintArrowNpc)) {
            System.out.println(stringConstants[72]);
            hintArrowNpc.interact(stringConstants[73]);
        }

        if (isNotNull(hintArrowNpc) && !Reachable.isInteractable(hintArrowNpc)) {
            Walker.walkTo(hintArrowNpc.getWorldLocation());

        }
    }

    public void finishSetup() {
        if (isNotNull(Widgets.get(679, 2))) {

            clickWidget(randomInt(12, 13));
            clickWidget(randomInt(16, 17));
            clickWidget(randomInt(20, 21));
            clickWidget(randomInt(43, 44));
            clickWidget(randomInt(51, 52));
        }

        sleep(1);
        Widget finish = Widgets.get(679, 68);
        if (isNotNull(finish)) {
            finish.interact(stringConstants[53]);
        }
    }

    private static int[] intConstants;
    private static String[] stringConstants;

    static {
        initIntConstants();
        initStringConstants();
    }

    private static boolean lessThanInts(int a, int b) {
        return (a < b);
    }

    private static boolean greaterOrEqualInts(int a, int b) {
        return (a >= b);
    }

    private static boolean equalInts(int a, int b) {
        return (a == b);
    }

    private static boolean notEqualInts(int a, int b) {
        return (a != b);
    }

    private static boolean isNotNull(Object object) {
        return (object != null);
    }

    private static boolean isNull(Object object) {
        return (object == null);
    }

    private static int randomInt(int randomMin, int randomMax) {
        if (greaterOrEqualInts(randomMin, randomMax)) throw new IllegalArgumentException(stringConstants[0]);

        Random randomNumber = new Random();
        return (randomNumber.nextInt(randomMax - randomMin + 1) + randomMin);
    }


    private static void initIntConstants() {
        intConstants = new int[154];
        intConstants[0] = (129 + 3 - 4 + 46 ^ 90 + 45 - 123 + 117) & (0x69 ^ 0x6d ^ (0xb7 ^ 0x9c) ^ -" ".length());
        intConstants[1] = " ".length();
        intConstants[2] = -(~0x4e & 0x6ef) & (~0x4804 & 0x4fbd);
        intConstants[3] = -" ".length();
        intConstants[4] = -(~0x4e0 & 0x6cf2) & (~2 & 0x6bfb);
        intConstants[5] = ~0x3900 & 0x3b2e;
        intConstants[6] = 0xc ^ 0x52 ^ (0x24 ^ 0x69);
        intConstants[7] = ~0x4408 & 0x46af;
        intConstants[8] = "  ".length();
        intConstants[9] = 0x65 ^ 0x17 ^ (0xd3 ^ 0xad);
        intConstants[10] = 0xc6 ^ 0xa0 ^ (0xda ^ 0xbb);
        intConstants[11] = 77 + 86 - 110 + 86 ^ 49 + 113 - 70 + 42;
        intConstants[12] = "   ".length();
        intConstants[13] = 83 + 113 - 125 + 80 ^ 143 + 126 - 229 + 107;
        intConstants[14] = 0x97 ^ 0x92;
        intConstants[15] = 0xdf ^ 0x90 ^ (0x5c ^ 1);
        intConstants[16] = 0x24 ^ 0x22;
        intConstants[17] = (0x9d ^ 0x84) + (0x79 ^ 0xe) - (5 ^ 0x61) + (0x23 ^ 0x5b);
        intConstants[18] = 0x2a ^ 2;
        intConstants[19] = 0x19 ^ 0x10 ^ " ".length();
        intConstants[20] = 0x53 ^ 0x36 ^ (0xda ^ 0xb5);
        intConstants[21] = 0x2a ^ 0x3e;
        intConstants[22] = 0xb4 ^ 0xaa;
        intConstants[23] = 0x24 ^ 0x66 ^ (0x63 ^ 0x17);
        intConstants[24] = 87 + 107 - 44 + 16 ^ 114 + 23 - 66 + 104;
        intConstants[25] = 5 + 91 - -58 + 5 ^ 145 + 35 - 150 + 118;
        intConstants[26] = 0x50 ^ 0x62;
        intConstants[27] = 0x66 ^ 0x6b ^ (0x71 ^ 0x48);
        intConstants[28] = 3 ^ 0x3f;
        intConstants[29] = 113 + 120 - 190 + 157 ^ 112 + 12 - 111 + 129;
        intConstants[30] = ~0x8f1 & 0x2ef3;
        intConstants[31] = 0x34 ^ 0x64;
        intConstants[32] = 0xd7 ^ 0xae ^ (0x14 ^ 0x63);
        intConstants[33] = 0x67 ^ 0x68;
        intConstants[34] = 0xeb ^ 0xb1;
        intConstants[35] = "  ".length() ^ (0xa2 ^ 0xb0);
        intConstants[36] = 0x33 ^ 0x1c ^ (0xb3 ^ 0x8d);
        intConstants[37] = 0x6c ^ 0x3a ^ (0x61 ^ 0x4f);
        intConstants[38] = 39 + 28 - -5 + 58;
        intConstants[39] = (0xd9 ^ 0x80) + (0x74 ^ 0x5a) - (0x63 ^ 0x5b) + (0x76 ^ 0x4b);
        intConstants[40] = 0 + 111 - 0 + 17 + (0x68 ^ 0x36) - (119 + 82 - 115 + 41) + (0x91 ^ 0xa6);
        intConstants[41] = (0x53 ^ 0x62) + (0x38 ^ 0xa) - -(0x9e ^ 0x80) + (0x85 ^ 0x9a);
        intConstants[42] = 66 + 16 - -75 + 30 ^ 75 + 37 - -54 + 8;
        intConstants[43] = (0x31 ^ 0x4d) + (0x11 ^ 0x25) - (94 + 98 - 61 + 42) + (24 + 121 - 64 + 86);
        intConstants[44] = (0x32 ^ 0x42) + (84 + 56 - -15 + 38) - (0x33 ^ 0x59) + " ".length();
        intConstants[45] = 0xbc ^ 0xa7;
        intConstants[46] = 0xb8 ^ 0xae;
        intConstants[47] = 61 + 150 - 64 + 63;
        intConstants[48] = 153 + 219 - 208 + 56;
        intConstants[49] = 14 + 162 - 19 + 73;
        intConstants[50] = 0x1e ^ 0x2e ^ (0xd ^ 8);
        intConstants[51] = 0x27 ^ 0x30;
        intConstants[52] = 3 + 72 - 65 + 183 + (0xe6 ^ 0xa1) - (101 + 91 - 98 + 137) + (177 + 39 - 30 + 21);
        intConstants[53] = 80 + 163 - 233 + 240;
        intConstants[54] = ~0x5873 & 0x5977;
        intConstants[55] = 0xbf ^ 0xac ^ (0x6a ^ 0x61);
        intConstants[56] = -(~0x25b0 & 0x67b5) & (~0x3000 & 0x7e0d);
        intConstants[57] = ~0x18d8 & 0x3dfe;
        intConstants[58] = ~0x7893 & 0x79bf;
        intConstants[59] = ~0x6680 & 0x67b6;
        intConstants[60] = ~0x7eb2 & 0x7ff2;
        intConstants[61] = 92 + 123 - 121 + 53 ^ 75 + 96 - 149 + 116;
        intConstants[62] = -(~0x5930 & 0x7db6) & (~0x10 & 0x25df);
        intConstants[63] = ~0x3ea2 & 0x3ff6;
        intConstants[64] = 106 + 103 - 107 + 83 ^ 2 + 130 - -14 + 17;
        intConstants[65] = ~0x6a00 & 0x6b5e;
        intConstants[66] = ~0x205 & 0x33d;
        intConstants[67] = 0x60 ^ 0x7c;
        intConstants[68] = -(~0x4504 & 0x5f06) & (~0x414 & 0x1f7d);
        intConstants[69] = -(~0x417a & 0x7f7b) & (~0x4085 & 0x7ff7);
        intConstants[70] = ~0x3230 & 0x33b6;
        intConstants[71] = 0x61 ^ 0x56;
        intConstants[72] = 0x62 ^ 0x7f;
        intConstants[73] = -(~0x3e1 & 0x47ed) & (~0x2a60 & 0x6ffb);
        intConstants[74] = -(~0x2680 & 0x36d9) & (~0x2004 & 0x31df);
        intConstants[75] = -(~0x30b6 & 0x3eff) & (~0x2002 & 0x2fdf);
        intConstants[76] = 0x21 ^ 0x3e;
        intConstants[77] = ~0x3665 & 0x37ff;
        intConstants[78] = ~0x661b & 0x67bf;
        intConstants[79] = 0xbe ^ 0x9e;
        intConstants[80] = 36 + 85 - 9 + 24 ^ 120 + 90 - 88 + 47;
        intConstants[81] = -(~0x104 & 0x4355) & (~0xc01 & 0x4fff);
        intConstants[82] = 0x5e ^ 0x6d;
        intConstants[83] = 43 + 207 - 70 + 47 ^ 128 + 97 - 190 + 158;
        intConstants[84] = ~0x1a43 & 0x1bfb;
        intConstants[85] = ~0x218 & 0xe3f;
        intConstants[86] = -(~0x42d & 0x5cff) & (~0 & 0x7dff);
        intConstants[87] = ~0x5208 & 0x77ff;
        intConstants[88] = 69 + 95 - 58 + 59 ^ 111 + 76 - 102 + 49;
        intConstants[89] = ~0x5021 & 0x51e3;
        intConstants[90] = 96 + 18 - 26 + 41 ^ 163 + 61 - 205 + 146;
        intConstants[91] = -(~0x1395 & 0x7f97) & (~0x1208 & 0x7fdf);
        intConstants[92] = -(~0x4281 & 0x629d) & (~0x5000 & 0x71fb);
        intConstants[93] = 0x11 ^ 0x34;
        intConstants[94] = 0x45 ^ 0x33 ^ (0x37 ^ 0x67);
        intConstants[95] = 0xf4 ^ 0x98 ^ (0x88 ^ 0xc3);
        intConstants[96] = ~0x20a & 0x3fe;
        intConstants[97] = -(~0x2b20 & 0x7b21) & (~0x2001 & 0x71ff);
        intConstants[98] = ~0x74d6 & 0x76de;
        intConstants[99] = -(~0x338c & 0x37ff) & (~0x4000 & 0x467f);
        intConstants[100] = ~0x480 & 0x692;
        intConstants[101] = -(~0x1030 & 0x5df5) & (~0x28 & 0x4fff);
        intConstants[102] = ~0x1460 & 0x1674;
        intConstants[103] = ~0x2000 & 0x221c;
        intConstants[104] = ~0x7918 & 0x7b3e;
        intConstants[105] = ~0x7108 & 0x7dff;
        intConstants[106] = ~0x5141 & 0x5d79;
        intConstants[107] = ~0x1084 & 0x1ca6;
        intConstants[108] = -(~0x30 & 0x71bd) & (~0xc43 & 0x7fff);
        intConstants[109] = 0x6e ^ 0x46 ^ (0xa5 ^ 0xb5);
        intConstants[110] = 19 + 20 - 0 + 92 ^ 140 + 60 - 136 + 106;
        intConstants[111] = -(~0x4275 & 0x77f7) & (~0x4800 & 0x7fbb);
        intConstants[112] = ~0x401b & 0x425f;
        intConstants[113] = 0x3a ^ 0x10;
        intConstants[114] = -(~0x6230 & 0x7fb8) & (~0x6020 & 0x7fff);
        intConstants[115] = -(~0x6c & 0xd7d) & (~0x100d & 0x1f7f);
        intConstants[116] = ~0x5401 & 0x566d;
        intConstants[117] = ~0x6200 & 0x6eed;
        intConstants[118] = ~0x7118 & 0x7d5c;
        intConstants[119] = -(~0x424 & 0x77f5) & (~0x21 & 0x7fff);
        intConstants[120] = -(~0x206 & 0x4f07) & (~0x3088 & 0x7ffe);
        intConstants[121] = 29 + 101 - 89 + 103 ^ 158 + 103 - 192 + 100;
        intConstants[122] = 6 ^ 0x2d;
        intConstants[123] = ~0x6539 & 0x67b9;
        intConstants[124] = -(~0x2210 & 0x6b75) & (~0x2001 & 0x6bef);
        intConstants[125] = -(~0x148 & 0x33f9) & (~0x400a & 0x7eff);
        intConstants[126] = ~0x5323 & 0x5f33;
        intConstants[127] = ~0x7060 & 0x72fe;
        intConstants[128] = 0xec ^ 0xc0;
        intConstants[129] = -(~0x25cc & 0x2dce) & (~0x74ca & 0x7fdf);
        intConstants[130] = 1 ^ 0x2c;
        intConstants[131] = 0x25 ^ 0x40 ^ (0x29 ^ 0x62);
        intConstants[132] = 0x64 ^ 0x16 ^ (0xca ^ 0x97);
        intConstants[133] = 0xb8 ^ 0x88;
        intConstants[134] = 0x60 ^ 0x46 ^ (0x96 ^ 0x81);
        intConstants[135] = 0xf9 ^ 0xbd;
        intConstants[136] = "  ".length() ^ (0x21 ^ 0x19);
        intConstants[137] = 0x58 ^ 0x63;
        intConstants[138] = 42 + 48 - -10 + 62 ^ 5 + 65 - -33 + 56;
        intConstants[139] = 6 + 52 - -57 + 67 ^ 9 + 89 - 10 + 48;
        intConstants[140] = 0x57 ^ 0x68;
        intConstants[141] = 0x2d ^ 0x5e ^ (0x87 ^ 0xb4);
        intConstants[142] = 0x79 ^ 0x38;
        intConstants[143] = 177 + 27 - 140 + 173 ^ 65 + 41 - -18 + 51;
        intConstants[144] = 0x4a ^ 0xa ^ "   ".length();
        intConstants[145] = 84 + 201 - 258 + 205 ^ 130 + 58 - 43 + 28;
        intConstants[146] = 0xfe ^ 0xb9;
        intConstants[147] = 0x3c ^ 0x20 ^ (0x5e ^ 0xa);
        intConstants[148] = 0x36 ^ 0x7f;
        intConstants[149] = 149 + 207 - 269 + 137 ^ 88 + 165 - 117 + 34;
        intConstants[150] = 0x57 ^ 0x1c;
        intConstants[151] = 72 + 107 - 124 + 180 ^ 144 + 9 - 84 + 98;
        intConstants[152] = 0xe0 ^ 0xa0 ^ (0xb2 ^ 0xbf);
        intConstants[153] = 0x44 ^ 0xa;
    }

    private static void initStringConstants() {
        stringConstants = new String[intConstants[153]];
        stringConstants[intConstants[0]] = decryptDes("", "");
        stringConstants[intConstants[1]] = decryptXorBase64("", "");
        stringConstants[intConstants[8]] = decryptXorBase64("", "");
        stringConstants[intConstants[12]] = decryptDes("", "");
        stringConstants[intConstants[13]] = decryptDesHashed("", "");
        stringConstants[intConstants[14]] = decryptXorBase64("", "");
        stringConstants[intConstants[16]] = decryptDes("", "");
        stringConstants[intConstants[10]] = decryptDes("", "");
        stringConstants[intConstants[19]] = decryptDesHashed("", "");
        stringConstants[intConstants[24]] = decryptDes("", "");
        stringConstants[intConstants[20]] = decryptDes("", "");
        stringConstants[intConstants[25]] = decryptDesHashed("", "");
        stringConstants[intConstants[9]] = decryptDesHashed("", "");
        stringConstants[intConstants[11]] = decryptXorBase64("", "");
        stringConstants[intConstants[32]] = decryptDes("", "");
        stringConstants[intConstants[33]] = decryptXorBase64("", "");
        stringConstants[intConstants[35]] = decryptDes("", "");
        stringConstants[intConstants[36]] = decryptDesHashed("", "");
        stringConstants[intConstants[15]] = decryptDes("", "");
        stringConstants[intConstants[6]] = decryptDesHashed("", "");
        stringConstants[intConstants[21]] = decryptDes("", "");
        stringConstants[intConstants[42]] = decryptDes("", "");
        stringConstants[intConstants[46]] = decryptXorBase64("", "");
        stringConstants[intConstants[51]] = decryptDesHashed("", "");
        stringConstants[intConstants[55]] = decryptDesHashed("", "");
        stringConstants[intConstants[61]] = decryptDesHashed("", "");
        stringConstants[intConstants[64]] = decryptXorBase64("", "");
        stringConstants[intConstants[45]] = decryptDesHashed("", "");
        stringConstants[intConstants[67]] = decryptDes("", "");
        stringConstants[intConstants[72]] = decryptXorBase64("", "");
        stringConstants[intConstants[22]] = decryptDes("", "");
        stringConstants[intConstants[76]] = decryptDesHashed("", "");
        stringConstants[intConstants[79]] = decryptXorBase64("", "");
        stringConstants[intConstants[80]] = decryptDesHashed("", "");
        stringConstants[intConstants[83]] = decryptDes("", "");
        stringConstants[intConstants[88]] = decryptXorBase64("", "");
        stringConstants[intConstants[90]] = decryptDes("", "");
        stringConstants[intConstants[93]] = decryptDes("", "");
        stringConstants[intConstants[94]] = decryptXorBase64("", "");
        stringConstants[intConstants[95]] = decryptXorBase64("", "");
        stringConstants[intConstants[18]] = decryptXorBase64("", "");
        stringConstants[intConstants[110]] = decryptXorBase64("", "");
        stringConstants[intConstants[113]] = decryptDesHashed("", "");
        stringConstants[intConstants[122]] = decryptXorBase64("", "");
        stringConstants[intConstants[128]] = decryptXorBase64("", "");
        stringConstants[intConstants[130]] = decryptXorBase64("", "");
        stringConstants[intConstants[131]] = decryptDesHashed("", "");
        stringConstants[intConstants[132]] = decryptXorBase64("", "");
        stringConstants[intConstants[133]] = decryptXorBase64("", "");
        stringConstants[intConstants[134]] = decryptDesHashed("", "");
        stringConstants[intConstants[26]] = decryptXorBase64("", "");
        stringConstants[intConstants[82]] = decryptDes("", "");
        stringConstants[intConstants[27]] = decryptDesHashed("", "");
        stringConstants[intConstants[50]] = decryptDesHashed("", "");
        stringConstants[intConstants[23]] = decryptDes("", "");
        stringConstants[intConstants[71]] = decryptDesHashed("", "");
        stringConstants[intConstants[109]] = decryptDesHashed("", "");
        stringConstants[intConstants[121]] = decryptXorBase64("", "");
        stringConstants[intConstants[136]] = decryptDesHashed("", "");
        stringConstants[intConstants[137]] = decryptXorBase64("", "");
        stringConstants[intConstants[28]] = decryptXorBase64("", "");
        stringConstants[intConstants[138]] = decryptDesHashed("", "");
        stringConstants[intConstants[139]] = decryptXorBase64("", "");
        stringConstants[intConstants[140]] = decryptDesHashed("", "");
        stringConstants[intConstants[141]] = decryptXorBase64("", "");
        stringConstants[intConstants[142]] = decryptDes("", "");
        stringConstants[intConstants[143]] = decryptDes("", "");
        stringConstants[intConstants[144]] = decryptDesHashed("", "");
        stringConstants[intConstants[135]] = decryptDesHashed("", "");
        stringConstants[intConstants[145]] = decryptDesHashed("", "");
        stringConstants[intConstants[29]] = decryptXorBase64("", "");
        stringConstants[intConstants[146]] = decryptDes("", "");
        stringConstants[intConstants[147]] = decryptDes("", "");
        stringConstants[intConstants[148]] = decryptDesHashed("", "");
        stringConstants[intConstants[149]] = decryptXorBase64("", "");
        stringConstants[intConstants[150]] = decryptDesHashed("", "");
        stringConstants[intConstants[151]] = decryptXorBase64("", "");
        stringConstants[intConstants[152]] = decryptDesHashed("", "");
    }





    private static String decryptXorBase64(String input, String secret) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder output = new StringBuilder();
        char[] keyArr = secret.toCharArray();
        int keyIndex = 0;

        for (char c : input.toCharArray()) {
            output.append((char) (c ^ keyArr[keyIndex % keyArr.length]));
            keyIndex++;
        }

        return String.valueOf(output);
    }

    private static String decryptDesHashed(String str, String secretKey) {
        try {
            SecretKeySpec secretKeySpec = generateHashedKey(secretKey);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(TutorialIslandTask.intConstants[8], secretKeySpec);

            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptDes(String str, String secretKey) {
        try {
            SecretKeySpec secretKeySpec = generateKey(secretKey);
            Cipher cipher = Cipher.getInstance("");
            cipher.init(TutorialIslandTask.intConstants[8], secretKeySpec);

            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static SecretKeySpec generateKey(String secretKey) throws Exception {
        MessageDigest sha = MessageDigest.getInstance("");
        byte[] hashKey = sha.digest(secretKey.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(hashKey, "");
    }

    private static SecretKeySpec generateHashedKey(String secretKey) throws Exception {
        MessageDigest sha = MessageDigest.getInstance("");
        byte[] hashKey = sha.digest(secretKey.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(hashKey, TutorialIslandTask.intConstants[19]), "DES");
    }

}
