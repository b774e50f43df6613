/*
 * Shows a list of string labels in a RecyclerView, one centred TextView per row. It tracks one
 * selected position and a set of disabled positions, and changing either redraws the whole list.
 * Taps go to an AdapterView.OnItemClickListener with a null parent and the position also passed as
 * the id.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One column of the month/year picker: its labels as rows; a tapped row goes to the listener with
 * its position.
 */
public class PickerAdapter extends RecyclerView.Adapter<PickerAdapter.Holder> {

    private final Context context;
    private final List<String> labels;
    private AdapterView.OnItemClickListener listener;
    /**
     * -1 means no row is selected.
     */
    private int selectedPosition = -1;
    private List<Integer> disabledPositions = new java.util.ArrayList<>();

    public PickerAdapter(Context context, List<String> labels) {
        this.context = context;
        this.labels = labels;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    /** The chosen row, shown selected. */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /** Rows that cannot be chosen (e.g. months already past this year). */
    public void setDisabledPositions(List<Integer> positions) {
        // The list is kept by reference, not copied, so later changes to it only show after
        // another notify.
        disabledPositions = positions;
        notifyDataSetChanged();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView label;

        Holder(TextView label) {
            super(label);
            this.label = label;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView label = new TextView(context);
        label.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        label.setGravity(Gravity.CENTER);
        // Padding is in pixels, not dp, so rows look shorter on denser screens.
        label.setPadding(0, 24, 0, 24);
        label.setTextSize(18);
        return new Holder(label);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.label.setText(labels.get(position));
        boolean enabled = !disabledPositions.contains(position);
        holder.label.setEnabled(enabled);
        // Disabled rows stay visible at 40% opacity.
        holder.label.setAlpha(enabled ? 1f : 0.4f);
        holder.label.setSelected(position == selectedPosition);
        holder.label.setTypeface(null, position == selectedPosition ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
        holder.label.setOnClickListener(v -> {
            // The position is read at tap time, not captured in onBindViewHolder, so a row that
            // moved since binding reports its current index. NO_POSITION and disabled rows are
            // ignored.
            int index = holder.getAdapterPosition();
            if (listener != null && index != RecyclerView.NO_POSITION && !disabledPositions.contains(index)) {
                listener.onItemClick(null, v, index, index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }
}
