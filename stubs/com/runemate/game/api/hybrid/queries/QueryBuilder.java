/* Stand-in for the game client's API: reads and changes the state in standin.World. */
package com.runemate.game.api.hybrid.queries;

import com.runemate.game.api.hybrid.local.WorldOverview;
import com.runemate.game.api.hybrid.location.Area;
import com.runemate.game.api.hybrid.queries.results.QueryResults;
import standin.Thing;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.regex.Pattern;

/** One query for every kind of thing: each call adds a test that a result must pass. */
public class QueryBuilder<T extends Thing, R extends QueryResults<T>> {
    private final List<T> things;
    private final Supplier<R> results;
    private final List<Predicate<T>> tests = new ArrayList<>();

    public QueryBuilder(List<T> things, Supplier<R> results) {
        this.things = things;
        this.results = results;
    }

    public QueryBuilder<T, R> within(Area area) {
        tests.add(area::contains);
        return this;
    }

    public QueryBuilder<T, R> names(String... names) {
        tests.add(t -> List.of(names).contains(t.getName()));
        return this;
    }

    public QueryBuilder<T, R> actions(String... actions) {
        tests.add(t -> t.getActions().stream().anyMatch(List.of(actions)::contains));
        return this;
    }

    public QueryBuilder<T, R> actions(Pattern action) {
        tests.add(t -> t.getActions().stream().anyMatch(a -> action.matcher(a).find()));
        return this;
    }

    /**
     * Casts every thing to WorldOverview, so on any query but the worlds one results() throws
     * ClassCastException; RuneMate has member() only on its world query builder.
     */
    public QueryBuilder<T, R> member() {
        tests.add(t -> ((WorldOverview) t).isMembersOnly());
        return this;
    }

    public R results() {
        R found = results.get();
        things.stream().filter(t -> tests.stream().allMatch(test -> test.test(t))).forEach(found::add);
        return found;
    }
}
