package app.quavovik;

import java.sql.Timestamp;
import java.util.Date;
import java.util.Objects;

import u2.h_2;
import u2.s_2;
import u2.t_2;

public final class SqlTimestampTypeAdapter extends s_2 {
    public static final t_2 FACTORY = new t_2() {
        @Override
        public final <T> s_2<T> a(h_2 gson, a3.a_2<T> typeToken) {
            if (typeToken.a == Timestamp.class) {
                Objects.requireNonNull(gson);
                // Timestamps are read and written in whatever format the registered java.util.Date
                // adapter uses.
                return new SqlTimestampTypeAdapter(gson.b(new a3.a_2<>(Date.class)), null);
            }
            return null;
        }
    };
    public final s_2<Date> dateAdapter;

    public SqlTimestampTypeAdapter(s_2 dateAdapter, t_2 factory) {
        this.dateAdapter = dateAdapter;
    }

    @Override
    public final Object a(b3.a_2 reader) {
        // Null from the delegate stays null.
        Date date = this.dateAdapter.a(reader);
        if (date != null) {
            // The conversion goes through epoch milliseconds, so the result holds no precision
            // finer than a millisecond.
            return new Timestamp(date.getTime());
        }
        return null;
    }

    @Override
    public final void b(b3.b_2 writer, Object value) {
        this.dateAdapter.b(writer, (Timestamp) value);
    }
}
