/*
 * Builds ten fixed layouts for a rectangle of the given width and height, each a list of seven
 * four-corner quads whose corners are fractions of the size, and in every level the seven quads
 * tile the whole rectangle without overlap. The constructor seeds the inherited levelSets list and
 * fills level 0 directly. It then gets each later level's list from LevelChain.addLevel, passing
 * the level just filled and levelSets, and appends seven quads to it. These calls must stay in
 * order, since each one receives the previous level. Level 9 is finally wrapped in a LevelSet and
 * appended to levelSets.
 */
package app.layout;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * Declared final and adds no fields or methods beyond the constructor, so all of its state is
 * whatever the constructor leaves in the levelSets field inherited from BaseLayout.
 */
public final class TileGridBuilder extends BaseLayout {

    /**
     * Width and height are ints multiplied by float fractions, so every corner is a float pixel
     * position. Because 0.3333333f is slightly below one third, a width of 300 puts the first
     * column edge at about 99.99999 rather than 100, and 0.6666667f puts the second near
     * 200.00001. A zero width or height collapses every quad to a line or a point. Each instance
     * builds its own lists from its own size.
     */
    public TileGridBuilder(int width, int height) {
        // This assignment must come before the first LevelChain.addLevel call, because that call
        // takes levelSets as an argument.
        levelSets = new ArrayList<>();

        // level 0
        ArrayList<PointF[]> level00 = new ArrayList<>();
        // Level 0 splits the rectangle into a left column one third wide, cut into three equal
        // cells running from y = height down to y = 0, and a right part two thirds wide split at y
        // = 0.4166667 * height. Neighbouring quads reuse the same literal for a shared edge, for
        // example 0.3333333f here and in the two quads below. That makes adjacent corners compute
        // to identical floats, and editing one literal without its neighbours would open a gap or
        // an overlap.
        level00.add(new PointF[]{
                new PointF(width * 0f, height * 1f),
                new PointF(width * 0f, height * 0.6666667f),
                new PointF(width * 0.3333333f, height * 0.6666667f),
                new PointF(width * 0.3333333f, height * 1f)});

        // Each quad lists its corners in a cycle around its edge, but the starting corner and the
        // direction vary. In fractions of the size, this quad starts at (1/3, 2/3) and runs the
        // opposite way round to the one above, which starts at (0, 1).
        level00.add(new PointF[]{
                new PointF(width * 0.3333333f, height * 0.6666667f),
                new PointF(width * 0.3333333f, height * 0.3333333f),
                new PointF(width * 0f, height * 0.3333333f),
                new PointF(width * 0f, height * 0.6666667f)});

        level00.add(new PointF[]{
                new PointF(width * 0.3333333f, height * 0.3333333f),
                new PointF(width * 0.3333333f, height * 0f),
                new PointF(width * 0f, height * 0f),
                new PointF(width * 0f, height * 0.3333333f)});

        // Above y = 0.4166667 * height the right part splits at x = 0.6. That makes this cell 0.6
        // - 0.3333333 = 0.2666667 of the width, and the next one 0.4.
        level00.add(new PointF[]{
                new PointF(width * 0.6f, height * 0.4166667f),
                new PointF(width * 0.6f, height * 0f),
                new PointF(width * 0.3333333f, height * 0f),
                new PointF(width * 0.3333333f, height * 0.4166667f)});

        level00.add(new PointF[]{
                new PointF(width * 0.6f, height * 0.4166667f),
                new PointF(width * 1f, height * 0.4166667f),
                new PointF(width * 1f, height * 0f),
                new PointF(width * 0.6f, height * 0f)});

        // Below that line the split moves to x = 0.7333333, so the column edges are staggered.
        // This cell is 0.7333333 - 0.3333333 = 0.4 wide and the last one 0.2666667, mirroring the
        // widths of the two cells above.
        level00.add(new PointF[]{
                new PointF(width * 0.3333333f, height * 1f),
                new PointF(width * 0.7333333f, height * 1f),
                new PointF(width * 0.7333333f, height * 0.4166667f),
                new PointF(width * 0.3333333f, height * 0.4166667f)});

        level00.add(new PointF[]{
                new PointF(width * 0.7333333f, height * 1f),
                new PointF(width * 1f, height * 1f),
                new PointF(width * 1f, height * 0.4166667f),
                new PointF(width * 0.7333333f, height * 0.4166667f)});

        // level 1
        ArrayList<PointF[]> level01 = LevelChain.addLevel(level00, levelSets);

        // Level 1 starts with a full-height strip a quarter of the width along the x = 0 edge. The
        // other three quarters form a three by two grid of quarter-width, half-height cells. The
        // six quads below fill that grid, first the row from y = 0 to 0.5 for x = 0.25 to 1, then
        // the row from y = 0.5 to 1.
        level01.add(new PointF[]{
                new PointF(width * 0f, height * 1f),
                new PointF(width * 0.25f, height * 1f),
                new PointF(width * 0.25f, height * 0f),
                new PointF(width * 0f, height * 0f)});

        level01.add(new PointF[]{
                new PointF(width * 0.5f, height * 0f),
                new PointF(width * 0.25f, height * 0f),
                new PointF(width * 0.25f, height * 0.5f),
                new PointF(width * 0.5f, height * 0.5f)});

        level01.add(new PointF[]{
                new PointF(width * 0.75f, height * 0f),
                new PointF(width * 0.5f, height * 0f),
                new PointF(width * 0.5f, height * 0.5f),
                new PointF(width * 0.75f, height * 0.5f)});

        level01.add(new PointF[]{
                new PointF(width * 0.75f, height * 0f),
                new PointF(width * 1f, height * 0f),
                new PointF(width * 1f, height * 0.5f),
                new PointF(width * 0.75f, height * 0.5f)});

        level01.add(new PointF[]{
                new PointF(width * 0.5f, height * 0.5f),
                new PointF(width * 0.25f, height * 0.5f),
                new PointF(width * 0.25f, height * 1f),
                new PointF(width * 0.5f, height * 1f)});

        level01.add(new PointF[]{
                new PointF(width * 0.5f, height * 0.5f),
                new PointF(width * 0.75f, height * 0.5f),
                new PointF(width * 0.75f, height * 1f),
                new PointF(width * 0.5f, height * 1f)});

        level01.add(new PointF[]{
                new PointF(width * 0.75f, height * 0.5f),
                new PointF(width * 1f, height * 0.5f),
                new PointF(width * 1f, height * 1f),
                new PointF(width * 0.75f, height * 1f)});

        // level 2
        ArrayList<PointF[]> level02 = LevelChain.addLevel(level01, levelSets);
        // Level 2 is one full-width band from y = 0 to one third of the height. Below it come two
        // rows of three equal one-third cells, covering y from one third to two thirds and from
        // two thirds to the full height.
        level02.add(new PointF[]{
                new PointF(width * 0f, height * 0.3333333f),
                new PointF(width * 0f, height * 0f),
                new PointF(width * 1f, height * 0f),
                new PointF(width * 1f, height * 0.3333333f)});

        level02.add(new PointF[]{
                new PointF(width * 0f, height * 0.6666667f),
                new PointF(width * 0f, height * 0.3333333f),
                new PointF(width * 0.3333333f, height * 0.3333333f),
                new PointF(width * 0.3333333f, height * 0.6666667f)});

        level02.add(new PointF[]{
                new PointF(width * 0.3333333f, height * 0.3333333f),
                new PointF(width * 0.6666667f, height * 0.3333333f),
                new PointF(width * 0.6666667f, height * 0.6666667f),
                new PointF(width * 0.3333333f, height * 0.6666667f)});

        level02.add(new PointF[]{
                new PointF(width * 0.6666667f, height * 0.6666667f),
                new PointF(width * 1f, height * 0.6666667f),
                new PointF(width * 1f, height * 0.3333333f),
                new PointF(width * 0.6666667f, height * 0.3333333f)});

        level02.add(new PointF[]{
                new PointF(width * 0f, height * 1f),
                new PointF(width * 0f, height * 0.6666667f),
                new PointF(width * 0.3333333f, height * 0.6666667f),
                new PointF(width * 0.3333333f, height * 1f)});

        level02.add(new PointF[]{
                new PointF(width * 0.3333333f, height * 0.6666667f),
                new PointF(width * 0.6666667f, height * 0.6666667f),
                new PointF(width * 0.6666667f, height * 1f),
                new PointF(width * 0.3333333f, height * 1f)});

        level02.add(new PointF[]{
                new PointF(width * 0.6666667f, height * 1f),
                new PointF(width * 1f, height * 1f),
                new PointF(width * 1f, height * 0.6666667f),
                new PointF(width * 0.6666667f, height * 0.6666667f)});

        // level 3
        ArrayList<PointF[]> level03 = LevelChain.addLevel(level02, levelSets);

        // Level 3 rearranges level 2's pieces. The three-cell rows sit at y from two thirds to 1
        // and from 0 to one third, and the full-width band, added last, fills the middle third of
        // the height.
        level03.add(new PointF[]{
                new PointF(width * 0f, height * 1f),
                new PointF(width * 0f, height * 0.6666667f),
                new PointF(width * 0.3333333f, height * 0.6666667f),
                new PointF(width * 0.3333333f, height * 1f)});

        level03.add(new PointF[]{
                new PointF(width * 0.3333333f, height * 0.6666667f),
                new PointF(width * 0.6666667f, height * 0.6666667f),
                new PointF(width * 0.6666667f, height * 1f),
                new PointF(width * 0.3333333f, height * 1f)});

        level03.add(new PointF[]{
                new PointF(width * 0.6666667f, height * 1f),
                new PointF(width * 1f, height * 1f),
                new PointF(width * 1f, height * 0.6666667f),
                new PointF(width * 0.6666667f, height * 0.6666667f)});

        level03.add(new PointF[]{
                new PointF(width * 0f, height * 0.3333333f),
                new PointF(width * 0f, height * 0f),
                new PointF(width * 0.3333333f, height * 0f),
                new PointF(width * 0.3333333f, height * 0.3333333f)});

        level03.add(new PointF[]{
                new PointF(width * 0.6666667f, height * 0.3333333f),
                new PointF(width * 0.6666667f, height * 0f),
                new PointF(width * 0.3333333f, height * 0f),
                new PointF(width * 0.3333333f, height * 0.3333333f)});

        level03.add(new PointF[]{
                new PointF(width * 0.6666667f, height * 0f),
                new PointF(width * 1f, height * 0f),
                new PointF(width * 1f, height * 0.3333333f),
                new PointF(width * 0.6666667f, height * 0.3333333f)});

        level03.add(new PointF[]{
                new PointF(width * 0f, height * 0.6666667f),
                new PointF(width * 0f, height * 0.3333333f),
                new PointF(width * 1f, height * 0.3333333f),
                new PointF(width * 1f, height * 0.6666667f)});

        // level 4
        ArrayList<PointF[]> level04 = LevelChain.addLevel(level03, levelSets);
        // Level 4 has two cells two thirds wide on the x = 0 side, covering y from one third to
        // the full height. A row of three one-third cells runs along y = 0, and two cells fill the
        // right third below that row, so the right column reads as three equal cells.
        level04.add(new PointF[]{
                new PointF(width * 0f, height * 1f),
                new PointF(width * 0f, height * 0.6666667f),
                new PointF(width * 0.6666667f, height * 0.6666667f),
                new PointF(width * 0.6666667f, height * 1f)});

        level04.add(new PointF[]{
                new PointF(width * 0f, height * 0.6666667f),
                new PointF(width * 0f, height * 0.3333333f),
                new PointF(width * 0.6666667f, height * 0.3333333f),
                new PointF(width * 0.6666667f, height * 0.6666667f)});

        level04.add(new PointF[]{
                new PointF(width * 0.3333333f, height * 0f),
                new PointF(width * 0f, height * 0f),
                new PointF(width * 0f, height * 0.3333333f),
                new PointF(width * 0.3333333f, height * 0.3333333f)});

        level04.add(new PointF[]{
                new PointF(width * 0.3333333f, height * 0f),
                new PointF(width * 0.6666667f, height * 0f),
                new PointF(width * 0.6666667f, height * 0.3333333f),
                new PointF(width * 0.3333333f, height * 0.3333333f)});

        level04.add(new PointF[]{
                new PointF(width * 0.6666667f, height * 0f),
                new PointF(width * 1f, height * 0f),
                new PointF(width * 1f, height * 0.3333333f),
                new PointF(width * 0.6666667f, height * 0.3333333f)});

        level04.add(new PointF[]{
                new PointF(width * 0.6666667f, height * 0.6666667f),
                new PointF(width * 1f, height * 0.6666667f),
                new PointF(width * 1f, height * 0.3333333f),
                new PointF(width * 0.6666667f, height * 0.3333333f)});

        level04.add(new PointF[]{
                new PointF(width * 0.6666667f, height * 1f),
                new PointF(width * 1f, height * 1f),
                new PointF(width * 1f, height * 0.6666667f),
                new PointF(width * 0.6666667f, height * 0.6666667f)});

        // level 5
        ArrayList<PointF[]> level05 = LevelChain.addLevel(level04, levelSets);
        // Level 5 keeps a row of three one-third cells along y = 0. Each of the two lower bands, y
        // from one third to two thirds and from two thirds to 1, is split in half at x = 0.5, so
        // those half edges do not line up with the third edges of the first row.
        level05.add(new PointF[]{
                new PointF(width * 0f, height * 0.6666667f),
                new PointF(width * 0f, height * 0.3333333f),
                new PointF(width * 0.5f, height * 0.3333333f),
                new PointF(width * 0.5f, height * 0.6666667f)});

        level05.add(new PointF[]{
                new PointF(width * 0.3333333f, height * 0f),
                new PointF(width * 0f, height * 0f),
                new PointF(width * 0f, height * 0.3333333f),
                new PointF(width * 0.3333333f, height * 0.3333333f)});

        level05.add(new PointF[]{
                new PointF(width * 0.3333333f, height * 0.3333333f),
                new PointF(width * 0.3333333f, height * 0f),
                new PointF(width * 0.6666667f, height * 0f),
                new PointF(width * 0.6666667f, height * 0.3333333f)});

        level05.add(new PointF[]{
                new PointF(width * 0.6666667f, height * 0.3333333f),
                new PointF(width * 1f, height * 0.3333333f),
                new PointF(width * 1f, height * 0f),
                new PointF(width * 0.6666667f, height * 0f)});

        // This cell and the first level 5 quad share the x = 0.5 edge, halving the middle band.
        // The two quads that follow repeat the same split for the band from two thirds to the full
        // height.
        level05.add(new PointF[]{
                new PointF(width * 0.5f, height * 0.6666667f),
                new PointF(width * 1f, height * 0.6666667f),
                new PointF(width * 1f, height * 0.3333333f),
                new PointF(width * 0.5f, height * 0.3333333f)});

        level05.add(new PointF[]{
                new PointF(width * 0f, height * 1f),
                new PointF(width * 0f, height * 0.6666667f),
                new PointF(width * 0.5f, height * 0.6666667f),
                new PointF(width * 0.5f, height * 1f)});

        level05.add(new PointF[]{
                new PointF(width * 0.5f, height * 1f),
                new PointF(width * 1f, height * 1f),
                new PointF(width * 1f, height * 0.6666667f),
                new PointF(width * 0.5f, height * 0.6666667f)});

        // level 6
        ArrayList<PointF[]> level06 = LevelChain.addLevel(level05, levelSets);
        // Level 6 stacks three cells two thirds wide, each one third of the height, on the x = 0
        // side. From the fourth quad on, it cuts the right third of the width into four
        // quarter-height cells.
        level06.add(new PointF[]{
                new PointF(width * 0f, height * 0.3333333f),
                new PointF(width * 0f, height * 0f),
                new PointF(width * 0.6666667f, height * 0f),
                new PointF(width * 0.6666667f, height * 0.3333333f)});

        level06.add(new PointF[]{
                new PointF(width * 0f, height * 0.6666667f),
                new PointF(width * 0f, height * 0.3333333f),
                new PointF(width * 0.6666667f, height * 0.3333333f),
                new PointF(width * 0.6666667f, height * 0.6666667f)});

        level06.add(new PointF[]{
                new PointF(width * 0f, height * 1f),
                new PointF(width * 0f, height * 0.6666667f),
                new PointF(width * 0.6666667f, height * 0.6666667f),
                new PointF(width * 0.6666667f, height * 1f)});

        // The right column uses quarters of the height, at 0.25, 0.5 and 0.75, so its edges meet
        // the left cells' one-third edges only at y = 0 and y = height. For a height of 1200, the
        // right cells are 300 tall and the left ones about 400.
        level06.add(new PointF[]{
                new PointF(width * 1f, height * 0f),
                new PointF(width * 0.6666667f, height * 0f),
                new PointF(width * 0.6666667f, height * 0.25f),
                new PointF(width * 1f, height * 0.25f)});

        level06.add(new PointF[]{
                new PointF(width * 1f, height * 0.25f),
                new PointF(width * 1f, height * 0.5f),
                new PointF(width * 0.6666667f, height * 0.5f),
                new PointF(width * 0.6666667f, height * 0.25f)});

        level06.add(new PointF[]{
                new PointF(width * 1f, height * 0.5f),
                new PointF(width * 0.6666667f, height * 0.5f),
                new PointF(width * 0.6666667f, height * 0.75f),
                new PointF(width * 1f, height * 0.75f)});

        level06.add(new PointF[]{
                new PointF(width * 1f, height * 0.75f),
                new PointF(width * 0.6666667f, height * 0.75f),
                new PointF(width * 0.6666667f, height * 1f),
                new PointF(width * 1f, height * 1f)});

        // level 7
        ArrayList<PointF[]> level07 = LevelChain.addLevel(level06, levelSets);
        // Level 7 has a y = 0 row split at two thirds of the width into a wide and a narrow cell,
        // and a middle row of three equal one-third cells. Its y = height row is split at one
        // third into a narrow and a wide cell, so the outer rows mirror each other.
        level07.add(new PointF[]{
                new PointF(width * 0f, height * 0.3333333f),
                new PointF(width * 0f, height * 0f),
                new PointF(width * 0.6666667f, height * 0f),
                new PointF(width * 0.6666667f, height * 0.3333333f)});

        level07.add(new PointF[]{
                new PointF(width * 0.6666667f, height * 0.3333333f),
                new PointF(width * 0.6666667f, height * 0f),
                new PointF(width * 1f, height * 0f),
                new PointF(width * 1f, height * 0.3333333f)});

        level07.add(new PointF[]{
                new PointF(width * 0f, height * 0.6666667f),
                new PointF(width * 0f, height * 0.3333333f),
                new PointF(width * 0.3333333f, height * 0.3333333f),
                new PointF(width * 0.3333333f, height * 0.6666667f)});

        level07.add(new PointF[]{
                new PointF(width * 0.3333333f, height * 0.3333333f),
                new PointF(width * 0.6666667f, height * 0.3333333f),
                new PointF(width * 0.6666667f, height * 0.6666667f),
                new PointF(width * 0.3333333f, height * 0.6666667f)});

        level07.add(new PointF[]{
                new PointF(width * 0.6666667f, height * 0.6666667f),
                new PointF(width * 0.6666667f, height * 0.3333333f),
                new PointF(width * 1f, height * 0.3333333f),
                new PointF(width * 1f, height * 0.6666667f)});

        level07.add(new PointF[]{
                new PointF(width * 0f, height * 1f),
                new PointF(width * 0.3333333f, height * 1f),
                new PointF(width * 0.3333333f, height * 0.6666667f),
                new PointF(width * 0f, height * 0.6666667f)});

        // This wide cell spans x from one third to the full width. It and the cell before it are
        // the only level 7 quads whose corner lists start on the y = height edge.
        level07.add(new PointF[]{
                new PointF(width * 1f, height * 1f),
                new PointF(width * 1f, height * 0.6666667f),
                new PointF(width * 0.3333333f, height * 0.6666667f),
                new PointF(width * 0.3333333f, height * 1f)});

        // level 8
        ArrayList<PointF[]> level08 = LevelChain.addLevel(level07, levelSets);
        // Level 8 divides the x = 0 side, up to 0.5833333 of the width, into two equal columns,
        // since 0.2916667 is half of 0.5833333. These columns are split at three quarters of the
        // height, giving two tall cells from y = 0 to 0.75 and two short ones below. For a width
        // of 240, the column edges sit at about 70 and 140.
        level08.add(new PointF[]{
                new PointF(width * 0f, height * 0.75f),
                new PointF(width * 0f, height * 0f),
                new PointF(width * 0.2916667f, height * 0f),
                new PointF(width * 0.2916667f, height * 0.75f)});

        level08.add(new PointF[]{
                new PointF(width * 0.2916667f, height * 0.75f),
                new PointF(width * 0.2916667f, height * 0f),
                new PointF(width * 0.5833333f, height * 0f),
                new PointF(width * 0.5833333f, height * 0.75f)});

        level08.add(new PointF[]{
                new PointF(width * 0f, height * 1f),
                new PointF(width * 0f, height * 0.75f),
                new PointF(width * 0.2916667f, height * 0.75f),
                new PointF(width * 0.2916667f, height * 1f)});

        level08.add(new PointF[]{
                new PointF(width * 0.2916667f, height * 1f),
                new PointF(width * 0.2916667f, height * 0.75f),
                new PointF(width * 0.5833333f, height * 0.75f),
                new PointF(width * 0.5833333f, height * 1f)});

        // The remaining strip from 0.5833333 to the full width is cut into three equal-height
        // cells at one and two thirds of the height. That split is independent of the 0.75 split
        // beside it.
        level08.add(new PointF[]{
                new PointF(width * 0.5833333f, height * 0f),
                new PointF(width * 1f, height * 0f),
                new PointF(width * 1f, height * 0.3333333f),
                new PointF(width * 0.5833333f, height * 0.3333333f)});

        level08.add(new PointF[]{
                new PointF(width * 1f, height * 0.3333333f),
                new PointF(width * 0.5833333f, height * 0.3333333f),
                new PointF(width * 0.5833333f, height * 0.6666667f),
                new PointF(width * 1f, height * 0.6666667f)});

        level08.add(new PointF[]{
                new PointF(width * 0.5833333f, height * 1f),
                new PointF(width * 0.5833333f, height * 0.6666667f),
                new PointF(width * 1f, height * 0.6666667f),
                new PointF(width * 1f, height * 1f)});

        // level 9
        ArrayList<PointF[]> level09 = LevelChain.addLevel(level08, levelSets);
        // Level 9 repeats level 8 with the left split moved from 0.75 to 0.25 of the height, so
        // the short cells now sit along y = 0 and the tall ones below them. The right strip's
        // three cells match level 8's exactly.
        level09.add(new PointF[]{
                new PointF(width * 0f, height * 0.25f),
                new PointF(width * 0f, height * 0f),
                new PointF(width * 0.2916667f, height * 0f),
                new PointF(width * 0.2916667f, height * 0.25f)});

        level09.add(new PointF[]{
                new PointF(width * 0.2916667f, height * 0.25f),
                new PointF(width * 0.2916667f, height * 0f),
                new PointF(width * 0.5833333f, height * 0f),
                new PointF(width * 0.5833333f, height * 0.25f)});

        level09.add(new PointF[]{
                new PointF(width * 0f, height * 1f),
                new PointF(width * 0f, height * 0.25f),
                new PointF(width * 0.2916667f, height * 0.25f),
                new PointF(width * 0.2916667f, height * 1f)});

        level09.add(new PointF[]{
                new PointF(width * 0.2916667f, height * 1f),
                new PointF(width * 0.2916667f, height * 0.25f),
                new PointF(width * 0.5833333f, height * 0.25f),
                new PointF(width * 0.5833333f, height * 1f)});

        level09.add(new PointF[]{
                new PointF(width * 0.5833333f, height * 0f),
                new PointF(width * 1f, height * 0f),
                new PointF(width * 1f, height * 0.3333333f),
                new PointF(width * 0.5833333f, height * 0.3333333f)});

        level09.add(new PointF[]{
                new PointF(width * 1f, height * 0.3333333f),
                new PointF(width * 0.5833333f, height * 0.3333333f),
                new PointF(width * 0.5833333f, height * 0.6666667f),
                new PointF(width * 1f, height * 0.6666667f)});

        // This is the last quad of level 9 and of the constructor. After it, level09 is passed to
        // a new LevelSet, and no further quads are added anywhere in this class.
        level09.add(new PointF[]{
                new PointF(width * 0.5833333f, height * 1f),
                new PointF(width * 0.5833333f, height * 0.6666667f),
                new PointF(width * 1f, height * 0.6666667f),
                new PointF(width * 1f, height * 1f)});
        // level09 is the only list this class adds to levelSets directly. Each earlier list reaches
        // levelSets only as an argument of LevelChain.addLevel.
        levelSets.add(new LevelSet(level09));
    }
}
