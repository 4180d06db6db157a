/*
 * Keeps one process-wide holder of the app's writable SQLite handle, plus a static helper that
 * runs SQL scripts from assets. getInstance(Context) must run once before the no-argument
 * getInstance, which returns null until then. openDatabase or refresh must run before database is
 * used, because database stays null until one of them does. The holder keeps only the application
 * context, so the singleton does not hold an Activity.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Holds the app's one SQLite database and runs the SQL scripts from the assets.
 */
public final class DatabaseManager {
    public static final String DATABASE_NAME = "app_data.db";

    private static DatabaseManager instance;

    public SQLiteDatabase database;
    public Context context;

    private DatabaseManager(Context context) {
        // The application context outlives every Activity, which matters because the instance is
        // stored statically.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used; later calls ignore theirs and return the same
     * instance.
     */
    public static synchronized DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context);
        }
        return instance;
    }

    public static synchronized DatabaseManager getInstance() {
        return instance;
    }

    public boolean isOpen() {
        return database != null && database.isOpen();
    }

    public synchronized void openDatabase() {
        // Each call builds a new open helper and replaces the stored handle with its writable
        // database.
        database = new DatabaseOpenHelper(context).getWritableDatabase();
    }

    /** Reopens the database when it has been closed. */
    public synchronized void refresh() {
        // A handle that is already open is kept, so calling refresh again is cheap.
        if (!isOpen()) {
            openDatabase();
        }
    }

    /** Runs the ';'-separated statements of an asset script; a failing statement throws. */
    public static void executeSqlScript(Context context, SQLiteDatabase db, String assetName) throws IOException {
        // The whole asset is read into memory first, because the statements are split only after
        // the full text is known.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = context.getAssets().open(assetName)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        // The split happens at every ';', so a semicolon inside a string literal or a trigger body
        // also splits the text; scripts must not contain one. For example, "A;B;" gives A, B and
        // an empty tail. The statements run one by one with no transaction here, so statements
        // that ran before a failure stay applied unless the caller wraps the call in one.
        for (String statement : out.toString("UTF-8").split(";")) {
            // Blank pieces are skipped, such as the whitespace after the last semicolon.
            if (statement.trim().length() > 0) {
                db.execSQL(statement);
            }
        }
    }
}
