package app.suggest;

import android.database.Cursor;
import android.widget.Filter;

import androidx.appcompat.widget.d0_2;

import java.util.Objects;

public final class CursorSuggestionFilter extends Filter {
    @Override
    public final Filter.FilterResults performFiltering(CharSequence constraint) {
        Cursor cursor;
        String string;
        d0_2 adapter = (d0_2) this.owner;
        Objects.requireNonNull(adapter);
        if (constraint == null) {
            // A null constraint queries with an empty string.
            string = "";
        } else {
            string = constraint.toString();
        }
        // Suggestions are only queried while the owning view is visible.
        if (adapter.l.getVisibility() != 0 || adapter.l.getWindowVisibility() != 0) {
            cursor = null;
        } else {
            try {
                Cursor cursor2 = adapter.h(adapter.m, string);
                if (cursor2 != null) {
                    // Counting here makes the cursor do that work on the worker thread.
                    cursor2.getCount();
                    cursor = cursor2;
                } else {
                    cursor = null;
                }
            } catch (RuntimeException e) {
                // A failing query gives an empty result instead of an exception on the worker
                // thread.
                cursor = null;
            }
        }
        Filter.FilterResults filterResults = new Filter.FilterResults();
        if (cursor != null) {
            filterResults.count = cursor.getCount();
            filterResults.values = cursor;
        } else {
            filterResults.count = 0;
            filterResults.values = null;
        }
        return filterResults;
    }

    @Override
    public final CharSequence convertResultToString(Object resultValue) {
        SuggestionOwner suggestionOwner = this.owner;
        return ((d0_2) suggestionOwner).d((Cursor) resultValue);
    }

    public SuggestionOwner owner;

    @Override
    public final void publishResults(CharSequence constraint, Filter.FilterResults results) {
        SuggestionOwner callback = this.owner;
        Cursor oldCursor = ((CursorHolder) callback).cursor;
        Object values = results.values;
        // No results, or the cursor already held, leave the current cursor in place; owner must be
        // both d0_2 and CursorHolder.
        if (values != null && values != oldCursor) {
            Cursor cursor = (Cursor) values;
            ((d0_2) callback).c(cursor);
        }
    }

    public interface SuggestionOwner {
    }

    public CursorSuggestionFilter(SuggestionOwner suggestionOwner) {
        this.owner = suggestionOwner;
    }
}
