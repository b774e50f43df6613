package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a payment screen; a row with an action is handed to the listener when tapped.
 */
public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.RowHolder> {

    public interface OnItemSelectedListener {
        void onItemSelected(PaymentRow row);
    }

    private final LinearLayoutManager layoutManager;
    private final OnItemSelectedListener listener;
    private final List<PaymentRow> items = new ArrayList<>();

    public PaymentAdapter(LinearLayoutManager layoutManager, OnItemSelectedListener listener) {
        this.layoutManager = layoutManager;
        this.listener = listener;
    }

    public void setItems(List<PaymentRow> rows) {
        items.clear();
        if (rows != null) {
            items.addAll(rows);
        }
        notifyDataSetChanged();
        if (!items.isEmpty()) {
            layoutManager.scrollToPosition(0);
        }
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_row_item, parent, false);
        return new RowHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        PaymentRow row = items.get(position);
        holder.title.setText(row.title);
        holder.value.setText(row.value);
        holder.value.setVisibility(row.value == null ? View.GONE : View.VISIBLE);
        if (row.action == PaymentRow.Action.NONE) {
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        } else {
            holder.itemView.setOnClickListener(v -> listener.onItemSelected(row));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView value;

        RowHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.payment_row_title);
            value = itemView.findViewById(R.id.payment_row_value);
        }
    }
}
