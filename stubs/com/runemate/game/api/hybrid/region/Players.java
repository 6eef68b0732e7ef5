/* Stand-in for the game client's API: reads and changes the state in standin.World. */
package com.runemate.game.api.hybrid.region;

import com.runemate.game.api.hybrid.entities.Player;
import standin.World;

public final class Players {
    public static Player getLocal() {
        return World.current.player;
    }
}
