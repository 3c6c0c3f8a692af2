package platform.layer.extensions;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The binding adapters of the lists and rows: a list's adapter and divider, and a view's selected or
 * highlighted state.
 */
public final class RecyclerViewSetup {
    private RecyclerViewSetup() {
    }

    /**
     * Gives the list its adapter and, when a divider is given, a divider in the orientation given
     * (0 horizontal, 1 vertical); a list with no layout manager gets a vertical one. A null adapter
     * leaves the list's own adapter in place.
     */
    public static void setup(RecyclerView recyclerView, Drawable divider, int orientation, RecyclerView.Adapter<?> adapter) {
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
        if (divider != null && recyclerView.getTag(recyclerView.getId()) == null) {
            DividerItemDecoration decoration = new DividerItemDecoration(recyclerView.getContext(),
                    orientation == 0 ? DividerItemDecoration.HORIZONTAL : DividerItemDecoration.VERTICAL);
            decoration.setDrawable(divider);
            recyclerView.addItemDecoration(decoration);
            recyclerView.setTag(recyclerView.getId(), decoration);
        }
        if (adapter != null && recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        }
    }

    public static void setupAdapter(RecyclerView recyclerView, Drawable divider, int orientation, RecyclerView.Adapter<?> adapter) {
        setup(recyclerView, divider, orientation, adapter);
    }

    /**
     * A null state counts as not selected.
     */
    public static void setSelectedState(View view, Boolean selected) {
        view.setSelected(Boolean.TRUE.equals(selected));
    }

    public static void setSelected(TextView view, Boolean selected) {
        setSelectedState(view, selected);
    }

    /**
     * A highlighted text is shown bold.
     */
    public static void setHighlighted(TextView view, Boolean highlighted) {
        view.getPaint().setFakeBoldText(Boolean.TRUE.equals(highlighted));
        view.invalidate();
    }
}
