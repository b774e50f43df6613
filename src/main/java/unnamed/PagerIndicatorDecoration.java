/*
 * Draws page dots over a horizontal RecyclerView and reserves room for them below each item. The
 * dp sizes are turned into pixels once, at construction. Each draw counts the adapter's items and
 * treats the first visible position as the current page.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;

/** Dots under a paged horizontal list, one per page, the shown page's dot filled. */
public class PagerIndicatorDecoration extends RecyclerView.ItemDecoration {

    private final float radius;
    private final float spacing;
    private final int height;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int activeColor;
    private final int inactiveColor;

    public PagerIndicatorDecoration(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 12 * density;
        height = (int) (16 * density);
        activeColor = context.getResources().getColor(R.color.network_services_button);
        inactiveColor = context.getResources().getColor(R.color.grey_new);
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Without a LinearLayoutManager the first dot is filled; when no item is visible the
        // position is -1 and no dot is filled.
        int active = parent.getLayoutManager() instanceof LinearLayoutManager
                ? ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition() : 0;
        // Centres the row of dots. With 3 items, a 24 px spacing (density 2) and a 1080 px wide
        // list, x = (1080 - 48) / 2 = 516, giving dots at 516, 540 and 564.
        float x = (parent.getWidth() - spacing * (count - 1)) / 2f;
        float y = parent.getHeight() - height / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == active ? activeColor : inactiveColor);
            canvas.drawCircle(x + i * spacing, y, radius, paint);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every item gets this bottom offset, which leaves the band the dots are drawn in, half
        // its height above the list's bottom.
        outRect.bottom = height;
    }
}
