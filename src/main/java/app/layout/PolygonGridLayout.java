/*
 * Builds sixteen fixed layouts for a w by h area, each scaled only from the constructor's width
 * and height. A small set of fractional coordinates is computed once. Each layout is then written
 * out as eight four-corner PointF arrays. Every cell is an axis-aligned rectangle, and the eight
 * cells of each layout cover the whole area with no gap or overlap. The layouts are threaded
 * through LevelChain.addLevel one after another, with the levelSets field passed to every call, so
 * the blocks must run in the order written.
 */
package app.layout;

import android.graphics.PointF;

import java.util.ArrayList;


/**
 * Has no fields of its own and does all its work in the constructor. Because levelSets is assigned
 * here without being declared, it comes from BaseLayout; a final field could not be assigned this
 * way.
 */
public final class PolygonGridLayout extends BaseLayout {
    // Builds sixteen layouts, each made of eight quadrilaterals given by their four corners.
    public PolygonGridLayout(int w, int h) {
        // Assigned before any quads are built because the same list is passed to every
        // LevelChain.addLevel call and receives the last layout at the end. A fresh list also drops
        // anything it held before.
        levelSets = new ArrayList<>();

        // The int sizes are copied to float once, so every coordinate below is a float product of
        // a size and a fraction. Zero or negative sizes are not rejected: with w and h both 0,
        // every corner collapses to (0, 0).
        float width = w;
        float height = h;
        // Multiplying by 0.0F, and by 1.0F for right and bottom, gives the borders 0 and the full
        // size. For w 1080, left is 0 and right is 1080.
        float left = width * 0.0F;
        float midY = height * 0.5F;
        // For a 1080 by 1920 area, the quarter lines fall at x 270, 540 and 810 and at y 480, 960
        // and 1440; these feed layouts one, five, six and most of the later ones.
        float quarterX = width * 0.25F;
        float top = 0.0F * height;
        float midX = 0.5F * width;
        float right = width * 1.0F;
        float quarterY = 0.25F * height;
        float threeQuarterY = height * 0.75F;
        float bottom = 1.0F * height;
        float threeQuarterX = width * 0.75F;
        // The thirds use truncated float constants, so for w 1080 thirdX comes out near 360 rather
        // than exactly 360. Cells still meet edge to edge because every shared edge reuses the
        // same variable rather than recomputing its position.
        float thirdY = height * 0.3333333F;
        float thirdX = width * 0.3333333F;
        float twoThirdsX = width * 0.6666667F;
        float twoThirdsY = height * 0.6666667F;
        // 0.2916667 and 0.7083333 are 7/24 and 17/24 of the height. For h 1920 they fall near 560
        // and 1360, leaving a middle band about 800 high; only layout four reads these two.
        float y7of24 = height * 0.2916667F;
        float y17of24 = height * 0.7083333F;
        // x7of12 splits the width at 7/12 and x7of24 at half that, near 630 and 315 for w 1080.
        // Only layouts seven and eight use them.
        float x7of12 = 0.5833333F * width;
        float x7of24 = width * 0.2916667F;
        // y7of12 is the height counterpart of x7of12, near 1120 for h 1920, and only layout eight
        // reads it.
        float y7of12 = height * 0.5833333F;

        // Layout one cuts each quarter of the area in two. The top-left and bottom-right quarters
        // are cut vertically at quarterX or threeQuarterX, and the top-right and bottom-left
        // quarters horizontally at quarterY or threeQuarterY.
        ArrayList<PointF[]> quads1 = new ArrayList<>();
        // Corners follow no single winding or starting corner: this cell starts at (left, midY)
        // and the next starts at the top-right. The arrays are stored exactly as listed. Every
        // corner is a new PointF, so cells that meet never share a point object.
        quads1.add(new PointF[]{new PointF(left, midY), new PointF(quarterX, midY), new PointF(quarterX, top), new PointF(left, top)});
        quads1.add(new PointF[]{new PointF(midX, top), new PointF(quarterX, top), new PointF(quarterX, midY), new PointF(midX, midY)});
        quads1.add(new PointF[]{new PointF(right, top), new PointF(midX, top), new PointF(midX, quarterY), new PointF(right, quarterY)});
        quads1.add(new PointF[]{new PointF(midX, midY), new PointF(right, midY), new PointF(right, quarterY), new PointF(midX, quarterY)});
        quads1.add(new PointF[]{new PointF(left, threeQuarterY), new PointF(left, midY), new PointF(midX, midY), new PointF(midX, threeQuarterY)});
        quads1.add(new PointF[]{new PointF(left, bottom), new PointF(left, threeQuarterY), new PointF(midX, threeQuarterY), new PointF(midX, bottom)});
        quads1.add(new PointF[]{new PointF(midX, bottom), new PointF(threeQuarterX, bottom), new PointF(threeQuarterX, midY), new PointF(midX, midY)});
        quads1.add(new PointF[]{new PointF(threeQuarterX, bottom), new PointF(right, bottom), new PointF(right, midY), new PointF(threeQuarterX, midY)});
        // Each block fills the list that LevelChain.addLevel returns when given the finished list
        // and levelSets. Inserting, removing or reordering a layout means rethreading this chain of
        // calls.
        ArrayList<PointF[]> quads2 = LevelChain.addLevel(quads1, levelSets);
        // Layout two is three rows, each a third high, holding three, two and three cells. For
        // 1080 by 1920, the middle row holds two cells 540 wide and about 640 high, between rows
        // of cells about 360 wide.
        quads2.add(new PointF[]{new PointF(left, thirdY), new PointF(left, top), new PointF(thirdX, top), new PointF(thirdX, thirdY)});
        quads2.add(new PointF[]{new PointF(thirdX, thirdY), new PointF(twoThirdsX, thirdY), new PointF(twoThirdsX, top), new PointF(thirdX, top)});
        quads2.add(new PointF[]{new PointF(twoThirdsX, thirdY), new PointF(right, thirdY), new PointF(right, top), new PointF(twoThirdsX, top)});
        quads2.add(new PointF[]{new PointF(left, twoThirdsY), new PointF(left, thirdY), new PointF(midX, thirdY), new PointF(midX, twoThirdsY)});
        quads2.add(new PointF[]{new PointF(midX, twoThirdsY), new PointF(right, twoThirdsY), new PointF(right, thirdY), new PointF(midX, thirdY)});
        quads2.add(new PointF[]{new PointF(left, bottom), new PointF(left, twoThirdsY), new PointF(thirdX, twoThirdsY), new PointF(thirdX, bottom)});
        quads2.add(new PointF[]{new PointF(twoThirdsX, twoThirdsY), new PointF(thirdX, twoThirdsY), new PointF(thirdX, bottom), new PointF(twoThirdsX, bottom)});
        quads2.add(new PointF[]{new PointF(twoThirdsX, twoThirdsY), new PointF(right, twoThirdsY), new PointF(right, bottom), new PointF(twoThirdsX, bottom)});
        ArrayList<PointF[]> quads3 = LevelChain.addLevel(quads2, levelSets);
        // Layout three is layout two turned on its side: three columns a third wide holding three,
        // two and three cells, with the middle column cut at midY. Its first cell repeats the
        // first cell of layout two.
        quads3.add(new PointF[]{new PointF(left, thirdY), new PointF(left, top), new PointF(thirdX, top), new PointF(thirdX, thirdY)});
        quads3.add(new PointF[]{new PointF(left, twoThirdsY), new PointF(left, thirdY), new PointF(thirdX, thirdY), new PointF(thirdX, twoThirdsY)});
        quads3.add(new PointF[]{new PointF(left, bottom), new PointF(left, twoThirdsY), new PointF(thirdX, twoThirdsY), new PointF(thirdX, bottom)});
        quads3.add(new PointF[]{new PointF(thirdX, bottom), new PointF(thirdX, midY), new PointF(twoThirdsX, midY), new PointF(twoThirdsX, bottom)});
        quads3.add(new PointF[]{new PointF(twoThirdsX, midY), new PointF(twoThirdsX, top), new PointF(thirdX, top), new PointF(thirdX, midY)});
        quads3.add(new PointF[]{new PointF(twoThirdsX, bottom), new PointF(right, bottom), new PointF(right, twoThirdsY), new PointF(twoThirdsX, twoThirdsY)});
        quads3.add(new PointF[]{new PointF(twoThirdsX, twoThirdsY), new PointF(twoThirdsX, thirdY), new PointF(right, thirdY), new PointF(right, twoThirdsY)});
        quads3.add(new PointF[]{new PointF(right, thirdY), new PointF(right, top), new PointF(twoThirdsX, top), new PointF(twoThirdsX, thirdY)});
        ArrayList<PointF[]> quads4 = LevelChain.addLevel(quads3, levelSets);
        // Layout four uses three bands 7/24, 10/24 and 7/24 of the height. The top band holds two
        // quarter-width cells then a half, the middle band two halves, and the bottom band a half
        // then two quarters, so the outer bands mirror each other.
        quads4.add(new PointF[]{new PointF(left, y7of24), new PointF(quarterX, y7of24), new PointF(quarterX, top), new PointF(left, top)});
        quads4.add(new PointF[]{new PointF(quarterX, y7of24), new PointF(midX, y7of24), new PointF(midX, top), new PointF(quarterX, top)});
        quads4.add(new PointF[]{new PointF(right, top), new PointF(midX, top), new PointF(midX, y7of24), new PointF(right, y7of24)});
        quads4.add(new PointF[]{new PointF(left, y17of24), new PointF(midX, y17of24), new PointF(midX, y7of24), new PointF(left, y7of24)});
        quads4.add(new PointF[]{new PointF(midX, y17of24), new PointF(midX, y7of24), new PointF(right, y7of24), new PointF(right, y17of24)});
        quads4.add(new PointF[]{new PointF(left, bottom), new PointF(left, y17of24), new PointF(midX, y17of24), new PointF(midX, bottom)});
        quads4.add(new PointF[]{new PointF(midX, bottom), new PointF(threeQuarterX, bottom), new PointF(threeQuarterX, y17of24), new PointF(midX, y17of24)});
        quads4.add(new PointF[]{new PointF(threeQuarterX, bottom), new PointF(threeQuarterX, y17of24), new PointF(right, y17of24), new PointF(right, bottom)});
        ArrayList<PointF[]> quads5 = LevelChain.addLevel(quads4, levelSets);
        // Layout five is four quarter-width columns, each cut once. The cut alternates between
        // quarterY and threeQuarterY from left to right, so neighbouring columns have staggered
        // joints.
        quads5.add(new PointF[]{new PointF(left, quarterY), new PointF(left, top), new PointF(quarterX, top), new PointF(quarterX, quarterY)});
        quads5.add(new PointF[]{new PointF(left, bottom), new PointF(quarterX, bottom), new PointF(quarterX, quarterY), new PointF(left, quarterY)});
        quads5.add(new PointF[]{new PointF(quarterX, threeQuarterY), new PointF(midX, threeQuarterY), new PointF(midX, top), new PointF(quarterX, top)});
        quads5.add(new PointF[]{new PointF(quarterX, bottom), new PointF(quarterX, threeQuarterY), new PointF(midX, threeQuarterY), new PointF(midX, bottom)});
        quads5.add(new PointF[]{new PointF(midX, bottom), new PointF(threeQuarterX, bottom), new PointF(threeQuarterX, quarterY), new PointF(midX, quarterY)});
        quads5.add(new PointF[]{new PointF(midX, quarterY), new PointF(midX, top), new PointF(threeQuarterX, top), new PointF(threeQuarterX, quarterY)});
        quads5.add(new PointF[]{new PointF(threeQuarterX, bottom), new PointF(right, bottom), new PointF(right, threeQuarterY), new PointF(threeQuarterX, threeQuarterY)});
        quads5.add(new PointF[]{new PointF(right, threeQuarterY), new PointF(right, top), new PointF(threeQuarterX, top), new PointF(threeQuarterX, threeQuarterY)});
        ArrayList<PointF[]> quads6 = LevelChain.addLevel(quads5, levelSets);
        // Layout six is a plain four by two grid: the same four columns as layout five, all cut at
        // midY. For 1080 by 1920 this gives eight cells of 270 by 960.
        quads6.add(new PointF[]{new PointF(left, midY), new PointF(left, top), new PointF(quarterX, top), new PointF(quarterX, midY)});
        quads6.add(new PointF[]{new PointF(left, bottom), new PointF(quarterX, bottom), new PointF(quarterX, midY), new PointF(left, midY)});
        quads6.add(new PointF[]{new PointF(quarterX, midY), new PointF(midX, midY), new PointF(midX, top), new PointF(quarterX, top)});
        quads6.add(new PointF[]{new PointF(quarterX, bottom), new PointF(quarterX, midY), new PointF(midX, midY), new PointF(midX, bottom)});
        quads6.add(new PointF[]{new PointF(midX, bottom), new PointF(threeQuarterX, bottom), new PointF(threeQuarterX, midY), new PointF(midX, midY)});
        quads6.add(new PointF[]{new PointF(midX, midY), new PointF(midX, top), new PointF(threeQuarterX, top), new PointF(threeQuarterX, midY)});
        quads6.add(new PointF[]{new PointF(threeQuarterX, bottom), new PointF(right, bottom), new PointF(right, midY), new PointF(threeQuarterX, midY)});
        quads6.add(new PointF[]{new PointF(right, midY), new PointF(right, top), new PointF(threeQuarterX, top), new PointF(threeQuarterX, midY)});
        ArrayList<PointF[]> quads7 = LevelChain.addLevel(quads6, levelSets);
        // Layout seven splits the width at x7of12. The left part has one cell over the top half
        // and a two by two block below it, cut at x7of24 and threeQuarterY. The right part is
        // three rows cut at thirdY and twoThirdsY.
        quads7.add(new PointF[]{new PointF(left, midY), new PointF(left, top), new PointF(x7of12, top), new PointF(x7of12, midY)});
        quads7.add(new PointF[]{new PointF(left, threeQuarterY), new PointF(left, midY), new PointF(x7of24, midY), new PointF(x7of24, threeQuarterY)});
        quads7.add(new PointF[]{new PointF(x7of24, threeQuarterY), new PointF(x7of24, midY), new PointF(x7of12, midY), new PointF(x7of12, threeQuarterY)});
        quads7.add(new PointF[]{new PointF(left, bottom), new PointF(left, threeQuarterY), new PointF(x7of24, threeQuarterY), new PointF(x7of24, bottom)});
        quads7.add(new PointF[]{new PointF(x7of24, bottom), new PointF(x7of24, threeQuarterY), new PointF(x7of12, threeQuarterY), new PointF(x7of12, bottom)});
        quads7.add(new PointF[]{new PointF(x7of12, top), new PointF(right, top), new PointF(right, thirdY), new PointF(x7of12, thirdY)});
        quads7.add(new PointF[]{new PointF(right, thirdY), new PointF(x7of12, thirdY), new PointF(x7of12, twoThirdsY), new PointF(right, twoThirdsY)});
        quads7.add(new PointF[]{new PointF(x7of12, bottom), new PointF(x7of12, twoThirdsY), new PointF(right, twoThirdsY), new PointF(right, bottom)});
        ArrayList<PointF[]> quads8 = LevelChain.addLevel(quads7, levelSets);
        // Layout eight keeps layout seven's three right-column cells unchanged and rearranges the
        // left part. It has two cells above quarterY, two from quarterY to y7of12, and one below
        // y7of12, with the pairs cut at x7of24.
        quads8.add(new PointF[]{new PointF(left, quarterY), new PointF(left, top), new PointF(x7of24, top), new PointF(x7of24, quarterY)});
        quads8.add(new PointF[]{new PointF(x7of24, quarterY), new PointF(x7of24, top), new PointF(x7of12, top), new PointF(x7of12, quarterY)});
        quads8.add(new PointF[]{new PointF(x7of12, top), new PointF(right, top), new PointF(right, thirdY), new PointF(x7of12, thirdY)});
        quads8.add(new PointF[]{new PointF(right, thirdY), new PointF(x7of12, thirdY), new PointF(x7of12, twoThirdsY), new PointF(right, twoThirdsY)});
        quads8.add(new PointF[]{new PointF(x7of12, bottom), new PointF(x7of12, twoThirdsY), new PointF(right, twoThirdsY), new PointF(right, bottom)});
        // This cell's lower part is bounded by the height fraction y7of12 even though its right
        // edge is the width fraction x7of12. For 1080 by 1920 it spans x 0 to about 630 and y
        // about 1120 to 1920.
        quads8.add(new PointF[]{new PointF(left, bottom), new PointF(left, y7of12), new PointF(x7of12, y7of12), new PointF(x7of12, bottom)});
        quads8.add(new PointF[]{new PointF(x7of24, quarterY), new PointF(x7of24, y7of12), new PointF(left, y7of12), new PointF(left, quarterY)});
        quads8.add(new PointF[]{new PointF(x7of24, y7of12), new PointF(x7of24, quarterY), new PointF(x7of12, quarterY), new PointF(x7of12, y7of12)});
        ArrayList<PointF[]> quads9 = LevelChain.addLevel(quads8, levelSets);
        // Layout nine puts four quarter-height cells in a right column starting at twoThirdsX. The
        // left two thirds hold two cells above quarterY, cut at thirdX, then one cell down to
        // twoThirdsY and one to the bottom.
        quads9.add(new PointF[]{new PointF(twoThirdsX, top), new PointF(right, top), new PointF(right, quarterY), new PointF(twoThirdsX, quarterY)});
        quads9.add(new PointF[]{new PointF(right, quarterY), new PointF(twoThirdsX, quarterY), new PointF(twoThirdsX, midY), new PointF(right, midY)});
        quads9.add(new PointF[]{new PointF(twoThirdsX, threeQuarterY), new PointF(twoThirdsX, midY), new PointF(right, midY), new PointF(right, threeQuarterY)});
        // This cell starts at its top-left corner and runs down its left edge first; it is the
        // same rectangle as the 2/3-to-1 by 3/4-to-1 corner cell whichever corner comes first.
        quads9.add(new PointF[]{new PointF(twoThirdsX, threeQuarterY), new PointF(twoThirdsX, bottom), new PointF(right, bottom), new PointF(right, threeQuarterY)});
        quads9.add(new PointF[]{new PointF(twoThirdsX, quarterY), new PointF(thirdX, quarterY), new PointF(thirdX, top), new PointF(twoThirdsX, top)});
        quads9.add(new PointF[]{new PointF(left, quarterY), new PointF(left, top), new PointF(thirdX, top), new PointF(thirdX, quarterY)});
        quads9.add(new PointF[]{new PointF(left, bottom), new PointF(left, twoThirdsY), new PointF(twoThirdsX, twoThirdsY), new PointF(twoThirdsX, bottom)});
        quads9.add(new PointF[]{new PointF(left, twoThirdsY), new PointF(left, quarterY), new PointF(twoThirdsX, quarterY), new PointF(twoThirdsX, twoThirdsY)});
        ArrayList<PointF[]> quads10 = LevelChain.addLevel(quads9, levelSets);
        // Layout ten fills the top half with a three by two grid of cells a third wide and a
        // quarter high. The first row is listed right to left and the second left to right. The
        // bottom half is cut at twoThirdsX into a wide cell and a narrow one.
        quads10.add(new PointF[]{new PointF(twoThirdsX, top), new PointF(right, top), new PointF(right, quarterY), new PointF(twoThirdsX, quarterY)});
        quads10.add(new PointF[]{new PointF(twoThirdsX, quarterY), new PointF(thirdX, quarterY), new PointF(thirdX, top), new PointF(twoThirdsX, top)});
        quads10.add(new PointF[]{new PointF(left, quarterY), new PointF(left, top), new PointF(thirdX, top), new PointF(thirdX, quarterY)});
        quads10.add(new PointF[]{new PointF(left, midY), new PointF(left, quarterY), new PointF(thirdX, quarterY), new PointF(thirdX, midY)});
        quads10.add(new PointF[]{new PointF(twoThirdsX, midY), new PointF(twoThirdsX, quarterY), new PointF(thirdX, quarterY), new PointF(thirdX, midY)});
        quads10.add(new PointF[]{new PointF(right, midY), new PointF(right, quarterY), new PointF(twoThirdsX, quarterY), new PointF(twoThirdsX, midY)});
        quads10.add(new PointF[]{new PointF(left, bottom), new PointF(left, midY), new PointF(twoThirdsX, midY), new PointF(twoThirdsX, bottom)});
        quads10.add(new PointF[]{new PointF(twoThirdsX, bottom), new PointF(right, bottom), new PointF(right, midY), new PointF(twoThirdsX, midY)});
        ArrayList<PointF[]> quads11 = LevelChain.addLevel(quads10, levelSets);
        // Layout eleven is layout six turned on its side: two half-width columns of four
        // quarter-height cells each, listed down the left column and then down the right.
        quads11.add(new PointF[]{new PointF(left, quarterY), new PointF(left, top), new PointF(midX, top), new PointF(midX, quarterY)});
        quads11.add(new PointF[]{new PointF(left, midY), new PointF(left, quarterY), new PointF(midX, quarterY), new PointF(midX, midY)});
        quads11.add(new PointF[]{new PointF(left, threeQuarterY), new PointF(left, midY), new PointF(midX, midY), new PointF(midX, threeQuarterY)});
        quads11.add(new PointF[]{new PointF(left, bottom), new PointF(left, threeQuarterY), new PointF(midX, threeQuarterY), new PointF(midX, bottom)});
        quads11.add(new PointF[]{new PointF(midX, top), new PointF(right, top), new PointF(right, quarterY), new PointF(midX, quarterY)});
        quads11.add(new PointF[]{new PointF(midX, midY), new PointF(midX, quarterY), new PointF(right, quarterY), new PointF(right, midY)});
        quads11.add(new PointF[]{new PointF(midX, threeQuarterY), new PointF(midX, midY), new PointF(right, midY), new PointF(right, threeQuarterY)});
        quads11.add(new PointF[]{new PointF(midX, bottom), new PointF(midX, threeQuarterY), new PointF(right, threeQuarterY), new PointF(right, bottom)});
        ArrayList<PointF[]> quads12 = LevelChain.addLevel(quads11, levelSets);
        // Layout twelve repeats layout eleven's top two rows as a two by two block. The row from
        // midY to threeQuarterY is cut at twoThirdsX and the bottom row at thirdX, so those two
        // rows have their narrow cells on opposite sides.
        quads12.add(new PointF[]{new PointF(left, quarterY), new PointF(left, top), new PointF(midX, top), new PointF(midX, quarterY)});
        quads12.add(new PointF[]{new PointF(left, midY), new PointF(left, quarterY), new PointF(midX, quarterY), new PointF(midX, midY)});
        quads12.add(new PointF[]{new PointF(left, bottom), new PointF(left, threeQuarterY), new PointF(thirdX, threeQuarterY), new PointF(thirdX, bottom)});
        quads12.add(new PointF[]{new PointF(midX, top), new PointF(right, top), new PointF(right, quarterY), new PointF(midX, quarterY)});
        quads12.add(new PointF[]{new PointF(midX, midY), new PointF(midX, quarterY), new PointF(right, quarterY), new PointF(right, midY)});
        quads12.add(new PointF[]{new PointF(thirdX, bottom), new PointF(thirdX, threeQuarterY), new PointF(right, threeQuarterY), new PointF(right, bottom)});
        quads12.add(new PointF[]{new PointF(left, threeQuarterY), new PointF(left, midY), new PointF(twoThirdsX, midY), new PointF(twoThirdsX, threeQuarterY)});
        quads12.add(new PointF[]{new PointF(twoThirdsX, threeQuarterY), new PointF(twoThirdsX, midY), new PointF(right, midY), new PointF(right, threeQuarterY)});
        ArrayList<PointF[]> quads13 = LevelChain.addLevel(quads12, levelSets);
        // Layout thirteen is four quarter-height rows, each cut once: at twoThirdsX in the first
        // and third rows and at thirdX in the second and fourth. The lines are not in row order,
        // and the top row is added last.
        quads13.add(new PointF[]{new PointF(left, midY), new PointF(left, quarterY), new PointF(thirdX, quarterY), new PointF(thirdX, midY)});
        quads13.add(new PointF[]{new PointF(left, bottom), new PointF(left, threeQuarterY), new PointF(thirdX, threeQuarterY), new PointF(thirdX, bottom)});
        quads13.add(new PointF[]{new PointF(thirdX, midY), new PointF(thirdX, quarterY), new PointF(right, quarterY), new PointF(right, midY)});
        quads13.add(new PointF[]{new PointF(thirdX, bottom), new PointF(thirdX, threeQuarterY), new PointF(right, threeQuarterY), new PointF(right, bottom)});
        quads13.add(new PointF[]{new PointF(left, threeQuarterY), new PointF(left, midY), new PointF(twoThirdsX, midY), new PointF(twoThirdsX, threeQuarterY)});
        quads13.add(new PointF[]{new PointF(twoThirdsX, threeQuarterY), new PointF(twoThirdsX, midY), new PointF(right, midY), new PointF(right, threeQuarterY)});
        quads13.add(new PointF[]{new PointF(left, quarterY), new PointF(left, top), new PointF(twoThirdsX, top), new PointF(twoThirdsX, quarterY)});
        quads13.add(new PointF[]{new PointF(right, quarterY), new PointF(right, top), new PointF(twoThirdsX, top), new PointF(twoThirdsX, quarterY)});
        ArrayList<PointF[]> quads14 = LevelChain.addLevel(quads13, levelSets);
        // Layout fourteen is four quarter-height rows holding three, one, one and three cells. For
        // a 1080 by 1920 area, the two full-width middle cells are each 1080 by 480.
        quads14.add(new PointF[]{new PointF(left, quarterY), new PointF(left, top), new PointF(thirdX, top), new PointF(thirdX, quarterY)});
        quads14.add(new PointF[]{new PointF(thirdX, quarterY), new PointF(thirdX, top), new PointF(twoThirdsX, top), new PointF(twoThirdsX, quarterY)});
        quads14.add(new PointF[]{new PointF(twoThirdsX, top), new PointF(right, top), new PointF(right, quarterY), new PointF(twoThirdsX, quarterY)});
        quads14.add(new PointF[]{new PointF(left, midY), new PointF(left, quarterY), new PointF(right, quarterY), new PointF(right, midY)});
        quads14.add(new PointF[]{new PointF(left, threeQuarterY), new PointF(left, midY), new PointF(right, midY), new PointF(right, threeQuarterY)});
        quads14.add(new PointF[]{new PointF(left, bottom), new PointF(left, threeQuarterY), new PointF(thirdX, threeQuarterY), new PointF(thirdX, bottom)});
        quads14.add(new PointF[]{new PointF(thirdX, bottom), new PointF(twoThirdsX, bottom), new PointF(twoThirdsX, threeQuarterY), new PointF(thirdX, threeQuarterY)});
        quads14.add(new PointF[]{new PointF(twoThirdsX, bottom), new PointF(twoThirdsX, threeQuarterY), new PointF(right, threeQuarterY), new PointF(right, bottom)});
        ArrayList<PointF[]> quads15 = LevelChain.addLevel(quads14, levelSets);
        // Layout fifteen is the three by three grid of thirds with the middle and right cells of
        // the middle row merged, leaving a narrow cell on the left. The two middle-row cells are
        // added after the bottom row.
        quads15.add(new PointF[]{new PointF(left, thirdY), new PointF(left, top), new PointF(thirdX, top), new PointF(thirdX, thirdY)});
        quads15.add(new PointF[]{new PointF(thirdX, thirdY), new PointF(thirdX, top), new PointF(twoThirdsX, top), new PointF(twoThirdsX, thirdY)});
        quads15.add(new PointF[]{new PointF(twoThirdsX, top), new PointF(right, top), new PointF(right, thirdY), new PointF(twoThirdsX, thirdY)});
        quads15.add(new PointF[]{new PointF(left, bottom), new PointF(left, twoThirdsY), new PointF(thirdX, twoThirdsY), new PointF(thirdX, bottom)});
        quads15.add(new PointF[]{new PointF(thirdX, bottom), new PointF(twoThirdsX, bottom), new PointF(twoThirdsX, twoThirdsY), new PointF(thirdX, twoThirdsY)});
        quads15.add(new PointF[]{new PointF(twoThirdsX, bottom), new PointF(twoThirdsX, twoThirdsY), new PointF(right, twoThirdsY), new PointF(right, bottom)});
        quads15.add(new PointF[]{new PointF(thirdX, twoThirdsY), new PointF(thirdX, thirdY), new PointF(right, thirdY), new PointF(right, twoThirdsY)});
        quads15.add(new PointF[]{new PointF(left, twoThirdsY), new PointF(left, thirdY), new PointF(thirdX, thirdY), new PointF(thirdX, twoThirdsY)});
        ArrayList<PointF[]> quads16 = LevelChain.addLevel(quads15, levelSets);
        // Layout sixteen repeats layout fifteen's first six cells. In the middle row it merges the
        // left and middle cells instead, so the narrow cell sits on the right.
        quads16.add(new PointF[]{new PointF(left, thirdY), new PointF(left, top), new PointF(thirdX, top), new PointF(thirdX, thirdY)});
        quads16.add(new PointF[]{new PointF(thirdX, thirdY), new PointF(thirdX, top), new PointF(twoThirdsX, top), new PointF(twoThirdsX, thirdY)});
        quads16.add(new PointF[]{new PointF(twoThirdsX, top), new PointF(right, top), new PointF(right, thirdY), new PointF(twoThirdsX, thirdY)});
        quads16.add(new PointF[]{new PointF(left, bottom), new PointF(left, twoThirdsY), new PointF(thirdX, twoThirdsY), new PointF(thirdX, bottom)});
        quads16.add(new PointF[]{new PointF(thirdX, bottom), new PointF(twoThirdsX, bottom), new PointF(twoThirdsX, twoThirdsY), new PointF(thirdX, twoThirdsY)});
        quads16.add(new PointF[]{new PointF(twoThirdsX, bottom), new PointF(twoThirdsX, twoThirdsY), new PointF(right, twoThirdsY), new PointF(right, bottom)});
        quads16.add(new PointF[]{new PointF(left, twoThirdsY), new PointF(left, thirdY), new PointF(twoThirdsX, thirdY), new PointF(twoThirdsX, twoThirdsY)});
        quads16.add(new PointF[]{new PointF(twoThirdsX, twoThirdsY), new PointF(right, twoThirdsY), new PointF(right, thirdY), new PointF(twoThirdsX, thirdY)});
        // Only the last layout is wrapped and added here directly, since no LevelChain.addLevel call
        // follows it. Appending a seventeenth layout means moving this step after that layout.
        levelSets.add(new LevelSet(quads16));
    }
}
