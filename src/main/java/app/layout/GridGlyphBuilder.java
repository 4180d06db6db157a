/*
 * Builds a fixed sequence of twenty-one layouts, each made of five polygons whose corners are
 * PointF values scaled from fractions of the given width and height. All work happens in the
 * constructor: levelSets gets a new empty list, then each level's polygons are added to a raw
 * ArrayList, and that list is passed with levelSets to LevelChain.addLevel, which returns the list
 * for the next level. Levels 3, 5 and 7 are first wrapped in a LevelSet, have selectIndex(4)
 * applied, and go through LevelChain.addLevelSet instead. Because each list comes from the
 * previous call, the blocks must stay in this order.
 */
package app.layout;

import android.graphics.PointF;

import java.util.ArrayList;


/**
 * Declares no fields of its own and does all its work in the constructor; its result is the
 * levelSets list, which it assigns but does not declare, so that list is inherited from
 * BaseLayout.
 */
public final class GridGlyphBuilder extends BaseLayout {
    // Builds every level as polygons whose corners are fractions of the given width and height.
    public GridGlyphBuilder(int width, int height) {
        // A new empty list replaces whatever levelSets held before any level is built, so every
        // addLevel and addLevelSet call below receives this same list object.
        levelSets = new ArrayList<>();
        // The list is raw, and each element is a PointF array that holds one polygon's corners in
        // order. Corner order varies between polygons, clockwise in some and counter-clockwise in
        // others, so nothing here keeps a single winding direction.
        ArrayList shapes0 = new ArrayList();
        // Level 0 is a pinwheel of four strips around a central square. With width = height = 240,
        // 0.2916667 and 0.7083333 give about 70 and 170, so this strip spans x 0..170 and y
        // 170..240. The two fractions add to 1, which is why the five pieces meet edge to edge
        // with no gap. Int times float gives a float, so the corners are not rounded to whole
        // pixels.
        shapes0.add(new PointF[]{new PointF((width) * 0.0F, (height)*1.0F), new PointF((width) * 0.0F, (height)*0.7083333F), new PointF((width)* 0.7083333F, (height)*0.7083333F), new PointF((width)* 0.7083333F, (height)*1.0F)});
        // Left strip from the worked example: x 0..70, y 0..170. It shares the x = 0.2916667 edge
        // with the central square and the y = 0.7083333 edge with the strip above.
        shapes0.add(new PointF[]{new PointF((width) * 0.0F, (height)*0.0F), new PointF((width)* 0.2916667F, (height)*0.0F), new PointF((width)* 0.2916667F, (height)*0.7083333F), new PointF((width)* 0.0F, (height)*0.7083333F)});
        // Top-right strip: x 70..240, y 0..70 at size 240.
        shapes0.add(new PointF[]{new PointF((width)*1.0F, (height)*0.0F), new PointF((width)*1.0F, (height)*0.2916667F), new PointF((width)* 0.2916667F, (height)*0.2916667F), new PointF((width)* 0.2916667F, (height)*0.0F)});
        // Right strip: x 170..240, y 70..240 at size 240. This completes the ring of four strips,
        // each offset so that no two strips start at the same corner.
        shapes0.add(new PointF[]{new PointF((width)* 0.7083333F, (height)*1.0F), new PointF((width)*1.0F, (height)*1.0F), new PointF((width)*1.0F, (height)* 0.2916667F), new PointF((width)* 0.7083333F, (height)* 0.2916667F)});
        // Central square, 70..170 on both axes at size 240. Each of its corners repeats the exact
        // expression used by a neighbouring strip, so the floats match and the edges coincide.
        shapes0.add(new PointF[]{new PointF((width)* 0.2916667F, (height)* 0.7083333F), new PointF((width)* 0.2916667F, (height)* 0.2916667F), new PointF((width)* 0.7083333F, (height)* 0.2916667F), new PointF((width)* 0.7083333F, (height)* 0.7083333F)});
        // shapes0 is handed over together with levelSets, and the returned list is filled as the next
        // level. Each level's list comes out of the previous hand-off, so a block cannot be moved
        // or removed without re-chaining the ones after it.
        ArrayList shapes1 = LevelChain.addLevel(shapes0,levelSets);
        // Level 1 has four six-corner pieces, one in each corner, around an eight-corner centre.
        // With width = height = 100, this top-left piece runs from (0,0) down to (0,50), then
        // inward through (20,50), about (38.9,38.9) and (50,20), and back up to (50,0).
        shapes1.add(new PointF[]{new PointF((width) * 0.0F, (height) * 0.0F), new PointF((width) * 0.0F, (height)*.5F), new PointF((width)*.2F, (height)*.5F), new PointF((width)*.3888917F, (height)*.3888917F), new PointF((width)*.5F, (height)* .2F), new PointF((width)*.5F, (height)*.0F)});
        shapes1.add(new PointF[]{new PointF((width)*.5F, (height)*.0F), new PointF((width)*1.0F, (height)*.0F), new PointF((width)*1.0F, (height)*.5F), new PointF((width)*.8F, (height)*.5F), new PointF((width)*.6111109F, (height)*.3888917F), new PointF((width)*.5F, (height)*.2F)});
        // Bottom-left piece. Its inner point uses 0.6110833 for y; the centre polygon repeats
        // exactly this value, so any change here must be made there as well.
        shapes1.add(new PointF[]{new PointF((width)*.0F, (height)*1.0F), new PointF((width)*.0F, (height)*.5F), new PointF((width)*.2F, (height)*.5F), new PointF((width)*.3888917F, (height)*.6110833F), new PointF((width)*.5F, (height)*.8F), new PointF((width)*.5F, (height)*1.0f)});
        // Bottom-right piece, with its inner point at (0.6111084, 0.6111084) on both axes.
        shapes1.add(new PointF[]{new PointF((width)*.5F, (height)*1.0F), new PointF((width)*.5F, (height)*.8F), new PointF((width)*.6111084F, (height)*.6111084F), new PointF((width)*.8F, (height)*.5F), new PointF((width)*1.0F, (height)*.5F), new PointF((width)*1.0F, (height)*1.0F)});
        // The centre polygon lists the inner corners of the four pieces in turn, starting from
        // (0.5,0.8). Each corner copies the constants of the matching piece exactly, so the shapes
        // share edges; editing a fraction in one piece without its twin here opens a gap or an
        // overlap.
        shapes1.add(new PointF[]{new PointF((width)*.5F, (height)*.8F), new PointF((width)*.3888917F, (height)*.6110833F), new PointF((width)*.2F, (height)*.5F), new PointF((width)*.3888917F, (height)*.3888917F), new PointF((width)*.5F, (height)*.2F), new PointF((width)*.6111109F, (height)*.3888917F), new PointF((width)*.8F, (height)*.5F), new PointF((width)*.6111084F, (height)*.6111084F)});
        // Same hand-off as for shapes0. No later line adds to shapes1, so all five of its polygons
        // must be added before this call.
        ArrayList shapes2 = LevelChain.addLevel(shapes1,levelSets);
        // Level 2: the left half is split into two squares at y = 0.5, and the right half into
        // three bands at 1/3 and 2/3. With width = height = 300, the right bands are y 0..100,
        // 100..200 and 200..300.
        shapes2.add(new PointF[]{new PointF((width)*.0F, (height)*1.0F), new PointF((width)*.5F, (height)*1.0F), new PointF((width)*.5F, (height)*.5F), new PointF((width)*.0F, (height)*.5F)});
        shapes2.add(new PointF[]{new PointF((width)*.0F, (height)*.0F), new PointF((width)*.0F, (height)*.5F), new PointF((width)*.5F, (height)*.5F), new PointF((width)*.5F, (height)*.0F)});
        shapes2.add(new PointF[]{new PointF((width)*.5F, (height)*1.0F), new PointF((width)*1.0F, (height)*1.0F), new PointF((width)*1.0F, (height)*.6666667F), new PointF((width)*.5F, (height)*.6666667F)});
        shapes2.add(new PointF[]{new PointF((width)*1.0F, (height)*.0F), new PointF((width)*.5F, (height)*.0F), new PointF((width)*.5F, (height)*.3333333F), new PointF((width)*1.0F, (height)*.3333333F)});
        shapes2.add(new PointF[]{new PointF((width)*1.0F, (height)*.6666667F), new PointF((width)*1.0F, (height)*.3333333F), new PointF((width)*.5F, (height)*.3333333F), new PointF((width)*.5F, (height)*.6666667F)});
        ArrayList shapes3 = LevelChain.addLevel(shapes2,levelSets);
        // Level 3 has four quadrants, and its fifth polygon is placed over them, so unlike the
        // earlier levels these pieces overlap.
        shapes3.add(new PointF[]{new PointF((width)*.0F, (height)*.5F), new PointF((width)*.5F, (height)*.5F), new PointF((width)*.5F, (height)*.0F), new PointF((width)*.0F, (height)*.0F)});
        shapes3.add(new PointF[]{new PointF((width)*.0F, (height)*1.0F), new PointF((width)*.5F, (height)*1.0F), new PointF((width)*.5F, (height)*.5F), new PointF((width)*.0F, (height)*.5F)});
        shapes3.add(new PointF[]{new PointF((width)*.5F, (height)*.5F), new PointF((width)*1.0F, (height)*.5F), new PointF((width)*1.0F, (height)*.0F), new PointF((width)*.5F, (height)*.0F)});
        shapes3.add(new PointF[]{new PointF((width)*.5F, (height)*1.0F), new PointF((width)*.5F, (height)*.5F), new PointF((width)*1.0F, (height)*.5F), new PointF((width)*1.0F, (height)*1.0F)});
        // Centre square from 0.25 to 0.75. With width 400, it spans 100..300 and covers 100..200
        // of each 0..200 quadrant, a quarter of every quadrant's area.
        shapes3.add(new PointF[]{new PointF((width)*.25F, (height)*.25F), new PointF((width)*.25F, (height)*.75F), new PointF((width)*.75F, (height)*.75F), new PointF((width)*.75F, (height)*.25F)});
        // The level is wrapped in a LevelSet here, not handed over as a raw list, so that
        // selectIndex can be called on it before the hand-off.
        LevelSet level3 = new LevelSet(shapes3);
        level3.selectIndex(4);
        // addLevelSet takes levelSets first and the prepared LevelSet second, the reverse of
        // addLevel's argument order, and like addLevel it returns the list for the next level.
        ArrayList shapes4 = LevelChain.addLevelSet(levelSets,level3);
        // Level 4: the bottom half is split in two at x = 0.5, and the top half into thirds at 1/3
        // and 2/3. With width 300, the top cells are x 0..100, 100..200 and 200..300.
        shapes4.add(new PointF[]{new PointF((width)*.0F, (height)*1.0F), new PointF((width)*.0F, (height)*.5F), new PointF((width)*.5F, (height)*.5F), new PointF((width)*.5F, (height)*1.0F)});
        shapes4.add(new PointF[]{new PointF((width)*1.0F, (height)*1.0F), new PointF((width)*1.0F, (height)*.5F), new PointF((width)*.5F, (height)*.5F), new PointF((width)*.5F, (height)*1.0F)});
        shapes4.add(new PointF[]{new PointF((width)*.0F, (height)*.0F), new PointF((width)*.0F, (height)*.5F), new PointF((width)*.3333333F, (height)*.5F), new PointF((width)*.3333333F, (height)*.0F)});
        shapes4.add(new PointF[]{new PointF((width)*.6666667F, (height)*.0F), new PointF((width)*.3333333F, (height)*.0F), new PointF((width)*.3333333F, (height)*.5F), new PointF((width)*.6666667F, (height)*.5F)});
        shapes4.add(new PointF[]{new PointF((width)*1.0F, (height)*.0F), new PointF((width)*.6666667F, (height)*.0F), new PointF((width)*.6666667F, (height)*.5F), new PointF((width)*1.0F, (height)*.5F)});
        ArrayList shapes5 = LevelChain.addLevel(shapes4,levelSets);
        // Level 5 uses the same four quadrants as level 3.
        shapes5.add(new PointF[]{new PointF((width)*.0F, (height)*.5F), new PointF((width)*.5F, (height)*.5F), new PointF((width)*.5F, (height)*.0F), new PointF((width)*.0F, (height)*.0F)});
        shapes5.add(new PointF[]{new PointF((width)*.0F, (height)*1.0F), new PointF((width)*.5F, (height)*1.0F), new PointF((width)*.5F, (height)*.5F), new PointF((width)*.0F, (height)*.5F)});
        shapes5.add(new PointF[]{new PointF((width)*.5F, (height)*.5F), new PointF((width)*1.0F, (height)*.5F), new PointF((width)*1.0F, (height)*.0F), new PointF((width)*.5F, (height)*.0F)});
        shapes5.add(new PointF[]{new PointF((width)*.5F, (height)*1.0F), new PointF((width)*.5F, (height)*.5F), new PointF((width)*1.0F, (height)*.5F), new PointF((width)*1.0F, (height)*1.0F)});
        // A larger centre square, 0.2 to 0.8. With width 500 it spans 100..400, so it covers 150
        // units of each 250-unit quadrant on each axis.
        shapes5.add(new PointF[]{new PointF((width)*.2F, (height)*.2F), new PointF((width)*.2F, (height)*.8F), new PointF((width)*.8F, (height)*.8F), new PointF((width)*.8F, (height)*.2F)});
        LevelSet level5 = new LevelSet(shapes5);
        level5.selectIndex(4);
        // Same LevelSet hand-off as level 3, returning the list for level 6.
        ArrayList shapes6 = LevelChain.addLevelSet(levelSets,level5);
        // Level 6 is a centre diamond with its corners at 0.25 and 0.75 on each axis, plus four
        // diamonds around it that share its edges.
        shapes6.add(new PointF[]{new PointF((width)*.5F, (height)*.25F), new PointF((width)*.25F, (height)*.5F), new PointF((width)*.5F, (height)*.75F), new PointF((width)*.75F, (height)*.5F)});
        // The outer diamonds do not reach the corners. The triangle (0,0), (0.25·width,0),
        // (0,0.25·height) and the similar ones along the outer edges are left uncovered by every
        // polygon in this level.
        shapes6.add(new PointF[]{new PointF((width)*.25F, (height)*.0F), new PointF((width)*.0F, (height)*.25F), new PointF((width)*.25F, (height)*.5F), new PointF((width)*.5F, (height)*.25F)});
        shapes6.add(new PointF[]{new PointF((width)*.75F, (height)*.0F), new PointF((width)*.5F, (height)*.25F), new PointF((width)*.75F, (height)*.5F), new PointF((width)*1.0F, (height)*.25F)});
        shapes6.add(new PointF[]{new PointF((width)*.25F, (height)*.5F), new PointF((width)*.0F, (height)*.75F), new PointF((width)*.25F, (height)*1.0F), new PointF((width)*.5F, (height)*.75F)});
        shapes6.add(new PointF[]{new PointF((width)*.75F, (height)*.5F), new PointF((width)*.5F, (height)*.75F), new PointF((width)*.75F, (height)*1.0F), new PointF((width)*1.0F, (height)*.75F)});
        // Plain hand-off again, since no index is selected for level 6.
        ArrayList shapes7 = LevelChain.addLevel(shapes6,levelSets);
        // Level 7 repeats level 3's coordinates exactly, quadrants plus the 0.25..0.75 centre
        // square, and makes the same selectIndex(4) call. These are separate copies, so editing
        // one level leaves the other unchanged.
        shapes7.add(new PointF[]{new PointF((width)*.0F, (height)*.5F), new PointF((width)*.5F, (height)*.5F), new PointF((width)*.5F, (height)*.0F), new PointF((width)*.0F, (height)*.0F)});
        shapes7.add(new PointF[]{new PointF((width)*.0F, (height)*1.0F), new PointF((width)*.5F, (height)*1.0F), new PointF((width)*.5F, (height)*.5F), new PointF((width)*.0F, (height)*.5F)});
        shapes7.add(new PointF[]{new PointF((width)*.5F, (height)*.5F), new PointF((width)*1.0F, (height)*.5F), new PointF((width)*1.0F, (height)*.0F), new PointF((width)*.5F, (height)*.0F)});
        shapes7.add(new PointF[]{new PointF((width)*.5F, (height)*1.0F), new PointF((width)*.5F, (height)*.5F), new PointF((width)*1.0F, (height)*.5F), new PointF((width)*1.0F, (height)*1.0F)});
        shapes7.add(new PointF[]{new PointF((width)*.25F, (height)*.25F), new PointF((width)*.25F, (height)*.75F), new PointF((width)*.75F, (height)*.75F), new PointF((width)*.75F, (height)*.25F)});
        LevelSet level7 = new LevelSet(shapes7);
        level7.selectIndex(4);
        ArrayList shapes8 = LevelChain.addLevelSet(levelSets,level7);
        // Level 8 has three horizontal bands at 1/3 and 2/3 of the height. The bottom band is
        // split at x = 1/3, the middle band is whole, and the top band is split at x = 2/3. With
        // width 300 and height 600, this cell is x 0..100, y 400..600.
        shapes8.add(new PointF[]{new PointF((width)*.0F, (height)*1.0F), new PointF((width)*.0F, (height)*.6666667F), new PointF((width)*.3333333F, (height)*.6666667F), new PointF((width)*.3333333F, (height)*1.0F)});
        shapes8.add(new PointF[]{new PointF((width)*1.0F, (height)*1.0F), new PointF((width)*1.0F, (height)*.6666667F), new PointF((width)*.3333333F, (height)*.6666667F), new PointF((width)*.3333333F, (height)*1.0F)});
        shapes8.add(new PointF[]{new PointF((width)*.0F, (height)*.3333333F), new PointF((width)*1.0F, (height)*.3333333F), new PointF((width)*1.0F, (height)*.6666667F), new PointF((width)*.0F, (height)*.6666667F)});
        shapes8.add(new PointF[]{new PointF((width)*.0F, (height)*.3333333F), new PointF((width)*.0F, (height)*.0F), new PointF((width)*.6666667F, (height)*.0F), new PointF((width)*.6666667F, (height)*.3333333F)});
        shapes8.add(new PointF[]{new PointF((width)*.6666667F, (height)*.0F), new PointF((width)*1.0F, (height)*.0F), new PointF((width)*1.0F, (height)*.3333333F), new PointF((width)*.6666667F, (height)*.3333333F)});
        // Plain hand-off into level 9.
        ArrayList shapes9 = LevelChain.addLevel(shapes8,levelSets);
        // Level 9 swaps level 8's split points: the bottom band is split at x = 2/3, and the top
        // band at x = 1/3.
        shapes9.add(new PointF[]{new PointF((width)*.0F, (height)*1.0F), new PointF((width)*.0F, (height)*.6666667F), new PointF((width)*.6666667F, (height)*.6666667F), new PointF((width)*.6666667F, (height)*1.0F)});
        shapes9.add(new PointF[]{new PointF((width)*1.0F, (height)*1.0F), new PointF((width)*1.0F, (height)*.6666667F), new PointF((width)*.6666667F, (height)*.6666667F), new PointF((width)*.6666667F, (height)*1.0F)});
        shapes9.add(new PointF[]{new PointF((width)*.0F, (height)*.3333333F), new PointF((width)*1.0F, (height)*.3333333F), new PointF((width)*1.0F, (height)*.6666667F), new PointF((width)*.0F, (height)*.6666667F)});
        shapes9.add(new PointF[]{new PointF((width)*.0F, (height)*.3333333F), new PointF((width)*.0F, (height)*.0F), new PointF((width)*.3333333F, (height)*.0F), new PointF((width)*.3333333F, (height)*.3333333F)});
        shapes9.add(new PointF[]{new PointF((width)*.3333333F, (height)*.0F), new PointF((width)*1.0F, (height)*.0F), new PointF((width)*1.0F, (height)*.3333333F), new PointF((width)*.3333333F, (height)*.3333333F)});
        // Plain hand-off into level 10.
        ArrayList shapes10 = LevelChain.addLevel(shapes9,levelSets);
        // Level 10 has a left column 1/3 wide, split at half height. The rest holds a large block
        // covering x 1/3..1, y 0..2/3, with two cells below it split at x = 2/3.
        shapes10.add(new PointF[]{new PointF((width)*.0F, (height)*1.0F), new PointF((width)*.3333333F, (height)*1.0F), new PointF((width)*.3333333F, (height)*.5F), new PointF((width)*.0F, (height)*.5F)});
        shapes10.add(new PointF[]{new PointF((width)*.0F, (height)*.0F), new PointF((width)*.0F, (height)*.5F), new PointF((width)*.3333333F, (height)*.5F), new PointF((width)*.3333333F, (height)*.0F)});
        shapes10.add(new PointF[]{new PointF((width)*1.0F, (height)*.6666667F), new PointF((width)*1.0F, (height)*.0F), new PointF((width)*.3333333F, (height)*.0F), new PointF((width)*.3333333F, (height)*.6666667F)});
        shapes10.add(new PointF[]{new PointF((width)*.3333333F, (height)*1.0F), new PointF((width)*.3333333F, (height)*.6666667F), new PointF((width)*.6666667F, (height)*.6666667F), new PointF((width)*.6666667F, (height)*1.0F)});
        shapes10.add(new PointF[]{new PointF((width)*1.0F, (height)*1.0F), new PointF((width)*1.0F, (height)*.6666667F), new PointF((width)*.6666667F, (height)*.6666667F), new PointF((width)*.6666667F, (height)*1.0F)});
        // Plain hand-off into level 11.
        ArrayList shapes11 = LevelChain.addLevel(shapes10,levelSets);
        shapes11.add(new PointF[]{new PointF((width)*.0F, (height)*1.0F), new PointF((width)*.3333333F, (height)*1.0F), new PointF((width)*.3333333F, (height)*.3333333F), new PointF((width)*.0F, (height)*.3333333F)});
        shapes11.add(new PointF[]{new PointF((width)*.0F, (height)*.0F), new PointF((width)*.0F, (height)*.3333333F), new PointF((width)*.3333333F, (height)*.3333333F), new PointF((width)*.3333333F, (height)*.0F)});
        shapes11.add(new PointF[]{new PointF((width)*1.0F, (height)*.6666667F), new PointF((width)*1.0F, (height)*.0F), new PointF((width)*.3333333F, (height)*.0F), new PointF((width)*.3333333F, (height)*.6666667F)});
        shapes11.add(new PointF[]{new PointF((width)*.3333333F, (height)*1.0F), new PointF((width)*.3333333F, (height)*.6666667F), new PointF((width)*.6666667F, (height)*.6666667F), new PointF((width)*.6666667F, (height)*1.0F)});
        shapes11.add(new PointF[]{new PointF((width)*1.0F, (height)*1.0F), new PointF((width)*1.0F, (height)*.6666667F), new PointF((width)*.6666667F, (height)*.6666667F), new PointF((width)*.6666667F, (height)*1.0F)});
        // Plain hand-off into level 12.
        ArrayList shapes12 = LevelChain.addLevel(shapes11,levelSets);
        // Level 12 uses 0.5833333 and 0.4166667, which add to 1. With width 1200 they give 700 and
        // 500. This polygon covers x 0..700, y 400..1200 when height is also 1200.
        shapes12.add(new PointF[]{new PointF((width)*.0F, (height)*1.0F), new PointF((width)*.5833333F, (height)*1.0F), new PointF((width)*.5833333F, (height)*.3333333F), new PointF((width)*.0F, (height)*.3333333F)});
        shapes12.add(new PointF[]{new PointF((width)*.5833333F, (height)*1.0F), new PointF((width)*1.0F, (height)*1.0F), new PointF((width)*1.0F, (height)*.6666667F), new PointF((width)*.5833333F, (height)*.6666667F)});
        shapes12.add(new PointF[]{new PointF((width)*1.0F, (height)*.3333333F), new PointF((width)*.5833333F, (height)*.3333333F), new PointF((width)*.5833333F, (height)*.6666667F), new PointF((width)*1.0F, (height)*.6666667F)});
        // The top band is divided at x = 0.4166667, which differs from the 0.5833333 split used
        // below it, so the vertical edges are staggered.
        shapes12.add(new PointF[]{new PointF((width)*1.0F, (height)*.0F), new PointF((width)*.4166667F, (height)*.0F), new PointF((width)*.4166667F, (height)*.3333333F), new PointF((width)*1.0F, (height)*.3333333F)});
        shapes12.add(new PointF[]{new PointF((width)*.0F, (height)*.0F), new PointF((width)*.4166667F, (height)*.0F), new PointF((width)*.4166667F, (height)*.3333333F), new PointF((width)*.0F, (height)*.3333333F)});
        // Plain hand-off into level 13.
        ArrayList shapes13 = LevelChain.addLevel(shapes12,levelSets);
        // Level 13 has a full-height left column 1/3 wide. The other four polygons form a 2×2 grid
        // of cells, each 1/3 wide and half the height tall.
        shapes13.add(new PointF[]{new PointF((width)*.0F, (height)*1.0F), new PointF((width)*.3333333F, (height)*1.0F), new PointF((width)*.3333333F, (height)*.0F), new PointF((width)*.0F, (height)*.0F)});
        shapes13.add(new PointF[]{new PointF((width)*.6666667F, (height)*.0F), new PointF((width)*.3333333F, (height)*.0F), new PointF((width)*.3333333F, (height)*.5F), new PointF((width)*.6666667F, (height)*.5F)});
        shapes13.add(new PointF[]{new PointF((width)*1.0F, (height)*.0F), new PointF((width)*.6666667F, (height)*.0F), new PointF((width)*.6666667F, (height)*.5F), new PointF((width)*1.0F, (height)*.5F)});
        shapes13.add(new PointF[]{new PointF((width)*.6666667F, (height)*1.0F), new PointF((width)*.6666667F, (height)*.5F), new PointF((width)*.3333333F, (height)*.5F), new PointF((width)*.3333333F, (height)*1.0F)});
        shapes13.add(new PointF[]{new PointF((width)*1.0F, (height)*1.0F), new PointF((width)*1.0F, (height)*.5F), new PointF((width)*.6666667F, (height)*.5F), new PointF((width)*.6666667F, (height)*1.0F)});
        // Plain hand-off into level 14.
        ArrayList shapes14 = LevelChain.addLevel(shapes13,levelSets);
        // Level 14 has a top band down to y = 0.4166667, split into three equal cells. Below it
        // the area is split at x = 2/3. With height 1200 the band is y 0..500.
        shapes14.add(new PointF[]{new PointF((width)*.0F, (height)*.0F), new PointF((width)*.0F, (height)*.4166667F), new PointF((width)*.3333333F, (height)*.4166667F), new PointF((width)*.3333333F, (height)*.0F)});
        shapes14.add(new PointF[]{new PointF((width)*.6666667F, (height)*.0F), new PointF((width)*.6666667F, (height)*.4166667F), new PointF((width)*.3333333F, (height)*.4166667F), new PointF((width)*.3333333F, (height)*.0F)});
        shapes14.add(new PointF[]{new PointF((width)*1.0F, (height)*.0F), new PointF((width)*.6666667F, (height)*.0F), new PointF((width)*.6666667F, (height)*.4166667F), new PointF((width)*1.0F, (height)*.4166667F)});
        shapes14.add(new PointF[]{new PointF((width)*.0F, (height)*1.0F), new PointF((width)*.6666667F, (height)*1.0F), new PointF((width)*.6666667F, (height)*.4166667F), new PointF((width)*.0F, (height)*.4166667F)});
        shapes14.add(new PointF[]{new PointF((width)*1.0F, (height)*1.0F), new PointF((width)*1.0F, (height)*.4166667F), new PointF((width)*.6666667F, (height)*.4166667F), new PointF((width)*.6666667F, (height)*1.0F)});
        // Plain hand-off into level 15.
        ArrayList shapes15 = LevelChain.addLevel(shapes14,levelSets);
        // Level 15 has a left block from x 0 to 0.5833333 covering the full height. The right
        // column is cut into four equal bands of 0.25; with height 800 these are 200 units each.
        shapes15.add(new PointF[]{new PointF((width)*.0F, (height)*1.0F), new PointF((width)*.0F, (height)*.0F), new PointF((width)*.5833333F, (height)*.0F), new PointF((width)*.5833333F, (height)*1.0F)});
        shapes15.add(new PointF[]{new PointF((width)*1.0F, (height)*.0F), new PointF((width)*.5833333F, (height)*.0F), new PointF((width)*.5833333F, (height)*.25F), new PointF((width)*1.0F, (height)*.25F)});
        shapes15.add(new PointF[]{new PointF((width)*.5833333F, (height)*.25F), new PointF((width)*.5833333F, (height)*.5F), new PointF((width)*1.0F, (height)*.5F), new PointF((width)*1.0F, (height)*.25F)});
        shapes15.add(new PointF[]{new PointF((width)*.5833333F, (height)*.5F), new PointF((width)*.5833333F, (height)*.75F), new PointF((width)*1.0F, (height)*.75F), new PointF((width)*1.0F, (height)*.5F)});
        shapes15.add(new PointF[]{new PointF((width)*1.0F, (height)*1.0F), new PointF((width)*1.0F, (height)*.75F), new PointF((width)*.5833333F, (height)*.75F), new PointF((width)*.5833333F, (height)*1.0F)});
        // Plain hand-off into level 16.
        ArrayList shapes16 = LevelChain.addLevel(shapes15,levelSets);
        // Level 16 has a full-width top band down to 1/3. The middle and bottom bands are each
        // split in half at x = 0.5.
        shapes16.add(new PointF[]{new PointF((width)*.0F, (height)*.3333333F), new PointF((width)*.0F, (height)*.0F), new PointF((width)*1.0F, (height)*.0F), new PointF((width)*1.0F, (height)*.3333333F)});
        shapes16.add(new PointF[]{new PointF((width)*.0F, (height)*.3333333F), new PointF((width)*.0F, (height)*.6666667F), new PointF((width)*.5F, (height)*.6666667F), new PointF((width)*.5F, (height)*.3333333F)});
        shapes16.add(new PointF[]{new PointF((width)*.5F, (height)*.6666667F), new PointF((width)*1.0F, (height)*.6666667F), new PointF((width)*1.0F, (height)*.3333333F), new PointF((width)*.5F, (height)*.3333333F)});
        shapes16.add(new PointF[]{new PointF((width)*.0F, (height)*1.0F), new PointF((width)*.5F, (height)*1.0F), new PointF((width)*.5F, (height)*.6666667F), new PointF((width)*.0F, (height)*.6666667F)});
        shapes16.add(new PointF[]{new PointF((width)*.5F, (height)*1.0F), new PointF((width)*1.0F, (height)*1.0F), new PointF((width)*1.0F, (height)*.6666667F), new PointF((width)*.5F, (height)*.6666667F)});
        // Plain hand-off into level 17.
        ArrayList shapes17 = LevelChain.addLevel(shapes16,levelSets);
        shapes17.add(new PointF[]{new PointF((width)*.0F, (height)*.0F), new PointF((width)*.0F, (height)*.3333333F), new PointF((width)*.5F, (height)*.3333333F), new PointF((width)*.5F, (height)*.0F)});
        shapes17.add(new PointF[]{new PointF((width)*.5F, (height)*.3333333F), new PointF((width)*1.0F, (height)*.3333333F), new PointF((width)*1.0F, (height)*.0F), new PointF((width)*.5F, (height)*.0F)});
        shapes17.add(new PointF[]{new PointF((width)*.0F, (height)*.6666667F), new PointF((width)*.5F, (height)*.6666667F), new PointF((width)*.5F, (height)*.3333333F), new PointF((width)*.0F, (height)*.3333333F)});
        shapes17.add(new PointF[]{new PointF((width)*.5F, (height)*.6666667F), new PointF((width)*1.0F, (height)*.6666667F), new PointF((width)*1.0F, (height)*.3333333F), new PointF((width)*.5F, (height)*.3333333F)});
        shapes17.add(new PointF[]{new PointF((width)*.0F, (height)*1.0F), new PointF((width)*.0F, (height)*.6666667F), new PointF((width)*1.0F, (height)*.6666667F), new PointF((width)*1.0F, (height)*1.0F)});
        // Plain hand-off into level 18.
        ArrayList shapes18 = LevelChain.addLevel(shapes17,levelSets);
        // Level 18 lists the middle band first, split at x = 0.4166667. The bottom band is whole,
        // and the top band is split at x = 0.5833333, so the split points do not line up.
        shapes18.add(new PointF[]{new PointF((width)*.0F, (height)*.6666667F), new PointF((width)*.4166667F, (height)*.6666667F), new PointF((width)*.4166667F, (height)*.3333333F), new PointF((width)*.0F, (height)*.3333333F)});
        shapes18.add(new PointF[]{new PointF((width)*.4166667F, (height)*.6666667F), new PointF((width)*1.0F, (height)*.6666667F), new PointF((width)*1.0F, (height)*.3333333F), new PointF((width)*.4166667F, (height)*.3333333F)});
        shapes18.add(new PointF[]{new PointF((width)*.0F, (height)*1.0F), new PointF((width)*.0F, (height)*.6666667F), new PointF((width)*1.0F, (height)*.6666667F), new PointF((width)*1.0F, (height)*1.0F)});
        shapes18.add(new PointF[]{new PointF((width)*.0F, (height)*.3333333F), new PointF((width)*.0F, (height)*.0F), new PointF((width)*.5833333F, (height)*.0F), new PointF((width)*.5833333F, (height)*.3333333F)});
        shapes18.add(new PointF[]{new PointF((width)*1.0F, (height)*.3333333F), new PointF((width)*1.0F, (height)*.0F), new PointF((width)*.5833333F, (height)*.0F), new PointF((width)*.5833333F, (height)*.3333333F)});
        // Plain hand-off into level 19.
        ArrayList shapes19 = LevelChain.addLevel(shapes18,levelSets);
        shapes19.add(new PointF[]{new PointF((width)*.0F, (height)*.3333333F), new PointF((width)*.0F, (height)*.0F), new PointF((width)*.5833333F, (height)*.0F), new PointF((width)*.5833333F, (height)*.3333333F)});
        shapes19.add(new PointF[]{new PointF((width)*1.0F, (height)*.3333333F), new PointF((width)*1.0F, (height)*.0F), new PointF((width)*.5833333F, (height)*.0F), new PointF((width)*.5833333F, (height)*.3333333F)});
        shapes19.add(new PointF[]{new PointF((width)*.0F, (height)*1.0F), new PointF((width)*.0F, (height)*.6666667F), new PointF((width)*.4166667F, (height)*.6666667F), new PointF((width)*.4166667F, (height)*1.0F)});
        shapes19.add(new PointF[]{new PointF((width)*.4166667F, (height)*.6666667F), new PointF((width)*1.0F, (height)*.6666667F), new PointF((width)*1.0F, (height)*1.0F), new PointF((width)*.4166667F, (height)*1.0F)});
        shapes19.add(new PointF[]{new PointF((width)*.0F, (height)*.6666667F), new PointF((width)*.0F, (height)*.3333333F), new PointF((width)*1.0F, (height)*.3333333F), new PointF((width)*1.0F, (height)*.6666667F)});
        // The last addLevel hand-off; the list it returns is filled as level 20.
        ArrayList shapes20 = LevelChain.addLevel(shapes19,levelSets);
        shapes20.add(new PointF[]{new PointF((width)*.0F, (height)*1.0F), new PointF((width)*.0F, (height)*.6666667F), new PointF((width)*.5F, (height)*.6666667F), new PointF((width)*.5F, (height)*1.0F)});
        shapes20.add(new PointF[]{new PointF((width)*1.0F, (height)*1.0F), new PointF((width)*1.0F, (height)*.6666667F), new PointF((width)*.5F, (height)*.6666667F), new PointF((width)*.5F, (height)*1.0F)});
        shapes20.add(new PointF[]{new PointF((width)*.0F, (height)*.3333333F), new PointF((width)*1.0F, (height)*.3333333F), new PointF((width)*1.0F, (height)*.6666667F), new PointF((width)*.0F, (height)*.6666667F)});
        shapes20.add(new PointF[]{new PointF((width)*.0F, (height)*.3333333F), new PointF((width)*.0F, (height)*.0F), new PointF((width)*.5F, (height)*.0F), new PointF((width)*.5F, (height)*.3333333F)});
        // This is the last polygon added to shapes20, which therefore holds five polygons like
        // every level before it.
        shapes20.add(new PointF[]{new PointF((width)*.5F, (height)*.0F), new PointF((width)*1.0F, (height)*.0F), new PointF((width)*1.0F, (height)*.3333333F), new PointF((width)*.5F, (height)*.3333333F)});
        // Level 20 is the only level added to levelSets directly. No hand-off follows it, so without
        // this line the last level would be built and then dropped.
        levelSets.add(new LevelSet(shapes20));
    }

}
