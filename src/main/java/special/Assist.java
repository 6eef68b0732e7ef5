package special;

import com.runemate.game.api.hybrid.Environment;
import com.runemate.game.api.hybrid.entities.Player;
import com.runemate.game.api.hybrid.location.navigation.Traversal;
import com.runemate.game.api.hybrid.region.Players;
import com.runemate.game.api.hybrid.util.Timer;
import com.runemate.game.api.hybrid.util.calculations.Random;
import com.runemate.game.api.script.Execution;

public class Assist {

	// 0 takes the nearest target, 1 a random one with other waits
	public int behaviorNum = 0;

	Timer behaviorTimer = new Timer(0);
	Timer sessionTimer = new Timer(0);
	Timer playTimer = new Timer(0);
	Timer idleTimer = new Timer(3333, 5555);

	/**
	 * Run turns on again only at or above this energy, and it is redrawn after each toggle so the
	 * level varies.
	 */
	int runThreshold = Random.nextInt(20, 60);

	public void behaviorChange(boolean now) {

		if (now || !behaviorTimer.isRunning()) {
			behaviorNum = Random.nextInt(0, 2);

			// Each behaviour holds for 5 to 15 minutes (300000 to 900000 ms).
			behaviorTimer = new Timer(300000, 900000);
			behaviorTimer.start();
		}

	}

	// the first call starts the session, a random length of some hours when minutes is negative
	public void sessionTimer(int minutes) {

		if (!sessionTimer.isRunning()) {

			// The unstarted Timer(0) has no elapsed time, so the first call starts the session and
			// a call after it expires stops the bot.
			if (sessionTimer.getElapsedTime() > 0) {
				Environment.getBot().pause();
				Execution.delay(1000);
				Environment.getBot().stop();
			} else {
				// 60000L keeps the product a long, so large minute counts don't overflow int.
				sessionTimer = minutes < 0 ? new Timer(10800000, 18000000) : new Timer(minutes * 60000L);
				sessionTimer.start();
			}

		}

	}

	public void toggleRun() {

		if (!Traversal.isRunEnabled() && Traversal.getRunEnergy() >= runThreshold) {
			Traversal.toggleRun();
			runThreshold = Random.nextInt(20, 60);
		}

	}

	// plays in stretches with a short break between them
	public void breakHandler() {

		if (!playTimer.isRunning()) {

			// The first call takes no break. Later calls pause 2 to 5 minutes, then play 20 to 60
			// minutes.
			if (playTimer.getElapsedTime() > 0) {
				Execution.delay(120000, 300000);
			}

			playTimer = new Timer(1200000, 3600000);
			playTimer.start();
		}

	}

	public void resetIdleTimer() {
		idleTimer.reset();
	}

	// true once the player has stood still for the whole idle timer
	public boolean playerIsIdle() {

		Player myPlayer = Players.getLocal();

		if (myPlayer.getAnimationId() != -1 || myPlayer.isMoving()) {
			idleTimer.reset();
			return false;
		}

		return !idleTimer.isRunning();
	}

}
