package xtra;

import com.runemate.game.api.script.framework.LoopingBot;
import org.junit.jupiter.api.Test;
import standin.Runner;
import standin.World;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** Freedom's jobs, each started as the client starts it: world loaded, bot created, onStart(), onLoop() passes. */
class FreedomTest {

	/**
	 * World file lines give a kind, then fields split by "; ". A player line gives x, y and plane.
	 */
	static final String ROOF = "player; 3207 3220 2";
	static final String FALADOR = "player; 2958 3372 0";
	static final String DRAYNOR = "player; 3090 3245 0";
	static final String FREE_WORLDS = "world; 301; current\nworld; 308";

	String ended;

	Freedom start(String... lines) throws Exception {
		World.load(String.join("\n", lines));
		return (Freedom) Runner.start("xtra.Freedom");
	}

	/** Starts the bot with its behaviour fixed for the behaviour timer's length. */
	Freedom start(int behavior, String... lines) throws Exception {
		Freedom bot = start(lines);
		// behaviorChange(true) redraws the behaviour and restarts its timer, so it must come first
		// or it would overwrite the fixed value.
		bot.myAssist.behaviorChange(true);
		bot.myAssist.behaviorNum = behavior;
		return bot;
	}

	List<String> run(Freedom bot, int passes) throws Exception {
		Runner.loop(bot, passes);
		ended = Runner.end(bot);
		// Key presses come from a separate thread, so they are left out here. Tests that check
		// keys read World.current.inputs.
		return World.current.inputs.stream().filter(i -> !i.startsWith("key")).toList();
	}

	/** Stops the bot as the client does, without a pause; a key pressed after that shows in a new world. */
	static void assertNoKeyAfterStop(LoopingBot bot) throws InterruptedException {
		bot.stop();
		// The sleeps give a still running key thread time to press once more. The fresh world
		// records only what comes after the stop.
		Thread.sleep(200);
		World.load("");
		// Environment.getBot reads the bot from the current world, so the new world must hold it
		// too.
		World.current.bot = bot;
		Thread.sleep(200);
		assertEquals(List.of(), World.current.inputs, "the key thread outlived the stop");
	}

	@Test
	void logsTakesTheNearestAndCountsWhatReachesTheInventory() throws Exception {
		Freedom bot = start(0, ROOF, "ground; Logs; 3209 3226 2", "ground; Ashes; 3207 3224 2", "ground; Logs; 3207 3222 2",
				"react; Take Ashes; inventory; Ashes");
		assertEquals(List.of("Take Ashes"), run(bot, 1));
		assertEquals(1, bot.logCounter);
		assertFalse(bot.mustHop);
	}

	@Test
	void logsHopWhenNoneLieThereOrTheChatSaysTake() throws Exception {
		String logs = "ground; Logs; 3206 3225 2";
		assertEquals(List.of("Take Logs", "Take Logs"), run(start(ROOF, FREE_WORLDS, logs), 2));

		// A refusal in the chat turns the second pass into a hop instead of another take.
		List<String> refused = run(start(ROOF, FREE_WORLDS, logs, "react; Take Logs; message; You can't take that."), 2);
		assertEquals("Take Logs", refused.get(0));
		assertTrue(refused.get(1).startsWith("hop "), refused.toString());

		// With no logs lying there, a hop is the only input in two passes.
		List<String> none = run(start(ROOF, FREE_WORLDS), 2);
		assertEquals(1, none.size());
		assertTrue(none.get(0).startsWith("hop "));
	}

	@Test
	void bankDepositsTheFullInventoryThenCloses() throws Exception {
		Freedom bot = start(ROOF, "inventory; Logs; 1; 28", "object; Bank booth; 3208 3218 2; Bank",
				"react; Bank Bank booth; bank; open", "react; Bank; component; Deposit inventory",
				"react; Deposit inventory; inventory; empty");
		assertEquals(List.of("Bank Bank booth", "Deposit inventory", "close bank"), run(bot, 3));

		bot = start(ROOF, "bank; open", "inventory; Mind rune; 20");
		assertEquals(List.of("close bank"), run(bot, 1));
		assertTrue(World.current.clock >= 15000);
	}

	@Test
	void groupStorageClicksWhatIsNotKeptThenSavesAndReports() throws Exception {
		Freedom bot = start("account; GROUP_IRONMAN", ROOF, "ground; Logs; 3206 3225 2", "inventory; Coins; 500",
				"object; Group storage; 3210 3215 2; Open", "component; Save",
				"react; Take Logs; inventory; Logs; 1; 27", "react; Open Group storage; tab; COMBAT_OPTIONS; hidden",
				"react; Save; tab; COMBAT_OPTIONS; shown");
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is swapped to catch the printed report and put back in finally, even when the
		// assertion fails.
		System.setOut(new PrintStream(printed, true));
		try {
			assertEquals(List.of("Take Logs", "Open Group storage", "click Logs", "Save"), run(bot, 3));
		} finally {
			System.setOut(out);
		}
		assertTrue(bot.useBreak);
		// (?s) lets .* cross lines, and \R matches any line break between the two report lines.
		assertTrue(printed.toString().matches("(?s).*\\d+ logs an hour\\RLogged out 0 times.*"), printed.toString());
	}

	@Test
	void mindRunesAreClaimedDownstairsThenTheBotClimbsBack() throws Exception {
		String ground = "player; 3205 3229 0";
		Freedom bot = start("account; GROUP_IRONMAN", "player; 3205 3229 1", "object; Staircase; 3205 3230 1; Climb-up, Climb-down",
				"object; Staircase; 3205 3230 0; Climb-up", "npc; Magic combat tutor; 3210 3240 0; Talk-to, Claim",
				"react; Climb-down Staircase; " + ground, "react; Claim; inventory; Mind rune; 5",
				"react; Climb-up Staircase; player; 3205 3229 1");
		assertEquals(List.of("Climb-down Staircase", "Claim Magic combat tutor", "Climb-up Staircase", "Climb-up Staircase"), run(bot, 5));
		assertTrue(bot.runeTimer.isRunning());

		List<String> walk = run(start("account; GROUP_IRONMAN", ground), 1);
		// substring(5) drops "walk ", leaving x, y and plane.
		int[] to = Arrays.stream(walk.get(0).substring(5).split(" ")).mapToInt(Integer::parseInt).toArray();
		assertTrue(to[0] >= 3202 && to[0] <= 3221 && to[1] >= 3236 && to[1] <= 3244 && to[2] == 0, walk.toString());
	}

	@Test
	void woodcuttingChopsByLevelAndTheWaitEndsOnAnIdlePlayer() throws Exception {
		String axe = "equipment; Iron axe", rune = "inventory; Mind rune";
		Freedom bot = start(0, "player; 3215 3225 0", axe, rune, "object; Tree; 3220 3230 0; Chop down");
		assertEquals(List.of("hover Tree", "Chop down Tree"), run(bot, 2));
		// The player neither moves nor animates, so playerIsIdle is true. resetIdleTimer restarts
		// the wait.
		assertTrue(bot.myAssist.playerIsIdle());
		bot.myAssist.resetIdleTimer();
		assertFalse(bot.myAssist.playerIsIdle());

		bot = start(0, "player; 3210 3240 0", axe, rune, "skill; Woodcutting; 20", "object; Oak tree; 3205 3240 0; Chop down",
				"react; Chop down; player; 3210 3240 0; animation 879");
		assertEquals(List.of("hover Oak tree", "Chop down Oak tree"), run(bot, 2));
		assertFalse(bot.myAssist.playerIsIdle());
	}

	@Test
	void beerTalksHoldsTheOptionKeyAndBanksWhenFull() throws Exception {
		Freedom bot = start(0, FALADOR, "inventory; Coins; 500", "npc; Kaylee; 2956 3372 0; Talk-to",
				"react; Talk-to Kaylee; dialog; A glass of ale; A cocktail");
		assertEquals(List.of("Talk-to Kaylee"), run(bot, 2));
		assertTrue(World.current.inputs.contains("key 50"), World.current.inputs.toString());

		bot = start(0, FALADOR, "inventory; Coins; 500", "npc; Kaylee; 2956 3372 0; Talk-to");
		Runner.loop(bot, 1);
		assertNoKeyAfterStop(bot);

		bot = start(FALADOR, "inventory; Coins; 500", "inventory; Asgarnian ale; 1; 27", "npc; Kaylee; 2956 3372 0; Talk-to",
				"object; Bank booth; 2946 3368 0; Bank", "react; Bank Bank booth; bank; open");
		assertEquals(List.of("Bank Bank booth", "click Asgarnian ale", "Talk-to Kaylee"), run(bot, 2));

		run(start(FALADOR, "inventory; Coins; 49", "npc; Kaylee; 2956 3372 0; Talk-to"), 3);
		assertEquals("stopped", ended);
	}

	@Test
	void wineBuysUntilTheStockIsGoneThenHopsAndStopsWithoutCoins() throws Exception {
		String fortunato = "npc; Fortunato; 3085 3250 0; Trade";
		List<String> inputs = run(start(DRAYNOR, FREE_WORLDS, "inventory; Coins; 500", fortunato,
				"react; Trade Fortunato; shop; Jug of wine; 5", "react; buy; shop; Jug of wine; 0"), 5);
		assertEquals(List.of("Trade Fortunato", "buy 5 Jug of wine", "close shop"), inputs.subList(0, 3));
		assertTrue(inputs.get(3).startsWith("hop "));

		inputs = run(start(DRAYNOR, "inventory; Coins; 500", "inventory; Jug of wine; 1; 27", fortunato,
				"object; Bank booth; 3092 3245 0; Bank", "react; Bank Bank booth; bank; open"), 2);
		assertEquals(List.of("Bank Bank booth", "click Jug of wine", "Trade Fortunato"), inputs);

		run(start(DRAYNOR, "inventory; Coins; 500", fortunato, "react; Trade Fortunato; inventory; empty"), 10);
		assertEquals("stopped", ended);
		assertTrue(World.current.clock > 30000);
	}

	@Test
	void worldHopPicksTheListByBootsAndMembersWorldsFromTheWorldList() throws Exception {
		String door = "object; Door; 2955 3370 0; Open";
		Freedom bot = start(FALADOR, FREE_WORLDS, door, "equipment; Fancier boots");
		String hop = run(bot, 1).get(0);
		// substring(4) drops "hop " to leave the world id.
		assertTrue(Arrays.asList(bot.highFreeWorlds).contains(Integer.parseInt(hop.substring(4))), hop);
		assertFalse(bot.mustHop);

		bot = start(FALADOR, FREE_WORLDS, door, "equipment; Fighting boots");
		hop = run(bot, 1).get(0);
		assertTrue(Arrays.asList(bot.lowFreeWorlds).contains(Integer.parseInt(hop.substring(4))), hop);

		// Only 302 and 303 are members worlds, and every hop must land on one of them.
		bot = start(ROOF, "world; 302; members; current", "world; 303; members", "world; 304");
		List<String> hops = run(bot, 4);
		assertTrue(hops.size() >= 2, hops.toString());
		assertTrue(hops.stream().allMatch(h -> h.equals("hop 302") || h.equals("hop 303")), hops.toString());

		bot = start(FALADOR, FREE_WORLDS, door);
		bot.myWorlds = new ArrayList<>(Arrays.asList(bot.freeWorlds));
		bot.increaseLimit = true;
		bot.jumpLimit = bot.worldCounter = bot.freeWorlds.length - 1;
		assertTrue(run(bot, 1).get(0).startsWith("hop "));

		// The Switch world component is clicked. Its reaction makes 308 current, so no hop stays
		// due.
		bot = start(FALADOR, FREE_WORLDS, door, "dialog", "component; Switch world", "react; Switch world; world; 308; current");
		assertEquals(List.of("Switch world"), run(bot, 1));
		assertFalse(bot.mustHop);
	}

	@Test
	void disconnectedLogsBackInThroughTheLoginHandlerAndBreaksLogOut() throws Exception {
		Freedom bot = start(ROOF, "login; disconnected", "ground; Logs; 3206 3225 2");
		assertEquals(List.of("login", "Take Logs"), run(bot, 2));
		assertEquals(1, bot.logoutCounter);

		bot = start("account; GROUP_IRONMAN", ROOF, "tab; COMBAT_OPTIONS; hidden", "component; Save",
				"react; Save; tab; COMBAT_OPTIONS; shown");
		long started = World.current.clock;
		Runner.loop(bot, 1);
		// 3700000 ms is about 62 minutes and 4490000 ms about 75 minutes. Neither may log out.
		World.current.clock = started + 3700000;
		Runner.loop(bot, 1);
		World.current.clock = started + 4490000;
		Runner.loop(bot, 1);
		assertEquals(List.of("Save"), World.current.inputs, "logged out before 75 minutes");
		// Two more hours pass, so the next pass logs out and the login handler logs back in.
		World.current.clock += 2 * 3600000;
		assertEquals(List.of("Save", "logout", "login"), run(bot, 1));
		assertEquals(1, bot.logoutCounter);
	}

	@Test
	void assistTurnsRunOnTakesBreaksAndEndsTheSession() throws Exception {
		assertEquals(List.of("run on"), run(start(ROOF, "run; 80"), 1));
		assertEquals(List.of(), run(start(ROOF, "run; 100; on"), 1));
		// 10 energy is below any threshold the bot can draw, which starts at 20, so run stays off.
		assertEquals(List.of(), run(start(ROOF, "run; 10"), 1));

		Freedom bot = start(ROOF);
		Runner.loop(bot, 1);
		// Two hours outrun the longest play stretch of 60 minutes, so the next pass breaks for at
		// least 120000 ms.
		World.current.clock += 2 * 3600000;
		long played = World.current.clock;
		run(bot, 1);
		assertTrue(World.current.clock - played >= 120000);

		bot = start(FALADOR, "inventory; Coins; 500");
		Runner.loop(bot, 1);
		assertNull(World.current.stopped);
		// Six hours outrun the longest session of 5 hours, so the bot stops.
		World.current.clock += 6 * 3600000;
		run(bot, 1);
		assertEquals("stopped", ended);
	}
}
