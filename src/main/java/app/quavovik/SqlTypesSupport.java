package app.quavovik;

import java.sql.Date;
import java.sql.Timestamp;

import u2.t_2;

public final class SqlTypesSupport {
    public static final boolean SUPPORTS_SQL_TYPES;
    public static x2.d_2<Date> DATE_FACTORY;
    public static x2.d_2<Timestamp> TIMESTAMP_FACTORY;
    public static t_2 SQL_DATE_FACTORY;
    public static t_2 SQL_TIME_FACTORY;
    public static t_2 SQL_TIMESTAMP_FACTORY;

    static {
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
            DATE_FACTORY = new x2.d_2<Date>(Date.class) {
            };
            TIMESTAMP_FACTORY = new x2.d_2<Timestamp>(Timestamp.class) {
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
