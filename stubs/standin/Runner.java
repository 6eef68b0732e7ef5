/*
 * Stand-in for the game client's part in running a bot, and no more: loads a world file, creates
 * the bot class by name, calls onStart() once, then onLoop() for the given passes with the loop
 * delay between them, then pauses the bot and prints how it ended.
 * Arguments: BOT_CLASS WORLD_FILE [PASSES]
 */
package standin;

import com.runemate.game.api.script.framework.LoopingBot;

import java.nio.file.Files;
import java.nio.file.Path;

public final class Runner {

    public static void main(String[] args) throws Exception {
        World.load(Files.readString(Path.of(args[1])));
        System.out.println(run(args[0], args.length > 2 ? Integer.parseInt(args[2]) : 1));
    }

    /** Runs a bot on the loaded world and tells how it ended: "paused", or "stopped" with the reason. */
    public static String run(String botClass, int passes) throws Exception {
        LoopingBot bot = start(botClass);
        loop(bot, passes);
        return end(bot);
    }

    /** Creates the bot after the world is loaded, since bots read the world in field initializers. */
    public static LoopingBot start(String botClass) throws ReflectiveOperationException {
        LoopingBot bot = (LoopingBot) Class.forName(botClass).getDeclaredConstructor().newInstance();
        World.current.bot = bot;
        bot.onStart();
        return bot;
    }

    /** Calls onLoop() up to the given passes, ending early once the bot has paused or stopped itself. */
    public static void loop(LoopingBot bot, int passes) {
        World world = World.current;
        for (int i = 0; i < passes && !bot.isPaused() && world.stopped == null; i++) {
            if (i > 0) {
                world.pass(world.loopDelayMin, world.loopDelayMax);
            }
            bot.onLoop();
        }
    }

    /** Gives the bot's own threads half a second, then pauses the bot so that they end. */
    public static String end(LoopingBot bot) throws InterruptedException {
        Thread.sleep(500);
        bot.pause();
        Thread.sleep(100);
        String stopped = World.current.stopped;
        return stopped == null ? "paused" : ("stopped " + stopped).trim();
    }
}
