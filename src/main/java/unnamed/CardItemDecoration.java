/*
 * Decoration for a horizontal card slider. getItemOffsets turns the dp sizes into pixels with the
 * display density. It gives every item spacing above and below, and a gap at its right: endRoomDp
 * for the last item, horizontalSpacingDp for the others. onDraw paints a rounded fill and a border
 * one dp wide over each child's bounds before the children draw. There is no left offset, so the
 * first card starts at the list's edge.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws each item of a horizontal card slider as a card: its background with a border and round
 * corners, spaced from the next one; the last card leaves room at its end so that the list shows it
 * ends. Sizes are in dp.
 */
public class CardItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int cornerRadiusDp;
    private final int endRoomDp;
    private final int verticalSpacingDp;
    private final int horizontalSpacingDp;
    private final RectF card = new RectF();

    public CardItemDecoration(int borderColor, int backgroundColor, int cornerRadiusDp, int endRoomDp,
                              int verticalSpacingDp, int horizontalSpacingDp) {
        fill.setColor(backgroundColor);
        border.setColor(borderColor);
        border.setStyle(Paint.Style.STROKE);
        this.cornerRadiusDp = cornerRadiusDp;
        this.endRoomDp = endRoomDp;
        this.verticalSpacingDp = verticalSpacingDp;
        this.horizontalSpacingDp = horizontalSpacingDp;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        float density = parent.getResources().getDisplayMetrics().density;
        // A view without an adapter position gets -1, which counts as last only when the state
        // reports zero items.
        int position = parent.getChildAdapterPosition(view);
        boolean last = position == state.getItemCount() - 1;
        // Dp become pixels by multiplying by the density and truncating: 6 dp at density 2.625 is
        // 15.75, so 15 px.
        outRect.set(0, (int) (verticalSpacingDp * density), (int) ((last ? endRoomDp : horizontalSpacingDp) * density),
                (int) (verticalSpacingDp * density));
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The radius is in dp, so it is scaled on every draw, the same way as the offsets.
        float radius = cornerRadiusDp * parent.getResources().getDisplayMetrics().density;
        // The stroke width equals the density, so the border is always one dp wide.
        border.setStrokeWidth(parent.getResources().getDisplayMetrics().density);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            card.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            canvas.drawRoundRect(card, radius, radius, fill);
            canvas.drawRoundRect(card, radius, radius, border);
        }
    }
}
