/*
 * A scroll listener that only decides when to call onLoadMore, using the LinearLayoutManager given
 * at construction. Subclasses report whether a page is loading and whether the last page is shown,
 * and they do the actual loading.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when a list is scrolled down to its last rows, unless a page is loading
 * or the last page is shown.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    /** Rows left below the visible ones when the next page is asked for. */
    private static final int THRESHOLD = 2;

    private final LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract void onLoadMore();

    public abstract boolean isLoading();

    public abstract boolean isLastPage();

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Upward scrolls and purely horizontal ones (dy <= 0) never trigger loading.
        if (dy <= 0 || isLoading() || isLastPage()) {
            return;
        }
        int last = layoutManager.findLastVisibleItemPosition();
        // With 20 rows (positions 0 to 19) and THRESHOLD 2, loading starts once position 17 is
        // visible. onLoadMore can fire on every further scroll event until isLoading turns true.
        if (last >= layoutManager.getItemCount() - 1 - THRESHOLD) {
            onLoadMore();
        }
    }
}
