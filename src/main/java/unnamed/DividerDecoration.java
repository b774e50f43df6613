/*
 * Adds a top offset of width to every row except the first, leaving space between rows but none
 * above the list.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a gap of the given width between the rows of a list.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final int width;

    public DividerDecoration(int width) {
        this.width = width;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Position 0 gets no gap. A view whose adapter position is unknown (NO_POSITION, -1) gets
        // none either.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = width;
        }
    }
}
