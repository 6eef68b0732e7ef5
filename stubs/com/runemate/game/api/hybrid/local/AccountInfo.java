/* Stand-in for the game client's API: reads and changes the state in standin.World. */
package com.runemate.game.api.hybrid.local;

import standin.World;

public final class AccountInfo {
    public enum AccountType { REGULAR, GROUP_IRONMAN }

    public static AccountType getType() {
        return World.current.account;
    }
}
