/* Stand-in for the game client's API: reads and changes the state in standin.World. */
package com.runemate.game.api.script.framework.listeners;

public interface EngineListener {
    void onTickStart();
}
