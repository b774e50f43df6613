/*
 * Lists the offered numbers as radio buttons and tracks one picked position. A tap moves the pick
 * and redraws just the old and new rows, and getSelectedNumber reads the number at the picked
 * position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;

/** The free numbers offered for a number change, one of which is picked. */
public class NumberAdapter extends RecyclerView.Adapter<NumberAdapter.Holder> {

    private final String[] numbers;
    private int selected = RecyclerView.NO_POSITION;

    public NumberAdapter(String[] numbers) {
        // A null array becomes empty, so the count is zero and no rows are made.
        this.numbers = numbers == null ? new String[0] : numbers;
    }

    /** The picked number, or "" when none is picked. */
    public String getSelectedNumber() {
        return selected == RecyclerView.NO_POSITION ? "" : numbers[selected];
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_number_change_number, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The row layout's root view is used as the RadioButton itself.
        RadioButton button = (RadioButton) holder.itemView;
        button.setText(numbers[position]);
        button.setChecked(position == selected);
        button.setOnClickListener(v -> {
            int previous = selected;
            // The position is read at tap time because the one given to onBind can be stale.
            selected = holder.getBindingAdapterPosition();
            // With a pick at 2 and a tap on 5, row 2 redraws unchecked and row 5 redraws checked;
            // on the first tap there is no earlier row to redraw.
            if (previous != RecyclerView.NO_POSITION) {
                notifyItemChanged(previous);
            }
            notifyItemChanged(selected);
        });
    }

    @Override
    public int getItemCount() {
        return numbers.length;
    }

    static final class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }
    }
}
