package lab.com.commonview.endless;

/**
 * Told by EndlessRecyclerAdapter to load the next page: when the list nears its end, or when the
 * footer is tapped after a load that brought nothing.
 */
public interface LoadMoreListener {
    void onRetry();
}
