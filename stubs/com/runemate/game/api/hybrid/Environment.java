/* Stand-in for the game client's API: reads and changes the state in standin.World. */
package com.runemate.game.api.hybrid;

import com.runemate.game.api.script.framework.LoopingBot;
import standin.World;

public final class Environment {
    public static LoopingBot getBot() {
        return World.current.bot;
    }
}
