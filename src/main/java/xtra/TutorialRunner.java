package xtra;

import com.runemate.game.api.client.embeddable.EmbeddableUI;
import com.runemate.game.api.hybrid.Environment;
import com.runemate.game.api.hybrid.GameEvents;
import com.runemate.game.api.hybrid.entities.GameObject;
import com.runemate.game.api.hybrid.entities.Npc;
import com.runemate.game.api.hybrid.entities.Player;
import com.runemate.game.api.hybrid.input.Keyboard;
import com.runemate.game.api.hybrid.input.direct.DirectInput;
import com.runemate.game.api.hybrid.input.direct.MenuAction;
import com.runemate.game.api.hybrid.local.hud.interfaces.ChatDialog;
import com.runemate.game.api.hybrid.local.hud.interfaces.Equipment;
import com.runemate.game.api.hybrid.local.hud.interfaces.InterfaceComponent;
import com.runemate.game.api.hybrid.local.hud.interfaces.Interfaces;
import com.runemate.game.api.hybrid.local.hud.interfaces.Inventory;
import com.runemate.game.api.hybrid.local.hud.interfaces.SpriteItem;
import com.runemate.game.api.hybrid.location.Area;
import com.runemate.game.api.hybrid.location.Coordinate;
import com.runemate.game.api.hybrid.region.GameObjects;
import com.runemate.game.api.hybrid.region.Npcs;
import com.runemate.game.api.hybrid.region.Players;
import com.runemate.game.api.hybrid.util.calculations.Random;
import com.runemate.game.api.osrs.local.hud.interfaces.ControlPanelTab;
import com.runemate.game.api.osrs.local.hud.interfaces.Magic;
import com.runemate.game.api.script.Execution;
import com.runemate.game.api.script.framework.LoopingBot;
import com.runemate.game.api.script.framework.listeners.EngineListener;

import java.awt.event.KeyEvent;
import java.util.Objects;
import java.util.regex.Pattern;

import javafx.beans.property.ObjectProperty;
import javafx.scene.Node;

/**
 * Drives the player through the island one area at a time. Each loop finds the first area in
 * islandAreas that holds the player, reads the instruction text and performs at most one step.
 * Dialogue text is advanced by a separate thread that keeps pressing space.
 */
public class TutorialRunner extends LoopingBot implements EngineListener, EmbeddableUI {
    Player myPlayer;
    GameObject myPassage;
    Npc myGuide;
    Area passageArea;
    String passageName, actionName;

    /**
     * Runs once, before the script starts.
     */
    @Override
    public void onStart(String... args) {
        // Each onLoop pass waits 100 to 200 ms before the next one. Most waiting happens inside
        // the steps through delayUntil.
        setLoopDelay(100,200);
    GameEvents.Universal.LOGIN_HANDLER.disable();
    GameEvents.Universal.GENIE_HANDLER.disable();
    GameEvents.OSRS.NPC_DISMISSER.disable();
        // Registering as a listener lets onTickStart receive tick events. It is empty for now.
        getEventDispatcher().addListener(this);
        setEmbeddableUI(this);
    }

    /**
     * Runs once, at the beginning of every game tick.
     */
    @Override
    public void onTickStart() {
    }


    /**
     * Loops repeatedly, dependent upon the delay.
     */
    @Override
    public void onLoop() {
        // Only NullPointerException is swallowed. It covers a missing local player while loading
        // and a null instruction text in gameTextContains. The pass is skipped and the next loop
        // retries. Any other exception, such as an out-of-range dialogue option index, still
        // propagates.
        try {
            mainGo();
        } catch (NullPointerException ignore) {
        }
    }

    /**
     * The area branches are tested in array order, so where rectangles overlap the earlier index
     * wins. Tiles at x 3073 to 3078, y 3087 to 3091 are in both [4] and [5] and count as Master
     * Chef. Tiles at x 3120 to 3124, y 3110 to 3127 are in both [10] and [12] and count as Bank.
     * Tiles at x 3125 to 3129, y 3123 to 3125 are in both [11] and [12] and count as Account
     * Guide. Inside each area "Moving on" is checked first, so leaving always takes priority over
     * the area's other steps.
     */
    void mainGo() {
        myPlayer = Players.getLocal();
        // This is called on every pass. It starts the space-pressing thread if none is running, or
        // restarts it after a pause has ended it.
        runThread();

        if (islandAreas[0].contains(myPlayer)) { // in Gielinor Guide Area

            // Leaving is checked before anything else. Otherwise a matching tab or dialogue branch
            // could keep the player in the area.
            if (gameTextContains("Moving on")) {
                passageName = "Door";
                actionName = "Open";
                passageArea = new Area.Rectangular(new Coordinate(3091, 3105, 0), new Coordinate(3098, 3110, 0));
                // Open Path to Survival Expert Area
                myPassage = GameObjects.newQuery().within(passageArea).names(passageName).actions(actionName).results().random();
                if (myPassage != null) {
                    DirectInput.send(MenuAction.forGameObject(myPassage, actionName));
                    // The wait ends only when the player has stopped walking and animating and is
                    // outside area [0]. It gives up after about 5.3 to 6.4 s.
                    Execution.delayUntil(() -> playerIsStill() && (!islandAreas[0].contains(myPlayer)), 5333, 6444);
                }
            } else if (ControlPanelTab.SETTINGS.getComponent().isVisible() && (!ControlPanelTab.SETTINGS.isOpen())) {
                // Open Settings tab
                if (ControlPanelTab.SETTINGS.getComponent().click()) {
                    Execution.delayUntil(ControlPanelTab.SETTINGS::isOpen, 3333, 4444);
                }
            } else if (!ChatDialog.getOptions().isEmpty()) {
                // Select one of the first two dialogue options
                if (ChatDialog.getOptions().get(Random.nextInt(0, 2)).select()) {
                    // The wait stops once the dialogue closes or a new set of options appears. A
                    // new set is then handled on the next pass.
                    Execution.delayUntil(() -> !ChatDialog.isOpen() || !ChatDialog.getOptions().isEmpty(), 4444, 6666);
                }
            } else if (!ChatDialog.isOpen()) {
                // Talk to Gielinor Guide
                myGuide = Npcs.newQuery().within(islandAreas[0]).names("Gielinor Guide").results().random();
                actionName = "Talk-to";
                if (myGuide != null) {
                    DirectInput.send(MenuAction.forNpc(myGuide, actionName));
                    // There are two waits. The first waits for the dialogue to open. The second
                    // waits while the space thread advances it, until it closes or offers options.
                    Execution.delayUntil(ChatDialog::isOpen, 4444, 6666);
                    Execution.delayUntil(() -> !ChatDialog.isOpen() || !ChatDialog.getOptions().isEmpty(), 4444, 6666);
                    Execution.delay(555, 777);
                }
            }
        } else if (islandAreas[1].contains(myPlayer) || islandAreas[2].contains(myPlayer)) { // in Survival Expert Area
            if (gameTextContains("Moving on")) {
                passageName = "Gate";
                actionName = "Open";
                passageArea = new Area.Rectangular(new Coordinate(3089, 3090, 0), new Coordinate(3105, 3101, 0));
                // Open Path towards Master Chef Area
                myPassage = GameObjects.newQuery().within(passageArea).names(passageName).actions(actionName).results().random();
                if (myPassage != null) {
                    DirectInput.send(MenuAction.forGameObject(myPassage, actionName));
                    // Reaching this area takes longer to walk to than the first door, so the wait
                    // is about 10.3 to 12.4 s. If the player is still inside afterwards, the extra
                    // 5.5 to 7.7 s gives an interrupted walk time to finish before the next pass.
                    Execution.delayUntil(() -> playerIsStill() && (!islandAreas[2].contains(myPlayer)), 10333, 12444);
                    Execution.delay(555, 777);
                    if (islandAreas[2].contains(myPlayer)) {
                        Execution.delay(5555, 7777);
                    }
                }
            } else if (ControlPanelTab.SKILLS.getComponent().isVisible() && (!ControlPanelTab.SKILLS.isOpen())) {
                // Open Skills tab
                if (ControlPanelTab.SKILLS.getComponent().click()) {
                    Execution.delayUntil(ControlPanelTab.SKILLS::isOpen, 3333, 4444);
                }
            } else if ((!ControlPanelTab.SKILLS.getComponent().isVisible()) && ControlPanelTab.INVENTORY.getComponent().isVisible() && (!ControlPanelTab.INVENTORY.isOpen())) {
                // Open Inventory tab
                if (ControlPanelTab.INVENTORY.getComponent().click()) {
                    Execution.delayUntil(ControlPanelTab.INVENTORY::isOpen, 3333, 4444);
                }
            } else if (gameTextContains("Moving around") || gameTextContains("Skills and Experience")) {
                // Talk to Survival Expert
                if (!ChatDialog.isOpen()) {
                    myGuide = Npcs.newQuery().within(islandAreas[2]).names("Survival Expert").results().random();
                    actionName = "Talk-to";
                    if (myGuide != null) {
                        DirectInput.send(MenuAction.forNpc(myGuide, actionName));
                        Execution.delayUntil(ChatDialog::isOpen, 4444, 6666);
                        Execution.delayUntil(() -> !ChatDialog.isOpen() || !ChatDialog.getOptions().isEmpty(), 4444, 6666);
                        Execution.delay(555, 777);
                    }
                }
            } else if (gameTextContains("Fishing")) {
                Npc fishingSpot = Npcs.newQuery().within(islandAreas[2]).actions("Net").results().random();
                if (fishingSpot != null) {
                    DirectInput.send(MenuAction.forNpc(fishingSpot, "Net"));
                    // This waits up to about 14 to 17 s for a catch. Leaving early is harmless,
                    // because the same instruction text brings the player back here on the next
                    // pass.
                    Execution.delayUntil(() -> Inventory.contains("Raw shrimps"), 14444, 16666);
                    Execution.delay(555, 777);
                }
            } else if (gameTextContains("Woodcutting")) {
                GameObject myTree = GameObjects.newQuery().within(islandAreas[2]).names("Tree").actions("Chop down").results().random();
                if (myTree != null) {
                    DirectInput.send(MenuAction.forGameObject(myTree, "Chop down"));
                    Execution.delayUntil(() -> Inventory.contains("Logs"), 14444, 16666);
                    Execution.delay(555, 777);
                }
            } else if (gameTextContains("Firemaking")) {
                SpriteItem myLog = Inventory.newQuery().names("Logs").results().random();
                SpriteItem myTinder = Inventory.newQuery().names("Tinderbox").results().random();
                if ((myLog != null) && (myTinder != null)) {
                    // The logs are used on the tinderbox. The step is treated as done once no
                    // "Logs" remain in the inventory.
                    DirectInput.sendItemUseOn(myLog, myTinder);
                    Execution.delayUntil(() -> !Inventory.contains("Logs"), 14444, 16666);
                    Execution.delay(555, 777);
                }
            } else if (gameTextContains("Cooking")) {
                SpriteItem myFish = Inventory.newQuery().names("Raw shrimps").results().random();
                GameObject myFire = GameObjects.newQuery().within(islandAreas[2]).names("Fire").results().random();
                if ((myFish != null) && (myFire != null)) {
                    DirectInput.sendItemUseOn(myFish, myFire);
                    // The step is treated as done once no raw shrimps remain, which means the
                    // single fish has been cooked or burned.
                    Execution.delayUntil(() -> !Inventory.contains("Raw shrimps"), 14444, 16666);
                    Execution.delay(555, 777);
                }
            }
        } else if (islandAreas[3].contains(myPlayer)) { // on the way to Master Chef Area
            if (gameTextContains("Moving on")) {
                passageName = "Door";
                actionName = "Open";
                passageArea = new Area.Rectangular(new Coordinate(3078, 3083, 0), new Coordinate(3089, 3093, 0));
                // Open Path to Master Chef Area
                myPassage = GameObjects.newQuery().within(passageArea).names(passageName).actions(actionName).results().random();
                if (myPassage != null) {
                    DirectInput.send(MenuAction.forGameObject(myPassage, actionName));
                    // This uses the same settle rule as the other passages: wait until still and
                    // outside [3], then wait longer if the player is still inside.
                    Execution.delayUntil(() -> playerIsStill() && (!islandAreas[3].contains(myPlayer)), 10333, 12444);
                    Execution.delay(555, 777);
                    if (islandAreas[3].contains(myPlayer)) {
                        Execution.delay(5555, 7777);
                    }
                }
            }
        } else if (islandAreas[4].contains(myPlayer)) { // in Master Chef Area
            if (gameTextContains("Moving on")) {
                passageName = "Door";
                actionName = "Open";
                passageArea = new Area.Rectangular(new Coordinate(3072, 3081, 0), new Coordinate(3077, 3091, 0));
                // Open Path out of Master Chef Area
                myPassage = GameObjects.newQuery().within(passageArea).names(passageName).actions(actionName).results().random();
                if (myPassage != null) {
                    DirectInput.send(MenuAction.forGameObject(myPassage, actionName));
                    Execution.delayUntil(() -> playerIsStill() && (!islandAreas[4].contains(myPlayer)), 10333, 12444);
                    Execution.delay(555, 777);
                    if (islandAreas[4].contains(myPlayer)) {
                        Execution.delay(5555, 7777);
                    }
                }
            } else if (gameTextContains("Cooking dough")) {
                String myAction = "Cook";
                String objectName = "Range";
                GameObject myGameObject = GameObjects.newQuery().within(islandAreas[4]).names(objectName).actions(myAction).results().random();
                if (myGameObject != null) {
                    DirectInput.send(MenuAction.forGameObject(myGameObject, myAction));
                    // The range step is done when the "Bread dough" is gone from the inventory.
                    Execution.delayUntil(() -> !Inventory.contains("Bread dough"), 14444, 16666);
                    Execution.delay(555, 777);
                }
            } else if (gameTextContains("Making dough")) {
                // Use Pot of flour on Bucket of water
                SpriteItem myPot = Inventory.newQuery().names("Pot of flour").results().random();
                SpriteItem myWater = Inventory.newQuery().names("Bucket of water").results().random();
                if ((myPot != null) && (myWater != null)) {
                    DirectInput.sendItemUseOn(myPot, myWater);
                    // Making dough consumes the water, so the step counts as finished when the
                    // "Bucket of water" is gone.
                    Execution.delayUntil(() -> !Inventory.contains("Bucket of water"), 14444, 16666);
                    Execution.delay(555, 777);
                }
            } else if (gameTextContains("Cooking")) {
                // Talk to Master Chef
                myGuide = Npcs.newQuery().within(islandAreas[4]).names("Master Chef").results().random();
                actionName = "Talk-to";
                if (myGuide != null) {
                    DirectInput.send(MenuAction.forNpc(myGuide, actionName));
                    Execution.delayUntil(ChatDialog::isOpen, 4444, 6666);
                    Execution.delayUntil(() -> !ChatDialog.isOpen() || !ChatDialog.getOptions().isEmpty(), 4444, 6666);
                    Execution.delay(555, 777);
                }
            }
        } else if (islandAreas[5].contains(myPlayer) || islandAreas[6].contains(myPlayer)) { // outside Master Chef Area
            if (!islandAreas[6].contains(myPlayer)) {
                Coordinate runTile = islandAreas[6].getRandomCoordinate();
                if (runTile != null) {
                    DirectInput.sendMovement(runTile);
                    Execution.delayUntil(() -> islandAreas[6].contains(myPlayer), 21222, 27777);
                }
            } else {
                // "Fancy a run" also opens the door. This lets the run-energy instruction be
                // skipped as well.
                if (gameTextContains("Moving on") || gameTextContains("Fancy a run")) {
                    passageName = "Door";
                    actionName = "Open";
                    passageArea = new Area.Rectangular(new Coordinate(3079, 3124, 0), new Coordinate(3089, 3131, 0));
                    // Open Path to Quest Guide Area
                    myPassage = GameObjects.newQuery().within(passageArea).names(passageName).actions(actionName).results().random();
                    if (myPassage != null) {
                        DirectInput.send(MenuAction.forGameObject(myPassage, actionName));
                        Execution.delayUntil(() -> playerIsStill() && (!islandAreas[6].contains(myPlayer)), 10333, 12444);
                        Execution.delay(555, 777);
                        if (islandAreas[6].contains(myPlayer)) {
                            Execution.delay(5555, 7777);
                        }
                    }
                }
            }
        } else if (islandAreas[7].contains(myPlayer)) { // in Quest Guide Area
            if (gameTextContains("Moving on")) {
                passageName = "Ladder";
                actionName = "Climb-down";
                // The ladder is searched for across the whole Quest Guide area, not in a separate
                // door rectangle.
                passageArea = islandAreas[7];
                // Ladder to Mining Area
                myPassage = GameObjects.newQuery().within(passageArea).names(passageName).actions(actionName).results().random();
                if (myPassage != null) {
                    DirectInput.send(MenuAction.forGameObject(myPassage, actionName));
                    Execution.delayUntil(() -> playerIsStill() && (!islandAreas[7].contains(myPlayer)), 10333, 12444);
                    Execution.delay(555, 777);
                    if (islandAreas[7].contains(myPlayer)) {
                        Execution.delay(5555, 7777);
                    }
                }
            } else if (ControlPanelTab.QUEST_LIST.getComponent().isVisible() && (!ControlPanelTab.QUEST_LIST.isOpen())) {
                // Open Quest List tab
                if (ControlPanelTab.QUEST_LIST.getComponent().click()) {
                    Execution.delayUntil(ControlPanelTab.QUEST_LIST::isOpen, 3333, 4444);
                }
            } else if (gameTextContains("Quest")) {
                // Talk to Quest Guide
                myGuide = Npcs.newQuery().within(islandAreas[7]).names("Quest Guide").results().random();
                actionName = "Talk-to";
                if (myGuide != null) {
                    DirectInput.send(MenuAction.forNpc(myGuide, actionName));
                    Execution.delayUntil(ChatDialog::isOpen, 4444, 6666);
                    Execution.delayUntil(() -> !ChatDialog.isOpen() || !ChatDialog.getOptions().isEmpty(), 4444, 6666);
                    Execution.delay(555, 777);
                }
            }
        } else if (islandAreas[8].contains(myPlayer)) { // in Mining Area
            // largeMine covers the rocks, furnace and anvil. Walking targets centerMine, which is
            // a smaller rectangle inside it. This keeps the destination tile close to the rocks.
            Area largeMine = new Area.Rectangular(new Coordinate(3072, 9494, 0), new Coordinate(3094, 9509, 0));
            Area centerMine = new Area.Rectangular(new Coordinate(3077, 9500, 0), new Coordinate(3084, 9509, 0));
            if (!largeMine.contains(myPlayer)) {
                // run to rocks
                Coordinate runTile = centerMine.getRandomCoordinate();
                if (runTile != null) {
                    DirectInput.sendMovement(runTile);
                    Execution.delayUntil(() -> largeMine.contains(myPlayer), 21222, 27777);
                }
            } else {
                if (gameTextContains("Moving on")) {
                    passageName = "Gate";
                    actionName = "Open";
                    // The gate query reaches y 9525, which is beyond largeMine. The gate itself
                    // may lie outside the rocks rectangle.
                    passageArea = new Area.Rectangular(new Coordinate(3072, 9494, 0), new Coordinate(3095, 9525, 0));
                    // open gate to Combat Area
                    myPassage = GameObjects.newQuery().within(passageArea).names(passageName).actions(actionName).results().random();
                    if (myPassage != null) {
                        DirectInput.send(MenuAction.forGameObject(myPassage, actionName));
                        Execution.delayUntil(() -> playerIsStill() && (!islandAreas[8].contains(myPlayer)), 17333, 19444);
                        Execution.delay(555, 777);
                        if (islandAreas[8].contains(myPlayer)) {
                            Execution.delay(5555, 7777);
                        }
                    }
                } else if (gameTextContains("Mining and Smithing") || (gameTextContains("Smelting") && Inventory.contains("Bronze bar"))) {
                    // Mining Instructor
                    myGuide = Npcs.newQuery().within(islandAreas[8]).names("Mining Instructor").results().random();
                    actionName = "Talk-to";
                    if (myGuide != null) {
                        DirectInput.send(MenuAction.forNpc(myGuide, actionName));
                        Execution.delayUntil(ChatDialog::isOpen, 4444, 6666);
                        Execution.delayUntil(() -> !ChatDialog.isOpen() || !ChatDialog.getOptions().isEmpty(), 4444, 6666);
                        Execution.delay(555, 777);
                    }
                } else if (gameTextContains("Mining")) {
                    Area tinArea = new Area.Rectangular(new Coordinate(3076, 9503, 0), new Coordinate(3077, 9504, 0));
                    Area copperArea = new Area.Rectangular(new Coordinate(3083, 9500, 0), new Coordinate(3084, 9501, 0));
                    // Tin is mined first, then copper. Each pass mines at most one ore.
                    if (!Inventory.contains("Tin ore")) {
                        String myAction = "Mine";
                        String objectName = "Tin rocks";
                        GameObject myGameObject = GameObjects.newQuery().within(tinArea).names(objectName).actions(myAction).results().random();
                        if (myGameObject != null) {
                            DirectInput.send(MenuAction.forGameObject(myGameObject, myAction));
                            Execution.delayUntil(() -> Inventory.contains("Tin ore"), 14444, 16666);
                            Execution.delay(555, 777);
                        }
                    } else if (!Inventory.contains("Copper ore")) {
                        String myAction = "Mine";
                        String objectName = "Copper rocks";
                        GameObject myGameObject = GameObjects.newQuery().within(copperArea).names(objectName).actions(myAction).results().random();
                        if (myGameObject != null) {
                            DirectInput.send(MenuAction.forGameObject(myGameObject, myAction));
                            Execution.delayUntil(() -> Inventory.contains("Copper ore"), 14444, 16666);
                            Execution.delay(555, 777);
                        }
                    }
                } else if (gameTextContains("Smelting")) {
                    String myAction = "Use";
                    String objectName = "Furnace";
                    GameObject myGameObject = GameObjects.newQuery().within(islandAreas[8]).names(objectName).actions(myAction).results().random();
                    if (myGameObject != null) {
                        DirectInput.send(MenuAction.forGameObject(myGameObject, myAction));
                        // Smelting uses up the copper ore, so its absence marks the bar as made.
                        Execution.delayUntil(() -> !Inventory.contains("Copper ore"), 14444, 16666);
                        Execution.delay(555, 777);
                    }
                } else if (gameTextContains("Smithing a dagger")) {
                    // This local copperArea is a different rectangle from the mining one above. It
                    // only bounds the anvil search.
                    Area copperArea = new Area.Rectangular(new Coordinate(3083, 9497, 0), new Coordinate(3084, 9501, 0));
                    // If the smithing menu is already open, the dagger entry is clicked. Otherwise
                    // the anvil is used, and the next pass finds the menu.
                    InterfaceComponent daggerIC = Interfaces.newQuery().actions("Smith").names("Bronze dagger").results().random();
                    if (daggerIC != null) {
                        if (daggerIC.click()) {
                            Execution.delayUntil(() -> Inventory.contains("Bronze dagger"), 5555, 7777);
                            Execution.delay(555, 777);
                        }
                    } else {
                        String myAction = "Smith";
                        String objectName = "Anvil";
                        GameObject myGameObject = GameObjects.newQuery().within(copperArea).names(objectName).actions(myAction).results().random();
                        if (myGameObject != null) {
                            DirectInput.send(MenuAction.forGameObject(myGameObject, myAction));
                            Execution.delayUntil(() -> gameTextContains("smithing menu"), 14444, 16666);
                            Execution.delay(555, 777);
                        }
                    }
                }
            }
        } else if (islandAreas[9].contains(myPlayer)) { // in Combat Area
            // The gate rectangle is given with its corners in descending x order. It serves as the
            // search area both for entering and for leaving the cage.
            Area gateArea = new Area.Rectangular(new Coordinate(3111, 9518, 0), new Coordinate(3110, 9519, 0));
            if (gameTextContains("Moving on")) {
                passageName = "Ladder";
                actionName = "Climb-up";
                passageArea = islandAreas[9];
                // Ladder to Bank Area
                myPassage = GameObjects.newQuery().within(passageArea).names(passageName).actions(actionName).results().random();
                if (myPassage != null) {
                    DirectInput.send(MenuAction.forGameObject(myPassage, actionName));
                    Execution.delayUntil(() -> playerIsStill() && (!islandAreas[9].contains(myPlayer)), 17333, 19444);
                    Execution.delay(555, 777);
                    if (islandAreas[9].contains(myPlayer)) {
                        Execution.delay(5555, 7777);
                    }
                }
            } else if (gameTextContains("Rat ranging")) {
                // The player must stand on one of these tiles before attacking. The walk does not
                // return early, so equipping or attacking can follow in the same pass.
                Area rangeArea = new Area.Rectangular(new Coordinate(3110, 9517, 0), new Coordinate(3112, 9521, 0));
                if (!rangeArea.contains(myPlayer)) {
                    // run to rat ranging tile
                    Coordinate runTile = rangeArea.getRandomCoordinate();
                    if (runTile != null) {
                        DirectInput.sendMovement(runTile);
                        Execution.delayUntil(() -> rangeArea.contains(myPlayer), 21222, 27777);
                    }
                }
                // The equip steps run in order: bow, then arrows, then the attack. Each pass
                // performs one of them.
                if (!Equipment.contains("Shortbow")) {
                    // wield Shortbow.
                    SpriteItem equipItem = Inventory.newQuery().names("Shortbow").results().random();
                    if (equipItem != null) {
                        DirectInput.send(MenuAction.forSpriteItem(equipItem, "Wield"));
                        Execution.delayUntil(() -> Equipment.contains("Shortbow"), 2222, 3333);
                        Execution.delay(222, 333);
                    }
                } else if (!Equipment.contains("Bronze arrow")) {
                    // wield Bronze arrows.
                    SpriteItem equipItem = Inventory.newQuery().names("Bronze arrow").results().random();
                    if (equipItem != null) {
                        DirectInput.send(MenuAction.forSpriteItem(equipItem, "Wield"));
                        Execution.delayUntil(() -> Equipment.contains("Bronze arrow"), 2222, 3333);
                        Execution.delay(222, 333);
                    }
                } else {
                    // attack rat
                    Area ratArea = new Area.Rectangular(new Coordinate(myPlayer.getPosition().getX() - 7, myPlayer.getPosition().getY() - 7, myPlayer.getPosition().getPlane()), new Coordinate(myPlayer.getPosition().getX() + 7, myPlayer.getPosition().getY() + 7, myPlayer.getPosition().getPlane()));
                    Npc myRat = Npcs.newQuery().within(ratArea).names("Giant rat").results().random();
                    // A rat that already shows a health bar is in combat and is skipped. Its dead
                    // body would not end the step.
                    if ((myRat != null) && (myRat.getHealthGauge() == null)) {
                        DirectInput.send(MenuAction.forNpc(myRat, "Attack"));
                        Execution.delayUntil(() -> gameTextContains("Moving on"), 14444, 19999);
                        Execution.delay(444, 777);
                    }
                }
            } else if (playerInCage()) {
                if (gameTextContains("Well done")) {
                    passageName = "Gate";
                    actionName = "Open";
                    passageArea = gateArea;
                    myPassage = GameObjects.newQuery().within(passageArea).names(passageName).actions(actionName).results().random();
                    if (myPassage != null) {
                        DirectInput.send(MenuAction.forGameObject(myPassage, actionName));
                        // The step ends when the player has stopped and is outside every cage
                        // rectangle.
                        Execution.delayUntil(() -> playerIsStill() && (!playerInCage()), 12333, 14444);
                        Execution.delay(555, 777);
                        if (playerInCage()) {
                            Execution.delay(5555, 7777);
                        }
                    }
                } else {
                    // in cage, attack rat
                    Area ratArea = new Area.Rectangular(new Coordinate(myPlayer.getPosition().getX() - 7, myPlayer.getPosition().getY() - 7, myPlayer.getPosition().getPlane()), new Coordinate(myPlayer.getPosition().getX() + 7, myPlayer.getPosition().getY() + 7, myPlayer.getPosition().getPlane()));
                    Npc myRat = Npcs.newQuery().within(ratArea).names("Giant rat").results().random();
                    if ((myRat != null) && (myRat.getHealthGauge() == null)) {
                        DirectInput.send(MenuAction.forNpc(myRat, "Attack"));
                        Execution.delayUntil(() -> gameTextContains("Well done"), 14444, 19999);
                        Execution.delay(444, 777);
                    }
                }
            } else if (ControlPanelTab.COMBAT_OPTIONS.getComponent().isVisible() && (!ControlPanelTab.COMBAT_OPTIONS.isOpen())) {
                // Open combat tab
                if (ControlPanelTab.COMBAT_OPTIONS.getComponent().click()) {
                    Execution.delayUntil(ControlPanelTab.COMBAT_OPTIONS::isOpen, 3333, 4444);
                }
            } else if (!ControlPanelTab.COMBAT_OPTIONS.getComponent().isVisible() && ControlPanelTab.EQUIPMENT.getComponent().isVisible() && (!ControlPanelTab.EQUIPMENT.isOpen())) {
                // Open Equipment Tab
                if (ControlPanelTab.EQUIPMENT.getComponent().click()) {
                    Execution.delayUntil(ControlPanelTab.EQUIPMENT::isOpen, 3333, 4444);
                }
            } else if (gameTextContains("Equipment stats") && !Equipment.contains("Bronze dagger")) {
                // wield dagger
                SpriteItem equipItem = Inventory.newQuery().names("Bronze dagger").results().random();
                if (equipItem != null) {
                    DirectInput.send(MenuAction.forSpriteItem(equipItem, "Wield"));
                    Execution.delayUntil(() -> Equipment.contains("Bronze dagger"), 2222, 3333);
                    Execution.delay(222, 333);
                }
            } else if (gameTextContains("Worn inventory")) {
                // View Equipment Stats
                InterfaceComponent wornIC = Interfaces.newQuery().actions(Pattern.compile("View equipment")).results().random();
                if (wornIC != null) {
                    if (wornIC.click()) {
                        Execution.delayUntil(() -> gameTextContains("Equipment stats"), 5555, 7777);
                        Execution.delay(555, 777);
                    }
                }
            } else if (gameTextContains("Unequipping items")) {
                // wield sword and shield
                if (!Equipment.contains("Bronze sword")) {
                    // wield Bronze sword
                    SpriteItem equipItem = Inventory.newQuery().names("Bronze sword").results().random();
                    if (equipItem != null) {
                        DirectInput.send(MenuAction.forSpriteItem(equipItem, "Wield"));
                        Execution.delayUntil(() -> Equipment.contains("Bronze sword"), 2222, 3333);
                        Execution.delay(222, 333);
                    }
                } else if (!Equipment.contains("Wooden shield")) {
                    // wield Wooden shield
                    SpriteItem equipItem = Inventory.newQuery().names("Wooden shield").results().random();
                    if (equipItem != null) {
                        DirectInput.send(MenuAction.forSpriteItem(equipItem, "Wield"));
                        Execution.delayUntil(() -> Equipment.contains("Wooden shield"), 2222, 3333);
                        Execution.delay(222, 333);
                    }
                }
            } else if (gameTextContains("Combat interface")) {
                passageName = "Gate";
                actionName = "Open";
                passageArea = gateArea;
                myPassage = GameObjects.newQuery().within(passageArea).names(passageName).actions(actionName).results().random();
                if (myPassage != null) {
                    DirectInput.send(MenuAction.forGameObject(myPassage, actionName));
                    // Unlike the other passages, this one waits for the player to end up inside a
                    // cage. If the player is still outside afterwards, the walk gets extra time.
                    Execution.delayUntil(() -> playerIsStill() && (playerInCage()), 12333, 14444);
                    Execution.delay(555, 777);
                    if (!playerInCage()) {
                        Execution.delay(5555, 7777);
                    }
                }
            } else {
                // Combat Instructor
                    myGuide = Npcs.newQuery().within(islandAreas[9]).names("Combat Instructor").results().random();
                    actionName = "Talk-to";
                    if (myGuide != null) {
                        DirectInput.send(MenuAction.forNpc(myGuide, actionName));
                        Execution.delayUntil(ChatDialog::isOpen, 4444, 6666);
                        Execution.delayUntil(() -> !ChatDialog.isOpen() || !ChatDialog.getOptions().isEmpty(), 4444, 6666);
                        Execution.delay(555, 777);
                    }
            }
        } else if (islandAreas[10].contains(myPlayer)) { // in Bank Area
            // This is a two-tile rectangle on one row. It limits the door search so that only one
            // door is matched.
            Area doorArea = new Area.Rectangular(new Coordinate(3124, 3124, 0), new Coordinate(3125, 3124, 0));
            if (gameTextContains("Moving on")) {
                passageName = "Door";
                actionName = "Open";
                passageArea = doorArea;
                myPassage = GameObjects.newQuery().within(passageArea).names(passageName).actions(actionName).results().random();
                if (myPassage != null) {
                    DirectInput.send(MenuAction.forGameObject(myPassage, actionName));
                    Execution.delayUntil(() -> playerIsStill() && (!islandAreas[10].contains(myPlayer)), 17333, 19444);
                    Execution.delay(555, 777);
                    if (islandAreas[10].contains(myPlayer)) {
                        Execution.delay(5555, 7777);
                    }
                }
            } else if (gameTextContains("poll booth")) {
                String myAction = "Use";
                String objectName = "Poll booth";
                GameObject myGameObject = GameObjects.newQuery().within(islandAreas[10]).names(objectName).actions(myAction).results().random();
                if (myGameObject != null) {
                    DirectInput.send(MenuAction.forGameObject(myGameObject, myAction));
                    Execution.delayUntil(() -> gameTextContains("Moving on"), 14444, 16666);
                    Execution.delay(555, 777);
                }
            } else if (gameTextContains("Banking")) {
                String myAction = "Use";
                String objectName = "Bank booth";
                GameObject myGameObject = GameObjects.newQuery().within(islandAreas[10]).names(objectName).actions(myAction).results().random();
                if (myGameObject != null) {
                    DirectInput.send(MenuAction.forGameObject(myGameObject, myAction));
                    Execution.delayUntil(() -> gameTextContains("poll booth"), 14444, 16666);
                    Execution.delay(555, 777);
                }
            }
        } else if (islandAreas[11].contains(myPlayer)) { // in Account Guide Area
            if (gameTextContains("Moving on")) {
                passageName = "Door";
                actionName = "Open";
                passageArea = new Area.Rectangular(new Coordinate(3127, 3123, 0), new Coordinate(3130, 3125, 0));
                // Open Path to Religion Area
                myPassage = GameObjects.newQuery().within(passageArea).names(passageName).actions(actionName).results().random();
                if (myPassage != null) {
                    DirectInput.send(MenuAction.forGameObject(myPassage, actionName));
                    Execution.delayUntil(() -> playerIsStill() && (!islandAreas[11].contains(myPlayer)), 17333, 19444);
                    Execution.delay(555, 777);
                    if (islandAreas[11].contains(myPlayer)) {
                        Execution.delay(5555, 7777);
                    }
                }
            } else if (ControlPanelTab.ACCOUNT_MANAGEMENT.getComponent().isVisible() && (!ControlPanelTab.ACCOUNT_MANAGEMENT.isOpen())) {
                // Open Account Management tab
                if (ControlPanelTab.ACCOUNT_MANAGEMENT.getComponent().click()) {
                    Execution.delayUntil(ControlPanelTab.ACCOUNT_MANAGEMENT::isOpen, 3333, 4444);
                }
            } else {
                // Talk to Account Guide
                    myGuide = Npcs.newQuery().within(islandAreas[11]).names("Account Guide").results().random();
                    actionName = "Talk-to";
                    if (myGuide != null) {
                        DirectInput.send(MenuAction.forNpc(myGuide, actionName));
                        Execution.delayUntil(ChatDialog::isOpen, 4444, 6666);
                        // Account Guide, Brother Brace and the Magic Instructor speak longer, so
                        // the second dialogue wait runs to about 18 to 22 s.
                        Execution.delayUntil(() -> !ChatDialog.isOpen() || !ChatDialog.getOptions().isEmpty(), 18111, 21666);
                        Execution.delay(555, 777);
                    }
            }
        } else if (islandAreas[12].contains(myPlayer)) { // in Religion Area
            Area churchArea = new Area.Rectangular(new Coordinate(3120, 3103, 0), new Coordinate(3128, 3110, 0));
            if (!churchArea.contains(myPlayer)) {
                // run to church
                Coordinate runTile = churchArea.getRandomCoordinate();
                if (runTile != null) {
                    DirectInput.sendMovement(runTile);
                    Execution.delayUntil(() -> churchArea.contains(myPlayer), 21222, 27777);
                }
            } else {
                // This area leaves on "Your final", not "Moving on". The Friends List tab is
                // opened before the Prayer tab when both icons are shown.
                if (gameTextContains("Your final")) {
                    passageName = "Door";
                    actionName = "Open";
                    passageArea = new Area.Rectangular(new Coordinate(3120, 3102, 0), new Coordinate(3128, 3110, 0));
                    // Open Path to Mage Area
                    myPassage = GameObjects.newQuery().within(passageArea).names(passageName).actions(actionName).results().random();
                    if (myPassage != null) {
                        DirectInput.send(MenuAction.forGameObject(myPassage, actionName));
                        Execution.delayUntil(() -> playerIsStill() && (!islandAreas[12].contains(myPlayer)), 17333, 19444);
                        Execution.delay(555, 777);
                        if (islandAreas[12].contains(myPlayer)) {
                            Execution.delay(5555, 7777);
                        }
                    }
                } else if (ControlPanelTab.FRIENDS_LIST.getComponent().isVisible() && (!ControlPanelTab.FRIENDS_LIST.isOpen())) {
                    // Open Friends List tab
                    if (ControlPanelTab.FRIENDS_LIST.getComponent().click()) {
                        Execution.delayUntil(ControlPanelTab.FRIENDS_LIST::isOpen, 3333, 4444);
                    }
                } else if ((!ControlPanelTab.FRIENDS_LIST.getComponent().isVisible()) && ControlPanelTab.PRAYER.getComponent().isVisible() && (!ControlPanelTab.PRAYER.isOpen())) {
                    // Open Prayer Tab
                    if (ControlPanelTab.PRAYER.getComponent().click()) {
                        Execution.delayUntil(ControlPanelTab.PRAYER::isOpen, 3333, 4444);
                    }
                } else {
                    // Talk to Brother Brace
                        myGuide = Npcs.newQuery().within(islandAreas[12]).names("Brother Brace").results().random();
                        actionName = "Talk-to";
                        if (myGuide != null) {
                            DirectInput.send(MenuAction.forNpc(myGuide, actionName));
                            Execution.delayUntil(ChatDialog::isOpen, 4444, 6666);
                            Execution.delayUntil(() -> !ChatDialog.isOpen() || !ChatDialog.getOptions().isEmpty(), 18111, 21666);
                            Execution.delay(555, 777);
                        }
                }
            }
        } else if (islandAreas[13].contains(myPlayer)) { // in Mage Area
            Area mageArea = new Area.Rectangular(new Coordinate(3138, 3084, 0), new Coordinate(3143, 3089, 0));
            if (!mageArea.contains(myPlayer)) {
                // run to mage
                Coordinate runTile = mageArea.getRandomCoordinate();
                if (runTile != null) {
                    DirectInput.sendMovement(runTile);
                    Execution.delayUntil(() -> mageArea.contains(myPlayer), 21222, 27777);
                }
            } else {
                // After this text nothing else on the island is automated.
                if (gameTextContains("To the mainland")) {
                    //final screen
                    Environment.getBot().pause();
                    Execution.delay(1500);
                    Environment.getBot().stop("Done");
                } else if (ControlPanelTab.MAGIC.getComponent().isVisible() && (!ControlPanelTab.MAGIC.isOpen())) {
                    // Open Magic tab
                    if (ControlPanelTab.MAGIC.getComponent().click()) {
                        Execution.delayUntil(ControlPanelTab.MAGIC::isOpen, 3333, 4444);
                    }
                } else if (Inventory.contains("Mind rune")) {
                    // cast Wind strike on chicken
                    Npc myChicken = Npcs.newQuery().within(islandAreas[13]).names("Chicken").results().random();
                    // Chickens that already show a health bar are in combat and are skipped.
                    if ((myChicken != null) && (myChicken.getHealthGauge() == null)) {
                        DirectInput.sendSpellCastOn(Magic.WIND_STRIKE, myChicken);
                        Execution.delayUntil(() -> gameTextContains("To the mainland"), 5555, 7777);
                    }
                } else {
                    // Magic Instructor
                        myGuide = Npcs.newQuery().within(islandAreas[13]).names("Magic Instructor").results().random();
                        actionName = "Talk-to";
                        if (myGuide != null) {
                            DirectInput.send(MenuAction.forNpc(myGuide, actionName));
                            Execution.delayUntil(ChatDialog::isOpen, 4444, 6666);
                            Execution.delayUntil(() -> !ChatDialog.isOpen() || !ChatDialog.getOptions().isEmpty(), 18111, 21666);
                            Execution.delay(555, 777);
                        }
                }
            }
        }
    }

    /**
     * An animation id of -1 means no animation is playing. Together with not moving, this means
     * the last action has finished.
     */
    boolean playerIsStill() {
        return ((myPlayer.getAnimationId() == -1) && (!myPlayer.isMoving()));
    }

    /**
     * This reads the instruction text from interface component (263, 1, 0). It returns false when
     * that component is not loaded. If the component exists but its text is null, requireNonNull
     * throws, and onLoop swallows that pass.
     */
    boolean gameTextContains(String message) {
        InterfaceComponent gameIC = Interfaces.getAt(263, 1, 0);
        if (gameIC == null) {
            return false;
        }
        return Objects.requireNonNull(gameIC.getText()).contains(message);
    }

    boolean playerInCage() {
        for (int i = 0; i < cageAreas.length; i++) {
            if (cageAreas[i].contains(myPlayer))
                return true;
        }
        return false;
    }

    /**
     * Each index is tied to one branch in mainGo. Index order decides which branch wins on
     * overlapping tiles, so reordering or inserting entries changes behaviour. All rectangles are
     * on plane 0.
     */
    Area[] islandAreas = {
            new Area.Rectangular(new Coordinate(3091, 3105, 0), new Coordinate(3097, 3110, 0)),
            new Area.Rectangular(new Coordinate(3098, 3090, 0), new Coordinate(3105, 3109, 0)),
            new Area.Rectangular(new Coordinate(3090, 3090, 0), new Coordinate(3105, 3101, 0)),
            new Area.Rectangular(new Coordinate(3079, 3083, 0), new Coordinate(3089, 3093, 0)),
            new Area.Rectangular(new Coordinate(3073, 3081, 0), new Coordinate(3078, 3091, 0)),
            new Area.Rectangular(new Coordinate(3055, 3087, 0), new Coordinate(3079, 3131, 0)),
            new Area.Rectangular(new Coordinate(3079, 3126, 0), new Coordinate(3089, 3131, 0)),
            new Area.Rectangular(new Coordinate(3083, 3119, 0), new Coordinate(3089, 3125, 0)),
            new Area.Rectangular(new Coordinate(3072, 9494, 0), new Coordinate(3094, 9525, 0)),
            new Area.Rectangular(new Coordinate(3095, 9500, 0), new Coordinate(3115, 9531, 0)),
            new Area.Rectangular(new Coordinate(3108, 3110, 0), new Coordinate(3124, 3127, 0)),
            new Area.Rectangular(new Coordinate(3125, 3123, 0), new Coordinate(3129, 3125, 0)),
            new Area.Rectangular(new Coordinate(3120, 3103, 0), new Coordinate(3145, 3130, 0)),
            new Area.Rectangular(new Coordinate(3115, 3075, 0), new Coordinate(3150, 3102, 0))};
    /**
     * Some corners here are given with the larger coordinate first. playerInCage checks all three.
     */
    Area[] cageAreas = {
            new Area.Rectangular(new Coordinate(3106, 9511, 0), new Coordinate(3095, 9525, 0)),
            new Area.Rectangular(new Coordinate(3109, 9514, 0), new Coordinate(3105, 9523, 0)),
            new Area.Rectangular(new Coordinate(3110, 9518, 0), new Coordinate(3109, 9519, 0))};

    private Thread auxThread;

    /**
     * Runs once, when the bot stops. Clearing the field ends the space-pressing thread, which
     * otherwise ends only on a pause.
     */
    @Override
    public void onStop() {
        auxThread = null;
    }

    // Keeps tapping space (to continue dialogue) until the bot is paused or stopped
    private void runThread() {
        Runnable runnable = () -> {
            // The loop runs while auxThread is non-null. It ends when the thread itself clears
            // the field after seeing the bot paused, or when onStop clears it.
            while (auxThread != null) {
                try {
                    if (!Environment.getBot().isPaused()) {
                        // Each space press is held for 50 ms. Presses follow each other with no
                        // pause between release and the next press.
                        Keyboard.pressKey(KeyEvent.VK_SPACE);
                        Thread.sleep(50);
                        Keyboard.releaseKey(KeyEvent.VK_SPACE);
                    } else {
                        // Clearing the field ends this loop. On the next pass, runThread sees null
                        // and builds a new thread.
                        auxThread = null;
                    }
                } catch (Exception e) {
                    // Exceptions, including interruption of the sleep, are printed and the loop
                    // continues.
                    e.printStackTrace();
                }
            }
        };
        if (auxThread == null) {
            auxThread = new Thread(runnable);
        }
        // The thread is started only if it is not already running, so repeated calls from mainGo
        // never start a second presser.
        if (!auxThread.isAlive()) {
            auxThread.start();
        }
    }

    @Override
    public ObjectProperty<? extends Node> botInterfaceProperty() {
        return null;
    }
}
