/*
 * Builds nine fixed tilings of a width by height area and stores them in the inherited levelSets
 * list. Each piece is four PointF corners, and each coordinate is a constant fraction of w or h,
 * so the proportions hold at any size. The constructor fills one ArrayList per group and hands it,
 * with levelSets, to LevelChain.addLevel. It then keeps filling the list that call returns, and
 * wraps the ninth group in LevelSet to add it directly. There is no branching, so the result
 * depends only on the two sizes passed in.
 */
package app.layout;

import android.graphics.PointF;

import java.util.ArrayList;


/**
 * Holds nine groups of nine axis-aligned rectangles each. Within a group the rectangles cover the
 * whole width by height area with no gaps or overlaps, so moving one cut means moving the matching
 * edge of every neighbour that shares it.
 */
public final class ComplexPuzzleLayout extends BaseLayout {
    // Piece corners are fractions of the width (w) and height (h).
    public ComplexPuzzleLayout(int width, int height) {
        // Holds the corner arrays of the group being built, one PointF[] of four corners per
        // piece. Because the ArrayList is raw, nothing checks the element type at compile time.
        ArrayList pieces;
        // This list must exist before the first LevelChain.addLevel call below, which receives it.
        this.levelSets = new ArrayList();
        // Converting to float first makes every corner a float product, so odd sizes keep
        // fractional coordinates: 0.375 of a width of 801 is 300.375, not 300. No size check is
        // made, so a width of 0 puts every x at 0 and every piece has zero width.
        float w = (float) width;
        // Height is scaled separately from width, so pieces stretch with the aspect ratio. A
        // one-third piece at 900 by 1200 is about 300 by 400, not square.
        float h = (float) height;
        // Group one is a 3 by 3 grid cut at the quarter marks, so the centre piece, added last, is
        // half the width and half the height, and the eight border pieces ring it.
        pieces = new ArrayList();
        // Corner order is not uniform. This piece lists bottom-left, top-left, top-right,
        // bottom-right; the next lists bottom-left, bottom-right, top-right, top-left. Nothing
        // should assume index 0 is a particular corner. At 800 by 1200, this group has
        // 200 px wide and 300 px tall borders, and the centre piece spans x 200..600, y 300..900.
        pieces.add(new PointF[]{new PointF(0.0f * w, 0.25f * h), new PointF(0.0f * w, 0.0f * h), new PointF(0.25f * w, 0.0f * h), new PointF(0.25f * w, 0.25f * h)});
        // This is the middle of the top band, x 0.25..0.75, y 0..0.25. With the pieces before and
        // after it, it fills the top band edge to edge.
        pieces.add(new PointF[]{new PointF(0.25f * w, 0.25f * h), new PointF(0.75f * w, 0.25f * h), new PointF(0.75f * w, 0.0f * h), new PointF(0.25f * w, 0.0f * h)});
        pieces.add(new PointF[]{new PointF(0.75f * w, 0.0f * h), new PointF(w * 1.0f, 0.0f * h), new PointF(w * 1.0f, 0.25f * h), new PointF(0.75f * w, 0.25f * h)});
        // The order runs down the left side to the bottom-left corner next, then along the bottom
        // band, then up to the right-middle piece, and ends with the centre.
        pieces.add(new PointF[]{new PointF(0.0f * w, 0.75f * h), new PointF(0.0f * w, 0.25f * h), new PointF(0.25f * w, 0.25f * h), new PointF(0.25f * w, 0.75f * h)});
        pieces.add(new PointF[]{new PointF(0.0f * w, h * 1.0f), new PointF(0.0f * w, 0.75f * h), new PointF(0.25f * w, 0.75f * h), new PointF(0.25f * w, h * 1.0f)});
        pieces.add(new PointF[]{new PointF(0.25f * w, 0.75f * h), new PointF(0.75f * w, 0.75f * h), new PointF(0.75f * w, h * 1.0f), new PointF(0.25f * w, h * 1.0f)});
        pieces.add(new PointF[]{new PointF(0.75f * w, 0.75f * h), new PointF(w * 1.0f, 0.75f * h), new PointF(w * 1.0f, h * 1.0f), new PointF(0.75f * w, h * 1.0f)});
        // This right-middle piece shares its left edge, x 0.75, with the centre piece that
        // follows.
        pieces.add(new PointF[]{new PointF(0.75f * w, 0.75f * h), new PointF(0.75f * w, 0.25f * h), new PointF(w * 1.0f, 0.25f * h), new PointF(w * 1.0f, 0.75f * h)});
        // The centre's four corners are the inner corners of the eight border pieces, so moving
        // one of the four cut lines changes this piece and three border pieces.
        pieces.add(new PointF[]{new PointF(0.75f * w, 0.75f * h), new PointF(0.75f * w, 0.25f * h), new PointF(0.25f * w, 0.25f * h), new PointF(0.25f * w, 0.75f * h)});

        // Later pieces go into the list that LevelChain.addLevel returns, so keep the reassignment
        // rather than adding to the old reference.
        pieces = LevelChain.addLevel(pieces, this.levelSets);
        // Thirds use 0.3333333f and 0.6666667f. Each piece sharing an edge multiplies the same
        // constant by the same w, so neighbouring edges match exactly even when the product sits a
        // hair off the true third. With a width of 900, the cuts fall near 300 and 600.
        pieces.add(new PointF[]{new PointF(0.0f * w, 0.3333333f * h), new PointF(0.0f * w, 0.0f * h), new PointF(0.3333333f * w, 0.0f * h), new PointF(0.3333333f * w, 0.3333333f * h)});
        // Group two keeps group one's positions and piece order, but moves both cuts from the
        // quarter marks to the thirds, so all nine pieces are the same size.
        pieces.add(new PointF[]{new PointF(0.3333333f * w, 0.3333333f * h), new PointF(w * 0.6666667f, 0.3333333f * h), new PointF(w * 0.6666667f, 0.0f * h), new PointF(0.3333333f * w, 0.0f * h)});
        pieces.add(new PointF[]{new PointF(w * 0.6666667f, 0.0f * h), new PointF(w * 1.0f, 0.0f * h), new PointF(w * 1.0f, 0.3333333f * h), new PointF(w * 0.6666667f, 0.3333333f * h)});
        pieces.add(new PointF[]{new PointF(0.0f * w, h * 0.6666667f), new PointF(0.0f * w, 0.3333333f * h), new PointF(0.3333333f * w, 0.3333333f * h), new PointF(0.3333333f * w, h * 0.6666667f)});
        pieces.add(new PointF[]{new PointF(0.0f * w, h * 1.0f), new PointF(0.0f * w, h * 0.6666667f), new PointF(0.3333333f * w, h * 0.6666667f), new PointF(0.3333333f * w, h * 1.0f)});
        pieces.add(new PointF[]{new PointF(0.3333333f * w, h * 0.6666667f), new PointF(w * 0.6666667f, h * 0.6666667f), new PointF(w * 0.6666667f, h * 1.0f), new PointF(0.3333333f * w, h * 1.0f)});
        pieces.add(new PointF[]{new PointF(w * 0.6666667f, h * 0.6666667f), new PointF(w * 1.0f, h * 0.6666667f), new PointF(w * 1.0f, h * 1.0f), new PointF(w * 0.6666667f, h * 1.0f)});
        pieces.add(new PointF[]{new PointF(w * 0.6666667f, h * 0.6666667f), new PointF(w * 0.6666667f, 0.3333333f * h), new PointF(w * 1.0f, 0.3333333f * h), new PointF(w * 1.0f, h * 0.6666667f)});
        // This is the centre again; at 900 by 1200 it spans about x 300..600 and y 400..800.
        pieces.add(new PointF[]{new PointF(w * 0.6666667f, h * 0.6666667f), new PointF(w * 0.6666667f, 0.3333333f * h), new PointF(0.3333333f * w, 0.3333333f * h), new PointF(0.3333333f * w, h * 0.6666667f)});

        pieces = LevelChain.addLevel(pieces, this.levelSets);
        // Group three stacks four bands at quarter heights. The top three bands are split at half
        // the width, and the bottom band is cut into thirds. At 800 by 1200 the bands start at y
        // 0, 300, 600 and 900, and the bottom cuts fall near x 267 and 533.
        pieces.add(new PointF[]{new PointF(0.0f * w, 0.25f * h), new PointF(0.0f * w, 0.0f * h), new PointF(w * 0.5f, 0.0f * h), new PointF(w * 0.5f, 0.25f * h)});
        pieces.add(new PointF[]{new PointF(w * 0.5f, 0.0f * h), new PointF(w * 1.0f, 0.0f * h), new PointF(w * 1.0f, 0.25f * h), new PointF(w * 0.5f, 0.25f * h)});
        pieces.add(new PointF[]{new PointF(0.0f * w, h * 0.5f), new PointF(0.0f * w, 0.25f * h), new PointF(w * 0.5f, 0.25f * h), new PointF(w * 0.5f, h * 0.5f)});
        pieces.add(new PointF[]{new PointF(w * 0.5f, h * 0.5f), new PointF(w * 0.5f, 0.25f * h), new PointF(w * 1.0f, 0.25f * h), new PointF(w * 1.0f, h * 0.5f)});
        pieces.add(new PointF[]{new PointF(0.0f * w, 0.75f * h), new PointF(0.0f * w, h * 0.5f), new PointF(w * 0.5f, h * 0.5f), new PointF(w * 0.5f, 0.75f * h)});
        pieces.add(new PointF[]{new PointF(w * 0.5f, 0.75f * h), new PointF(w * 0.5f, h * 0.5f), new PointF(w * 1.0f, h * 0.5f), new PointF(w * 1.0f, 0.75f * h)});
        // Only the bottom band uses thirds. Its top edge at 0.75 h meets two pieces split at 0.5
        // w, so the vertical cuts above and below this edge do not line up.
        pieces.add(new PointF[]{new PointF(0.0f * w, h * 1.0f), new PointF(0.0f * w, 0.75f * h), new PointF(0.3333333f * w, 0.75f * h), new PointF(0.3333333f * w, h * 1.0f)});
        pieces.add(new PointF[]{new PointF(0.3333333f * w, h * 1.0f), new PointF(w * 0.6666667f, h * 1.0f), new PointF(w * 0.6666667f, 0.75f * h), new PointF(0.3333333f * w, 0.75f * h)});
        pieces.add(new PointF[]{new PointF(w * 0.6666667f, h * 1.0f), new PointF(w * 0.6666667f, 0.75f * h), new PointF(w * 1.0f, 0.75f * h), new PointF(w * 1.0f, h * 1.0f)});

        pieces = LevelChain.addLevel(pieces, this.levelSets);
        // Group four is a pinwheel around a centre square x 0.25..0.75, y 0.25..0.75, which is
        // added seventh. Each side has two border pieces cut off-centre at 0.375 or 0.625, and
        // each border run ends in a corner, so no cut crosses the whole area. At 800 by 1200 the
        // left side splits at y 450, the top at x 500, the right at y 750 and the bottom at x 300.
        pieces.add(new PointF[]{new PointF(0.0f * w, h * 0.375f), new PointF(0.0f * w, 0.0f * h), new PointF(0.25f * w, 0.0f * h), new PointF(0.25f * w, h * 0.375f)});
        pieces.add(new PointF[]{new PointF(0.0f * w, 0.75f * h), new PointF(0.0f * w, h * 0.375f), new PointF(0.25f * w, h * 0.375f), new PointF(0.25f * w, 0.75f * h)});
        // This bottom-left piece reaches x 0.375, past the left column's 0.25 edge, so its top
        // edge borders both the left column and the centre square.
        pieces.add(new PointF[]{new PointF(0.0f * w, h * 1.0f), new PointF(0.0f * w, 0.75f * h), new PointF(w * 0.375f, 0.75f * h), new PointF(w * 0.375f, h * 1.0f)});
        pieces.add(new PointF[]{new PointF(0.25f * w, 0.25f * h), new PointF(w * 0.625f, 0.25f * h), new PointF(w * 0.625f, 0.0f * h), new PointF(0.25f * w, 0.0f * h)});
        pieces.add(new PointF[]{new PointF(w * 0.625f, 0.25f * h), new PointF(w * 1.0f, 0.25f * h), new PointF(w * 1.0f, 0.0f * h), new PointF(w * 0.625f, 0.0f * h)});
        pieces.add(new PointF[]{new PointF(w * 0.375f, 0.75f * h), new PointF(0.75f * w, 0.75f * h), new PointF(0.75f * w, h * 1.0f), new PointF(w * 0.375f, h * 1.0f)});
        // Each edge of the centre square borders two pieces. For example, its left edge meets the
        // top-left piece over y 0.25..0.375 and the left-middle piece over y 0.375..0.75.
        pieces.add(new PointF[]{new PointF(0.25f * w, 0.75f * h), new PointF(0.25f * w, 0.25f * h), new PointF(0.75f * w, 0.25f * h), new PointF(0.75f * w, 0.75f * h)});
        pieces.add(new PointF[]{new PointF(w * 1.0f, 0.25f * h), new PointF(0.75f * w, 0.25f * h), new PointF(0.75f * w, h * 0.625f), new PointF(w * 1.0f, h * 0.625f)});
        pieces.add(new PointF[]{new PointF(0.75f * w, h * 1.0f), new PointF(w * 1.0f, h * 1.0f), new PointF(w * 1.0f, h * 0.625f), new PointF(0.75f * w, h * 0.625f)});

        pieces = LevelChain.addLevel(pieces, this.levelSets);
        // Group five has a left strip x 0..0.25 running from a third of the height to the bottom.
        // Above it is a top band split only at one third of the width, and to the right of the
        // strip are two rows of three quarter-width pieces.
        pieces.add(new PointF[]{new PointF(0.0f * w, h * 1.0f), new PointF(0.0f * w, 0.3333333f * h), new PointF(0.25f * w, 0.3333333f * h), new PointF(0.25f * w, h * 1.0f)});
        // This piece's right edge at one third w lies past the strip edge at 0.25 w below it
        // (about 300 against 225 at a width of 900), so its bottom edge borders both the strip and
        // the first middle piece.
        pieces.add(new PointF[]{new PointF(0.0f * w, 0.3333333f * h), new PointF(0.0f * w, 0.0f * h), new PointF(0.3333333f * w, 0.0f * h), new PointF(0.3333333f * w, 0.3333333f * h)});
        pieces.add(new PointF[]{new PointF(0.3333333f * w, 0.3333333f * h), new PointF(w * 1.0f, 0.3333333f * h), new PointF(w * 1.0f, 0.0f * h), new PointF(0.3333333f * w, 0.0f * h)});
        pieces.add(new PointF[]{new PointF(0.25f * w, 0.3333333f * h), new PointF(w * 0.5f, 0.3333333f * h), new PointF(w * 0.5f, h * 0.6666667f), new PointF(0.25f * w, h * 0.6666667f)});
        pieces.add(new PointF[]{new PointF(w * 0.5f, h * 0.6666667f), new PointF(w * 0.5f, 0.3333333f * h), new PointF(0.75f * w, 0.3333333f * h), new PointF(0.75f * w, h * 0.6666667f)});
        // The right column of the middle row, x 0.75..1, sits under the top band's wide right
        // piece, which spans x from one third to the full width.
        pieces.add(new PointF[]{new PointF(0.75f * w, h * 0.6666667f), new PointF(0.75f * w, 0.3333333f * h), new PointF(w * 1.0f, 0.3333333f * h), new PointF(w * 1.0f, h * 0.6666667f)});
        pieces.add(new PointF[]{new PointF(0.25f * w, h * 1.0f), new PointF(w * 0.5f, h * 1.0f), new PointF(w * 0.5f, h * 0.6666667f), new PointF(0.25f * w, h * 0.6666667f)});
        pieces.add(new PointF[]{new PointF(w * 0.5f, h * 1.0f), new PointF(0.75f * w, h * 1.0f), new PointF(0.75f * w, h * 0.6666667f), new PointF(w * 0.5f, h * 0.6666667f)});
        pieces.add(new PointF[]{new PointF(0.75f * w, h * 1.0f), new PointF(w * 1.0f, h * 1.0f), new PointF(w * 1.0f, h * 0.6666667f), new PointF(0.75f * w, h * 0.6666667f)});

        pieces = LevelChain.addLevel(pieces, this.levelSets);
        // Group six has two top bands, y 0..0.25 and 0.25..0.5, each cut into thirds. The bottom
        // half is split at two thirds of the width into a wide left block and two right pieces
        // stacked at 0.75 h. At 600 by 800 the block is about 400 by 400 and each right piece
        // about 200 by 200.
        pieces.add(new PointF[]{new PointF(0.0f * w, 0.25f * h), new PointF(0.0f * w, 0.0f * h), new PointF(0.3333333f * w, 0.0f * h), new PointF(0.3333333f * w, 0.25f * h)});
        pieces.add(new PointF[]{new PointF(0.3333333f * w, 0.0f * h), new PointF(w * 0.6666667f, 0.0f * h), new PointF(w * 0.6666667f, 0.25f * h), new PointF(0.3333333f * w, 0.25f * h)});
        pieces.add(new PointF[]{new PointF(w * 0.6666667f, 0.25f * h), new PointF(w * 0.6666667f, 0.0f * h), new PointF(w * 1.0f, 0.0f * h), new PointF(w * 1.0f, 0.25f * h)});
        pieces.add(new PointF[]{new PointF(0.0f * w, h * 0.5f), new PointF(0.0f * w, 0.25f * h), new PointF(0.3333333f * w, 0.25f * h), new PointF(0.3333333f * w, h * 0.5f)});
        pieces.add(new PointF[]{new PointF(0.3333333f * w, h * 0.5f), new PointF(w * 0.6666667f, h * 0.5f), new PointF(w * 0.6666667f, 0.25f * h), new PointF(0.3333333f * w, 0.25f * h)});
        pieces.add(new PointF[]{new PointF(w * 0.6666667f, h * 0.5f), new PointF(w * 1.0f, h * 0.5f), new PointF(w * 1.0f, 0.25f * h), new PointF(w * 0.6666667f, 0.25f * h)});
        // This is the only wide piece here; its top edge spans the bottoms of two third-width
        // pieces above it.
        pieces.add(new PointF[]{new PointF(0.0f * w, h * 1.0f), new PointF(0.0f * w, h * 0.5f), new PointF(w * 0.6666667f, h * 0.5f), new PointF(w * 0.6666667f, h * 1.0f)});
        pieces.add(new PointF[]{new PointF(w * 1.0f, h * 0.5f), new PointF(w * 0.6666667f, h * 0.5f), new PointF(w * 0.6666667f, 0.75f * h), new PointF(w * 1.0f, 0.75f * h)});
        pieces.add(new PointF[]{new PointF(w * 0.6666667f, h * 1.0f), new PointF(w * 0.6666667f, 0.75f * h), new PointF(w * 1.0f, 0.75f * h), new PointF(w * 1.0f, h * 1.0f)});

        pieces = LevelChain.addLevel(pieces, this.levelSets);
        // Group seven uses fifths of the width: a full-height strip x 0..0.2, with the rest split
        // at half height into two rows of four pieces 0.2 w wide. At 1000 by 800 the column cuts
        // fall at 200, 400, 600 and 800 and the row cut at 400.
        pieces.add(new PointF[]{new PointF(0.0f * w, 0.0f * h), new PointF(0.0f * w, h * 1.0f), new PointF(0.2f * w, h * 1.0f), new PointF(0.2f * w, 0.0f * h)});
        pieces.add(new PointF[]{new PointF(0.4f * w, 0.0f * h), new PointF(0.2f * w, 0.0f * h), new PointF(0.2f * w, h * 0.5f), new PointF(0.4f * w, h * 0.5f)});
        pieces.add(new PointF[]{new PointF(w * 0.6f, 0.0f * h), new PointF(0.4f * w, 0.0f * h), new PointF(0.4f * w, h * 0.5f), new PointF(w * 0.6f, h * 0.5f)});
        pieces.add(new PointF[]{new PointF(w * 0.8f, 0.0f * h), new PointF(w * 0.6f, 0.0f * h), new PointF(w * 0.6f, h * 0.5f), new PointF(w * 0.8f, h * 0.5f)});
        pieces.add(new PointF[]{new PointF(w * 0.8f, 0.0f * h), new PointF(w * 1.0f, 0.0f * h), new PointF(w * 1.0f, h * 0.5f), new PointF(w * 0.8f, h * 0.5f)});
        // The bottom row repeats the top row's column cuts, so each cut from 0.2 w to 0.8 w runs
        // from y 0 to the bottom and meets the half-height cut.
        pieces.add(new PointF[]{new PointF(0.2f * w, h * 1.0f), new PointF(0.4f * w, h * 1.0f), new PointF(0.4f * w, h * 0.5f), new PointF(0.2f * w, h * 0.5f)});
        pieces.add(new PointF[]{new PointF(0.4f * w, h * 1.0f), new PointF(w * 0.6f, h * 1.0f), new PointF(w * 0.6f, h * 0.5f), new PointF(0.4f * w, h * 0.5f)});
        pieces.add(new PointF[]{new PointF(w * 0.6f, h * 1.0f), new PointF(w * 0.8f, h * 1.0f), new PointF(w * 0.8f, h * 0.5f), new PointF(w * 0.6f, h * 0.5f)});
        pieces.add(new PointF[]{new PointF(w * 0.8f, h * 1.0f), new PointF(w * 1.0f, h * 1.0f), new PointF(w * 1.0f, h * 0.5f), new PointF(w * 0.8f, h * 0.5f)});

        pieces = LevelChain.addLevel(pieces, this.levelSets);
        // Group eight has three bands at thirds of the height: the top band in quarters, the
        // middle in halves and the bottom in thirds. The vertical cuts shift from band to band; at
        // 1200 wide they fall at 300, 600 and 900 on top, 600 in the middle, and near 400 and 800
        // at the bottom.
        pieces.add(new PointF[]{new PointF(0.0f * w, 0.3333333f * h), new PointF(0.0f * w, 0.0f * h), new PointF(0.25f * w, 0.0f * h), new PointF(0.25f * w, 0.3333333f * h)});
        pieces.add(new PointF[]{new PointF(0.25f * w, 0.3333333f * h), new PointF(w * 0.5f, 0.3333333f * h), new PointF(w * 0.5f, 0.0f * h), new PointF(0.25f * w, 0.0f * h)});
        pieces.add(new PointF[]{new PointF(w * 0.5f, 0.3333333f * h), new PointF(0.75f * w, 0.3333333f * h), new PointF(0.75f * w, 0.0f * h), new PointF(w * 0.5f, 0.0f * h)});
        pieces.add(new PointF[]{new PointF(0.75f * w, 0.3333333f * h), new PointF(w * 1.0f, 0.3333333f * h), new PointF(w * 1.0f, 0.0f * h), new PointF(0.75f * w, 0.0f * h)});
        // This half-width piece's top edge spans two quarter-width pieces above. Its bottom edge
        // spans the left third and part of the middle third below.
        pieces.add(new PointF[]{new PointF(0.0f * w, h * 0.6666667f), new PointF(0.0f * w, 0.3333333f * h), new PointF(w * 0.5f, 0.3333333f * h), new PointF(w * 0.5f, h * 0.6666667f)});
        pieces.add(new PointF[]{new PointF(w * 0.5f, h * 0.6666667f), new PointF(w * 1.0f, h * 0.6666667f), new PointF(w * 1.0f, 0.3333333f * h), new PointF(w * 0.5f, 0.3333333f * h)});
        pieces.add(new PointF[]{new PointF(0.0f * w, h * 1.0f), new PointF(0.0f * w, h * 0.6666667f), new PointF(0.3333333f * w, h * 0.6666667f), new PointF(0.3333333f * w, h * 1.0f)});
        pieces.add(new PointF[]{new PointF(0.3333333f * w, h * 1.0f), new PointF(w * 0.6666667f, h * 1.0f), new PointF(w * 0.6666667f, h * 0.6666667f), new PointF(0.3333333f * w, h * 0.6666667f)});
        pieces.add(new PointF[]{new PointF(w * 0.6666667f, h * 1.0f), new PointF(w * 1.0f, h * 1.0f), new PointF(w * 1.0f, h * 0.6666667f), new PointF(w * 0.6666667f, h * 0.6666667f)});

        pieces = LevelChain.addLevel(pieces, this.levelSets);
        // Group nine keeps group eight's top band of quarters but swaps the lower two bands, with
        // thirds in the middle and halves at the bottom. These first four pieces repeat group
        // eight's first four exactly.
        pieces.add(new PointF[]{new PointF(0.0f * w, 0.3333333f * h), new PointF(0.0f * w, 0.0f * h), new PointF(0.25f * w, 0.0f * h), new PointF(0.25f * w, 0.3333333f * h)});
        pieces.add(new PointF[]{new PointF(0.25f * w, 0.3333333f * h), new PointF(w * 0.5f, 0.3333333f * h), new PointF(w * 0.5f, 0.0f * h), new PointF(0.25f * w, 0.0f * h)});
        pieces.add(new PointF[]{new PointF(w * 0.5f, 0.3333333f * h), new PointF(0.75f * w, 0.3333333f * h), new PointF(0.75f * w, 0.0f * h), new PointF(w * 0.5f, 0.0f * h)});
        pieces.add(new PointF[]{new PointF(0.75f * w, 0.3333333f * h), new PointF(w * 1.0f, 0.3333333f * h), new PointF(w * 1.0f, 0.0f * h), new PointF(0.75f * w, 0.0f * h)});
        pieces.add(new PointF[]{new PointF(0.0f * w, h * 0.6666667f), new PointF(0.0f * w, 0.3333333f * h), new PointF(0.3333333f * w, 0.3333333f * h), new PointF(0.3333333f * w, h * 0.6666667f)});
        pieces.add(new PointF[]{new PointF(0.3333333f * w, h * 0.6666667f), new PointF(w * 0.6666667f, h * 0.6666667f), new PointF(w * 0.6666667f, 0.3333333f * h), new PointF(0.3333333f * w, 0.3333333f * h)});
        pieces.add(new PointF[]{new PointF(w * 0.6666667f, h * 0.6666667f), new PointF(w * 1.0f, h * 0.6666667f), new PointF(w * 1.0f, 0.3333333f * h), new PointF(w * 0.6666667f, 0.3333333f * h)});
        // This bottom-left half piece meets the left third and part of the middle third above it,
        // so the middle band's cut at one third of the width ends on this piece's top edge.
        pieces.add(new PointF[]{new PointF(0.0f * w, h * 1.0f), new PointF(0.0f * w, h * 0.6666667f), new PointF(w * 0.5f, h * 0.6666667f), new PointF(w * 0.5f, h * 1.0f)});
        pieces.add(new PointF[]{new PointF(w * 0.5f, h * 1.0f), new PointF(w * 1.0f, h * 1.0f), new PointF(w * 1.0f, h * 0.6666667f), new PointF(w * 0.5f, h * 0.6666667f)});
        // The last group is wrapped in LevelSet and added here directly rather than through
        // LevelChain.addLevel. Without this line it would never reach levelSets.
        this.levelSets.add(new LevelSet(pieces));
    }
}
