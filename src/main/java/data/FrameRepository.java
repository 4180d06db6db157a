/*
 * Builds the fixed frame list in a set order: ten grids for 1 to 10 photos, then nine one-per-row
 * frames for 2 to 10, so 19 items in all. Each item gets its asset name and thumbnail path, and
 * frame() cuts the unit square into count slots numbered in reading order.
 */
package data;

import android.content.Context;
import android.graphics.RectF;

import com.valsanor.splicingpicture.entity.FrameItem;

import java.util.ArrayList;

import model.PhotoItem;

/**
 * The frames the select screen lists: for 1..10 photos a grid ("frame_n_1.png") and, from two
 * photos on, one row per photo ("frame_n_2.png"), under assets/frame/. Each slot's bound is its
 * share of the frame (0..1); the slots tile the frame.
 */
public final class FrameRepository {
    private FrameRepository() {}

    public static ArrayList<FrameItem> getFrameItems(Context context) {
        ArrayList<FrameItem> items = new ArrayList<>();
        for (int count = 1; count <= 10; count++) {
            items.add(frame(count, 1));
        }
        for (int count = 2; count <= 10; count++) {
            items.add(frame(count, 2));
        }
        return items;
    }

    private static FrameItem frame(int count, int variant) {
        FrameItem item = new FrameItem();
        item.name = "frame_" + count + "_" + variant + ".png";
        item.thumbnail = "assets://frame/" + item.name;
        // grid: as many columns as the square root rounded up; the last row splits its width
        int columns = variant == 1 ? (int) Math.ceil(Math.sqrt(count)) : 1;
        // rows is count / columns rounded up, so the last row always holds at least one slot;
        // variant 2 has one column and so count rows, each 1/count tall.
        int rows = (count + columns - 1) / columns;
        for (int i = 0; i < count; i++) {
            int row = i / columns;
            // Example count 5: columns 3, rows 2; row 0 holds three slots a third wide, and row 1
            // holds 5 - 3 = 2 slots half wide, each row half the height.
            int inRow = row == rows - 1 ? count - row * columns : columns;
            int column = i % columns;
            PhotoItem slot = new PhotoItem();
            slot.index = i;
            slot.bound = new RectF((float) column / inRow, (float) row / rows, (float) (column + 1) / inRow, (float) (row + 1) / rows);
            item.items.add(slot);
        }
        return item;
    }
}
