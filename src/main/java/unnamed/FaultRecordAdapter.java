/*
 * Shows fault records in a RecyclerView from an internal copy that setItems replaces wholesale,
 * redrawing every row. Rows are inflated with the parent's context and filled from each record's
 * public fields, with number and date sharing one line.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The fault records, one row each: number and date, state, description.
 */
public class FaultRecordAdapter extends RecyclerView.Adapter<FaultRecordAdapter.Holder> {

    private final List<RecordQueryResponse.Record> items = new ArrayList<>();

    public void setItems(List<RecordQueryResponse.Record> records) {
        items.clear();
        // Copies the records, so later edits to the caller's list stay off screen until setItems
        // is called again.
        items.addAll(records);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent but not attached; RecyclerView adds it itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fault_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        RecordQueryResponse.Record record = items.get(position);
        // A record numbered N with date D shows as "N - D".
        holder.number.setText(record.recordNo + " - " + record.date);
        holder.status.setText(record.status);
        holder.description.setText(record.description);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView number;
        final TextView status;
        final TextView description;

        Holder(View view) {
            super(view);
            number = view.findViewById(R.id.txtRecordNumber);
            status = view.findViewById(R.id.txtRecordStatus);
            description = view.findViewById(R.id.txtRecordDescription);
        }
    }
}
