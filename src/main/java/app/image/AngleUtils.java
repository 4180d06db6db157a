/*
 * Converts the offset between two points into an angle in degrees, folded into -180 to 180, and
 * holds a table of preset thumbnail resource ids.
 */
package app.image;

import com.valsanor.splicingpicture.R;

public final class AngleUtils {
    public static final int[][] PRESET_IDS = new int[12][];
    
    /**
     * Each branch covers one quadrant of (x1-x2, y1-y2) and adds an atan of the offset ratio to a
     * base of 270, 0, 90 or 180. For example, (0,0) to (0,1) gives 270, which is folded to -90.
     * Equal points match no branch and return 0.
     */
    public static float calculateAngle(float x1, float y1, float x2, float y2) {
        float angle = 0.0F;
        if (x1 >= x2 && y1 < y2) {
            angle = (float)(270.0D + Math.toDegrees(Math.atan((double)(x1 - x2) / (double)(y2 - y1))));
        } else if (x1 > x2 && y1 >= y2) {
            angle = (float)Math.toDegrees(Math.atan((double)(y1 - y2) / (double)(x1 - x2)));
        } else if (x1 <= x2 && y1 > y2) {
            angle = (float)(90.0D + Math.toDegrees(Math.atan((double)(x2 - x1) / (double)(y1 - y2))));
        } else if (x1 < x2 && y1 <= y2) {
            angle = (float)(180 + (int)Math.toDegrees(Math.atan((double)(y2 - y1) / (double)(x2 - x1))));
        }

        if (angle < -180.0D) {
            angle += 360.0F;
        }

        if (angle > 180.0D) {
            angle -= 360.0F;
        }

        return angle;
    }

    static {
        // Only row 0 is filled here, with four ids; rows 1 to 11 start out null.
        PRESET_IDS[0] = new int[]{R.mipmap.preset_thumb_1, R.mipmap.preset_thumb_2, R.mipmap.preset_thumb_3, R.mipmap.preset_thumb_4};
    }

}
