package platform.layer.extensions;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding adapters for lists and for the selected and highlighted state of views.
 */
public final class RecyclerViewSetup {

    private RecyclerViewSetup() {
    }

    /**
     * Gives the list a divider (orientation as DividerItemDecoration: 0 horizontal, 1 vertical),
     * replacing any divider it had, and the adapter. A null divider or adapter leaves that
     * part as it is.
     */
    public static void setup(RecyclerView recyclerView, Drawable divider, int orientation, RecyclerView.Adapter adapter) {
        if (divider != null) {
            for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
                if (recyclerView.getItemDecorationAt(i) instanceof DividerItemDecoration) {
                    recyclerView.removeItemDecorationAt(i);
                }
            }
            DividerItemDecoration decoration = new DividerItemDecoration(recyclerView.getContext(), orientation);
            decoration.setDrawable(divider);
            recyclerView.addItemDecoration(decoration);
        }
        if (adapter != null && recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        }
    }

    public static void setupAdapter(RecyclerView recyclerView, Drawable divider, int orientation, RecyclerView.Adapter adapter) {
        setup(recyclerView, divider, orientation, adapter);
    }

    /**
     * Null counts as false.
     */
    public static void setSelectedState(View view, Boolean selected) {
        view.setSelected(Boolean.TRUE.equals(selected));
    }

    public static void setSelected(TextView view, Boolean selected) {
        setSelectedState(view, selected);
    }

    /**
     * Highlight is the activated state (colour selectors use state_activated); null counts as
     * false.
     */
    public static void setHighlighted(TextView view, Boolean highlighted) {
        view.setActivated(Boolean.TRUE.equals(highlighted));
    }
}
