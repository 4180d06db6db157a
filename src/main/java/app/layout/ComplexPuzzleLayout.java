package app.layout;

import android.graphics.PointF;

import java.util.ArrayList;


/**
 * Holds nine groups of nine axis-aligned rectangles each. Within a group the rectangles cover the
 * whole i by i2 area with no gaps or overlaps, so moving one cut means moving the matching edge of
 * every neighbour that shares it.
 */
public final class ComplexPuzzleLayout extends BaseLayout {
    // Piece corners are fractions of the width (f) and height (f2).
    public ComplexPuzzleLayout(int i, int i2) {
        ArrayList arrayList;
        // This list must exist before the first LevelChain.addLevel call below, which receives it.
        this.levelSets = new ArrayList();
        float f = (float) i;
        float f2 = (float) i2;
        arrayList = new ArrayList();
        // Corner order is not uniform. This piece lists bottom-left, top-left, top-right,
        // bottom-right; the next lists bottom-left, bottom-right, top-right, top-left. Nothing
        // should assume index 0 is a particular corner. With i = 800 and i2 = 1200, this group has
        // 200 px wide and 300 px tall borders, and the centre piece spans x 200..600, y 300..900.
        arrayList.add(new PointF[]{new PointF(0.0f * f, 0.25f * f2), new PointF(0.0f * f, 0.0f * f2), new PointF(0.25f * f, 0.0f * f2), new PointF(0.25f * f, 0.25f * f2)});
        arrayList.add(new PointF[]{new PointF(0.25f * f, 0.25f * f2), new PointF(0.75f * f, 0.25f * f2), new PointF(0.75f * f, 0.0f * f2), new PointF(0.25f * f, 0.0f * f2)});
        arrayList.add(new PointF[]{new PointF(0.75f * f, 0.0f * f2), new PointF(f * 1.0f, 0.0f * f2), new PointF(f * 1.0f, 0.25f * f2), new PointF(0.75f * f, 0.25f * f2)});
        arrayList.add(new PointF[]{new PointF(0.0f * f, 0.75f * f2), new PointF(0.0f * f, 0.25f * f2), new PointF(0.25f * f, 0.25f * f2), new PointF(0.25f * f, 0.75f * f2)});
        arrayList.add(new PointF[]{new PointF(0.0f * f, f2 * 1.0f), new PointF(0.0f * f, 0.75f * f2), new PointF(0.25f * f, 0.75f * f2), new PointF(0.25f * f, f2 * 1.0f)});
        arrayList.add(new PointF[]{new PointF(0.25f * f, 0.75f * f2), new PointF(0.75f * f, 0.75f * f2), new PointF(0.75f * f, f2 * 1.0f), new PointF(0.25f * f, f2 * 1.0f)});
        arrayList.add(new PointF[]{new PointF(0.75f * f, 0.75f * f2), new PointF(f * 1.0f, 0.75f * f2), new PointF(f * 1.0f, f2 * 1.0f), new PointF(0.75f * f, f2 * 1.0f)});
        arrayList.add(new PointF[]{new PointF(0.75f * f, 0.75f * f2), new PointF(0.75f * f, 0.25f * f2), new PointF(f * 1.0f, 0.25f * f2), new PointF(f * 1.0f, 0.75f * f2)});
        arrayList.add(new PointF[]{new PointF(0.75f * f, 0.75f * f2), new PointF(0.75f * f, 0.25f * f2), new PointF(0.25f * f, 0.25f * f2), new PointF(0.25f * f, 0.75f * f2)});

        // Later pieces go into the list that LevelChain.addLevel returns, so keep the reassignment
        // rather than adding to the old reference.
        arrayList = LevelChain.addLevel(arrayList, this.levelSets);
        // Thirds use 0.3333333f and 0.6666667f. Each piece sharing an edge multiplies the same
        // constant by the same f, so neighbouring edges match exactly even when the product sits a
        // hair off the true third. With a width of 900, the cuts fall near 300 and 600.
        arrayList.add(new PointF[]{new PointF(0.0f * f, 0.3333333f * f2), new PointF(0.0f * f, 0.0f * f2), new PointF(0.3333333f * f, 0.0f * f2), new PointF(0.3333333f * f, 0.3333333f * f2)});
        arrayList.add(new PointF[]{new PointF(0.3333333f * f, 0.3333333f * f2), new PointF(f * 0.6666667f, 0.3333333f * f2), new PointF(f * 0.6666667f, 0.0f * f2), new PointF(0.3333333f * f, 0.0f * f2)});
        arrayList.add(new PointF[]{new PointF(f * 0.6666667f, 0.0f * f2), new PointF(f * 1.0f, 0.0f * f2), new PointF(f * 1.0f, 0.3333333f * f2), new PointF(f * 0.6666667f, 0.3333333f * f2)});
        arrayList.add(new PointF[]{new PointF(0.0f * f, f2 * 0.6666667f), new PointF(0.0f * f, 0.3333333f * f2), new PointF(0.3333333f * f, 0.3333333f * f2), new PointF(0.3333333f * f, f2 * 0.6666667f)});
        arrayList.add(new PointF[]{new PointF(0.0f * f, f2 * 1.0f), new PointF(0.0f * f, f2 * 0.6666667f), new PointF(0.3333333f * f, f2 * 0.6666667f), new PointF(0.3333333f * f, f2 * 1.0f)});
        arrayList.add(new PointF[]{new PointF(0.3333333f * f, f2 * 0.6666667f), new PointF(f * 0.6666667f, f2 * 0.6666667f), new PointF(f * 0.6666667f, f2 * 1.0f), new PointF(0.3333333f * f, f2 * 1.0f)});
        arrayList.add(new PointF[]{new PointF(f * 0.6666667f, f2 * 0.6666667f), new PointF(f * 1.0f, f2 * 0.6666667f), new PointF(f * 1.0f, f2 * 1.0f), new PointF(f * 0.6666667f, f2 * 1.0f)});
        arrayList.add(new PointF[]{new PointF(f * 0.6666667f, f2 * 0.6666667f), new PointF(f * 0.6666667f, 0.3333333f * f2), new PointF(f * 1.0f, 0.3333333f * f2), new PointF(f * 1.0f, f2 * 0.6666667f)});
        arrayList.add(new PointF[]{new PointF(f * 0.6666667f, f2 * 0.6666667f), new PointF(f * 0.6666667f, 0.3333333f * f2), new PointF(0.3333333f * f, 0.3333333f * f2), new PointF(0.3333333f * f, f2 * 0.6666667f)});

        arrayList = LevelChain.addLevel(arrayList, this.levelSets);
        // Three rows of halves, each 0.25 high, sit above a bottom row of three thirds, which
        // still makes nine pieces.
        arrayList.add(new PointF[]{new PointF(0.0f * f, 0.25f * f2), new PointF(0.0f * f, 0.0f * f2), new PointF(f * 0.5f, 0.0f * f2), new PointF(f * 0.5f, 0.25f * f2)});
        arrayList.add(new PointF[]{new PointF(f * 0.5f, 0.0f * f2), new PointF(f * 1.0f, 0.0f * f2), new PointF(f * 1.0f, 0.25f * f2), new PointF(f * 0.5f, 0.25f * f2)});
        arrayList.add(new PointF[]{new PointF(0.0f * f, f2 * 0.5f), new PointF(0.0f * f, 0.25f * f2), new PointF(f * 0.5f, 0.25f * f2), new PointF(f * 0.5f, f2 * 0.5f)});
        arrayList.add(new PointF[]{new PointF(f * 0.5f, f2 * 0.5f), new PointF(f * 0.5f, 0.25f * f2), new PointF(f * 1.0f, 0.25f * f2), new PointF(f * 1.0f, f2 * 0.5f)});
        arrayList.add(new PointF[]{new PointF(0.0f * f, 0.75f * f2), new PointF(0.0f * f, f2 * 0.5f), new PointF(f * 0.5f, f2 * 0.5f), new PointF(f * 0.5f, 0.75f * f2)});
        arrayList.add(new PointF[]{new PointF(f * 0.5f, 0.75f * f2), new PointF(f * 0.5f, f2 * 0.5f), new PointF(f * 1.0f, f2 * 0.5f), new PointF(f * 1.0f, 0.75f * f2)});
        arrayList.add(new PointF[]{new PointF(0.0f * f, f2 * 1.0f), new PointF(0.0f * f, 0.75f * f2), new PointF(0.3333333f * f, 0.75f * f2), new PointF(0.3333333f * f, f2 * 1.0f)});
        arrayList.add(new PointF[]{new PointF(0.3333333f * f, f2 * 1.0f), new PointF(f * 0.6666667f, f2 * 1.0f), new PointF(f * 0.6666667f, 0.75f * f2), new PointF(0.3333333f * f, 0.75f * f2)});
        arrayList.add(new PointF[]{new PointF(f * 0.6666667f, f2 * 1.0f), new PointF(f * 0.6666667f, 0.75f * f2), new PointF(f * 1.0f, 0.75f * f2), new PointF(f * 1.0f, f2 * 1.0f)});

        arrayList = LevelChain.addLevel(arrayList, this.levelSets);
        // Eight border pieces, each 0.25 by 0.375 and turned to follow the edge, run around a 0.5
        // by 0.5 centre spanning 0.25..0.75 on both axes.
        arrayList.add(new PointF[]{new PointF(0.0f * f, f2 * 0.375f), new PointF(0.0f * f, 0.0f * f2), new PointF(0.25f * f, 0.0f * f2), new PointF(0.25f * f, f2 * 0.375f)});
        arrayList.add(new PointF[]{new PointF(0.0f * f, 0.75f * f2), new PointF(0.0f * f, f2 * 0.375f), new PointF(0.25f * f, f2 * 0.375f), new PointF(0.25f * f, 0.75f * f2)});
        arrayList.add(new PointF[]{new PointF(0.0f * f, f2 * 1.0f), new PointF(0.0f * f, 0.75f * f2), new PointF(f * 0.375f, 0.75f * f2), new PointF(f * 0.375f, f2 * 1.0f)});
        arrayList.add(new PointF[]{new PointF(0.25f * f, 0.25f * f2), new PointF(f * 0.625f, 0.25f * f2), new PointF(f * 0.625f, 0.0f * f2), new PointF(0.25f * f, 0.0f * f2)});
        arrayList.add(new PointF[]{new PointF(f * 0.625f, 0.25f * f2), new PointF(f * 1.0f, 0.25f * f2), new PointF(f * 1.0f, 0.0f * f2), new PointF(f * 0.625f, 0.0f * f2)});
        arrayList.add(new PointF[]{new PointF(f * 0.375f, 0.75f * f2), new PointF(0.75f * f, 0.75f * f2), new PointF(0.75f * f, f2 * 1.0f), new PointF(f * 0.375f, f2 * 1.0f)});
        arrayList.add(new PointF[]{new PointF(0.25f * f, 0.75f * f2), new PointF(0.25f * f, 0.25f * f2), new PointF(0.75f * f, 0.25f * f2), new PointF(0.75f * f, 0.75f * f2)});
        arrayList.add(new PointF[]{new PointF(f * 1.0f, 0.25f * f2), new PointF(0.75f * f, 0.25f * f2), new PointF(0.75f * f, f2 * 0.625f), new PointF(f * 1.0f, f2 * 0.625f)});
        arrayList.add(new PointF[]{new PointF(0.75f * f, f2 * 1.0f), new PointF(f * 1.0f, f2 * 1.0f), new PointF(f * 1.0f, f2 * 0.625f), new PointF(0.75f * f, f2 * 0.625f)});

        arrayList = LevelChain.addLevel(arrayList, this.levelSets);
        // A left strip from 0.3333333 down to the bottom and a wide top bar leave a 3-by-2 block
        // of pieces, each 0.25 wide and a third high.
        arrayList.add(new PointF[]{new PointF(0.0f * f, f2 * 1.0f), new PointF(0.0f * f, 0.3333333f * f2), new PointF(0.25f * f, 0.3333333f * f2), new PointF(0.25f * f, f2 * 1.0f)});
        arrayList.add(new PointF[]{new PointF(0.0f * f, 0.3333333f * f2), new PointF(0.0f * f, 0.0f * f2), new PointF(0.3333333f * f, 0.0f * f2), new PointF(0.3333333f * f, 0.3333333f * f2)});
        arrayList.add(new PointF[]{new PointF(0.3333333f * f, 0.3333333f * f2), new PointF(f * 1.0f, 0.3333333f * f2), new PointF(f * 1.0f, 0.0f * f2), new PointF(0.3333333f * f, 0.0f * f2)});
        arrayList.add(new PointF[]{new PointF(0.25f * f, 0.3333333f * f2), new PointF(f * 0.5f, 0.3333333f * f2), new PointF(f * 0.5f, f2 * 0.6666667f), new PointF(0.25f * f, f2 * 0.6666667f)});
        arrayList.add(new PointF[]{new PointF(f * 0.5f, f2 * 0.6666667f), new PointF(f * 0.5f, 0.3333333f * f2), new PointF(0.75f * f, 0.3333333f * f2), new PointF(0.75f * f, f2 * 0.6666667f)});
        arrayList.add(new PointF[]{new PointF(0.75f * f, f2 * 0.6666667f), new PointF(0.75f * f, 0.3333333f * f2), new PointF(f * 1.0f, 0.3333333f * f2), new PointF(f * 1.0f, f2 * 0.6666667f)});
        arrayList.add(new PointF[]{new PointF(0.25f * f, f2 * 1.0f), new PointF(f * 0.5f, f2 * 1.0f), new PointF(f * 0.5f, f2 * 0.6666667f), new PointF(0.25f * f, f2 * 0.6666667f)});
        arrayList.add(new PointF[]{new PointF(f * 0.5f, f2 * 1.0f), new PointF(0.75f * f, f2 * 1.0f), new PointF(0.75f * f, f2 * 0.6666667f), new PointF(f * 0.5f, f2 * 0.6666667f)});
        arrayList.add(new PointF[]{new PointF(0.75f * f, f2 * 1.0f), new PointF(f * 1.0f, f2 * 1.0f), new PointF(f * 1.0f, f2 * 0.6666667f), new PointF(0.75f * f, f2 * 0.6666667f)});

        arrayList = LevelChain.addLevel(arrayList, this.levelSets);
        // The top half is a 3-by-2 grid of thirds by quarters. The bottom half is one 0.6666667 by
        // 0.5 block beside two 0.3333333 by 0.25 pieces.
        arrayList.add(new PointF[]{new PointF(0.0f * f, 0.25f * f2), new PointF(0.0f * f, 0.0f * f2), new PointF(0.3333333f * f, 0.0f * f2), new PointF(0.3333333f * f, 0.25f * f2)});
        arrayList.add(new PointF[]{new PointF(0.3333333f * f, 0.0f * f2), new PointF(f * 0.6666667f, 0.0f * f2), new PointF(f * 0.6666667f, 0.25f * f2), new PointF(0.3333333f * f, 0.25f * f2)});
        arrayList.add(new PointF[]{new PointF(f * 0.6666667f, 0.25f * f2), new PointF(f * 0.6666667f, 0.0f * f2), new PointF(f * 1.0f, 0.0f * f2), new PointF(f * 1.0f, 0.25f * f2)});
        arrayList.add(new PointF[]{new PointF(0.0f * f, f2 * 0.5f), new PointF(0.0f * f, 0.25f * f2), new PointF(0.3333333f * f, 0.25f * f2), new PointF(0.3333333f * f, f2 * 0.5f)});
        arrayList.add(new PointF[]{new PointF(0.3333333f * f, f2 * 0.5f), new PointF(f * 0.6666667f, f2 * 0.5f), new PointF(f * 0.6666667f, 0.25f * f2), new PointF(0.3333333f * f, 0.25f * f2)});
        arrayList.add(new PointF[]{new PointF(f * 0.6666667f, f2 * 0.5f), new PointF(f * 1.0f, f2 * 0.5f), new PointF(f * 1.0f, 0.25f * f2), new PointF(f * 0.6666667f, 0.25f * f2)});
        arrayList.add(new PointF[]{new PointF(0.0f * f, f2 * 1.0f), new PointF(0.0f * f, f2 * 0.5f), new PointF(f * 0.6666667f, f2 * 0.5f), new PointF(f * 0.6666667f, f2 * 1.0f)});
        arrayList.add(new PointF[]{new PointF(f * 1.0f, f2 * 0.5f), new PointF(f * 0.6666667f, f2 * 0.5f), new PointF(f * 0.6666667f, 0.75f * f2), new PointF(f * 1.0f, 0.75f * f2)});
        arrayList.add(new PointF[]{new PointF(f * 0.6666667f, f2 * 1.0f), new PointF(f * 0.6666667f, 0.75f * f2), new PointF(f * 1.0f, 0.75f * f2), new PointF(f * 1.0f, f2 * 1.0f)});

        arrayList = LevelChain.addLevel(arrayList, this.levelSets);
        // A 0.2-wide strip spans the full height. The remaining 0.8 is cut into 0.2-wide columns
        // and split at half height.
        arrayList.add(new PointF[]{new PointF(0.0f * f, 0.0f * f2), new PointF(0.0f * f, f2 * 1.0f), new PointF(0.2f * f, f2 * 1.0f), new PointF(0.2f * f, 0.0f * f2)});
        arrayList.add(new PointF[]{new PointF(0.4f * f, 0.0f * f2), new PointF(0.2f * f, 0.0f * f2), new PointF(0.2f * f, f2 * 0.5f), new PointF(0.4f * f, f2 * 0.5f)});
        arrayList.add(new PointF[]{new PointF(f * 0.6f, 0.0f * f2), new PointF(0.4f * f, 0.0f * f2), new PointF(0.4f * f, f2 * 0.5f), new PointF(f * 0.6f, f2 * 0.5f)});
        arrayList.add(new PointF[]{new PointF(f * 0.8f, 0.0f * f2), new PointF(f * 0.6f, 0.0f * f2), new PointF(f * 0.6f, f2 * 0.5f), new PointF(f * 0.8f, f2 * 0.5f)});
        arrayList.add(new PointF[]{new PointF(f * 0.8f, 0.0f * f2), new PointF(f * 1.0f, 0.0f * f2), new PointF(f * 1.0f, f2 * 0.5f), new PointF(f * 0.8f, f2 * 0.5f)});
        arrayList.add(new PointF[]{new PointF(0.2f * f, f2 * 1.0f), new PointF(0.4f * f, f2 * 1.0f), new PointF(0.4f * f, f2 * 0.5f), new PointF(0.2f * f, f2 * 0.5f)});
        arrayList.add(new PointF[]{new PointF(0.4f * f, f2 * 1.0f), new PointF(f * 0.6f, f2 * 1.0f), new PointF(f * 0.6f, f2 * 0.5f), new PointF(0.4f * f, f2 * 0.5f)});
        arrayList.add(new PointF[]{new PointF(f * 0.6f, f2 * 1.0f), new PointF(f * 0.8f, f2 * 1.0f), new PointF(f * 0.8f, f2 * 0.5f), new PointF(f * 0.6f, f2 * 0.5f)});
        arrayList.add(new PointF[]{new PointF(f * 0.8f, f2 * 1.0f), new PointF(f * 1.0f, f2 * 1.0f), new PointF(f * 1.0f, f2 * 0.5f), new PointF(f * 0.8f, f2 * 0.5f)});

        arrayList = LevelChain.addLevel(arrayList, this.levelSets);
        // Rows here are four quarters, then two halves, then three thirds. The next group has the
        // same top row but swaps the split of the last two rows, so edits to one are easy to make
        // in the other by mistake.
        arrayList.add(new PointF[]{new PointF(0.0f * f, 0.3333333f * f2), new PointF(0.0f * f, 0.0f * f2), new PointF(0.25f * f, 0.0f * f2), new PointF(0.25f * f, 0.3333333f * f2)});
        arrayList.add(new PointF[]{new PointF(0.25f * f, 0.3333333f * f2), new PointF(f * 0.5f, 0.3333333f * f2), new PointF(f * 0.5f, 0.0f * f2), new PointF(0.25f * f, 0.0f * f2)});
        arrayList.add(new PointF[]{new PointF(f * 0.5f, 0.3333333f * f2), new PointF(0.75f * f, 0.3333333f * f2), new PointF(0.75f * f, 0.0f * f2), new PointF(f * 0.5f, 0.0f * f2)});
        arrayList.add(new PointF[]{new PointF(0.75f * f, 0.3333333f * f2), new PointF(f * 1.0f, 0.3333333f * f2), new PointF(f * 1.0f, 0.0f * f2), new PointF(0.75f * f, 0.0f * f2)});
        arrayList.add(new PointF[]{new PointF(0.0f * f, f2 * 0.6666667f), new PointF(0.0f * f, 0.3333333f * f2), new PointF(f * 0.5f, 0.3333333f * f2), new PointF(f * 0.5f, f2 * 0.6666667f)});
        arrayList.add(new PointF[]{new PointF(f * 0.5f, f2 * 0.6666667f), new PointF(f * 1.0f, f2 * 0.6666667f), new PointF(f * 1.0f, 0.3333333f * f2), new PointF(f * 0.5f, 0.3333333f * f2)});
        arrayList.add(new PointF[]{new PointF(0.0f * f, f2 * 1.0f), new PointF(0.0f * f, f2 * 0.6666667f), new PointF(0.3333333f * f, f2 * 0.6666667f), new PointF(0.3333333f * f, f2 * 1.0f)});
        arrayList.add(new PointF[]{new PointF(0.3333333f * f, f2 * 1.0f), new PointF(f * 0.6666667f, f2 * 1.0f), new PointF(f * 0.6666667f, f2 * 0.6666667f), new PointF(0.3333333f * f, f2 * 0.6666667f)});
        arrayList.add(new PointF[]{new PointF(f * 0.6666667f, f2 * 1.0f), new PointF(f * 1.0f, f2 * 1.0f), new PointF(f * 1.0f, f2 * 0.6666667f), new PointF(f * 0.6666667f, f2 * 0.6666667f)});

        arrayList = LevelChain.addLevel(arrayList, this.levelSets);
        arrayList.add(new PointF[]{new PointF(0.0f * f, 0.3333333f * f2), new PointF(0.0f * f, 0.0f * f2), new PointF(0.25f * f, 0.0f * f2), new PointF(0.25f * f, 0.3333333f * f2)});
        arrayList.add(new PointF[]{new PointF(0.25f * f, 0.3333333f * f2), new PointF(f * 0.5f, 0.3333333f * f2), new PointF(f * 0.5f, 0.0f * f2), new PointF(0.25f * f, 0.0f * f2)});
        arrayList.add(new PointF[]{new PointF(f * 0.5f, 0.3333333f * f2), new PointF(0.75f * f, 0.3333333f * f2), new PointF(0.75f * f, 0.0f * f2), new PointF(f * 0.5f, 0.0f * f2)});
        arrayList.add(new PointF[]{new PointF(0.75f * f, 0.3333333f * f2), new PointF(f * 1.0f, 0.3333333f * f2), new PointF(f * 1.0f, 0.0f * f2), new PointF(0.75f * f, 0.0f * f2)});
        arrayList.add(new PointF[]{new PointF(0.0f * f, f2 * 0.6666667f), new PointF(0.0f * f, 0.3333333f * f2), new PointF(0.3333333f * f, 0.3333333f * f2), new PointF(0.3333333f * f, f2 * 0.6666667f)});
        arrayList.add(new PointF[]{new PointF(0.3333333f * f, f2 * 0.6666667f), new PointF(f * 0.6666667f, f2 * 0.6666667f), new PointF(f * 0.6666667f, 0.3333333f * f2), new PointF(0.3333333f * f, 0.3333333f * f2)});
        arrayList.add(new PointF[]{new PointF(f * 0.6666667f, f2 * 0.6666667f), new PointF(f * 1.0f, f2 * 0.6666667f), new PointF(f * 1.0f, 0.3333333f * f2), new PointF(f * 0.6666667f, 0.3333333f * f2)});
        arrayList.add(new PointF[]{new PointF(0.0f * f, f2 * 1.0f), new PointF(0.0f * f, f2 * 0.6666667f), new PointF(f * 0.5f, f2 * 0.6666667f), new PointF(f * 0.5f, f2 * 1.0f)});
        arrayList.add(new PointF[]{new PointF(f * 0.5f, f2 * 1.0f), new PointF(f * 1.0f, f2 * 1.0f), new PointF(f * 1.0f, f2 * 0.6666667f), new PointF(f * 0.5f, f2 * 0.6666667f)});
        // The last group is wrapped in LevelSet and added here directly rather than through
        // LevelChain.addLevel. Without this line it would never reach levelSets.
        this.levelSets.add(new LevelSet(arrayList));
    }
}
