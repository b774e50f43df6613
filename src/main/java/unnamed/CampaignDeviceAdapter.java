/*
 * Shows CampaignDevice rows in a RecyclerView and passes taps on a row's detail or order button to
 * the listeners set on the adapter. Each bind fills the row's name and price, loads its image with
 * Glide, and sets both click handlers for that row's device. The list is held as given, so changes
 * to it only show after the adapter's notify calls.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.models.CampaignDevice;

import java.util.List;

/**
 * The rows of the device campaign list: image, name and price, with a detail and an order button.
 */
public class CampaignDeviceAdapter extends RecyclerView.Adapter<CampaignDeviceAdapter.Holder> {

    /** A tap on one of a row's buttons. */
    public interface OnDeviceClickListener {
        void onClick(CampaignDevice device);
    }

    private final Context context;
    /**
     * Held as passed in, not copied; getItemCount and onBindViewHolder read it directly.
     */
    private final List<CampaignDevice> devices;
    /**
     * May stay null, in which case taps do nothing.
     */
    private OnDeviceClickListener detailListener;
    private OnDeviceClickListener orderListener;

    public CampaignDeviceAdapter(Context context, List<CampaignDevice> devices) {
        this.context = context;
        this.devices = devices;
    }

    public void setOnDetailClickListener(OnDeviceClickListener listener) {
        detailListener = listener;
    }

    public void setOnOrderClickListener(OnDeviceClickListener listener) {
        orderListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent for its layout parameters but not attached, because
        // RecyclerView attaches the row itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_device_campaign, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CampaignDevice device = devices.get(position);
        holder.name.setText(device.getName());
        holder.price.setText(device.getPrice());
        // An empty or null URL starts no Glide load.
        if (!TextUtils.isEmpty(device.getImageUrl())) {
            // The phone icon shows while the image loads.
            Glide.with(context).load(device.getImageUrl()).placeholder(R.drawable.ic_phone_white_24dp).into(holder.image);
        }
        holder.detail.setOnClickListener(v -> {
            // The listener is read at tap time, so a listener set after binding still applies.
            if (detailListener != null) {
                detailListener.onClick(device);
            }
        });
        holder.order.setOnClickListener(v -> {
            if (orderListener != null) {
                orderListener.onClick(device);
            }
        });
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    /**
     * Caches the row's views so each bind avoids findViewById.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView price;
        final View detail;
        final View order;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.ivDevice);
            name = view.findViewById(R.id.tvDeviceName);
            price = view.findViewById(R.id.tvDevicePrice);
            detail = view.findViewById(R.id.bDetail);
            order = view.findViewById(R.id.tvOrderButton);
        }
    }
}
