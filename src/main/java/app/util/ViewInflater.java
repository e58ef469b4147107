/*
 * Stateless static helpers; the private constructor blocks instances. SearchLayoutToggleListener
 * calls setupLayoutManager to switch searchRv between vertical and horizontal lists.
 */
package app.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

// Small shared helpers: a one-entry map, string joins, EditText text, inflating and list layouts.
public final class ViewInflater {
    private ViewInflater() {
    }

    /**
     * Returns a new mutable HashMap with just the one pair.
     */
    public static Map<String, String> mapOf(String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * Appends to the caller's builder, which keeps the text afterwards; a builder holding "x" with
     * "a" and "b" gives "xab".
     */
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String textOf(EditText editText) {
        return editText.getText().toString();
    }

    /**
     * parent only supplies the Context; the inflated view is attached to root only when attach is
     * true.
     */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    /**
     * orientation takes LinearLayoutManager's constants, 0 horizontal and 1 vertical; reverse lays
     * items out from the end.
     */
    public static void setupLayoutManager(int orientation, boolean reverse, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, reverse));
    }
}
