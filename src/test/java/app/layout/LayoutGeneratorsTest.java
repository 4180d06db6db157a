/*
 * Builds a layout generator for each photo count from one to nine on a 300 by 200 area and checks
 * its output. Each must produce one level set per entry in the matching layoutIds row. Each level
 * must hold one polygon per photo with every point inside the area, and piece resources whose
 * indexes stay below the photo count.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayoutGeneratorsTest {
    /**
     * Maps a photo count to its generator; any count outside one to eight falls to
     * ComplexPuzzleLayout, which the test reaches with nine.
     */
    static BaseLayout generator(int photos, int w, int h) {
        switch (photos) {
            case 1: return new SimplePuzzleLayout(w, h);
            case 2: return new TilePatternTwo(w, h);
            case 3: return new TilePatternOne(w, h);
            case 4: return new SquareSubdivider(w, h);
            case 5: return new GridGlyphBuilder(w, h);
            case 6: return new MosaicLayout(w, h);
            case 7: return new TileGridBuilder(w, h);
            case 8: return new PolygonGridLayout(w, h);
            default: return new ComplexPuzzleLayout(w, h);
        }
    }

    @Test
    public void everyLevelHasOnePolygonPerPhotoInsideTheAreaAndOneThumbnail() {
        for (int n = 1; n <= 9; n++) {
            BaseLayout layout = generator(n, 300, 200);
            assertEquals("thumbnails for " + n, BaseLayout.layoutIds[n - 1].length, layout.levelSets.size());
            for (Object o : layout.levelSets) {
                LevelSet level = (LevelSet) o;
                assertEquals("pieces for " + n, n, level.layers.size());
                for (Object poly : level.layers) {
                    for (PointF p : (PointF[]) poly) {
                        // The 0.01 slack on the upper bounds allows for float rounding at the far
                        // edges.
                        assertTrue(p.x >= 0 && p.x <= 300.01f && p.y >= 0 && p.y <= 200.01f);
                    }
                }
                for (Object r : level.pieceResources) {
                    assertTrue(((PieceResource) r).pieceIndex < n);
                }
            }
        }
    }
}
