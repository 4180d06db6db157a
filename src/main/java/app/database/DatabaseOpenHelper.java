/*
 * Creates the schema at version 1 by running create_table_data.sql, and handles upgrades by
 * running upgrade_db.sql, each inside one transaction with scripts run through
 * DatabaseManager.executeSqlScript.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 创建或更新数据库
 */
public final class DatabaseOpenHelper extends SQLiteOpenHelper {

    public Context context;

    public DatabaseOpenHelper(Context context) {
        super(context, DatabaseManager.DATABASE_NAME, null, 1);
        this.context = context;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {

        db.getVersion();
        // If any script throws, the exception is only printed; because setTransactionSuccessful is
        // then skipped, endTransaction rolls back the statements already run.
        try {
            db.beginTransaction();
            String[] tables = {"create_table_data.sql"};
            for (int i = 0; i < tables.length; i++) {
                DatabaseManager.executeSqlScript(context, db, tables[i]);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // The same script runs whatever the values of oldVersion and newVersion are.
        try {
            db.beginTransaction();
            DatabaseManager.executeSqlScript(context, db, "upgrade_db.sql");
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }
}
