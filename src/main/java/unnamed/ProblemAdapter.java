/*
 * Backs the problem tile RecyclerView with its own copy of the list. setItems replaces the
 * contents and redraws everything, and onBindViewHolder fills the icon and title from each
 * ProblemDetectionModel. A tap hands back only the position, so the listener must look the tile up
 * in a list kept in the same order.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.models.ProblemDetectionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The problem tiles: icon and title; a tap reports the tile's position.
 */
public class ProblemAdapter extends RecyclerView.Adapter<ProblemAdapter.Holder> {

    public interface OnProblemClickListener {
        void onProblemClick(int position);
    }

    private final OnProblemClickListener listener;
    private final List<ProblemDetectionModel> items = new ArrayList<>();

    public ProblemAdapter(OnProblemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list are not shown; a
     * null argument makes addAll throw.
     */
    public void setItems(List<ProblemDetectionModel> problems) {
        items.clear();
        items.addAll(problems);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_problem_determination, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ProblemDetectionModel item = items.get(position);
        holder.icon.setImageResource(item.getIconRes());
        holder.title.setText(item.getTitle());
        // Reads the position when the tap happens, not when the row was bound, so the index stays
        // right after items move; it can be RecyclerView.NO_POSITION (-1) while the row is being
        // removed.
        holder.itemView.setOnClickListener(v -> listener.onProblemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.imgProblem);
            title = view.findViewById(R.id.txtProblem);
        }
    }
}
