/*
 * Turns the view model's settings into a flat list of rows for a RecyclerView and keeps it current
 * by observing the settings LiveData with observeForever. The observer is added when setViewModel
 * is called, and again whenever the list is attached to a window while this adapter is still its
 * adapter. It is removed on window detach or when the list drops the adapter. On each re-attach
 * LiveData delivers its current value again. Every delivery rebuilds the rows and rebinds them
 * all. Switches and buttons call straight back into the view model, and its saved answer comes
 * round as a new delivery.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.models.MobilePaymentServiceItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The mobile payment settings as rows: the service's status, its limits, one switch per service
 * category and the links to the contracted workplaces and to the payments made. It follows the
 * view model's settings while the list shows it.
 */
public class MobilePaymentAdapter extends RecyclerView.Adapter<MobilePaymentAdapter.Holder> {

    /**
     * View type ids. STATUS, LIMITS and FOOTER are also stored in rows as boxed Integers, so
     * getItemViewType can return them as they are. CATEGORY is never stored; it stands for any
     * service item row.
     */
    private static final int STATUS = 0;
    private static final int LIMITS = 1;
    private static final int CATEGORY = 2;
    private static final int FOOTER = 3;

    private final RecyclerView recyclerView;
    /**
     * Mixed list in display order: an Integer marker for each fixed row and a
     * MobilePaymentServiceItem for each category. It is empty when there are no settings or no
     * services.
     */
    private final List<Object> rows = new ArrayList<>();
    private MobilePaymentViewModel viewModel;
    /**
     * The last delivered settings. onBindViewHolder reads the status and limits from here, so the
     * rows and the values shown always come from the same delivery.
     */
    private MobilePaymentRepository.Settings settings;
    /**
     * One fixed observer instance, so every add and remove below refers to the same registration.
     * A second observeForever with it is ignored by LiveData.
     */
    private final Observer<MobilePaymentRepository.Settings> observer = this::show;

    public MobilePaymentAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Re-subscribes only while the list still uses this adapter, so an adapter that
                // has been swapped out stays unsubscribed.
                if (viewModel != null && MobilePaymentAdapter.this.recyclerView.getAdapter() == MobilePaymentAdapter.this) {
                    viewModel.getSettings().observeForever(observer);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (viewModel != null) {
                    viewModel.getSettings().removeObserver(observer);
                }
            }
        });
    }

    /**
     * Rows stay empty until this is called, since only this view model's settings fill them; it
     * subscribes at once without waiting for attach.
     */
    public void setViewModel(MobilePaymentViewModel viewModel) {
        this.viewModel = viewModel;
        viewModel.getSettings().observeForever(observer);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView view) {
        super.onDetachedFromRecyclerView(view);
        if (viewModel != null) {
            viewModel.getSettings().removeObserver(observer);
        }
    }

    /**
     * Rebuilds every row from one settings value. Example: service open, limits present and three
     * categories give STATUS, LIMITS, the three items and FOOTER, which is six rows. With the
     * service closed the categories are left out, giving STATUS, LIMITS and FOOTER. A null value
     * or null services leaves the list empty.
     */
    private void show(MobilePaymentRepository.Settings value) {
        settings = value;
        rows.clear();
        if (value != null && value.services != null) {
            rows.add(STATUS);
            if (value.limits != null) {
                rows.add(LIMITS);
            }
            if (value.services.isServiceActive() && value.services.getServiceItems() != null) {
                rows.addAll(value.services.getServiceItems());
            }
            rows.add(FOOTER);
        }
        // A full refresh is used because the rows can change in any way. Scrolling to the top
        // keeps the status row in view after each save or reload.
        notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
    }

    @Override
    public int getItemViewType(int position) {
        Object row = rows.get(position);
        // Any row that is not a service item must be one of the boxed markers, so a row of any
        // other type would fail this cast.
        return row instanceof MobilePaymentServiceItem ? CATEGORY : (Integer) row;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout;
        switch (viewType) {
            case STATUS:
                layout = R.layout.mobile_payment_services_status_item;
                break;
            case LIMITS:
                layout = R.layout.mobile_payment_services_limits_item;
                break;
            case CATEGORY:
                layout = R.layout.mobile_payment_services_toggle_item;
                break;
            // FOOTER and any unknown type both get the footer layout.
            default:
                layout = R.layout.mobile_payment_services_footer_item;
                break;
        }
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        View view = holder.itemView;
        switch (getItemViewType(position)) {
            case STATUS:
                // Toggling fires setServiceActive, which saves and leads to a new delivery through
                // the observer.
                bindSwitch(view.findViewById(R.id.switch_mobile_payment_status), settings.services.isServiceActive(),
                        (button, checked) -> viewModel.setServiceActive(checked));
                ((TextView) view.findViewById(R.id.tv_mobile_payment_status)).setText(settings.services.isServiceActive()
                        ? R.string.mobile_payment_status_open : R.string.mobile_payment_status_closed);
                break;
            case LIMITS:
                ((TextView) view.findViewById(R.id.tv_mobile_payment_monthly_limit)).setText(settings.limits.monthlyLimit);
                ((TextView) view.findViewById(R.id.tv_mobile_payment_remaining)).setText(settings.limits.remaining);
                break;
            case CATEGORY:
                // The row holds the item object itself, so the toggle changes the same item that
                // sits in the view model's settings.
                MobilePaymentServiceItem item = (MobilePaymentServiceItem) rows.get(position);
                ((TextView) view.findViewById(R.id.tv_mobile_payment_category)).setText(item.getName());
                bindSwitch(view.findViewById(R.id.switch_mobile_payment_category), item.isActive(),
                        (button, checked) -> viewModel.setCategoryActive(item, checked));
                break;
            default:
                // Workplaces goes out as a view model event, while details opens a screen through
                // the navigator.
                view.findViewById(R.id.btn_mobile_payment_workplaces).setOnClickListener(v -> viewModel.openWorkplaces());
                view.findViewById(R.id.btn_mobile_payment_detail).setOnClickListener(v -> viewModel.openDetail());
                break;
        }
    }

    /**
     * Detaches any listener before setting the checked state, so that setChecked on a recycled or
     * rebound switch fires neither the old listener nor the new one. Without this, rebinding would
     * save a value the user never changed. The new listener is attached last.
     */
    private static void bindSwitch(CompoundButton button, boolean checked, CompoundButton.OnCheckedChangeListener listener) {
        button.setOnCheckedChangeListener(null);
        button.setChecked(checked);
        button.setOnCheckedChangeListener(listener);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
