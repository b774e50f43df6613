/*
 * Shows already rendered page bitmaps in a RecyclerView, one full-width ImageView per page. The
 * owner hands over the whole page list through setPages, which copies it and redraws every row.
 * Rows are image views built in code, so no layout file is involved.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A document's pages, one image each, the page's width filling the list.
 */
public class PdfPageAdapter extends RecyclerView.Adapter<PdfPageAdapter.PageHolder> {

    private final List<Bitmap> pages = new ArrayList<>();

    /**
     * The list is copied, so later changes to the caller's list reach the rows only through
     * another setPages call.
     */
    public void setPages(List<Bitmap> list) {
        pages.clear();
        pages.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        // Together with width MATCH_PARENT and height WRAP_CONTENT this keeps the page's aspect
        // ratio: a 612×792 bitmap in a 1080-pixel-wide list becomes about 1398 pixels tall.
        image.setAdjustViewBounds(true);
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new PageHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        holder.image.setImageBitmap(pages.get(position));
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    static class PageHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        PageHolder(@NonNull ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
