package app.quavovik;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import u2.h_2;
import u2.s_2;
import u2.t_2;

public final class SqlTimeTypeAdapter extends s_2 {
    /**
     * Matches exactly java.sql.Time; subclasses and all other types get null.
     */
    public static final t_2 FACTORY = new t_2() {
        @Override
        public final <T> s_2<T> a(h_2 gson, a3.a_2<T> typeToken) {
            if (typeToken.a == Time.class) {
                return new SqlTimeTypeAdapter();
            }
            return null;
        }
    };
    /**
     * This is a 12-hour clock, so the AM/PM marker is needed to round-trip a time, e.g. "01:30:00
     * PM".
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a");

    @Override
    public final Object a(b3.a_2 reader) {
        Time time;
        // A JSON null is consumed and read back as null.
        if (reader.Y() == JsonToken.NULL) {
            reader.U();
            return null;
        }
        String text = reader.W();
        try {
            // SimpleDateFormat keeps mutable state, so parse and format both lock on this adapter.
            synchronized (this) {
                Date parse = this.timeFormat.parse(text);
                time = new Time(parse.getTime());
            }
            return time;
        } catch (ParseException e) {
            // The message carries the raw text and reader path; the ParseException is kept as the
            // cause.
            StringBuilder message = androidx.activity.d_2.m("Failed parsing '", text, "' as SQL Time; at path ");
            message.append(reader.D());
            throw new JsonSyntaxException(message.toString(), e);
        }
    }

    @Override
    public final void b(b3.b_2 writer, Object value) {
        String format;
        Time time = (Time) value;
        // Null is written as JSON null.
        if (time == null) {
            writer.A();
            return;
        }
        synchronized (this) {
            format = this.timeFormat.format(time);
        }
        writer.R(format);
    }
}
