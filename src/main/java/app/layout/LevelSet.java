package app.layout;

import java.util.ArrayList;
import java.util.List;

public final class LevelSet {
    public ArrayList pieceResources = new ArrayList();
    public List layers;
    public int selectedIndex = -1;

    public LevelSet() {
    }

    public LevelSet(final List layers) {
        this.layers = layers;
    }

    /**
     * An index outside layers, or any index when there are no layers, leaves selectedIndex
     * unchanged, so it stays -1 until a valid pick.
     */
    public final void selectIndex(final int layerIndex) {
        if (layers == null || layerIndex < 0 || layerIndex >= layers.size()) {
            return;
        }
        selectedIndex = layerIndex;
    }
}
