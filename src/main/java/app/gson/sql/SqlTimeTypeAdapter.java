/*
 * Converts java.sql.Time values to and from JSON strings in a 12-hour clock form with an am/pm
 * marker for Gson. FACTORY gives Gson a new adapter only when the requested raw type is exactly
 * java.sql.Time. Each adapter owns one formatter, which read and write share under a lock on the
 * adapter.
 */
package app.gson.sql;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

public final class SqlTimeTypeAdapter extends TypeAdapter {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public final <T> TypeAdapter<T> create(Gson gson, com.google.gson.reflect.TypeToken<T> typeToken) {
            // Exact raw-type equality means subclasses of Time fall through to null, leaving them
            // to other factories.
            if (typeToken.getRawType() == Time.class) {
                return new SqlTimeTypeAdapter();
            }
            return null;
        }
    };
    /**
     * hh takes hours 01 to 12 and a takes the marker, so "07:30:00 PM" reads as 19:30. Date fields
     * that are not in the pattern take the formatter's defaults.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a");

    @Override
    public final Object read(com.google.gson.stream.JsonReader reader) throws java.io.IOException {
        Time time;
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        String text = reader.nextString();
        try {
            // SimpleDateFormat is not thread-safe, so both directions lock the adapter while they
            // use it.
            synchronized (this) {
                time = new Time(this.timeFormat.parse(text).getTime());
            }
            return time;
        } catch (ParseException e) {
            // On a parse failure the message carries the bad text and the path of the value just
            // read, and the ParseException is kept as the cause.
            StringBuilder message = new StringBuilder("Failed parsing '").append(text).append("' as SQL Time; at path ");
            message.append(reader.getPreviousPath());
            throw new JsonSyntaxException(message.toString(), e);
        }
    }

    @Override
    public final void write(com.google.gson.stream.JsonWriter writer, Object value) throws java.io.IOException {
        String format;
        Time time = (Time) value;
        if (time == null) {
            writer.nullValue();
            return;
        }
        synchronized (this) {
            format = this.timeFormat.format(time);
        }
        writer.value(format);
    }
}
