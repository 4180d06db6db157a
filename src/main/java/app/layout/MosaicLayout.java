/*
 * Builds a fixed catalogue of six-cell partitions of a width by height rectangle. Each cell is a
 * PointF array of four corners, and each coordinate is a fraction multiplied by the width or the
 * height, so every arrangement scales to the size given. The arrangements are filled one after
 * another: each finished list goes to LevelChain.addLevel together with levelSets, and the list
 * that call returns receives the next arrangement's cells. The thirteenth list is wrapped in a
 * LevelSet and added to levelSets directly. All corners are fixed at construction, so a different
 * size needs a new instance.
 */
package app.layout;

import android.graphics.PointF;

import java.util.ArrayList;


/**
 * Thirteen arrangements of six rectangular cells, each cell given by its four corners
 * scaled to the given width and height.
 */
public final class MosaicLayout extends BaseLayout {
    /**
     * Takes the size as ints, and each one is widened to float when multiplied by a fraction. No
     * range check is made. A width of 0 puts every x at 0, so all cells collapse to zero width,
     * and negative values put the corners on the negative side of the axis.
     */
    public MosaicLayout(int width, int height){
        // Assigns a fresh list before any addLevel call, because every call below receives
        // levelSets and the final LevelSet is appended to it. Any list held before this line is
        // replaced.
        levelSets = new ArrayList<LevelSet>();
        // First arrangement. A tall cell covers x 0 to 0.3333333 and y 0 to 0.6666667, and a small
        // cell under it runs on to y 1.0. The band from y 0.6666667 to 1.0 to its right is split
        // at x 0.6666667. The rest, x 0.3333333 to 1.0 and y 0 to 0.6666667, is cut at y 0.3333333
        // into two wide cells. Together the six cells cover the rectangle without overlap.
        ArrayList<PointF[]> cells1 = new ArrayList<PointF[]>();
        // Worked example at 900 by 600: the corners come out near (0, 400), (300, 400), (300, 0)
        // and (0, 0). The x value 900 * 0.3333333 is just under 300, and the y value 600 *
        // 0.6666667 is about 400. This cell starts at a different corner than the next one, so
        // code reading a cell cannot rely on index 0 being a fixed corner.
        cells1.add(new PointF[]{
                new PointF(width * 0.0f,height * 0.6666667f),
                new PointF(width * 0.3333333f,height * 0.6666667f),
                new PointF(width * 0.3333333f,height * 0.0f),
                new PointF(width * 0.0f,height * 0.0f)
        });
        // Shares its upper edge with the previous cell through the same product, height *
        // 0.6666667f. Because both cells evaluate the identical float expression, they meet
        // exactly. That may not hold if one of them computed the coordinate another way.
        cells1.add(new PointF[]{
                new PointF(width * 0.0f,height * 1.0f),
                new PointF(width * 0.0f,height * 0.6666667f),
                new PointF(width * 0.3333333f,height * 0.6666667f),
                new PointF(width * 0.3333333f,height * 1.0f)
        });
        // Together with the next cell, splits the band from x 0.3333333 to 1.0 at x 0.6666667. At
        // 900 wide, each of the two cells is about 300 wide.
        cells1.add(new PointF[]{
                new PointF(width * 0.3333333f,height * 1.0f),
                new PointF(width * 0.6666667f,height * 1.0f),
                new PointF(width * 0.6666667f,height * 0.6666667f),
                new PointF(width * 0.3333333f,height * 0.6666667f)
        });
        cells1.add(new PointF[]{
                new PointF(width * 0.6666667f,height * 1.0f),
                new PointF(width * 1.0f,height * 1.0f),
                new PointF(width * 1.0f,height * 0.6666667f),
                new PointF(width * 0.6666667f,height * 0.6666667f)
        });
        // Wide cell from x 0.3333333 to 1.0, between y 0.3333333 and 0.6666667. Its left edge
        // lines up with the right edge of the tall first cell, which keeps the partition free of
        // gaps.
        cells1.add(new PointF[]{
                new PointF(width * 0.3333333f,height * 0.3333333f),
                new PointF(width * 1.0f,height * 0.3333333f),
                new PointF(width * 1.0f,height * 0.6666667f),
                new PointF(width * 0.3333333f,height * 0.6666667f)
        });
        // Last cell of the first arrangement: the wide cell from x 0.3333333 to 1.0 and y 0 to
        // 0.3333333. It is listed starting from its (1.0, 0.3333333) corner.
        cells1.add(new PointF[]{
                new PointF(width * 1.0f,height * 0.3333333f),
                new PointF(width * 1.0f,height * 0.0f),
                new PointF(width * 0.3333333f,height * 0.0f),
                new PointF(width * 0.3333333f,height * 0.3333333f)
        });
        // Hands the completed first arrangement and levelSets to LevelChain.addLevel. Every cell
        // of the second arrangement must go into the list this call returns, not into cells1. The
        // same step repeats between each pair of arrangements below.
        ArrayList<PointF[]> cells2 = LevelChain.addLevel(cells1, levelSets);
        // Second arrangement: three bands, each about 0.3333333 of the height. The band from y
        // 0.6666667 to 1.0 is split at x 0.6666667, the middle band is halved at x 0.5, and the
        // band from y 0 is split at x 0.3333333.
        cells2.add(new PointF[]{
                new PointF(width * 0.0f,height * 1.0f),
                new PointF(width * 0.0f,height * 0.6666667f),
                new PointF(width * 0.6666667f,height * 0.6666667f),
                new PointF(width * 0.6666667f,height * 1.0f)
        });
        // The same corner cell, x 0.6666667 to 1.0 and y 0.6666667 to 1.0, as the fourth cell of
        // the first arrangement, with its corners in the same order.
        cells2.add(new PointF[]{
                new PointF(width * 0.6666667f,height * 1.0f),
                new PointF(width * 1.0f,height * 1.0f),
                new PointF(width * 1.0f,height * 0.6666667f),
                new PointF(width * 0.6666667f,height * 0.6666667f)
        });
        // width * 1.0f/2 evaluates as (width * 1.0f) / 2, which is exactly half the width. At 900
        // wide the edge is 450, and it matches the 1.0f/2 used by the neighbouring cell.
        cells2.add(new PointF[]{
                new PointF(width * 0.0f,height * 0.6666667f),
                new PointF(width * 0.0f,height * 0.3333333f),
                new PointF(width * 1.0f/2,height * 0.3333333f),
                new PointF(width * 1.0f/2,height * 0.6666667f)
        });
        cells2.add(new PointF[]{
                new PointF(width * 1.0f/2,height * 0.3333333f),
                new PointF(width * 1.0f,height * 0.3333333f),
                new PointF(width * 1.0f,height * 0.6666667f),
                new PointF(width * 1.0f/2,height * 0.6666667f)
        });
        cells2.add(new PointF[]{
                new PointF(width * 0.0f,height * 0.3333333f),
                new PointF(width * 0.0f,height * 0.0f),
                new PointF(width * 0.3333333f,height * 0.0f),
                new PointF(width * 0.3333333f,height * 0.3333333f)
        });
        // Its corners run from (1.0, 0) toward x 0.3333333, while the same region in the first
        // arrangement began at (1.0, 0.3333333). Both describe the rectangle x 0.3333333 to 1.0, y
        // 0 to 0.3333333.
        cells2.add(new PointF[]{
                new PointF(width * 1.0f,height * 0.0f),
                new PointF(width * 0.3333333f,height * 0.0f),
                new PointF(width * 0.3333333f,height * 0.3333333f),
                new PointF(width * 1.0f,height * 0.3333333f)
        });
        // Third arrangement: the same middle band and the same band from y 0 as the second. Only
        // the band from y 0.6666667 to 1.0 changes: it is now split at x 0.3333333 instead of
        // 0.6666667, so its narrow cell sits at x 0.
        ArrayList<PointF[]> cells3 = LevelChain.addLevel(cells2, levelSets);
        cells3.add(new PointF[]{
                new PointF(width * 0.0f,height * 1.0f),
                new PointF(width * 0.0f,height * 0.6666667f),
                new PointF(width * 0.3333333f,height * 0.6666667f),
                new PointF(width * 0.3333333f,height * 1.0f)
        });
        // At 900 by 600 this cell is about 600 by 200. In the second arrangement, the wide cell of
        // this band sat at x 0 instead.
        cells3.add(new PointF[]{
                new PointF(width * 0.3333333f,height * 1.0f),
                new PointF(width * 1.0f,height * 1.0f),
                new PointF(width * 1.0f,height * 0.6666667f),
                new PointF(width * 0.3333333f,height * 0.6666667f)
        });
        cells3.add(new PointF[]{
                new PointF(width * 0.0f,height * 0.6666667f),
                new PointF(width * 0.0f,height * 0.3333333f),
                new PointF(width * 1.0f/2,height * 0.3333333f),
                new PointF(width * 1.0f/2,height * 0.6666667f)
        });
        cells3.add(new PointF[]{
                new PointF(width * 1.0f/2,height * 0.3333333f),
                new PointF(width * 1.0f,height * 0.3333333f),
                new PointF(width * 1.0f,height * 0.6666667f),
                new PointF(width * 1.0f/2,height * 0.6666667f)
        });
        cells3.add(new PointF[]{
                new PointF(width * 0.0f,height * 0.3333333f),
                new PointF(width * 0.0f,height * 0.0f),
                new PointF(width * 0.3333333f,height * 0.0f),
                new PointF(width * 0.3333333f,height * 0.3333333f)
        });
        cells3.add(new PointF[]{
                new PointF(width * 1.0f,height * 0.3333333f),
                new PointF(width * 1.0f,height * 0.0f),
                new PointF(width * 0.3333333f,height * 0.0f),
                new PointF(width * 0.3333333f,height * 0.3333333f)
        });
        // Fourth arrangement: all three bands are split at x 0.3333333. This gives a column of
        // three narrow cells at x 0 beside a column of three wide cells. At 900 by 600 the narrow
        // cells are about 300 by 200 and the wide ones about 600 by 200.
        ArrayList<PointF[]> cells4 = LevelChain.addLevel(cells3, levelSets);
        cells4.add(new PointF[]{
                new PointF(width * 0.0f,height * 1.0f),
                new PointF(width * 0.0f,height * 0.6666667f),
                new PointF(width * 0.3333333f,height * 0.6666667f),
                new PointF(width * 0.3333333f,height * 1.0f)
        });
        cells4.add(new PointF[]{
                new PointF(width * 0.3333333f,height * 1.0f),
                new PointF(width * 1.0f,height * 1.0f),
                new PointF(width * 1.0f,height * 0.6666667f),
                new PointF(width * 0.3333333f,height * 0.6666667f)
        });
        // This cell and the next differ from the third arrangement only in splitting the middle
        // band at x 0.3333333 instead of 0.5.
        cells4.add(new PointF[]{
                new PointF(width * 0.0f,height * 0.6666667f),
                new PointF(width * 0.0f,height * 0.3333333f),
                new PointF(width * 0.3333333f,height * 0.3333333f),
                new PointF(width * 0.3333333f,height * 0.6666667f)
        });
        cells4.add(new PointF[]{
                new PointF(width * 0.3333333f,height * 0.3333333f),
                new PointF(width * 1.0f,height * 0.3333333f),
                new PointF(width * 1.0f,height * 0.6666667f),
                new PointF(width * 0.3333333f,height * 0.6666667f)
        });
        cells4.add(new PointF[]{
                new PointF(width * 0.0f,height * 0.3333333f),
                new PointF(width * 0.0f,height * 0.0f),
                new PointF(width * 0.3333333f,height * 0.0f),
                new PointF(width * 0.3333333f,height * 0.3333333f)
        });
        cells4.add(new PointF[]{
                new PointF(width * 1.0f,height * 0.3333333f),
                new PointF(width * 1.0f,height * 0.0f),
                new PointF(width * 0.3333333f,height * 0.0f),
                new PointF(width * 0.3333333f,height * 0.3333333f)
        });
        // Fifth arrangement: every band is halved at x 0.5, giving two columns of three equal
        // cells. At 900 by 600 each cell is 450 wide and about 200 tall. As a check, 6 * 450 * 200
        // = 540000, which equals 900 * 600.
        ArrayList<PointF[]> cells5 = LevelChain.addLevel(cells4, levelSets);
        cells5.add(new PointF[]{
                new PointF(width * 0.0f,height * 1.0f),
                new PointF(width * 0.0f,height * 0.6666667f),
                new PointF(width * 1.0f/2,height * 0.6666667f),
                new PointF(width * 1.0f/2,height * 1.0f)
        });
        cells5.add(new PointF[]{
                new PointF(width * 1.0f/2,height * 1.0f),
                new PointF(width * 1.0f,height * 1.0f),
                new PointF(width * 1.0f,height * 0.6666667f),
                new PointF(width * 1.0f/2,height * 0.6666667f)
        });
        cells5.add(new PointF[]{
                new PointF(width * 0.0f,height * 0.6666667f),
                new PointF(width * 0.0f,height * 0.3333333f),
                new PointF(width * 1.0f/2,height * 0.3333333f),
                new PointF(width * 1.0f/2,height * 0.6666667f)
        });
        cells5.add(new PointF[]{
                new PointF(width * 1.0f/2,height * 0.3333333f),
                new PointF(width * 1.0f,height * 0.3333333f),
                new PointF(width * 1.0f,height * 0.6666667f),
                new PointF(width * 1.0f/2,height * 0.6666667f)
        });
        cells5.add(new PointF[]{
                new PointF(width * 0.0f,height * 0.3333333f),
                new PointF(width * 0.0f,height * 0.0f),
                new PointF(width * 1.0f/2,height * 0.0f),
                new PointF(width * 1.0f/2,height * 0.3333333f)
        });
        cells5.add(new PointF[]{
                new PointF(width * 1.0f,height * 0.3333333f),
                new PointF(width * 1.0f,height * 0.0f),
                new PointF(width * 1.0f/2,height * 0.0f),
                new PointF(width * 1.0f/2,height * 0.3333333f)
        });
        // Sixth arrangement: the first and last bands are split at x 0.6666667, with the wide cell
        // at x 0. The middle band is split at x 0.3333333 with the wide cell on the right. So the
        // wide cells alternate sides like offset bricks.
        ArrayList<PointF[]> cells6 = LevelChain.addLevel(cells5, levelSets);
        cells6.add(new PointF[]{
                new PointF(width * 0.0f,height * 1.0f),
                new PointF(width * 0.0f,height * 0.6666667f),
                new PointF(width * 0.6666667f,height * 0.6666667f),
                new PointF(width * 0.6666667f,height * 1.0f)
        });
        cells6.add(new PointF[]{
                new PointF(width * 0.6666667f,height * 1.0f),
                new PointF(width * 1.0f,height * 1.0f),
                new PointF(width * 1.0f,height * 0.6666667f),
                new PointF(width * 0.6666667f,height * 0.6666667f)
        });
        cells6.add(new PointF[]{
                new PointF(width * 0.0f,height * 0.6666667f),
                new PointF(width * 0.0f,height * 0.3333333f),
                new PointF(width * 0.3333333f,height * 0.3333333f),
                new PointF(width * 0.3333333f,height * 0.6666667f)
        });
        cells6.add(new PointF[]{
                new PointF(width * 0.3333333f,height * 0.3333333f),
                new PointF(width * 1.0f,height * 0.3333333f),
                new PointF(width * 1.0f,height * 0.6666667f),
                new PointF(width * 0.3333333f,height * 0.6666667f)
        });
        // At 900 by 600 this cell spans x 0 to about 600 and y 0 to about 200, the same size as
        // the wide cell at the start of this arrangement.
        cells6.add(new PointF[]{
                new PointF(width * 0.0f,height * 0.3333333f),
                new PointF(width * 0.0f,height * 0.0f),
                new PointF(width * 0.6666667f,height * 0.0f),
                new PointF(width * 0.6666667f,height * 0.3333333f)
        });
        cells6.add(new PointF[]{
                new PointF(width * 1.0f,height * 0.3333333f),
                new PointF(width * 1.0f,height * 0.0f),
                new PointF(width * 0.6666667f,height * 0.0f),
                new PointF(width * 0.6666667f,height * 0.3333333f)
        });
        // Seventh arrangement: each half-width column holds one tall cell and two quarter-width
        // cells. In the left column the small pair sits at y 0 to 0.3333333 above a tall cell. In
        // the right column a tall cell sits above the small pair at y 0.6666667 to 1.0.
        ArrayList<PointF[]> cells7 = LevelChain.addLevel(cells6, levelSets);
        // At 900 wide this cell runs from x 0 to 225 and the next from 225 to 450. The value 900 *
        // 0.25 is exactly 225, and the half-width product is exactly 450.
        cells7.add(new PointF[]{
                new PointF(width * 0.0f,height * 0.3333333f),
                new PointF(width * 0.25f,height * 0.3333333f),
                new PointF(width * 0.25f,height * 0.0f),
                new PointF(width * 0.0f,height * 0.0f)
        });
        cells7.add(new PointF[]{
                new PointF(width * 0.25f,height * 0.3333333f),
                new PointF(width * 1.0f/2,height * 0.3333333f),
                new PointF(width * 1.0f/2,height * 0.0f),
                new PointF(width * 0.25f,height * 0.0f)
        });
        // Tall right-hand cell from x 0.5 to 1.0 and y 0 to 0.6666667. Its edge at y 0.6666667 is
        // the edge that the two quarter-width cells at the end of this arrangement start from.
        cells7.add(new PointF[]{
                new PointF(width * 1.0f,height * 0.0f),
                new PointF(width * 1.0f/2,height * 0.0f),
                new PointF(width * 1.0f/2,height * 0.6666667f),
                new PointF(width * 1.0f,height * 0.6666667f)
        });
        cells7.add(new PointF[]{
                new PointF(width * 0.0f,height * 1.0f),
                new PointF(width * 0.0f,height * 0.3333333f),
                new PointF(width * 1.0f/2,height * 0.3333333f),
                new PointF(width * 1.0f/2,height * 1.0f)
        });
        // This pair mirrors the quarter-width pair at the start of this arrangement. At 900 wide
        // they run from 450 to 675 and from 675 to 900, since 900 * 0.75 is exactly 675.
        cells7.add(new PointF[]{
                new PointF(width * 1.0f/2,height * 1.0f),
                new PointF(width * 0.75f,height * 1.0f),
                new PointF(width * 0.75f,height * 0.6666667f),
                new PointF(width * 1.0f/2,height * 0.6666667f)
        });
        cells7.add(new PointF[]{
                new PointF(width * 0.75f,height * 1.0f),
                new PointF(width * 1.0f,height * 1.0f),
                new PointF(width * 1.0f,height * 0.6666667f),
                new PointF(width * 0.75f,height * 0.6666667f)
        });
        // Eighth arrangement: a column of three equal cells from x 0 to 0.3333333. Beside it, two
        // cells sit side by side from y 0 to 0.4166667, above one wide cell from 0.4166667 to 1.0.
        // At 600 tall the 0.4166667 line falls at about 250. So the upper pair is about 300 by 250
        // each, and the wide cell about 600 by 350.
        ArrayList<PointF[]> cells8 = LevelChain.addLevel(cells7, levelSets);
        cells8.add(new PointF[]{
                new PointF(width * 0.0f,height * 0.3333333f),
                new PointF(width * 0.3333333f,height * 0.3333333f),
                new PointF(width * 0.3333333f,height * 0.0f),
                new PointF(width * 0.0f,height * 0.0f)
        });
        cells8.add(new PointF[]{
                new PointF(width * 0.0f,height * 0.6666667f),
                new PointF(width * 0.3333333f,height * 0.6666667f),
                new PointF(width * 0.3333333f,height * 0.3333333f),
                new PointF(width * 0.0f,height * 0.3333333f)
        });
        cells8.add(new PointF[]{
                new PointF(width * 0.0f,height * 1.0f),
                new PointF(width * 0.3333333f,height * 1.0f),
                new PointF(width * 0.3333333f,height * 0.6666667f),
                new PointF(width * 0.0f,height * 0.6666667f)
        });
        // The value 0.4166667 appears in this cell, the next and the wide cell after them. All
        // three use the same literal, so the pair and the wide cell share one edge exactly.
        cells8.add(new PointF[]{
                new PointF(width * 0.3333333f,height * 0.0f),
                new PointF(width * 0.6666667f,height * 0.0f),
                new PointF(width * 0.6666667f,height * 0.4166667f),
                new PointF(width * 0.3333333f,height * 0.4166667f)
        });
        cells8.add(new PointF[]{
                new PointF(width * 0.6666667f,height * 0.0f),
                new PointF(width * 1.0f,height * 0.0f),
                new PointF(width * 1.0f,height * 0.4166667f),
                new PointF(width * 0.6666667f,height * 0.4166667f)
        });
        cells8.add(new PointF[]{
                new PointF(width * 0.3333333f,height * 1.0f),
                new PointF(width * 1.0f,height * 1.0f),
                new PointF(width * 1.0f,height * 0.4166667f),
                new PointF(width * 0.3333333f,height * 0.4166667f)
        });
        // Ninth arrangement: a plain grid of three columns, split at x 0.3333333 and 0.6666667,
        // and two rows split at y 0.5. At 900 by 600 each cell is about 300 by 300. The cells are
        // listed column by column.
        ArrayList<PointF[]> cells9 = LevelChain.addLevel(cells8, levelSets);
        cells9.add(new PointF[]{
                new PointF(width * 0.0f,height * 1.0f),
                new PointF(width * 0.0f,height * 0.5f),
                new PointF(width * 0.3333333f,height * 0.5f),
                new PointF(width * 0.3333333f,height * 1.0f)
        });
        cells9.add(new PointF[]{
                new PointF(width * 0.0f,height * 0.5f),
                new PointF(width * 0.0f,height * 0.0f),
                new PointF(width * 0.3333333f,height * 0.0f),
                new PointF(width * 0.3333333f,height * 0.5f)
        });
        cells9.add(new PointF[]{
                new PointF(width * 0.3333333f,height * 0.0f),
                new PointF(width * 0.6666667f,height * 0.0f),
                new PointF(width * 0.6666667f,height * 0.5f),
                new PointF(width * 0.3333333f,height * 0.5f)
        });
        cells9.add(new PointF[]{
                new PointF(width * 0.3333333f,height * 1.0f),
                new PointF(width * 0.6666667f,height * 1.0f),
                new PointF(width * 0.6666667f,height * 0.5f),
                new PointF(width * 0.3333333f,height * 0.5f)
        });
        // In the right column the cell from y 0 comes first, and the following cell starts from
        // (1.0, 0.5) rather than from a corner at x 0.6666667.
        cells9.add(new PointF[]{
                new PointF(width * 0.6666667f,height * 0.0f),
                new PointF(width * 1.0f,height * 0.0f),
                new PointF(width * 1.0f,height * 0.5f),
                new PointF(width * 0.6666667f,height * 0.5f)
        });
        cells9.add(new PointF[]{
                new PointF(width * 1.0f,height * 0.5f),
                new PointF(width * 1.0f,height * 1.0f),
                new PointF(width * 0.6666667f,height * 1.0f),
                new PointF(width * 0.6666667f,height * 0.5f)
        });
        // Tenth arrangement: one large cell covers x 0 to 0.6666667 and y 0.3333333 to 1.0. Five
        // small cells wrap around it: three across the strip from y 0 to 0.3333333, and two more
        // down the right column. At 900 by 600 the large cell is about 600 by 400, four times the
        // area of each small cell of about 300 by 200.
        ArrayList<PointF[]> cells10 = LevelChain.addLevel(cells9, levelSets);
        cells10.add(new PointF[]{
                new PointF(width * 0.0f,height * 0.3333333f),
                new PointF(width * 0.0f,height * 0.0f),
                new PointF(width * 0.3333333f,height * 0.0f),
                new PointF(width * 0.3333333f,height * 0.3333333f)
        });
        cells10.add(new PointF[]{
                new PointF(width * 0.3333333f,height * 0.0f),
                new PointF(width * 0.6666667f,height * 0.0f),
                new PointF(width * 0.6666667f,height * 0.3333333f),
                new PointF(width * 0.3333333f,height * 0.3333333f)
        });
        cells10.add(new PointF[]{
                new PointF(width * 0.6666667f,height * 0.0f),
                new PointF(width * 1.0f,height * 0.0f),
                new PointF(width * 1.0f,height * 0.3333333f),
                new PointF(width * 0.6666667f,height * 0.3333333f)
        });
        // The right column below the strip holds this cell and the next, each about 0.3333333 of
        // the height, beside the large cell that closes the list.
        cells10.add(new PointF[]{
                new PointF(width * 1.0f,height * 0.3333333f),
                new PointF(width * 1.0f,height * 0.6666667f),
                new PointF(width * 0.6666667f,height * 0.6666667f),
                new PointF(width * 0.6666667f,height * 0.3333333f)
        });
        cells10.add(new PointF[]{
                new PointF(width * 0.6666667f,height * 0.6666667f),
                new PointF(width * 0.6666667f,height * 1.0f),
                new PointF(width * 1.0f,height * 1.0f),
                new PointF(width * 1.0f,height * 0.6666667f)
        });
        // The large cell comes last even though it covers most of the area. At 900 by 600 its
        // corners are near (0, 600), (0, 200), (600, 200) and (600, 600).
        cells10.add(new PointF[]{
                new PointF(width * 0.0f,height * 1.0f),
                new PointF(width * 0.0f,height * 0.3333333f),
                new PointF(width * 0.6666667f,height * 0.3333333f),
                new PointF(width * 0.6666667f,height * 1.0f)
        });
        // Eleventh arrangement: a strip from y 0 to 0.25 is split at x 0.6666667. Beside the left
        // part, a tall right cell runs from y 0.25 to 1.0. The left part below the strip is cut
        // into rows at 0.5 and 0.75. At 600 tall every left row is 150, and the tall right cell is
        // 450 tall and about 300 wide.
        ArrayList<PointF[]> cells11 = LevelChain.addLevel(cells10, levelSets);
        cells11.add(new PointF[]{
                new PointF(width * 0.0f,height * 0.0f),
                new PointF(width * 0.6666667f,height * 0.0f),
                new PointF(width * 0.6666667f,height * 0.25f),
                new PointF(width * 0.0f,height * 0.25f)
        });
        cells11.add(new PointF[]{
                new PointF(width * 0.6666667f,height * 0.0f),
                new PointF(width * 1.0f,height * 0.0f),
                new PointF(width * 1.0f,height * 0.25f),
                new PointF(width * 0.6666667f,height * 0.25f)
        });
        cells11.add(new PointF[]{
                new PointF(width * 0.6666667f,height * 0.25f),
                new PointF(width * 0.6666667f,height * 1.0f),
                new PointF(width * 1.0f,height * 1.0f),
                new PointF(width * 1.0f,height * 0.25f)
        });
        cells11.add(new PointF[]{
                new PointF(width * 0.0f,height * 0.5f),
                new PointF(width * 0.0f,height * 0.25f),
                new PointF(width * 0.6666667f,height * 0.25f),
                new PointF(width * 0.6666667f,height * 0.5f)
        });
        cells11.add(new PointF[]{
                new PointF(width * 0.0f,height * 0.75f),
                new PointF(width * 0.0f,height * 0.5f),
                new PointF(width * 0.6666667f,height * 0.5f),
                new PointF(width * 0.6666667f,height * 0.75f)
        });
        cells11.add(new PointF[]{
                new PointF(width * 0.0f,height * 1.0f),
                new PointF(width * 0.0f,height * 0.75f),
                new PointF(width * 0.6666667f,height * 0.75f),
                new PointF(width * 0.6666667f,height * 1.0f)
        });
        // Twelfth arrangement: full-width strips from y 0 to 0.25 and from 0.75 to 1.0 enclose
        // four half-width cells in a two by two block. The cells are not listed in order of y: the
        // strip at 0.75 comes third, before the rest of the block.
        ArrayList<PointF[]> cells12 = LevelChain.addLevel(cells11, levelSets);
        cells12.add(new PointF[]{
                new PointF(width * 0.0f,height * 0.0f),
                new PointF(width * 1.0f,height * 0.0f),
                new PointF(width * 1.0f,height * 0.25f),
                new PointF(width * 0.0f,height * 0.25f)
        });
        cells12.add(new PointF[]{
                new PointF(width * 0.0f,height * 0.5f),
                new PointF(width * 0.0f,height * 0.25f),
                new PointF(width * 1.0f/2,height * 0.25f),
                new PointF(width * 1.0f/2,height * 0.5f)
        });
        cells12.add(new PointF[]{
                new PointF(width * 0.0f,height * 1.0f),
                new PointF(width * 0.0f,height * 0.75f),
                new PointF(width * 1.0f,height * 0.75f),
                new PointF(width * 1.0f,height * 1.0f)
        });
        cells12.add(new PointF[]{
                new PointF(width * 0.0f,height * 0.75f),
                new PointF(width * 0.0f,height * 0.5f),
                new PointF(width * 1.0f/2,height * 0.5f),
                new PointF(width * 1.0f/2,height * 0.75f)
        });
        cells12.add(new PointF[]{
                new PointF(width * 1.0f/2,height * 0.5f),
                new PointF(width * 1.0f/2,height * 0.25f),
                new PointF(width * 1.0f,height * 0.25f),
                new PointF(width * 1.0f,height * 0.5f)
        });
        // At 900 by 600 each block cell is 450 by 150, and each strip is 900 by 150. The sum 4 *
        // 67500 + 2 * 135000 = 540000 gives the full 900 * 600 area.
        cells12.add(new PointF[]{
                new PointF(width * 1.0f/2,height * 0.75f),
                new PointF(width * 1.0f/2,height * 0.5f),
                new PointF(width * 1.0f,height * 0.5f),
                new PointF(width * 1.0f,height * 0.75f)
        });
        // Thirteenth arrangement: a full-width strip from y 0 to 0.25, then a row from 0.25 to
        // 0.6666667 with three cells split at x 0.3333333 and 0.6666667. A last row from 0.6666667
        // to 1.0 is halved at x 0.5. At 600 tall the strip is 150, the middle row about 250 and
        // the last row about 200.
        ArrayList<PointF[]> cells13 = LevelChain.addLevel(cells12, levelSets);
        cells13.add(new PointF[]{
                new PointF(width * 0.0f,height * 0.0f),
                new PointF(width * 1.0f,height * 0.0f),
                new PointF(width * 1.0f,height * 0.25f),
                new PointF(width * 0.0f,height * 0.25f)
        });
        cells13.add(new PointF[]{
                new PointF(width * 0.0f,height * 0.6666667f),
                new PointF(width * 0.0f,height * 0.25f),
                new PointF(width * 0.3333333f,height * 0.25f),
                new PointF(width * 0.3333333f,height * 0.6666667f)
        });
        cells13.add(new PointF[]{
                new PointF(width * 0.3333333f,height * 0.6666667f),
                new PointF(width * 0.6666667f,height * 0.6666667f),
                new PointF(width * 0.6666667f,height * 0.25f),
                new PointF(width * 0.3333333f,height * 0.25f)
        });
        // This last row is halved at x 0.5, while the row before it splits at 0.3333333 and
        // 0.6666667, so the vertical edges of the two rows do not line up.
        cells13.add(new PointF[]{
                new PointF(width * 0.0f,height * 1.0f),
                new PointF(width * 0.0f,height * 0.6666667f),
                new PointF(width * 1.0f/2,height * 0.6666667f),
                new PointF(width * 1.0f/2,height * 1.0f)
        });
        cells13.add(new PointF[]{
                new PointF(width * 0.6666667f,height * 0.6666667f),
                new PointF(width * 0.6666667f,height * 0.25f),
                new PointF(width * 1.0f,height * 0.25f),
                new PointF(width * 1.0f,height * 0.6666667f)
        });
        cells13.add(new PointF[]{
                new PointF(width * 1.0f/2,height * 1.0f),
                new PointF(width * 1.0f/2,height * 0.6666667f),
                new PointF(width * 1.0f,height * 0.6666667f),
                new PointF(width * 1.0f,height * 1.0f)
        });
        // Unlike the twelve lists before it, this list is not passed to LevelChain.addLevel. It is
        // wrapped in a LevelSet here and appended to levelSets, and no further cells follow. A
        // fourteenth arrangement would follow the same pattern: pass cells13 through addLevel and
        // wrap the returned list in its place.
        levelSets.add(new LevelSet(cells13));
    }
}
