/*
 * Wraps another RecyclerView adapter and forwards its rows. While loading more is on and the list
 * is not empty, it adds one loading footer row after them. Binding a row within preloadItemCount
 * of the end asks the LoadMoreListener for the next page once. The loading flag then blocks
 * further requests until the wrapped adapter reports a full change or an insert. The observer
 * registered on the wrapped adapter translates its change events into this adapter's positions.
 */
package lab.com.commonview.endless;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Wraps a list adapter and adds a loading footer after its items. When a row within the preload
 * count of the end is bound, the listener is asked once for more; the next change of the wrapped
 * adapter's data allows the next request.
 */
public class EndlessRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The footer's view type sits near Integer.MAX_VALUE to keep it apart from the wrapped
     * adapter's own view types, which must not use this value.
     */
    private static final int VIEW_TYPE_FOOTER = Integer.MAX_VALUE - 1;

    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter adapter;
    private boolean loadMoreEnabled;
    private int preloadItemCount;
    private LoadMoreListener loadMoreListener;
    /**
     * Set when a request goes out. Only onChanged and onItemRangeInserted of the wrapped adapter
     * clear it, so a load that changes or removes rows, or changes nothing, leaves it set.
     */
    private boolean loading;

    public EndlessRecyclerAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter, boolean loadMoreEnabled) {
        this.adapter = adapter;
        this.loadMoreEnabled = loadMoreEnabled;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loading = false;
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                loading = false;
                notifyItemRangeInserted(positionStart, itemCount);
            }

            // Example: with 3 items the footer is at position 3. Removing all 3 leaves a count of
            // 0, so 4 rows are reported removed.
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                // when the last items go, the footer row that followed them goes too
                notifyItemRangeRemoved(positionStart, itemCount
                        + (loadMoreEnabled && adapter.getItemCount() == 0 ? 1 : 0));
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return adapter;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        if (this.loadMoreEnabled != loadMoreEnabled) {
            this.loadMoreEnabled = loadMoreEnabled;
            // Toggling adds or drops the footer row, so a full refresh is sent.
            notifyDataSetChanged();
        }
    }

    public void setPreloadItemCount(int preloadItemCount) {
        this.preloadItemCount = preloadItemCount;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    private boolean hasFooter() {
        // An empty list gets no footer, so binding never asks for more; the first page has to be
        // loaded by other means.
        return loadMoreEnabled && adapter.getItemCount() > 0;
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position at or past the wrapped count is the footer, and there is at most one such
        // row.
        if (position >= adapter.getItemCount()) {
            return VIEW_TYPE_FOOTER;
        }
        return adapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_FOOTER) {
            FrameLayout footer = new FrameLayout(parent.getContext());
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.addView(new ProgressBar(parent.getContext()), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            footer.setOnClickListener(v -> {
                // a tap asks again even while an earlier request brought nothing
                if (loadMoreListener != null) {
                    loading = true;
                    loadMoreListener.onRetry();
                }
            });
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position < adapter.getItemCount()) {
            adapter.onBindViewHolder(holder, position);
        }
        // Example: with 20 items and preloadItemCount 5, binding position 14 or later calls
        // requestMore, the footer at 20 included. With 0, only the last item and the footer do.
        if (loadMoreEnabled && position >= adapter.getItemCount() - 1 - preloadItemCount) {
            requestMore();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (position < adapter.getItemCount()) {
            adapter.onBindViewHolder(holder, position, payloads);
        }
        if (loadMoreEnabled && position >= adapter.getItemCount() - 1 - preloadItemCount) {
            requestMore();
        }
    }

    private void requestMore() {
        // The size check keeps an empty list from requesting, and the flag limits this to once per
        // data change.
        if (!loading && loadMoreListener != null && adapter.getItemCount() > 0) {
            loading = true;
            loadMoreListener.onRetry();
        }
    }
}
