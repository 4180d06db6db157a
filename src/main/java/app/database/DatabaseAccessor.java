/*
 * Gives data-access subclasses a shared SQLiteDatabase taken from the DatabaseManager singleton.
 * The context is resolved first, and getDatabase then fetches or reopens the connection whenever
 * the cached handle is null or closed.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.valsanor.splicingpicture.ProxyApplication;

/**
 * 数据访问对象抽象类
 */
public abstract class DatabaseAccessor {

    public SQLiteDatabase database;
    public Context context;

    /**
     * A null context falls back to ProxyApplication.instance, so both the handle and the stored
     * context come from the application-wide manager.
     */
    public DatabaseAccessor(Context context) {

        if (context == null) {
            context = ProxyApplication.instance;
        }
        database = DatabaseManager.getInstance(context).database;
        this.context = context;
    }

    /**
     * 返回已打开的数据库，必要时重新获取或重新打开
     */
    public final SQLiteDatabase getDatabase() {

        if (database == null || !database.isOpen()) {
            if (context != null) {
                database = DatabaseManager.getInstance(context).database;

            } else {
                database = DatabaseManager.getInstance().database;
            }
            // Only when the manager's own handle is also missing or closed is openDatabase called,
            // after which the handle is read again.
            if (database == null || !database.isOpen()) {
                if (context != null) {
                    DatabaseManager.getInstance(context).openDatabase();
                } else {
                    DatabaseManager.getInstance().openDatabase();
                }
                if (context != null) {
                    database = DatabaseManager.getInstance(context).database;
                } else {
                    database = DatabaseManager.getInstance().database;
                }
            }

        }

        return database;
    }
}
