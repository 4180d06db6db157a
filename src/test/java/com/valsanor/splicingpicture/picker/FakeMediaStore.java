/*
 * A ContentProvider registered under the "media" authority that serves image rows from the static
 * FILES map, keyed by row id. install resets all state and seeds the gallery, and the picker's
 * queries read those rows through query. When the app saves, insert records a new id and file
 * name, and openFile creates that file and opens it for the app to write its bytes. Tests read
 * inserted() afterwards. Because the state is static and shared, install must run before each
 * test.
 */
package com.valsanor.splicingpicture.picker;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.luck.picture.lib.utils.DoubleUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's MediaStore ("media" authority) for tests: the gallery rows the picker lists and the
 * entries the app inserts, each backed by a real file.
 */
public final class FakeMediaStore extends ContentProvider {
    /**
     * Row id to backing file; insertion order is kept, and since ids only grow, rows come back in
     * id order.
     */
    public static final Map<Long, File> FILES = new LinkedHashMap<>();
    /**
     * Ids created by insert, in the order the app added them.
     */
    public static final List<Long> INSERTED = new ArrayList<>();
    /**
     * Next row id, shared by seeded rows and inserts; install resets it to 1.
     */
    private static long nextId = 1;

    /**
     * Registers the provider and puts the given images into the device gallery. Also forgets the
     * picker's last tap time, a static that outlives each test's clock.
     */
    public static void install(File... images) throws ReflectiveOperationException {
        // Reflection sets the picker library's static lastClickTime to 0, so a tap is not rejected
        // as a double tap because of a time left over from an earlier test.
        Field lastClick = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        FILES.clear();
        INSERTED.clear();
        nextId = 1;
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        for (File image : images) {
            // Seeded images get ids 1, 2, ... in argument order.
            FILES.put(nextId++, image);
        }
    }

    /** The files the app wrote into the gallery, in order. */
    public static List<File> inserted() {
        // Every id in INSERTED was also put into FILES, so each lookup finds a file.
        List<File> out = new ArrayList<>();
        for (Long id : INSERTED) {
            out.add(FILES.get(id));
        }
        return out;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal signal) {
        // one page ("60 offset 0") holds every row: a later page is empty
        String limit = queryArgs == null ? null : queryArgs.getString(ContentResolver.QUERY_ARG_SQL_LIMIT);
        // Any limit that does not end in "offset 0" gets an empty cursor with the requested
        // columns, or just "_id" when none were requested.
        if (limit != null && !limit.endsWith("offset 0")) {
            return new MatrixCursor(projection == null ? new String[]{"_id"} : projection);
        }
        // Delegates with no selection, arguments or sort order, so filters in the query are
        // ignored.
        return query(uri, projection, (String) null, null, null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // When no columns are requested, the three basic columns are served.
        if (projection == null) {
            projection = new String[]{"_id", "_data", "mime_type"};
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        // Thumbnail queries always get an empty cursor.
        if (uri.getPath().contains("thumbnails")) {
            return cursor;
        }
        // a query on one photo's Uri (…/media/<id>) answers that row only
        String id = uri.getLastPathSegment();
        // A non-numeric last segment, such as a collection path, matches every row; a numeric one
        // matches only that id, so ".../media/2" returns row 2 alone.
        for (Map.Entry<Long, File> row : FILES.entrySet()) {
            if (TextUtils.isDigitsOnly(id) && !id.equals(row.getKey().toString())) {
                continue;
            }
            File file = row.getValue();
            // Decoding bounds only reads the width and height without allocating pixels.
            BitmapFactory.Options size = new BitmapFactory.Options();
            size.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), size);
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case "_id": values[i] = row.getKey(); break;
                    case "_data": values[i] = file.getAbsolutePath(); break;
                    case "mime_type": values[i] = "image/png"; break;
                    case "width": values[i] = size.outWidth; break;
                    case "height": values[i] = size.outHeight; break;
                    case "_size": values[i] = file.length(); break;
                    case "duration": case "orientation": values[i] = 0; break;
                    case "bucket_id": values[i] = 1L; break;
                    case "bucket_display_name": values[i] = "Camera"; break;
                    case "_display_name": values[i] = file.getName(); break;
                    // Dates are converted from the file's milliseconds to seconds.
                    case "date_added": case "date_modified": values[i] = file.lastModified() / 1000; break;
                    // Every row reports the total number of rows as its count.
                    case "count": values[i] = FILES.size(); break;
                    default: values[i] = null;
                }
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The entry is named "<id>_<display name>" under the app's files/gallery folder; the file
        // itself is not created here, only when openFile is called on the returned Uri.
        long id = nextId++;
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "gallery");
        dir.mkdirs();
        FILES.put(id, new File(dir, id + "_" + values.getAsString("_display_name")));
        INSERTED.add(id);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletes always report 0 rows and change nothing.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Updates change nothing and report 1 row only when the id is known.
        return FILES.containsKey(ContentUris.parseId(uri)) ? 1 : 0;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The id is read from the Uri's last segment, and unknown ids fail with
        // FileNotFoundException.
        File file = FILES.get(ContentUris.parseId(uri));
        if (file == null) {
            throw new FileNotFoundException(uri.toString());
        }
        try {
            // Creating the file lets an inserted entry, which has no file yet, be opened for
            // writing; an existing file is left as is.
            file.createNewFile();
        } catch (IOException e) {
            throw new FileNotFoundException(e.toString());
        }
        // parseMode turns the mode string such as "r" or "rw" into open flags.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }
}
