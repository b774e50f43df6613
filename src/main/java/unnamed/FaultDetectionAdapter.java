/*
 * Fills a RecyclerView from its own copy of the fault list. setItems replaces that copy and
 * redraws every row. onCreateViewHolder inflates a row with the activity's inflater.
 * onBindViewHolder fills in the service, description and button label and hooks the button to the
 * listener, which gets the fault's action so the screen decides what to do.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melveren.oim.models.ServicesFaultModel;
import com.obvevex.AveaOIM.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The faults found, one row each (service, description, action button); the button reports the
 * fault's action code.
 */
public class FaultDetectionAdapter extends RecyclerView.Adapter<FaultDetectionAdapter.Holder> {

    public interface OnItemActionListener {
        void onAction(Integer action);
    }

    private final OnItemActionListener listener;
    private final Activity activity;
    private final List<ServicesFaultModel> items = new ArrayList<>();

    public FaultDetectionAdapter(OnItemActionListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    public void setItems(List<ServicesFaultModel> faults) {
        items.clear();
        // The elements are copied, so later changes to the caller's list do not reach the rows
        // until setItems runs again.
        items.addAll(faults);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches rows itself; the parent still
        // gives the row its layout params.
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_fault_detection, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ServicesFaultModel fault = items.get(position);
        holder.service.setText(fault.getServiceName());
        holder.description.setText(fault.getDescription());
        holder.action.setText(fault.getActionText());
        // The click listener is set on every bind, so a recycled row always reports the fault now
        // bound to it.
        holder.action.setOnClickListener(v -> listener.onAction(fault.getAction()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView service;
        final TextView description;
        final Button action;

        Holder(View view) {
            super(view);
            service = view.findViewById(R.id.txtFaultService);
            description = view.findViewById(R.id.txtFaultDescription);
            action = view.findViewById(R.id.btnFaultAction);
        }
    }
}
