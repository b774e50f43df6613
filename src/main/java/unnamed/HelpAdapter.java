/*
 * Shows help rows in a RecyclerView and passes the tapped row's item to the listener. The adapter
 * keeps the list it is given, not a copy, so a caller that changes the list must call a notify
 * method for the rows to follow.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;

import java.util.List;

/**
 * The help topics list: section headers (a title) and topics (a question, opened by a tap).
 */
public class HelpAdapter extends RecyclerView.Adapter<HelpAdapter.RowHolder> {

    /** One row: a header with its title, or a topic with its question and answer. */
    public static class HelpItem {
        /**
         * Returned as the row's view type, although onCreateViewHolder builds the same row for
         * every type.
         */
        public int viewType;
        public String title;
        public String question;
        public String answer;
    }

    public interface OnItemClickListener {
        void onItemClick(HelpItem item);
    }

    private final List<HelpItem> items;
    private final OnItemClickListener listener;

    public HelpAdapter(List<HelpItem> items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type gets the same row layout; headers and topics differ only in how they are
        // bound.
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_help_topic_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        HelpItem item = items.get(position);
        // A row counts as a header when it has a title, whatever its viewType; a topic row with no
        // question shows empty text.
        boolean header = item.title != null;
        holder.text.setText(header ? item.title : item.question);
        holder.text.setTypeface(null, header ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
        // Every row calls the listener, headers included, so the listener must not be null.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item));
    }

    static final class RowHolder extends RecyclerView.ViewHolder {
        final TextView text;

        RowHolder(View row) {
            super(row);
            text = row.findViewById(R.id.tv_help_item_title);
        }
    }
}
