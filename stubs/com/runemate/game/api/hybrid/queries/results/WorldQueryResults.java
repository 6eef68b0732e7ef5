/* Stand-in for the game client's API: reads and changes the state in standin.World. */
package com.runemate.game.api.hybrid.queries.results;

import com.runemate.game.api.hybrid.local.WorldOverview;

public class WorldQueryResults extends QueryResults<WorldOverview> {
}
