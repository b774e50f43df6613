/*
 * Shows a list of detail rows, each inflated from one layout with the title in one text view and
 * the value in another. setItems replaces the whole list and redraws it.
 */
package com.melveren.oim.abonelik.tivibu.actions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The TV service's further detail rows: title and value.
 */
public class ActionsAdapter extends RecyclerView.Adapter<ActionsAdapter.Holder> {

    private final Fragment fragment;
    /**
     * A private copy: later changes to the caller's list show nothing until setItems is called
     * again.
     */
    private final List<ActionDisplayItem> items = new ArrayList<>();

    public ActionsAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setItems(List<ActionDisplayItem> items) {
        this.items.clear();
        this.items.addAll(items);
        // notifyDataSetChanged rebinds every visible row, because the old and new lists are not
        // compared.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The fragment supplies the context, so it must still be attached when rows are created.
        return new Holder(LayoutInflater.from(fragment.requireContext()).inflate(R.layout.item_tivibu_action, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.title.setText(items.get(position).title);
        holder.value.setText(items.get(position).value);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView value;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.txtKey);
            value = view.findViewById(R.id.txtValue);
        }
    }
}
