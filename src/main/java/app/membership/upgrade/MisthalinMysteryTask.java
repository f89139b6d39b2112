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

import net.runelite.api.Client;
import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.Direction;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GraphicsObjectCreated;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

@TaskDesc(
        name = "Completing Misthalin Mystery",
        register = true
)
public class MisthalinMysteryTask extends Task {
    private final SquireQuesterConfig config;
    private final Client client;
    private WorldArea firstArea;
    private WorldArea secondArea;

    private WorldArea thirdArea;

    private WorldArea fourthArea;

    private volatile Direction facing;

    private WorldArea fifthArea;

    private List<TileObject> trackedObjects;

    private LocalPoint anchorPoint;

    private static String[] strings;

    static {
        initStrings();
    }

    @Inject
    public MisthalinMysteryTask(SquireQuesterConfig config, Client client) {
        this.config = config;
        this.client = client;
    }

    @Override
    public boolean run() {
        if (!config.quest().equals(QuestId.MISTHALIN_MYSTERY))
            return false;

        int stage = getQuestStage();

        if(secondArea == null)
            initAreas();

        if (stage >= 135)
            return false;

        System.out.println(stage+"");
        switch (stage) {
            case 5:
            case 0:
                handleNpcDialog();
                break;
            case 10:
                interactRegionNearestObject();
                interactRegionObject();
                break;
            case 15:
                interactRegionObject();
                interactObjectByDialogName();
                continueDialog();
                break;
            case 20:
                continueDialog();
                useItemOnObjectByName();
                interactObjectByName();
                break;
            case 25:
                continueDialog();
                interactObjectByName();
                interactNearestObjectWithItem();
                break;
            case 30:
                interactFixedObject();
                continueDialog();
                break;
            case 35:
                continueDialog();
                interactNearestObjectWithFirst();
                interactInventoryItem();
                break;
            case 40:
                interactNearestObject();
                useItemOnFixedObject();
                break;
            case 45:
                continueDialog();
                interactObjectAtSpot();
                interactObjectAtPoint();
                break;
            case 50:
                interactNearestFixedObject();
                useItemOnNearestObjectThird();
                break;
            case 55:
                useItemOnNearestObject();
                break;
            case 60:
                continueDialog();
                interactObjectAtFixedSpot();
                break;
            case 65:
                interactNearestNamedObject();
                interactObjectAtFixedPoint();
                continueDialog();
                chooseDialogOption(1);
                break;
            case 70:
                continueDialog();
                interactNearestStageObject();
                useFirstInventoryItem();
                break;
            case 75:
                interactWidgetAndObject();
                clickWidgetActions();
                break;
            case 80:
               interactObjectWithAction();
               walkOutOfArea();
               walkToAreaIfNeeded();
               break;
            case 85:
                continueDialog();
                walkToStart();
               break;
            case 90:
                continueDialog();
                interactNearestObjectFromInventory();
                interactInventoryObject();
                break;
            case 95:
                useItemOnNearbyObject();
                break;
            case 100:
                continueDialog();
                interactFixedStageObject();
                clickWidgetOptions();
                break;
            case 105:
                interactFixedStageObject();
                walkToSpot();
                break;
            case 110:
                walkToSpot();
                continueDialog();
                break;
            case 111:
                faceNpcAndWalkAround();
                break;
            case 115:
                continueDialog();
                break;
            case 120:
                takeNearestGroundItem();
                checkEquipmentAndUseItem();
                talkToNpcWithEquipment();
                continueDialog();
                break;
            case 125:
                walkToFixedPoint();
                continueDialog();
                break;
            case 130:
                talkToNpcOrWalk(); // Task to talk to a NPC or walk to them if not interactable
                continueDialog(); // Task to continue dialog
                break;

            default:
                return false;
        }
        return true;
    }

    private int getQuestStage() {
        return Static.getClient().getVarbitValue(QuestVarbit.QUEST_MISTHALIN_MYSTERY.getId());
    }

    private void useFirstInventoryItem() {
        if (!Inventory.contains(21057))
            return;

        Inventory.getFirst(21057).interact(strings[38]);
    }

    private void walkRelativeToNpc(int xOffset, int yOffset) {
        NPC druid = NPCs.getNearest(strings[12]);
        WorldPoint druidPoint = druid.getWorldLocation();
        if (Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(druidPoint.getX() + xOffset, druidPoint.getY() + yOffset, 0)) != 0) {
            Walker.walkTo(new WorldPoint(druidPoint.getX() + xOffset, druidPoint.getY() + yOffset, 0));
            return;
        }

        druid.interact(strings[13]);
    }


    private void printPlayerGridPoint() {
        // Get the player's current local location
        LocalPoint playerLocalPoint = Players.getLocal().getLocalLocation();

        // Convert the local coordinates to world coordinates
        WorldPoint worldPoint = WorldPoint.fromLocal(client, playerLocalPoint);

        // Map the position onto the instance grid
        int gridX = (worldPoint.getX() % 64) + 1600;
        int gridY = (worldPoint.getY() % 64) + 4800;

        WorldPoint gridPoint = new WorldPoint(gridX, gridY, 0);

        // Print the grid coordinates to the console
        System.out.println(gridPoint+"");
    }

    private void handleNpcDialog() {
        NPC druid = NPCs.getNearest(7623);

        if (Dialog.isOpen()) {
            Dialog.invokeDialog(
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_ONE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE
            );
        }

        if(druid != null)
        {
            druid.interact(strings[66]);
            return;
        }

        Walker.walkTo(new WorldPoint(3238,3155,0));
    }

    @Subscribe
    public void onGraphicsObjectCreated(GraphicsObjectCreated event)
    {
        if(event.getGraphicsObject().getId() == 483)
        {
            WorldPoint initialPoint = WorldPoint.fromLocal(client, event.getGraphicsObject().getLocation());

            WorldPoint point = new WorldPoint((initialPoint.getX() % 64) + 1600, (initialPoint.getY() % 64) + 4800, 0);

            if(point.equals(new WorldPoint(1619, 4828, 0))) {
                facing = Direction.WEST;
            }

            if(point.equals(new WorldPoint(1622,4834,0))) {
                facing = Direction.NORTH;
            }

            if(point.equals(new WorldPoint(1624,4825,0))) {
                facing = Direction.SOUTH;
            }

            if(point.equals(new WorldPoint(1627,4831,0))) {
                facing = Direction.EAST;
            }
            System.out.println(""+facing.name());
        }
    }

    @Subscribe
    public void onProjectileSpawned(ProjectileSpawned event) {
        if(event.getProjectile().getId() == 214)
        {
            facing = null;
        }
    }

    private void faceNpcAndWalkAround() {
        NPC druid = NPCs.getNearest(strings[7]);
        Direction facing = this.facing;

        if(druid == null || facing == null)
            return;

        System.out.println(""+druid.getOrientation());

        WorldPoint initialPoint = WorldPoint.fromLocal(client, druid.getLocalLocation());
        WorldPoint point = new WorldPoint((initialPoint.getX() % 64) + 1600, (initialPoint.getY() % 64) + 4800, 0);

        if(facing.equals(Direction.EAST)) {
            // Target tile for this direction
            LocalPoint localPoint = new LocalPoint(1624, 4831);
            WorldPoint targetTile = new WorldPoint(localPoint.getX(), localPoint.getY(), 0);

            if (point.equals(targetTile)) {
                if (druid.getOrientation() != 1536) {
                    walkRelativeToNpc(1, 0);
                }
                System.out.println(strings[8]);
                return;
            }

            if (point.getY() > localPoint.getY()) {
                walkRelativeToNpc(0, 1);
                return;
            }
            if (point.getY() < localPoint.getY()) {
                walkRelativeToNpc(0, -1);
                return;
            }
            if (point.getX() > localPoint.getX()) {
                walkRelativeToNpc(1, 0);
                return;
            }
            if (point.getX() < localPoint.getX()) {
                walkRelativeToNpc(-1, 0);
                return;
            }
        }

        if(facing.equals(Direction.NORTH)) {
            // Target tile for this direction
            LocalPoint localPoint = new LocalPoint(1622, 4830);
            WorldPoint targetTile = new WorldPoint(localPoint.getX(), localPoint.getY(), 0);

            if (point.equals(targetTile)) {
                if (druid.getOrientation() != 1024) {
                    walkRelativeToNpc(0, -1);
                }
                System.out.println(strings[9]);
                return;
            }

            if (point.getX() > localPoint.getX()) {
                walkRelativeToNpc(1, 0);
                return;
            }
            if (point.getX() < localPoint.getX()) {
                walkRelativeToNpc(-1, 0);
                return;
            }
            if (point.getY() > localPoint.getY()) {
                walkRelativeToNpc(0, 1);
                return;
            }
            if (point.getY() < localPoint.getY()) {
                walkRelativeToNpc(0, -1);
                return;
            }
        }

        if(facing.equals(Direction.SOUTH)) {
            // Target tile for this direction
            LocalPoint localPoint = new LocalPoint(1624, 4829);
            WorldPoint targetTile = new WorldPoint(localPoint.getX(), localPoint.getY(), 0);

            if (point.equals(targetTile)) {
                if (druid.getOrientation() != 0) {
                    walkRelativeToNpc(0, 1);
                }
                System.out.println(strings[10]);
                return;
            }

            if (point.getX() > localPoint.getX()) {
                walkRelativeToNpc(1, 0);
                return;
            }
            if (point.getX() < localPoint.getX()) {
                walkRelativeToNpc(-1, 0);
                return;
            }
            if (point.getY() > localPoint.getY()) {
                walkRelativeToNpc(0, 1);
                return;
            }
            if (point.getY() < localPoint.getY()) {
                walkRelativeToNpc(0, -1);
                return;
            }
        }

        if(facing.equals(Direction.WEST)) {
            // Target tile for this direction
            LocalPoint localPoint = new LocalPoint(1622, 4828);
            WorldPoint targetTile = new WorldPoint(localPoint.getX(), localPoint.getY(), 0);

            if (point.equals(targetTile)) {
                if (druid.getOrientation() != 512) {
                    walkRelativeToNpc(1, 0);
                }
                System.out.println(strings[11]);
                return;
            }

            if (point.getX() > localPoint.getX()) {
                walkRelativeToNpc(1, 0);
                return;
            }
            if (point.getX() < localPoint.getX()) {
                walkRelativeToNpc(-1, 0);
                return;
            }
            if (point.getY() > localPoint.getY()) {
                walkRelativeToNpc(0, 1);
                return;
            }
            if (point.getY() < localPoint.getY()) {
                walkRelativeToNpc(0, -1);
                return;
            }
        }
    }

    public void initAreas() {
        firstArea = new WorldArea(new WorldPoint(1600,4800,0), new WorldPoint(1679, 4845, 0));

        secondArea = new WorldArea(new WorldPoint(1648, 4825, 0), new WorldPoint(1654, 4852, 0));

        thirdArea = new WorldArea(new WorldPoint(1634, 4840, 0), new WorldPoint(1648, 4852, 0));

        fourthArea = new WorldArea(new WorldPoint(1631, 4847, 0), new WorldPoint(1633, 4850, 0));

        fifthArea = new WorldArea(new WorldPoint(1619, 4825, 0), new WorldPoint(1627, 4834, 0));
    }

    private void interactObjectAtFixedSpot() {
        // Check if there's an ongoing dialog
        if (Dialog.canContinue()) {
            return;
        }

        // Get objects at the specified coordinates
        WorldPoint spot = new WorldPoint(1640,4828,0);
        List<TileObject> objects = TileObjects.getAt(spot, strings[44]);

        if (objects.isEmpty()) {
            return;
        }

        // Interact only when the object can be reached
        if (Reachable.isInteractable(objects.get(0))) {
            objects.get(0).interact(strings[45]);
        }
    }

    private void interactNearestObjectFromInventory() {
        // Check if there's an ongoing dialog
        if (Dialog.canContinue()) {
            return;
        }

        // Check if the item is already in the inventory
        if (Inventory.contains(21058)) {
            return;
        }

        // Get the nearest object by ID
        TileObject nearestObject = TileObjects.getNearest(29648);

        // If the object is not interactable, walk to the object
        if (!Reachable.isInteractable(nearestObject)) {
            Walker.walkTo(nearestObject.getWorldLocation());
            return;
        }

        nearestObject.interact(strings[24]);
    }

    private void interactInventoryObject() {
        // Check if the item with the specified ID is in the inventory
        if (!Inventory.contains(21058)) {
            return;
        }

        // Interact with the item in the inventory
        Inventory.getFirst(21058).interact(strings[23]);
    }

    private void walkToStart() {
        Walker.walkTo(new WorldPoint(1628,4841,0));
    }


    private void interactNearestNamedObject() {
        // Skip while the player is inside the second area
        if (secondArea != null && secondArea.contains(Players.getLocal().getWorldLocation())) {
            return;
        }

        // Get the nearest object by name
        TileObject nearestObject = TileObjects.getNearest(strings[42]);

        // If the object is not interactable, walk to the object
        if (!Reachable.isInteractable(nearestObject)) {
            Walker.walkTo(nearestObject.getWorldLocation());
            return;
        }

        // Interact with the object by name
        nearestObject.interact(strings[43]);
        sleep(1);
    }

    private void interactObjectAtFixedPoint() {
        if (Dialog.canContinue()) {
            return;
        }

        WorldPoint spot = new WorldPoint(1630, 4849, 0);
        List<TileObject> objects = TileObjects.getAt(spot, strings[40]);

        if (objects.isEmpty()) {
            return;
        }

        if (Reachable.isInteractable(objects.get(0))) {
            objects.get(0).interact(strings[41]);
        }
    }

    private void chooseDialogOption(int opt) {
        if (!Dialog.isViewingOptions())
            return;

        Dialog.chooseOption(opt);
    }

    private void interactWidgetAndObject() {
        if(Widgets.get(554, 5) != null) {
            return;
        }
        // Get the nearest object by name
        TileObject nearestObject = TileObjects.getNearest(strings[35]);

        if(nearestObject.hasAction(strings[36]))
            return;

            if (!Reachable.isInteractable(nearestObject)) {
                Walker.walkTo(nearestObject.getWorldLocation());
                return;
            }

            nearestObject.interact(strings[37]);


    }
    private void takeNearestGroundItem() {
        // Check if there's an ongoing dialog
        if (Dialog.canContinue()) {
            return;
        }

        // Check if the item is already in the inventory
        if (Inventory.contains(21059)) {
            return;
        }

        // Get the nearest item by name
        TileItem nearestItem = TileItems.getNearest(strings[5]);

        if (nearestItem == null) {
            return;
        }

        if (!Reachable.isInteractable(nearestItem)) {
            Walker.walkTo(nearestItem.getWorldLocation());
            return;
        }

        nearestItem.interact(strings[6]);
    }

    private void checkEquipmentAndUseItem() {
        if (Equipment.contains(21059)) {
            System.out.println(strings[3]);
        } else {
            if (Inventory.contains(21059)) {
                Inventory.getFirst(21059).interact(strings[4]);
            }
        }
    }

    private void talkToNpcWithEquipment() {
        // Check if there's an ongoing dialog
        if (Dialog.canContinue()) {
            return;
        }

        // Check if the item with the specified ID is in equipment
        if (!Equipment.contains(21059)) {
            return;
        }

        // Get the nearest NPC by ID
        NPC targetNpc = NPCs.getNearest(7635);

        // Interact with the NPC if it is not null and reachable
        if (targetNpc != null && Reachable.isInteractable(targetNpc)) {
            targetNpc.interact(strings[2]);
            sleep(2);
        }
    }

    private void walkToFixedPoint() {
        Movement.walkTo(new WorldPoint(9956, 2957, 0));
    }

    private void talkToNpcOrWalk() {
        if (Dialog.canContinue()) {
            return;
        }

        NPC targetNpc = NPCs.getNearest(strings[0]);

        if (targetNpc != null) {
            if (Reachable.isInteractable(targetNpc)) {
                targetNpc.interact(strings[1]);
            } else {
                Movement.walkTo(new WorldPoint(9956, 2957, 0));
            }
        }
    }

    private void walkToSpot() {
        if (!Inventory.contains(21055))
            return;

        Walker.walkTo(new WorldPoint(1622, 4829, 0));
    }
    private void interactObjectAtPoint() {
        if (!Inventory.contains(21053))
            return;

        // Check if there's an ongoing dialog
        if (Dialog.canContinue()) {
            return;
        }

        // Get objects at the specified coordinates
        WorldPoint spot = new WorldPoint(1640,4828,0);
        List<TileObject> objects = TileObjects.getAt(spot, strings[49]);

        if (objects.isEmpty()) {
            return;
        }

        // Interact only when the object can be reached
        if (Reachable.isInteractable(objects.get(0))) {
            objects.get(0).interact(strings[50]);
        }


    }

    private void interactNearestObjectWithItem() {
        // Check if the item with the specified ID is in inventory
        if (!Inventory.contains(21052)) {
            return;
        }

        TileObject nearestObject = TileObjects.getNearest(strings[59]);

        // Interact only when the object can be reached
        if (Reachable.isInteractable(nearestObject)) {
            nearestObject.interact(strings[60]);
        }
    }

    private void useItemOnNearestObject() {

        // Check if the item with the specified ID is in inventory
        if (!Inventory.contains(590)) {
            return;
        }

        TileObject nearestObject = TileObjects.getNearest(strings[46]);

        // Use the item only when the object can be reached
        if (Reachable.isInteractable(nearestObject)) {
            Inventory.getFirst(590).useOn(nearestObject);
            sleep(1);
        }
    }

    private void useItemOnNearestObjectThird() {
        if (!Inventory.contains(590)) {
            return;
        }

        TileObject nearestObject = TileObjects.getNearest(strings[47]);

        if (Reachable.isInteractable(nearestObject)) {
            Inventory.getFirst(590).useOn(nearestObject);
            sleep(1);
        }
    }

    private void interactNearestFixedObject() {
        if (Dialog.canContinue()) {
            return;
        }

        if (Inventory.contains(590)) {
            return;
        }

        TileObject nearestObject = TileObjects.getNearest(30146);

        if (!Reachable.isInteractable(nearestObject)) {
            Walker.walkTo(nearestObject.getWorldLocation());
            return;
        }

        nearestObject.interact(strings[48]);
    }

    private void useItemOnFixedObject() {

        // Check if there's an ongoing dialog
        if (Dialog.canContinue()) {
            return;
        }

        if (!Inventory.contains(946)) {
            return;
        }

        // Get objects at the specified coordinates
        WorldPoint spot = new WorldPoint(1632,4833,0);
        List<TileObject> objects = TileObjects.getAt(spot, strings[53]);

        if (objects.isEmpty()) {
            return;
        }

        // Walk to the object while it can't be reached
        if (!Reachable.isInteractable(objects.get(0))) {
            Walker.walkTo(objects.get(0).getWorldLocation());
            return;
        }


        Inventory.getFirst(946).useOn(objects.get(0));
    }

    private void interactObjectAtSpot() {
        if (Dialog.canContinue()) {
            return;
        }

        WorldPoint spot = new WorldPoint(1632, 4833, 0);
        List<TileObject> objects = TileObjects.getAt(spot, strings[51]);

        if (objects.isEmpty()) {
            return;
        }

        if (!Reachable.isInteractable(objects.get(0))) {
            Walker.walkTo(objects.get(0).getWorldLocation());
            return;
        }

        objects.get(0).interact(strings[52]);
        sleep(1);
    }

    private void interactNearestObject() {
        if (Dialog.canContinue()) {
            return;
        }

        if (Inventory.contains(946)) {
            return;
        }

        TileObject nearestObject = TileObjects.getNearest(30145);

        if (!Reachable.isInteractable(nearestObject)) {
            Walker.walkTo(nearestObject.getWorldLocation());
            return;
        }

        nearestObject.interact(strings[58]);
    }

    private void interactNearestObjectWithFirst() {
        if (Dialog.canContinue()) {
            return;
        }

        if (Inventory.contains(21056)) {
            return;
        }

        TileObject nearestObject = TileObjects.getNearest(2266);

        if (!Reachable.isInteractable(nearestObject)) {
            Walker.walkTo(nearestObject.getWorldLocation());
            return;
        }

        nearestObject.interact(strings[55]);
    }

    private void interactInventoryItem() {
        if (!Inventory.contains(21056)) {
            return;
        }

        Inventory.getFirst(21056).interact(strings[54]);
    }

    private void interactObjectByDialogName() {
        if (!Inventory.contains(1925)) {
            return;
        }


        if (Dialog.canContinue()) {
            return;
        }

        // Search for the object whose name contains the given text
        TileObject namedObject = TileObjects.getNearest(obj -> obj.getName().contains(strings[67]));

        if (namedObject == null) {
            return;
        }

        // If the object is not interactable, walk to the object
        if (!Reachable.isInteractable(namedObject)) {
            Walker.walkTo(namedObject.getWorldLocation());
            return;
        }

        // Interact with the object
        namedObject.interact(strings[62]);
    }


    private void interactObjectByName() {
        if (!Inventory.contains(1929))
            return;

        if (Inventory.contains(21052))
            return;

        if (Dialog.canContinue()) {
            return;
        }

        // Search for the object whose name contains the given text
        TileObject namedObject = TileObjects.getNearest(obj -> obj.getName().contains(strings[69]));

        if (namedObject == null) {
            return;
        }

        // If the object is not interactable, walk to the object
        if (!Reachable.isInteractable(namedObject)) {
            Walker.walkTo(namedObject.getWorldLocation());
            return;
        }

        // Interact with the object
        namedObject.interact(strings[61]);
    }

    private void useItemOnObjectByName() {
        if (!Inventory.contains(1925)) {
            return;
        }

        Inventory.getFirst(1925).useOn(TileObjects.getNearest(obj -> obj.getName().contains(strings[68])));
    }

    private void interactRegionObject() {
        if (Dialog.canContinue()) {
            return;
        }

        if (Inventory.contains(1925)) {
            return;
        }

        TileObject nearestObject = TileObjects.getNearest(30147);

        // If the object is not interactable, walk to the object
        if (!Reachable.isInteractable(nearestObject)) {
            Walker.walkTo(nearestObject.getWorldLocation());
            return;
        }

        nearestObject.interact(strings[63]);
    }

    private void interactRegionNearestObject() {
        if (Players.getLocal().getWorldLocation().getRegionID() != 12849) {
            return;
        }

        // Get the nearest object by name
        TileObject nearestObject = TileObjects.getNearest(strings[64]);

        if (nearestObject == null) {
            Walker.walkTo(new WorldPoint(3239,3143,0));
            return;
        }

        // Interact with the object by name
        nearestObject.interact(strings[65]);
    }

    private void interactFixedStageObject() {
        // Check if there's an ongoing dialog or the widget is open
        if (Dialog.canContinue() || Widgets.get(555, 1) != null) {
            return;
        }

        if (Inventory.contains(21055)) {
            return;
        }

        // Get objects at the specified coordinates
        WorldPoint spot = new WorldPoint(1647,4835,0);
        List<TileObject> objects = TileObjects.getAt(spot, strings[20]);

        if (objects.isEmpty()) {
            return;
        }

        // Walk to the object when close, otherwise to a fixed tile first
        if (!Reachable.isInteractable(objects.get(0))) {
            if (objects.get(0).distanceTo(Players.getLocal().getWorldLocation()) < 10) {
                Walker.walkTo(objects.get(0).getWorldLocation());
                return;
            }
            Walker.walkTo(new WorldPoint(1639, 4828, 0));
            return;
        }

        // Interact with the object
        objects.get(0).interact(strings[21]);
        sleep(1);
    }

    private void useItemOnNearbyObject() {
        if (Dialog.canContinue()) {
            return;
        }

        WorldPoint spot = new WorldPoint(1647, 4835, 0);
        List<TileObject> objects = TileObjects.getAt(spot, strings[22]);

        if (objects.isEmpty()) {
            return;
        }

        // Walk to the object when close, otherwise to a fixed tile first
        if (!Reachable.isInteractable(objects.get(0))) {
            if (objects.get(0).distanceTo(Players.getLocal().getWorldLocation()) < 10) {
                Walker.walkTo(objects.get(0).getWorldLocation());
                return;
            }
            Walker.walkTo(new WorldPoint(1639, 4828, 0));
            return;
        }

        Inventory.getFirst(946).useOn(objects.get(0));
        sleep(1);
    }

    private void interactFixedObject() {
        // Check if there's an ongoing dialog
        if (Dialog.canContinue()) {
            return;
        }

        // Get objects at the specified coordinates
        WorldPoint spot = new WorldPoint(1635,4838,0);
        List<TileObject> objects = TileObjects.getAt(spot, strings[56]);

        if (objects.isEmpty()) {
            return;
        }

        // Interact only when the object can be reached
        if (Reachable.isInteractable(objects.get(0))) {
            objects.get(0).interact(strings[57]);
        }
    }

    private void walkOutOfArea() {
        if (!Inventory.contains(21054))
            return;

        if (secondArea != null) {
            TileObject nearestObject = TileObjects.getNearest(strings[26]);

            if (!secondArea.contains(Players.getLocal().getWorldLocation())) {
                if (nearestObject.distanceTo(Players.getLocal()) > 14)
                    Movement.walkTo(new WorldPoint(1649, 4830, 0));
                return;
            }
        }

        WorldPoint localPoint = new WorldPoint(1648, 4829, 0);
        List<TileObject> objs = TileObjects.getAt(localPoint, 30131);

        if (objs.isEmpty()) {
            return;
        }

        if (!Reachable.isInteractable(objs.get(0))) {
            Walker.walkTo(objs.get(0).getWorldLocation());
            return;
        }

        objs.get(0).interact(strings[27]);
        sleep(1);
    }

    private void walkToAreaIfNeeded() {
        if (!Inventory.contains(21054))
            return;

        TileObject nearestObject = TileObjects.getNearest(strings[25]);

        if (nearestObject.distanceTo(Players.getLocal()) > 15)
            return;

        if (secondArea != null && secondArea.contains(Players.getLocal().getWorldLocation()))
            return;

        Walker.walkTo(new WorldPoint(1628,4841,0));
    }

    private void interactObjectWithAction() {
        // Check if the inventory contains the item
        if (Inventory.contains(21054)) {
            return;
        }

        // Get the nearest object by name
        TileObject nearestObject = TileObjects.getNearest(strings[28]);

        // Check if the object has the required action
        if (!nearestObject.hasAction(strings[29])) {
            return;
        }

        // If the object is not interactable, walk to the object
        if (!Reachable.isInteractable(nearestObject)) {
            Walker.walkTo(nearestObject.getWorldLocation());
            return;
        }

        nearestObject.interact(strings[30]);
    }

    private void interactNearestStageObject() {
        // Check if there's an ongoing dialog
        if (Dialog.canContinue()) {
            return;
        }

        // Check if the item is already in the inventory
        if (Inventory.contains(21057)) {
            return;
        }

        // Get the nearest object by ID
        TileObject nearestObject = TileObjects.getNearest(2267);

        // If the object is not interactable, walk to the object
        if (!Reachable.isInteractable(nearestObject)) {
            Walker.walkTo(nearestObject.getWorldLocation());
            return;
        }

        // Interact with the object by ID
        nearestObject.interact(strings[39]);
    }

    private void continueDialog() {
        if (Dialog.isViewingOptions())
            return;

        if (!Dialog.canContinue())
            return;

        Dialog.continueSpace();
    }

    private void clickWidgetActions() {
        if(Widgets.get(554, 5) == null) {
            return;
        }

        WidgetPackets.widgetAction(Widgets.get(554, 21), strings[31]);
        WidgetPackets.widgetAction(Widgets.get(554, 22), strings[32]);
        WidgetPackets.widgetAction(Widgets.get(554, 25), strings[33]);
        WidgetPackets.widgetAction(Widgets.get(554, 21), strings[34]);
    }
    private void clickWidgetOptions() {
        if(Widgets.get(555,1) == null) {
            return;
        }

        WidgetPackets.widgetAction(Widgets.get(555, 19), strings[14]);
        WidgetPackets.widgetAction(Widgets.get(555,3), strings[15]);
        WidgetPackets.widgetAction(Widgets.get(555,11), strings[16]);
        WidgetPackets.widgetAction(Widgets.get(555,23), strings[17]);
        WidgetPackets.widgetAction(Widgets.get(555, 7), strings[18]);
        WidgetPackets.widgetAction(Widgets.get(555, 15), strings[19]);
    }

    private static void initStrings() {
        strings = new String[70];
        strings[0] = decryptHashed("", "");
        strings[1] = decryptXor("", "");
        strings[2] = decryptXor("", "");
        strings[3] = decryptHashed("", "");
        strings[4] = decryptDes("", "");
        strings[5] = decryptXor("", "");
        strings[6] = decryptXor("", "");
        strings[7] = decryptHashed("", "");
        strings[8] = decryptDes("", "");
        strings[9] = decryptXor("", "");
        strings[10] = decryptDes("", "");
        strings[11] = decryptDes("", "");
        strings[12] = decryptDes("", "");
        strings[13] = decryptHashed("", "");
        strings[14] = decryptDes("", "");
        strings[15] = decryptDes("", "");
        strings[16] = decryptHashed("", "");
        strings[17] = decryptHashed("", "");
        strings[18] = decryptDes("", "");
        strings[19] = decryptHashed("", "");
        strings[20] = decryptHashed("", "");
        strings[21] = decryptDes("", "");
        strings[22] = decryptXor("", "");
        strings[23] = decryptDes("", "");
        strings[24] = decryptXor("", "");
        strings[25] = decryptDes("", "");
        strings[26] = decryptXor("", "");
        strings[27] = decryptHashed("", "");
        strings[28] = decryptHashed("", "");
        strings[29] = decryptHashed("", "");
        strings[30] = decryptXor("", "");
        strings[31] = decryptDes("", "");
        strings[32] = decryptHashed("", "");
        strings[33] = decryptXor("", "");
        strings[34] = decryptHashed("", "");
        strings[35] = decryptHashed("", "");
        strings[36] = decryptXor("", "");
        strings[37] = decryptDes("", "");
        strings[38] = decryptXor("", "");
        strings[39] = decryptXor("", "");
        strings[40] = decryptXor("", "");
        strings[41] = decryptXor("", "");
        strings[42] = decryptHashed("", "");
        strings[43] = decryptHashed("", "");
        strings[44] = decryptXor("", "");
        strings[45] = decryptHashed("", "");
        strings[46] = decryptHashed("", "");
        strings[47] = decryptXor("", "");
        strings[48] = decryptXor("", "");
        strings[49] = decryptHashed("", "");
        strings[50] = decryptDes("", "");
        strings[51] = decryptDes("", "");
        strings[52] = decryptHashed("", "");
        strings[53] = decryptDes("", "");
        strings[54] = decryptDes("", "");
        strings[55] = decryptHashed("", "");
        strings[56] = decryptHashed("", "");
        strings[57] = decryptXor("", "");
        strings[58] = decryptHashed("", "");
        strings[59] = decryptHashed("", "");
        strings[60] = decryptHashed("", "");
        strings[61] = decryptXor("", "");
        strings[62] = decryptXor("", "");
        strings[63] = decryptHashed("", "");
        strings[64] = decryptXor("", "");
        strings[65] = decryptHashed("", "");
        strings[66] = decryptXor("", "");
        strings[67] = decryptXor("", "");
        strings[68] = decryptXor("", "");
        strings[69] = decryptXor("", "");
    }

    private static String decryptDes(String data, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(
                    Arrays.copyOf(
                            MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
                            8
                    ),
                    "DES"
            );
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(
                    cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8
            );
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static String decryptHashed(String data, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(
                    MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
                    ""
            );
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(
                    cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8
            );
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static String decryptXor(String data, String key) {
        data = new String(
                Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8
        );
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        char[] dataChars = data.toCharArray();
        int length = dataChars.length;
        int k = 0;
        while (k < length) {
            char c = dataChars[k];
            stringBuilder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            k++;
        }
        return String.valueOf(stringBuilder);
    }

}
