/*
 * Shows the TL amounts as pages, each page one RecyclerView item holding a GridLayout built in
 * code with columnCount columns. A button is made for each amount at bind time, and its tap passes
 * that amount to the TlProductSelectListener. The pages are split before they reach the adapter
 * and are used as given.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmefen.oim.odemeler.payment_order.prepaid.model.response.AvailableProduct;

import java.util.List;

/**
 * The TL amounts page by page, each page a grid of columnCount columns; tapping an amount chooses
 * it.
 */
public class TlProductAdapter extends RecyclerView.Adapter<TlProductAdapter.PageHolder> {

    /**
     * Each inner list is one page; the outer list's size is the page count.
     */
    private final List<List<AvailableProduct>> pages;
    private final int columnCount;
    private final TlProductSelectListener listener;

    public TlProductAdapter(List<List<AvailableProduct>> pages, int columnCount, TlProductSelectListener listener) {
        this.pages = pages;
        this.columnCount = columnCount;
        this.listener = listener;
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // No layout file is used; the grid and its buttons are created in code.
        GridLayout grid = new GridLayout(parent.getContext());
        grid.setColumnCount(columnCount);
        // The page wraps its width to the grid and fills the parent's height.
        grid.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new PageHolder(grid);
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        // Holders are reused across pages, so the previous page's buttons are removed before the
        // new ones are added.
        holder.grid.removeAllViews();
        // Buttons fill the grid row by row; for example, 7 amounts with 3 columns give rows of 3,
        // 3 and 1.
        for (AvailableProduct product : pages.get(position)) {
            Button button = new Button(holder.grid.getContext());
            button.setText(product.getName());
            button.setOnClickListener(v -> listener.onProductSelected(product));
            holder.grid.addView(button);
        }
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    static class PageHolder extends RecyclerView.ViewHolder {
        final GridLayout grid;

        PageHolder(@NonNull GridLayout grid) {
            super(grid);
            this.grid = grid;
        }
    }
}
