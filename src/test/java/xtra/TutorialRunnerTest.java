package xtra;

import com.runemate.game.api.script.framework.LoopingBot;
import org.junit.jupiter.api.Test;
import standin.Runner;
import standin.World;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** TutorialRunner's jobs, each started as the client starts it, on a world that answers its inputs. */
class TutorialRunnerTest {

    /**
     * Player starting tiles, one for each tutorial stage tested below.
     */
    static final String STARTED = "player; 3094 3107 0", SURVIVAL = "player; 3100 3095 0", CHEF = "player; 3075 3085 0",
            MINE = "player; 3080 9502 0", COMBAT = "player; 3112 9510 0", CAGE = "player; 3100 9515 0",
            BANK = "player; 3115 3120 0", CHURCH = "player; 3124 3106 0", MAGE = "player; 3140 3086 0";

    String ended;

    List<String> run(int passes, String... lines) throws Exception {
        World.load(String.join("\n", lines));
        LoopingBot bot = Runner.start("xtra.TutorialRunner");
        Runner.loop(bot, passes);
        ended = Runner.end(bot);
        // Key presses are left out here. guidesDialogueTabsAndExits checks one on
        // World.current.inputs.
        return World.current.inputs.stream().filter(i -> !i.startsWith("key")).toList();
    }

    /** Runs the passes and matches the inputs, joined with ", ", against a pattern. */
    void expect(String inputs, int passes, String... lines) throws Exception {
        String sent = String.join(", ", run(passes, lines));
        // String.matches needs the whole joined list to match, so an extra input fails.
        assertTrue(sent.matches(inputs), sent + " does not match " + inputs);
    }

    static String text(String text) {
        // Every stage's instruction goes on the same component, 263 1 0.
        return "text; 263 1 0; " + text;
    }

    @Test
    void guidesDialogueTabsAndExits() throws Exception {
        expect("Talk-to Gielinor Guide, select (I am new|I played before), click SETTINGS, Open Door", 4, STARTED,
                text("Getting started"), "tab; SETTINGS; hidden", "npc; Gielinor Guide; 3093 3108 0; Talk-to",
                "object; Door; 3097 3107 0; Open", "react; Talk-to; dialog; I am new; I played before; I quit",
                "react; select; dialog; closed", "react; select; tab; SETTINGS; shown",
                "react; click SETTINGS; tab; SETTINGS; open", "react; click SETTINGS; " + text("Moving on"));
        assertTrue(World.current.inputs.contains("key 32"));

        World.load(STARTED);
        LoopingBot bot = Runner.start("xtra.TutorialRunner");
        Runner.loop(bot, 1);
        FreedomTest.assertNoKeyAfterStop(bot);

        expect("Open Gate", 1, SURVIVAL, text("Moving on"), "object; Gate; 3090 3092 0; Open");
        expect("Climb-down Ladder", 1, "player; 3086 3122 0", text("Moving on"), "object; Ladder; 3088 3124 0; Climb-down");
        expect("Climb-up Ladder", 1, COMBAT, text("Moving on"), "object; Ladder; 3110 9525 0; Climb-up");
        expect("Open Door", 1, "player; 3085 3128 0", text("Fancy a run"), "object; Door; 3080 3126 0; Open");
        expect("Open Door", 1, CHURCH, text("Your final"), "object; Door; 3122 3103 0; Open");
        expect("click PRAYER", 1, CHURCH, text("Prayer"), "tab; FRIENDS_LIST; hidden");
        expect("Talk-to Magic Instructor", 1, MAGE, "tab; MAGIC; open", "npc; Magic Instructor; 3141 3087 0; Talk-to");
        // The walk target may be any tile with x 3079 to 3089 and y 3126 to 3131.
        expect("walk 30(79|8\\d) 31(2[6-9]|3[01]) 0", 1, "player; 3060 3100 0");
    }

    @Test
    void skillsByInstruction() throws Exception {
        String skillsOpen = "tab; SKILLS; open";
        expect("Net Fishing spot", 1, SURVIVAL, skillsOpen, text("Fishing"), "npc; Fishing spot; 3101 3092 0; Net, Bait");
        expect("Chop down Tree", 1, SURVIVAL, skillsOpen, text("Woodcutting"), "object; Tree; 3099 3096 0; Chop down");
        expect("use Logs on Tinderbox", 1, SURVIVAL, skillsOpen, text("Firemaking"), "inventory; Logs", "inventory; Tinderbox");
        expect("use Raw shrimps on Fire", 1, SURVIVAL, skillsOpen, text("Cooking"), "inventory; Raw shrimps",
                "object; Fire; 3099 3094 0");
        expect("use Pot of flour on Bucket of water", 1, CHEF, text("Making dough"), "inventory; Pot of flour",
                "inventory; Bucket of water");
        expect("Cook Range", 1, CHEF, text("Cooking dough"), "object; Range; 3076 3084 0; Cook");
        // The reaction adds tin ore, so the second pass turns to the copper rocks.
        expect("Mine Tin rocks, Mine Copper rocks", 2, MINE, text("Mining"), "object; Tin rocks; 3076 9503 0; Mine",
                "object; Copper rocks; 3083 9500 0; Mine", "react; Mine Tin; inventory; Tin ore");
        expect("Use Furnace", 1, MINE, text("Smelting"), "object; Furnace; 3080 9498 0; Use");
        expect("Smith Anvil, click Bronze dagger", 2, MINE, text("Smithing a dagger"), "object; Anvil; 3083 9499 0; Smith",
                "react; Smith Anvil; component; Smith; Bronze dagger");
        expect("Use Poll booth", 1, BANK, text("Use the poll booth"), "object; Poll booth; 3119 3121 0; Use");
        expect("Use Bank booth", 1, BANK, text("Banking"), "object; Bank booth; 3120 3119 0; Use");
    }

    @Test
    void combatEquipsEntersTheCageAttacksFreeRatsAndRanges() throws Exception {
        String tab = "tab; COMBAT_OPTIONS; open", gate = "object; Gate; 3111 9518 0; Open";
        expect("click View equipment stats", 1, COMBAT, tab, text("Worn inventory"), "component; View equipment stats");
        expect("Wield Bronze dagger", 1, COMBAT, tab, text("Equipment stats"), "inventory; Bronze dagger");
        expect("Wield Bronze sword, Wield Wooden shield", 2, COMBAT, tab, text("Unequipping items"), "inventory; Bronze sword",
                "inventory; Wooden shield", "react; Wield Bronze sword; equipment; Bronze sword");
        expect("Open Gate", 1, COMBAT, tab, text("Combat interface"), gate);
        expect("Attack Giant rat", 1, CAGE, text("Attack"), "npc; Giant rat; 3102 9517 0; Attack");
        // A rat already in combat draws no input at all.
        expect("", 1, CAGE, text("Attack"), "npc; Giant rat; 3102 9517 0; Attack; fighting");
        expect("Open Gate", 1, CAGE, text("Well done"), gate);
        // The walk may end on x 3110 to 3112, y 9517 to 9521. Its reaction then stands the player
        // at 3111 9519.
        expect("walk 311[0-2] 95(1[7-9]|2[01]) 0, Wield Shortbow, Wield Bronze arrow, Attack Giant rat", 3, COMBAT, tab,
                text("Rat ranging"), "inventory; Shortbow", "inventory; Bronze arrow; 50", "npc; Giant rat; 3108 9522 0; Attack",
                "react; walk; player; 3111 9519 0", "react; Wield Shortbow; equipment; Shortbow",
                "react; Wield Bronze arrow; equipment; Bronze arrow");
    }

    @Test
    void finishCastsOnAFreeChickenThenStopsDone() throws Exception {
        expect("cast WIND_STRIKE on Chicken", 5, MAGE, "tab; MAGIC; open", "inventory; Mind rune; 5",
                "npc; Chicken; 3139 3085 0; Attack", "react; cast; " + text("To the mainland"));
        // The run must end by stopping with the reason Done.
        assertEquals("stopped Done", ended);
    }
}
