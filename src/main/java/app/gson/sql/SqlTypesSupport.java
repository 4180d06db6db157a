/*
 * Checks once, when the class loads, whether java.sql is present and, if so, publishes factories
 * for the SQL date types. Two are DateType instances that turn a parsed java.util.Date into a
 * java.sql.Date or Timestamp, and three are the adapter factories from the sibling adapter
 * classes.
 */
package app.gson.sql;

import java.sql.Date;
import java.sql.Timestamp;

import com.google.gson.internal.bind.DefaultDateTypeAdapter.DateType;

import com.google.gson.TypeAdapterFactory;

public final class SqlTypesSupport {
    public static final boolean SUPPORTS_SQL_TYPES;
    public static DateType<Date> DATE_FACTORY;
    public static DateType<Timestamp> TIMESTAMP_FACTORY;
    public static TypeAdapterFactory SQL_DATE_FACTORY;
    public static TypeAdapterFactory SQL_TIME_FACTORY;
    public static TypeAdapterFactory SQL_TIMESTAMP_FACTORY;

    static {
        // A local variable lets the final flag be assigned exactly once after the try/catch, since
        // assigning it in both branches would not compile.
        boolean supported;
        try {
            // Probes for java.sql, which some runtimes lack.
            Class.forName("java.sql.Date");
            supported = true;
        } catch (ClassNotFoundException unused) {
            supported = false;
        }
        // All five factories are set together or all left null, so callers must check this flag
        // before using any of them.
        SUPPORTS_SQL_TYPES = supported;
        if (supported) {
            // Only the epoch milliseconds carry over, so a parsed value of 1700000000000 ms
            // becomes a java.sql.Date holding that same instant.
            DATE_FACTORY = new DateType<Date>(Date.class) {
                @Override
                protected Date deserialize(java.util.Date date) {
                    return new Date(date.getTime());
                }
            };
            TIMESTAMP_FACTORY = new DateType<Timestamp>(Timestamp.class) {
                @Override
                protected Timestamp deserialize(java.util.Date date) {
                    return new Timestamp(date.getTime());
                }
            };
            SQL_DATE_FACTORY = SqlDateTypeAdapter.FACTORY;
            SQL_TIME_FACTORY = SqlTimeTypeAdapter.FACTORY;
            SQL_TIMESTAMP_FACTORY = SqlTimestampTypeAdapter.FACTORY;
        } else {
            DATE_FACTORY = null;
            TIMESTAMP_FACTORY = null;
            SQL_DATE_FACTORY = null;
            SQL_TIME_FACTORY = null;
            SQL_TIMESTAMP_FACTORY = null;
        }
    }
}
