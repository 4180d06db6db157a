/*
 * Builds a fixed series of eighteen levels, each a list of four polygons held as PointF arrays
 * whose corners are fixed fractions of maxWidth and maxHeight, so the same layout scales to any
 * area size. The first list is filled directly. Each later list is obtained from
 * LevelChain.addLevel with the finished previous list and the shared levelSets, then filled, so
 * levels must be built strictly in this order. Only the last list is wrapped in a LevelSet by this
 * class. What addLevel records for the earlier lists is decided by LevelChain.
 */
package app.layout;

import android.graphics.PointF;

import java.util.ArrayList;


// Preset layouts: each level is a list of polygons that split a maxWidth x maxHeight area into regions.
public final class SquareSubdivider extends BaseLayout {
    /**
     * All geometry is computed eagerly here, so each instance holds its own PointF objects; with
     * maxWidth 800 and maxHeight 600, mid_v is 400 and mid_h is 300.
     */
    public SquareSubdivider(final int maxWidth, final int maxHeight) {
        // Replaces any list the inherited field already held, so each construction starts from an
        // empty levelSets before the chain adds to it.
        levelSets = new ArrayList<>();
        // First level, filled by hand because there is no previous list to pass to addLevel.
        final ArrayList layer = new ArrayList();
        // left and top are always 0 for any int size; width and height are the full sizes as
        // floats and are reused as the right and bottom edges in every level.
        final float left = 0f * maxWidth;
        final float width = maxWidth * 1f;
        final float top = 0f * maxHeight;
        final float height = maxHeight * 1f;
        final float mid_v = 0.5f * maxWidth;
        final float mid_h = 0.5f * maxHeight;
        // The four quadrants around (mid_v, mid_h). For 800x600 this first one has the corners
        // (0,300), (400,300), (400,0) and (0,0), the quadrant that touches y = 0 on the left.
        layer.add(new PointF[]{new PointF(left, mid_h), new PointF(mid_v, mid_h), new PointF(mid_v, top), new PointF(left, top)});
        // Quadrant between mid_h and height on the left; it shares the edge from (left, mid_h) to
        // (mid_v, mid_h) with the first quadrant.
        layer.add(new PointF[]{new PointF(left, height), new PointF(mid_v, height), new PointF(mid_v, mid_h), new PointF(left, mid_h)});
        // Quadrant on the right between top and mid_h.
        layer.add(new PointF[]{new PointF(mid_v, mid_h), new PointF(width, mid_h), new PointF(width, top), new PointF(mid_v, top)});
        layer.add(new PointF[]{new PointF(mid_v, height), new PointF(mid_v, mid_h), new PointF(width, mid_h), new PointF(width, height)});
        // Each following level's list comes from LevelChain.addLevel, given the finished previous
        // list and levelSets. level_18 is the only list wrapped in a LevelSet and added to levelSets
        // here.
        final ArrayList level_2 = LevelChain.addLevel(layer, levelSets);
        // Quarter lines for four full-height vertical strips; for width 800 the strips span 0-200,
        // 200-400, 400-600 and 600-800.
        final float second_v_a = 0.25f * maxWidth;
        final float second_v_b = 0.75f * maxWidth;
        level_2.add(new PointF[]{new PointF(left, height), new PointF(second_v_a, height), new PointF(second_v_a, top), new PointF(left, top)});
        level_2.add(new PointF[]{new PointF(second_v_a, height), new PointF(mid_v, height), new PointF(mid_v, top), new PointF(second_v_a, top)});
        level_2.add(new PointF[]{new PointF(mid_v, height), new PointF(second_v_b, height), new PointF(second_v_b, top), new PointF(mid_v, top)});
        level_2.add(new PointF[]{new PointF(second_v_b, height), new PointF(width, height), new PointF(width, top), new PointF(second_v_b, top)});
        final ArrayList level_3 = LevelChain.addLevel(level_2, levelSets);
        // Third lines shared by many later levels; for 800x600, third_h_a is 200, third_h_b is 400
        // and third_v_a is about 266.7.
        final float third_h_a = 0.3333333f * maxHeight;
        final float third_h_b = 0.6666667f * maxHeight;
        final float third_v_a = 0.3333333f * maxWidth;
        // Each of these four quadrilaterals has the centre (mid_v, mid_h) as one corner, and each
        // runs to a different edge pair: bottom-left, bottom-right, top-left and top-right.
        level_3.add(new PointF[]{new PointF(0f, height), new PointF(left, third_h_a), new PointF(mid_v, mid_h), new PointF(third_v_a, height)});
        level_3.add(new PointF[]{new PointF(third_v_a, height), new PointF(width, height), new PointF(width, third_h_b), new PointF(mid_v, mid_h)});
        // Declared here because only the last two polygons of this level use it; for width 800 it
        // is about 533.3.
        final float third_v_b = 0.6666667f * maxWidth;
        level_3.add(new PointF[]{new PointF(mid_v, mid_h), new PointF(third_v_b, top), new PointF(left, top), new PointF(left, third_h_a)});
        level_3.add(new PointF[]{new PointF(third_v_b, top), new PointF(width, top), new PointF(width, 0.66667f * maxHeight), new PointF(mid_v, mid_h)});
        final ArrayList level_4 = LevelChain.addLevel(level_3, levelSets);
        // Two inner points just off the centre replace the single shared centre of the previous
        // level. For 800x600, (curve_left, curve_mid) is about (408.9, 320).
        final float curve_left = 0.5111083f * maxWidth;
        final float curve_mid = 0.5333334f * maxHeight;
        level_4.add(new PointF[]{new PointF(left, height), new PointF(left, third_h_b), new PointF(curve_left, curve_mid), new PointF(third_v_b, height)});
        level_4.add(new PointF[]{new PointF(curve_left, curve_mid), new PointF(third_v_a, top), new PointF(left, top), new PointF(left, third_h_b)});
        // Second inner point, used by the two right-hand polygons; for 800x600 it is about (391.1,
        // 280).
        final float curve_right = 0.4888892f * maxWidth;
        final float curve_mid_2 = 0.4666667f * maxHeight;
        level_4.add(new PointF[]{new PointF(third_v_b, height), new PointF(width, height), new PointF(width, third_h_a), new PointF(curve_right, curve_mid_2)});
        level_4.add(new PointF[]{new PointF(width, top), new PointF(third_v_a, top), new PointF(curve_right, curve_mid_2), new PointF(width, third_h_a)});
        final ArrayList level_5 = LevelChain.addLevel(level_4, levelSets);
        // Trapezoid covering the full left edge, slanting from third_v_a at the top to third_v_b
        // at the bottom.
        level_5.add(new PointF[]{new PointF(left, height), new PointF(left, top), new PointF(third_v_a, top), new PointF(third_v_b, height)});
        final float fifth_v_a = 0.5555558f * maxWidth;
        level_5.add(new PointF[]{new PointF(third_v_b, height), new PointF(width, height), new PointF(width, third_h_b), new PointF(fifth_v_a, third_h_b)});
        // fifth_h_b uses the same factor as third_h_a, so the two are equal in value; fifth_v_b
        // and fifth_v_a are the inner points where the right-hand pieces meet.
        final float fifth_v_b = 0.4444417f * maxWidth;
        final float fifth_h_b = 0.3333333f * maxHeight;
        level_5.add(new PointF[]{new PointF(width, third_h_b), new PointF(width, third_h_a), new PointF(fifth_v_b, fifth_h_b), new PointF(fifth_v_a, third_h_b)});
        level_5.add(new PointF[]{new PointF(width, top), new PointF(third_v_a, top), new PointF(fifth_v_b, fifth_h_b), new PointF(width, third_h_a)});
        final ArrayList level_6 = LevelChain.addLevel(level_5, levelSets);
        // Inner corners at 0.375 and 0.625 of each side; for 800x600, sixth_v_a is 300, sixth_h_a
        // is 375, sixth_v_b is 500 and sixth_h_b is 225.
        final float sixth_h_a = 0.625f * maxHeight;
        final float sixth_v_a = 0.375f * maxWidth;
        // Rectangle in the bottom-left corner from (0, sixth_h_a) to (sixth_v_a, height).
        level_6.add(new PointF[]{new PointF(left, height), new PointF(left, sixth_h_a), new PointF(sixth_v_a, sixth_h_a), new PointF(sixth_v_a, height)});
        final float sixth_v_b = 0.625f * maxWidth;
        final float sixth_h_b = 0.375f * maxHeight;
        level_6.add(new PointF[]{new PointF(width, top), new PointF(sixth_v_b, top), new PointF(sixth_v_b, sixth_h_b), new PointF(width, sixth_h_b)});
        // Five-point polygons are allowed: this one and the next share the slanted edge from
        // (sixth_v_a, sixth_h_a) to (sixth_v_b, sixth_h_b), so arrays in a level are not all the
        // same length.
        level_6.add(new PointF[]{new PointF(left, top), new PointF(left, sixth_h_a), new PointF(sixth_v_a, sixth_h_a), new PointF(sixth_v_b, sixth_h_b), new PointF(sixth_v_b, top)});
        level_6.add(new PointF[]{new PointF(width, sixth_h_b), new PointF(sixth_v_b, sixth_h_b), new PointF(sixth_v_a, sixth_h_a), new PointF(sixth_v_a, height), new PointF(width, height)});
        final ArrayList level_7 = LevelChain.addLevel(level_6, levelSets);
        // Mirror of the previous level: corner rectangles at the top-left and bottom-right, with
        // two pentagons joined along the edge from (sixth_v_a, sixth_h_b) to (sixth_v_b,
        // sixth_h_a).
        level_7.add(new PointF[]{new PointF(left, sixth_h_b), new PointF(left, top), new PointF(sixth_v_a, top), new PointF(sixth_v_a, sixth_h_b)});
        level_7.add(new PointF[]{new PointF(width, height), new PointF(sixth_v_b, height), new PointF(sixth_v_b, sixth_h_a), new PointF(width, sixth_h_a)});
        level_7.add(new PointF[]{new PointF(left, height), new PointF(left, sixth_h_b), new PointF(sixth_v_a, sixth_h_b), new PointF(sixth_v_b, sixth_h_a), new PointF(sixth_v_b, height)});
        level_7.add(new PointF[]{new PointF(width, top), new PointF(width, sixth_h_a), new PointF(sixth_v_b, sixth_h_a), new PointF(sixth_v_a, sixth_h_b), new PointF(sixth_v_a, top)});
        final ArrayList level_8 = LevelChain.addLevel(level_7, levelSets);
        // Two columns split at mid_v, each cut by a horizontal line at a different height: the
        // left one at third_h_a (200 for height 600) and the right one at third_h_b (400).
        level_8.add(new PointF[]{new PointF(left, third_h_a), new PointF(mid_v, third_h_a), new PointF(mid_v, top), new PointF(left, top)});
        level_8.add(new PointF[]{new PointF(left, height), new PointF(mid_v, height), new PointF(mid_v, third_h_a), new PointF(left, third_h_a)});
        level_8.add(new PointF[]{new PointF(mid_v, height), new PointF(width, height), new PointF(width, third_h_b), new PointF(mid_v, third_h_b)});
        level_8.add(new PointF[]{new PointF(width, third_h_b), new PointF(width, top), new PointF(mid_v, top), new PointF(mid_v, third_h_b)});
        final ArrayList level_9 = LevelChain.addLevel(level_8, levelSets);
        // The horizontal cut at ninth_h_a (275 for height 600) is shared, but the vertical cut
        // below it is at ninth_v_a (about 433.3 for width 800).
        final float ninth_v_a = 0.5416667f * maxWidth;
        final float ninth_h_a = 0.4583333f * maxHeight;
        level_9.add(new PointF[]{new PointF(left, height), new PointF(ninth_v_a, height), new PointF(ninth_v_a, ninth_h_a), new PointF(left, ninth_h_a)});
        level_9.add(new PointF[]{new PointF(ninth_v_a, height), new PointF(width, height), new PointF(width, ninth_h_a), new PointF(ninth_v_a, ninth_h_a)});
        // Above ninth_h_a the vertical cut moves to ninth_v_b (about 333.3 for width 800), so the
        // two vertical cuts are offset.
        final float ninth_v_b = 0.4166667f * maxWidth;
        level_9.add(new PointF[]{new PointF(left, ninth_h_a), new PointF(left, top), new PointF(ninth_v_b, top), new PointF(ninth_v_b, ninth_h_a)});
        level_9.add(new PointF[]{new PointF(width, ninth_h_a), new PointF(width, top), new PointF(ninth_v_b, top), new PointF(ninth_v_b, ninth_h_a)});
        final ArrayList level_10 = LevelChain.addLevel(level_9, levelSets);
        // A full-width band from top to tenth_h_a (350 for height 600), with the rest below cut
        // into three columns at the third lines.
        final float tenth_h_a = 0.5833333f * maxHeight;
        level_10.add(new PointF[]{new PointF(left, tenth_h_a), new PointF(left, top), new PointF(width, top), new PointF(width, tenth_h_a)});
        level_10.add(new PointF[]{new PointF(left, height), new PointF(left, tenth_h_a), new PointF(third_v_a, tenth_h_a), new PointF(third_v_a, height)});
        level_10.add(new PointF[]{new PointF(third_v_a, height), new PointF(third_v_b, height), new PointF(third_v_b, tenth_h_a), new PointF(third_v_a, tenth_h_a)});
        level_10.add(new PointF[]{new PointF(third_v_b, height), new PointF(width, height), new PointF(width, tenth_h_a), new PointF(third_v_b, tenth_h_a)});
        final ArrayList level_11 = LevelChain.addLevel(level_10, levelSets);
        // Inverse of the previous level: three columns above eleventh_h_a (250 for height 600) and
        // one full-width block below it.
        final float eleventh_h_a = 0.4166667f * maxHeight;
        level_11.add(new PointF[]{new PointF(left, eleventh_h_a), new PointF(third_v_a, eleventh_h_a), new PointF(third_v_a, top), new PointF(left, top)});
        level_11.add(new PointF[]{new PointF(third_v_a, eleventh_h_a), new PointF(third_v_b, eleventh_h_a), new PointF(third_v_b, top), new PointF(third_v_a, top)});
        level_11.add(new PointF[]{new PointF(third_v_b, eleventh_h_a), new PointF(width, eleventh_h_a), new PointF(width, top), new PointF(third_v_b, top)});
        level_11.add(new PointF[]{new PointF(left, height), new PointF(left, eleventh_h_a), new PointF(width, eleventh_h_a), new PointF(width, height)});
        final ArrayList level_12 = LevelChain.addLevel(level_11, levelSets);
        // A left block up to twelfth_v_a (about 466.7 for width 800); the remaining column is cut
        // into three at third_h_a and third_h_b.
        final float twelfth_v_a = 0.5833333f * maxWidth;
        level_12.add(new PointF[]{new PointF(left, height), new PointF(twelfth_v_a, height), new PointF(twelfth_v_a, top), new PointF(left, top)});
        level_12.add(new PointF[]{new PointF(width, third_h_a), new PointF(width, top), new PointF(twelfth_v_a, top), new PointF(twelfth_v_a, third_h_a)});
        level_12.add(new PointF[]{new PointF(width, third_h_a), new PointF(twelfth_v_a, third_h_a), new PointF(twelfth_v_a, third_h_b), new PointF(width, third_h_b)});
        level_12.add(new PointF[]{new PointF(twelfth_v_a, height), new PointF(width, height), new PointF(width, third_h_b), new PointF(twelfth_v_a, third_h_b)});
        final ArrayList level_13 = LevelChain.addLevel(level_12, levelSets);
        // Reuses ninth_v_b from the ninth level. There is one block to its right, and the left
        // column is cut into three at the third lines.
        level_13.add(new PointF[]{new PointF(ninth_v_b, top), new PointF(ninth_v_b, height), new PointF(width, height), new PointF(width, top)});
        level_13.add(new PointF[]{new PointF(left, height), new PointF(ninth_v_b, height), new PointF(ninth_v_b, third_h_b), new PointF(left, third_h_b)});
        level_13.add(new PointF[]{new PointF(ninth_v_b, third_h_b), new PointF(ninth_v_b, third_h_a), new PointF(left, third_h_a), new PointF(left, third_h_b)});
        level_13.add(new PointF[]{new PointF(ninth_v_b, third_h_a), new PointF(ninth_v_b, top), new PointF(left, top), new PointF(left, third_h_a)});
        final ArrayList level_14 = LevelChain.addLevel(level_13, levelSets);
        // A two-by-two grid with the vertical cut at two thirds of the width and the horizontal
        // cut at one third of the height.
        level_14.add(new PointF[]{new PointF(third_v_b, third_h_a), new PointF(third_v_b, top), new PointF(left, top), new PointF(left, third_h_a)});
        level_14.add(new PointF[]{new PointF(left, height), new PointF(third_v_b, height), new PointF(third_v_b, third_h_a), new PointF(left, third_h_a)});
        level_14.add(new PointF[]{new PointF(third_v_b, height), new PointF(width, height), new PointF(width, third_h_a), new PointF(third_v_b, third_h_a)});
        level_14.add(new PointF[]{new PointF(third_v_b, top), new PointF(width, top), new PointF(width, third_h_a), new PointF(third_v_b, third_h_a)});
        final ArrayList level_15 = LevelChain.addLevel(level_14, levelSets);
        // The same grid shape with the cuts swapped: vertical at one third of the width,
        // horizontal at two thirds of the height.
        level_15.add(new PointF[]{new PointF(third_v_a, third_h_b), new PointF(third_v_a, top), new PointF(left, top), new PointF(left, third_h_b)});
        level_15.add(new PointF[]{new PointF(left, height), new PointF(third_v_a, height), new PointF(third_v_a, third_h_b), new PointF(left, third_h_b)});
        level_15.add(new PointF[]{new PointF(third_v_a, height), new PointF(width, height), new PointF(width, third_h_b), new PointF(third_v_a, third_h_b)});
        level_15.add(new PointF[]{new PointF(third_v_a, top), new PointF(width, top), new PointF(width, third_h_b), new PointF(third_v_a, third_h_b)});
        final ArrayList level_16 = LevelChain.addLevel(level_15, levelSets);
        // A full-width band down to third_h_a. Below it are a left block up to third_v_b and a
        // right column cut at third_h_b.
        level_16.add(new PointF[]{new PointF(left, third_h_a), new PointF(left, top), new PointF(width, top), new PointF(width, third_h_a)});
        level_16.add(new PointF[]{new PointF(left, height), new PointF(third_v_b, height), new PointF(third_v_b, third_h_a), new PointF(left, third_h_a)});
        level_16.add(new PointF[]{new PointF(third_v_b, height), new PointF(width, height), new PointF(width, third_h_b), new PointF(third_v_b, third_h_b)});
        level_16.add(new PointF[]{new PointF(third_v_b, third_h_b), new PointF(third_v_b, third_h_a), new PointF(width, third_h_a), new PointF(width, third_h_b)});
        final ArrayList level_17 = LevelChain.addLevel(level_16, levelSets);
        // A full-width band from third_h_b to the bottom. Above it are a right block from
        // third_v_a and a left column cut at third_h_a.
        level_17.add(new PointF[]{new PointF(left, height), new PointF(left, third_h_b), new PointF(width, third_h_b), new PointF(width, height)});
        level_17.add(new PointF[]{new PointF(width, third_h_b), new PointF(width, top), new PointF(third_v_a, top), new PointF(third_v_a, third_h_b)});
        level_17.add(new PointF[]{new PointF(left, third_h_b), new PointF(third_v_a, third_h_b), new PointF(third_v_a, third_h_a), new PointF(left, third_h_a)});
        level_17.add(new PointF[]{new PointF(left, top), new PointF(third_v_a, top), new PointF(third_v_a, third_h_a), new PointF(left, third_h_a)});
        final ArrayList level_18 = LevelChain.addLevel(level_17, levelSets);
        // Quarter lines for three horizontal bands; for height 600, the bands are 0-150, 150-450
        // and 450-600.
        final float eighteenth_h_a = 0.75f * maxHeight;
        level_18.add(new PointF[]{new PointF(left, height), new PointF(left, eighteenth_h_a), new PointF(width, eighteenth_h_a), new PointF(width, height)});
        final float eighteenth_h_b = 0.25f * maxHeight;
        level_18.add(new PointF[]{new PointF(left, eighteenth_h_b), new PointF(left, top), new PointF(width, top), new PointF(width, eighteenth_h_b)});
        // Only the middle band is cut, at mid_v, into a left half and a right half.
        level_18.add(new PointF[]{new PointF(left, eighteenth_h_a), new PointF(left, eighteenth_h_b), new PointF(mid_v, eighteenth_h_b), new PointF(mid_v, eighteenth_h_a)});
        level_18.add(new PointF[]{new PointF(mid_v, eighteenth_h_a), new PointF(mid_v, eighteenth_h_b), new PointF(width, eighteenth_h_b), new PointF(width, eighteenth_h_a)});
        // LevelSet stores this same list object as layers, and its selectedIndex starts at -1
        // until selectIndex receives an index in range (0 to 3 here).
        levelSets.add(new LevelSet(level_18));
    }
}
