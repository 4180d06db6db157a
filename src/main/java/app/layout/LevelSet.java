package app.layout;

import java.util.ArrayList;
import java.util.List;

public final class LevelSet {
    public ArrayList levels = new ArrayList();
    public List layers;
    public int selectedIndex = -1;

    public LevelSet() {
    }

    public LevelSet(final List layers) {
        this.layers = layers;
    }

    /**
     * An index outside layers leaves selectedIndex unchanged, so it stays -1 until a valid pick.
     */
    public final void selectIndex(final int layerIndex) {
        if (layerIndex < 0 || layerIndex >= layers.size()) {
            return;
        }
        selectedIndex = layerIndex;
    }
}
