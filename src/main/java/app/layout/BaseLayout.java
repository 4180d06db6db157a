/*
 * The shared base of the collage layout generators. A concrete generator fills levelSets in its
 * constructor, and the static layoutIds table pairs each level with a thumbnail by position alone.
 * The two sides are linked only by order and count, so adding, removing or reordering levels in a
 * generator needs the matching change in its row here. This class builds no geometry; it only
 * carries the list and the table.
 */
package app.layout;

import com.valsanor.splicingpicture.R;

import java.util.List;

/**
 * Base of the polygon layout generators: each constructor fills levelSets with the LevelSets of
 * one photo count. layoutIds holds the thumbnails of those levels, row n-1 for n photos, one
 * entry per level in the generator's order.
 */
public abstract class BaseLayout {
    /**
     * Row lengths by photo count are 1→12, 2→16, 3→22, 4→18, 5→21, 6→13, 7→10, 8→16 and 9→9, so
     * the generator for n photos must produce exactly that many levels. For example, the fifth
     * level of the three-photo generator is levelSets index 4 and uses layoutIds[2][4], which is
     * layout_thumb_3_5. There are only nine rows, so a photo count outside 1 to 9 has no row and
     * indexing throws ArrayIndexOutOfBoundsException; so does a level index past the end of a row.
     * The array is public, mutable and shared by every generator.
     */
    public static int[][] layoutIds = {
            {R.mipmap.layout_thumb_1_1, R.mipmap.layout_thumb_1_2, R.mipmap.layout_thumb_1_3, R.mipmap.layout_thumb_1_4,
                    R.mipmap.layout_thumb_1_5, R.mipmap.layout_thumb_1_6, R.mipmap.layout_thumb_1_7, R.mipmap.layout_thumb_1_8,
                    R.mipmap.layout_thumb_1_9, R.mipmap.layout_thumb_1_10, R.mipmap.layout_thumb_1_11, R.mipmap.layout_thumb_1_12},
            {R.mipmap.layout_thumb_2_1, R.mipmap.layout_thumb_2_2, R.mipmap.layout_thumb_2_3, R.mipmap.layout_thumb_2_4,
                    R.mipmap.layout_thumb_2_5, R.mipmap.layout_thumb_2_6, R.mipmap.layout_thumb_2_7, R.mipmap.layout_thumb_2_8,
                    R.mipmap.layout_thumb_2_9, R.mipmap.layout_thumb_2_10, R.mipmap.layout_thumb_2_11, R.mipmap.layout_thumb_2_12,
                    R.mipmap.layout_thumb_2_13, R.mipmap.layout_thumb_2_14, R.mipmap.layout_thumb_2_15, R.mipmap.layout_thumb_2_16},
            {R.mipmap.layout_thumb_3_1, R.mipmap.layout_thumb_3_2, R.mipmap.layout_thumb_3_3, R.mipmap.layout_thumb_3_4,
                    R.mipmap.layout_thumb_3_5, R.mipmap.layout_thumb_3_6, R.mipmap.layout_thumb_3_7, R.mipmap.layout_thumb_3_8,
                    R.mipmap.layout_thumb_3_9, R.mipmap.layout_thumb_3_10, R.mipmap.layout_thumb_3_11, R.mipmap.layout_thumb_3_12,
                    R.mipmap.layout_thumb_3_13, R.mipmap.layout_thumb_3_14, R.mipmap.layout_thumb_3_15, R.mipmap.layout_thumb_3_16,
                    R.mipmap.layout_thumb_3_17, R.mipmap.layout_thumb_3_18, R.mipmap.layout_thumb_3_19, R.mipmap.layout_thumb_3_20,
                    R.mipmap.layout_thumb_3_21, R.mipmap.layout_thumb_3_22},
            {R.mipmap.layout_thumb_4_1, R.mipmap.layout_thumb_4_2, R.mipmap.layout_thumb_4_3, R.mipmap.layout_thumb_4_4,
                    R.mipmap.layout_thumb_4_5, R.mipmap.layout_thumb_4_6, R.mipmap.layout_thumb_4_7, R.mipmap.layout_thumb_4_8,
                    R.mipmap.layout_thumb_4_9, R.mipmap.layout_thumb_4_10, R.mipmap.layout_thumb_4_11, R.mipmap.layout_thumb_4_12,
                    R.mipmap.layout_thumb_4_13, R.mipmap.layout_thumb_4_14, R.mipmap.layout_thumb_4_15, R.mipmap.layout_thumb_4_16,
                    R.mipmap.layout_thumb_4_17, R.mipmap.layout_thumb_4_18},
            {R.mipmap.layout_thumb_5_1, R.mipmap.layout_thumb_5_2, R.mipmap.layout_thumb_5_3, R.mipmap.layout_thumb_5_4,
                    R.mipmap.layout_thumb_5_5, R.mipmap.layout_thumb_5_6, R.mipmap.layout_thumb_5_7, R.mipmap.layout_thumb_5_8,
                    R.mipmap.layout_thumb_5_9, R.mipmap.layout_thumb_5_10, R.mipmap.layout_thumb_5_11, R.mipmap.layout_thumb_5_12,
                    R.mipmap.layout_thumb_5_13, R.mipmap.layout_thumb_5_14, R.mipmap.layout_thumb_5_15, R.mipmap.layout_thumb_5_16,
                    R.mipmap.layout_thumb_5_17, R.mipmap.layout_thumb_5_18, R.mipmap.layout_thumb_5_19, R.mipmap.layout_thumb_5_20,
                    R.mipmap.layout_thumb_5_21},
            {R.mipmap.layout_thumb_6_1, R.mipmap.layout_thumb_6_2, R.mipmap.layout_thumb_6_3, R.mipmap.layout_thumb_6_4,
                    R.mipmap.layout_thumb_6_5, R.mipmap.layout_thumb_6_6, R.mipmap.layout_thumb_6_7, R.mipmap.layout_thumb_6_8,
                    R.mipmap.layout_thumb_6_9, R.mipmap.layout_thumb_6_10, R.mipmap.layout_thumb_6_11, R.mipmap.layout_thumb_6_12,
                    R.mipmap.layout_thumb_6_13},
            {R.mipmap.layout_thumb_7_1, R.mipmap.layout_thumb_7_2, R.mipmap.layout_thumb_7_3, R.mipmap.layout_thumb_7_4,
                    R.mipmap.layout_thumb_7_5, R.mipmap.layout_thumb_7_6, R.mipmap.layout_thumb_7_7, R.mipmap.layout_thumb_7_8,
                    R.mipmap.layout_thumb_7_9, R.mipmap.layout_thumb_7_10},
            {R.mipmap.layout_thumb_8_1, R.mipmap.layout_thumb_8_2, R.mipmap.layout_thumb_8_3, R.mipmap.layout_thumb_8_4,
                    R.mipmap.layout_thumb_8_5, R.mipmap.layout_thumb_8_6, R.mipmap.layout_thumb_8_7, R.mipmap.layout_thumb_8_8,
                    R.mipmap.layout_thumb_8_9, R.mipmap.layout_thumb_8_10, R.mipmap.layout_thumb_8_11, R.mipmap.layout_thumb_8_12,
                    R.mipmap.layout_thumb_8_13, R.mipmap.layout_thumb_8_14, R.mipmap.layout_thumb_8_15, R.mipmap.layout_thumb_8_16},
            {R.mipmap.layout_thumb_9_1, R.mipmap.layout_thumb_9_2, R.mipmap.layout_thumb_9_3, R.mipmap.layout_thumb_9_4,
                    R.mipmap.layout_thumb_9_5, R.mipmap.layout_thumb_9_6, R.mipmap.layout_thumb_9_7, R.mipmap.layout_thumb_9_8,
                    R.mipmap.layout_thumb_9_9}};

    /**
     * An untyped List that stays null until a subclass constructor assigns it. Its entries are
     * LevelSet objects, and whoever reads them must cast them.
     */
    public List levelSets;
}
