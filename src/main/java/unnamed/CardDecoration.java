/*
 * List decoration that gives every row the same fixed offsets and paints a rounded, filled card
 * with a stroked border behind each child. getItemOffsets reserves the padding around the child.
 * onDraw then fills the child's own bounds before the children draw, so the row content sits on
 * its card. All sizes are taken as pixels.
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
 * Draws each row of a list as a card: a rounded background with a border, the row inset by the padding.
 */
public class CardDecoration extends RecyclerView.ItemDecoration {

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int cornerRadius;
    private final int horizontalPadding;
    private final int verticalPadding;
    /**
     * Reused for every child on each draw, so onDraw allocates nothing per frame.
     */
    private final RectF card = new RectF();

    public CardDecoration(int backgroundColor, int borderColor, int borderWidth, int cornerRadius,
                          int horizontalPadding, int verticalPadding) {
        fill.setColor(backgroundColor);
        border.setColor(borderColor);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(borderWidth);
        this.cornerRadius = cornerRadius;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The card covers the child's layout bounds only, not its offsets, so the padding
            // stays as a gap between cards. getLeft and getTop leave out translation, so cards do
            // not follow item animations.
            card.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            canvas.drawRoundRect(card, cornerRadius, cornerRadius, fill);
            // The border is drawn after the fill so it stays visible; a stroke is centred on the
            // edge, so half its width lies outside the child.
            canvas.drawRoundRect(card, cornerRadius, cornerRadius, border);
        }
    }
}
