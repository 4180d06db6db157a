/*
 * Lets a generator build its levels as a chain: with polys = addLevel(polys, levels), the current
 * list is stored and a new empty one is handed back, so the next level's polygons never go into a
 * list already stored.
 */
package app.layout;

import java.util.ArrayList;
import java.util.List;

/**
 * The level hand-off shared by the app/layout generators: addLevel wraps the finished polygon list
 * in a LevelSet, addLevelSet adds a finished LevelSet; both add to levels and return an empty list
 * for the next level.
 */
public final class LevelChain {
    public static ArrayList addLevel(ArrayList polys, List levels) {
        // The polygon list itself is wrapped, not copied.
        levels.add(new LevelSet(polys));
        return new ArrayList();
    }

    public static ArrayList addLevelSet(List levels, LevelSet set) {
        levels.add(set);
        return new ArrayList();
    }
}
