/*
 * Reads and writes java.sql.Timestamp by handing the work to whatever adapter Gson holds for
 * java.util.Date, so timestamps use the same text form as dates. Reading wraps the delegate's
 * millisecond value in a Timestamp. Writing passes the Timestamp to the delegate as a plain Date.
 */
package app.gson.sql;

import java.sql.Timestamp;
import java.util.Date;
import java.util.Objects;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

public final class SqlTimestampTypeAdapter extends TypeAdapter {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public final <T> TypeAdapter<T> create(Gson gson, com.google.gson.reflect.TypeToken<T> typeToken) {
            if (typeToken.getRawType() == Timestamp.class) {
                Objects.requireNonNull(gson);
                // The delegate is looked up when Gson first asks for Timestamp; requireNonNull
                // throws before that lookup if gson is null.
                return new SqlTimestampTypeAdapter(gson.getAdapter(Date.class), null);
            }
            return null;
        }
    };
    public final TypeAdapter<Date> dateAdapter;

    public SqlTimestampTypeAdapter(TypeAdapter dateAdapter, TypeAdapterFactory factory) {
        this.dateAdapter = dateAdapter;
    }

    @Override
    public final Object read(com.google.gson.stream.JsonReader reader) throws java.io.IOException {
        Date date = this.dateAdapter.read(reader);
        // A null from the delegate, for example from a JSON null, passes through as null instead
        // of being wrapped.
        if (date != null) {
            return new Timestamp(date.getTime());
        }
        return null;
    }

    @Override
    public final void write(com.google.gson.stream.JsonWriter writer, Object value) throws java.io.IOException {
        this.dateAdapter.write(writer, (Timestamp) value);
    }
}
