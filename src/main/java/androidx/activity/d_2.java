package androidx.activity;

import java.util.ArrayList;
import java.util.List;

import app.layout.LevelSet;

/**
 * The level hand-off shared by the app/layout generators (the name their calls use): n wraps the
 * finished polygon list in a LevelSet, o adds a finished LevelSet; both add to levels and return
 * an empty list for the next level.
 */
public final class d_2 {
    public static ArrayList n(ArrayList polys, List levels) {
        levels.add(new LevelSet(polys));
        return new ArrayList();
    }

    public static ArrayList o(List levels, LevelSet set) {
        levels.add(set);
        return new ArrayList();
    }
}
