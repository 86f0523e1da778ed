/*
 * Holds a list screen's root LinearLayout, an ImageButton, a RecyclerView and a title TextView.
 * The constructor stores the caller's views as given, without lookup or null check.
 */
package app.binding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ListBinding {
    public final LinearLayout root;

    public final ImageButton button;

    public final RecyclerView recyclerView;

    public final TextView title;

    public ListBinding(LinearLayout root, ImageButton button, RecyclerView recyclerView, TextView title) {
        this.root = root;
        this.button = button;
        this.recyclerView = recyclerView;
        this.title = title;
    }

}
