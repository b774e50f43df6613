/*
 * Sets per-row offsets in pixels each time the list lays out a row: side on both edges, and
 * spacing at the bottom unless the row is the adapter's last one.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a gap of the given height below every row but the last, and the given room at the rows'
 * sides.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    /**
     * Zero unless create sets it, so the plain constructor gives no room at the sides.
     */
    private int side;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    /** Sizes in dp: the gap between rows and the room at their sides. */
    public static SpacingItemDecoration create(Context context, int spacingDp, int sideDp) {
        // dp become pixels by multiplying by the density and truncating: 8 dp at density 2.75
        // gives 22 px.
        float density = context.getResources().getDisplayMetrics().density;
        SpacingItemDecoration decoration = new SpacingItemDecoration((int) (spacingDp * density));
        decoration.side = (int) (sideDp * density);
        return decoration;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.left = side;
        outRect.right = side;
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // A row without an adapter position (NO_POSITION, as during removal) gets no bottom gap,
        // and neither does the last row.
        if (adapter != null && position != RecyclerView.NO_POSITION && position < adapter.getItemCount() - 1) {
            outRect.bottom = spacing;
        }
    }
}
