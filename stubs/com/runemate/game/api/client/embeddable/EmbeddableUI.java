/* Stand-in for the game client's API: reads and changes the state in standin.World. */
package com.runemate.game.api.client.embeddable;

import javafx.beans.property.ObjectProperty;
import javafx.scene.Node;

public interface EmbeddableUI {
    ObjectProperty<? extends Node> botInterfaceProperty();
}
