/* Stand-in for the game client's API: reads and changes the state in standin.World. */
package com.runemate.game.api.osrs.local.hud.interfaces;

public enum Magic {
    WIND_STRIKE
}
