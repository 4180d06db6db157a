package app.quavovik;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import u2.h_2;
import u2.s_2;
import u2.t_2;

public final class SqlDateTypeAdapter extends s_2 {
    /**
     * Matches exactly java.sql.Date; subclasses and all other types get null.
     */
    public static final t_2 FACTORY = new t_2() {
        @Override
        public final <T> s_2<T> a(h_2 gson, a3.a_2<T> typeToken) {
            if (typeToken.a == Date.class) {
                return new SqlDateTypeAdapter();
            }
            return null;
        }
    };
    /**
     * The month name follows the default locale captured when this adapter is built.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

    @Override
    public final Object a(b3.a_2 reader) {
        Date date;
        // A JSON null is consumed and read back as null.
        if (reader.Y() == JsonToken.NULL) {
            reader.U();
            return null;
        }
        String text = reader.W();
        try {
            // SimpleDateFormat keeps mutable state, so parse and format both lock on this adapter.
            synchronized (this) {
                date = new Date(this.dateFormat.parse(text).getTime());
            }
            return date;
        } catch (ParseException e) {
            // The message carries the raw text and reader path; the ParseException is kept as the
            // cause.
            StringBuilder message = androidx.activity.d_2.m("Failed parsing '", text, "' as SQL Date; at path ");
            message.append(reader.D());
            throw new JsonSyntaxException(message.toString(), e);
        }
    }

    @Override
    public final void b(b3.b_2 writer, Object value) {
        String format;
        Date date = (Date) value;
        // Null is written as JSON null.
        if (date == null) {
            writer.A();
            return;
        }
        synchronized (this) {
            format = this.dateFormat.format(date);
        }
        writer.R(format);
    }
}
