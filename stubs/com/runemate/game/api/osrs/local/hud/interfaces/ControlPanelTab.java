/* Stand-in for the game client's API: reads and changes the state in standin.World. */
package com.runemate.game.api.osrs.local.hud.interfaces;

import com.runemate.game.api.hybrid.local.hud.interfaces.InterfaceComponent;
import standin.World;

import java.util.List;

/** A side panel tab: shown, hidden or open, as the world file's tab lines say (default: shown). */
public enum ControlPanelTab {
    COMBAT_OPTIONS, SKILLS, QUEST_LIST, INVENTORY, EQUIPMENT, PRAYER, MAGIC, FRIENDS_LIST, ACCOUNT_MANAGEMENT, SETTINGS;

    private String state() {
        return World.current.tabs.getOrDefault(name(), "shown");
    }

    public InterfaceComponent getComponent() {
        return new InterfaceComponent(name(), List.of(), null, !state().equals("hidden"));
    }

    public boolean isOpen() {
        return state().equals("open");
    }
}
