/*
 * Shows a list of text lines in a RecyclerView, one row per string, each inflated from its own row
 * layout and bound into a single TextView. The adapter keeps its own copy of the lines, and
 * setItems replaces that copy as a whole.
 */
package com.melveren.oim.abonelik.tivibu.existing_package;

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
 * The lines telling the package change waiting for its date (the package's name and description).
 */
public class ExistingPackageAdapter extends RecyclerView.Adapter<ExistingPackageAdapter.Holder> {

    /**
     * This is an owned copy, so later changes to the caller's list don't reach the rows until
     * setItems is called.
     */
    private final List<String> items = new ArrayList<>();

    public ExistingPackageAdapter(List<String> items) {
        this.items.addAll(items);
    }

    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        // Every row is redrawn, since the whole list may have changed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tivibu_existing_package, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.text.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(View view) {
            super(view);
            // The row's TextView is looked up once here, so binding only sets its text.
            text = view.findViewById(R.id.txtExistingPackageLine);
        }
    }
}
