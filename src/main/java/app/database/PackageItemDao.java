/*
 * Reads active package items from SQLite and turns each row into an entity object whose class
 * depends on the kind fixed at construction. queryActivePackageItems picks the Crop table for kind
 * 0 and the Filter table otherwise, and filters by package id and status "active". It hands the
 * cursor to readItems, which walks it once and copies columns into FilterInfo, CropInfo,
 * ItemStickInfo or ShadeInfo objects. Both methods switch on the same kind, so its value decides
 * both the table queried and the entity type built.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;

import com.valsanor.splicingpicture.entity.CropInfo;
import com.valsanor.splicingpicture.entity.FilterInfo;
import com.valsanor.splicingpicture.entity.ItemStickInfo;
import com.valsanor.splicingpicture.entity.ShadeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 包相关数据操作
 */
public final class PackageItemDao extends DatabaseAccessor {

    /**
     * Selects the row mapping in readItems: 0 gives CropInfo, 1 FilterInfo, 2 ItemStickInfo and
     * any other value ShadeInfo. In queryActivePackageItems only 0 differs from the rest.
     */
    public final int kind;

    public PackageItemDao(Context context, int kind) {
        super(context);
        this.kind = kind;
    }

    /**
     * Returns null when the query yields no cursor, and otherwise the list from readItems, which
     * is empty when no row matches. For example, id 7 becomes the argument "7" bound to package_id
     * = ? alongside "active".
     */
    public final List queryActivePackageItems(long id) {

        switch (kind) {
            default: {
                List<FilterInfo> result = null;
                Cursor cursor = getDatabase().query("Filter", null, "package_id = ? AND status = ? ", new String[]{String.valueOf(id), "active"}, null, null, null);
                if (cursor != null) {
                    result = readItems(cursor);
                    // The cursor is closed here after readItems has copied every value out, so the
                    // returned objects do not depend on it.
                    cursor.close();
                }
                return result;
            }
            case 0: {
                List<CropInfo> result = null;
                Cursor cursor = getDatabase().query("Crop", null, "package_id = ? AND status = ? ", new String[]{String.valueOf(id), "active"}, null, null, null);
                if (cursor != null) {
                    result = readItems(cursor);
                    cursor.close();
                }
                return result;
            }
        }
    }

    /**
     * Expects an open cursor; moveToFirst repositions it regardless of its current position, and
     * the caller stays responsible for closing it.
     */
    public final List readItems(Cursor cursor) {

        switch (kind) {
            case 1: {
                List<FilterInfo> result = new ArrayList<>();
                // moveToFirst returns false on an empty cursor, so no row is read and the empty
                // list is returned. Otherwise the do-while reads the current row, advances, and
                // stops once the cursor is past the last row.
                if (cursor.moveToFirst()) {
                    do {
                        FilterInfo filter = new FilterInfo();
                        // Each getColumnIndexOrThrow throws IllegalArgumentException if the cursor
                        // lacks that column, so a cursor without these columns fails here rather
                        // than returning partial objects.
                        filter.updateTime = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                        filter.text = cursor.getString(cursor.getColumnIndexOrThrow("last_modified"));
                        filter.tag = cursor.getString(cursor.getColumnIndexOrThrow("status"));
                        filter.key = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                        filter.path = cursor.getString(cursor.getColumnIndexOrThrow("thumbnail"));
                        filter.type = cursor.getString(cursor.getColumnIndexOrThrow("selected_thumbnail"));
                        filter.filterSpec = cursor.getString(cursor.getColumnIndexOrThrow("cmd"));
                        cursor.getInt(cursor.getColumnIndexOrThrow("package_id"));
                        result.add(filter);
                        cursor.moveToNext();
                    } while (!cursor.isAfterLast());
                }
                return result;

            }
            // Any kind other than 0, 1 and 2 lands here, with the foreground column read into
            // shadeType.
            default: {
                List<ShadeInfo> result = new ArrayList<>();
                if (cursor.moveToFirst()) {
                    do {
                        ShadeInfo shadeInfo = new ShadeInfo();
                        shadeInfo.updateTime = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                        shadeInfo.text = cursor.getString(cursor.getColumnIndexOrThrow("last_modified"));
                        shadeInfo.tag = cursor.getString(cursor.getColumnIndexOrThrow("status"));
                        shadeInfo.key = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                        shadeInfo.path = cursor.getString(cursor.getColumnIndexOrThrow("thumbnail"));
                        shadeInfo.type = cursor.getString(cursor.getColumnIndexOrThrow("selected_thumbnail"));
                        shadeInfo.shadeType = cursor.getString(cursor.getColumnIndexOrThrow("foreground"));
                        cursor.getString(cursor.getColumnIndexOrThrow("type"));
                        cursor.getInt(cursor.getColumnIndexOrThrow("package_id"));

                        result.add(shadeInfo);
                        cursor.moveToNext();
                    } while (!cursor.isAfterLast());
                }
                return result;
            }

            case 0: {
                List<CropInfo> result = new ArrayList<>();
                if (cursor.moveToFirst()) {
                    do {
                        CropInfo crop = new CropInfo();
                        crop.updateTime = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                        crop.text = cursor.getString(cursor.getColumnIndexOrThrow("last_modified"));
                        crop.tag = cursor.getString(cursor.getColumnIndexOrThrow("status"));
                        crop.key = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                        crop.path = cursor.getString(cursor.getColumnIndexOrThrow("thumbnail"));
                        crop.type = cursor.getString(cursor.getColumnIndexOrThrow("selected_thumbnail"));
                        // Crop rows additionally carry the foreground and background columns,
                        // stored as targetPath and sourcePath.
                        crop.targetPath = cursor.getString(cursor.getColumnIndexOrThrow("foreground"));
                        crop.sourcePath = cursor.getString(cursor.getColumnIndexOrThrow("background"));
                        cursor.getInt(cursor.getColumnIndexOrThrow("package_id"));
                        result.add(crop);
                        cursor.moveToNext();
                    } while (!cursor.isAfterLast());
                }
                return result;
            }
            case 2: {
                List<ItemStickInfo> result = new ArrayList<>();
                if (cursor.moveToFirst()) {
                    do {
                        ItemStickInfo itemStickInfo = new ItemStickInfo();
                        itemStickInfo.updateTime = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                        itemStickInfo.text = cursor.getString(cursor.getColumnIndexOrThrow("last_modified"));
                        itemStickInfo.tag = cursor.getString(cursor.getColumnIndexOrThrow("status"));
                        itemStickInfo.key = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                        itemStickInfo.path = cursor.getString(cursor.getColumnIndexOrThrow("thumbnail"));
                        itemStickInfo.type = cursor.getString(cursor.getColumnIndexOrThrow("selected_thumbnail"));
                        // This mapping reads type, folder and id_str instead of foreground or
                        // background, so the cursor it is given needs those three columns.
                        itemStickInfo.fontName = cursor.getString(cursor.getColumnIndexOrThrow("type"));
                        itemStickInfo.fontColor = cursor.getString(cursor.getColumnIndexOrThrow("folder"));
                        itemStickInfo.stickText = cursor.getString(cursor.getColumnIndexOrThrow("id_str"));
                        result.add(itemStickInfo);
                        cursor.moveToNext();
                    } while (!cursor.isAfterLast());
                }
                return result;
            }

        }
    }
}
