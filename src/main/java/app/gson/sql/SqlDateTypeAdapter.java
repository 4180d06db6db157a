/*
 * Converts java.sql.Date values to and from JSON strings in a fixed month-day-year text form for
 * Gson. FACTORY gives Gson a new adapter only when the requested raw type is exactly
 * java.sql.Date. Each adapter owns one formatter, which read and write share under a lock on the
 * adapter.
 */
package app.gson.sql;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

public final class SqlDateTypeAdapter extends TypeAdapter {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public final <T> TypeAdapter<T> create(Gson gson, com.google.gson.reflect.TypeToken<T> typeToken) {
            // The raw type is compared with ==, so subclasses of java.sql.Date get null here and
            // Gson keeps looking through its other factories.
            if (typeToken.getRawType() == Date.class) {
                return new SqlDateTypeAdapter();
            }
            return null;
        }
    };
    /**
     * The formatter uses the default locale and time zone, so month names and the day boundary
     * follow the device settings.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

    @Override
    public final Object read(com.google.gson.stream.JsonReader reader) throws java.io.IOException {
        Date date;
        // A JSON null is consumed and returned as null instead of being parsed.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        String text = reader.nextString();
        try {
            // SimpleDateFormat keeps parse state in the instance and is not thread-safe, so read
            // and write each lock the adapter around their use of it.
            synchronized (this) {
                date = new Date(this.dateFormat.parse(text).getTime());
            }
            return date;
        } catch (ParseException e) {
            // Text the pattern cannot read becomes a JsonSyntaxException that names the text and
            // the JSON path just read, with the parse error kept as its cause.
            StringBuilder message = new StringBuilder("Failed parsing '").append(text).append("' as SQL Date; at path ");
            message.append(reader.getPreviousPath());
            throw new JsonSyntaxException(message.toString(), e);
        }
    }

    @Override
    public final void write(com.google.gson.stream.JsonWriter writer, Object value) throws java.io.IOException {
        String format;
        Date date = (Date) value;
        if (date == null) {
            writer.nullValue();
            return;
        }
        synchronized (this) {
            format = this.dateFormat.format(date);
        }
        writer.value(format);
    }
}
