package app.layout;

import com.valsanor.splicingpicture.R;

import java.util.Arrays;
import java.util.List;

/**
 * Base of the polygon layout generators: each constructor fills levelSets with the LevelSets of
 * one photo count. layoutIds holds the thumbnails of those levels, row n-1 for n photos, one
 * entry per level in the generator's order.
 */
public abstract class BaseLayout {
    public static int[][] layoutIds = {
            thumbs(R.mipmap.layout_thumb_1, 12), thumbs(R.mipmap.layout_thumb_2, 16),
            thumbs(R.mipmap.layout_thumb_3, 22), thumbs(R.mipmap.layout_thumb_4, 18),
            thumbs(R.mipmap.layout_thumb_5, 21), thumbs(R.mipmap.layout_thumb_6, 13),
            thumbs(R.mipmap.layout_thumb_7, 10), thumbs(R.mipmap.layout_thumb_8, 16),
            thumbs(R.mipmap.layout_thumb_9, 9)};

    public List levelSets;

    private static int[] thumbs(int thumbnail, int levelCount) {
        int[] ids = new int[levelCount];
        Arrays.fill(ids, thumbnail);
        return ids;
    }
}
