/*
 * Shows a payment query as one RecyclerView. Row 0 is the number, row 1 holds the period and
 * operator spinners with the query button, and every later row is a payment. The owner sets the
 * listener, number and items and then calls refresh, because setItems alone does not notify the
 * list. The filter row is wired once, when its view is created, so its spinner choices survive
 * rebinds.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.models.MicroPaymentVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The line's number, the query (one of the last six months and an operator) and the payments it
 * found. The query button hands the chosen period (yyyyMM) and operator to the listener.
 */
public class MobilePaymentDetailAdapter extends RecyclerView.Adapter<MobilePaymentDetailAdapter.Holder> {

    public interface OnQueryListener {
        void onQuery(String period, String operator);
    }

    private static final int INFO = 0;
    private static final int FILTER = 1;
    private static final int PAYMENT = 2;
    /**
     * Months offered, counting back from the current one and including it.
     */
    private static final int MONTHS = 6;

    private final List<MicroPaymentVO> payments = new ArrayList<>();
    private OnQueryListener listener;
    private String phoneNumber;

    public void setOnQueryListener(OnQueryListener listener) {
        this.listener = listener;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Copies the given items but does not notify the list; refresh must follow. A null list throws
     * in addAll.
     */
    public void setItems(List<MicroPaymentVO> items) {
        payments.clear();
        payments.addAll(items);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 equal INFO and FILTER, so each is its own type; every position from 2
        // on is a payment.
        return position < 2 ? position : PAYMENT;
    }

    @Override
    public int getItemCount() {
        // The two fixed rows always show, even when there are no payments.
        return 2 + payments.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == INFO ? R.layout.mobile_payment_info_item
                : viewType == FILTER ? R.layout.mobile_payment_filter_item : R.layout.mobile_payment_list_item;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        // Wired here rather than in onBindViewHolder, so the spinners are filled once per created
        // view and a rebind keeps the user's selection.
        if (viewType == FILTER) {
            bindFilter(view);
        }
        return new Holder(view);
    }

    private void bindFilter(View view) {
        List<String> labels = new ArrayList<>();
        List<String> periods = new ArrayList<>();
        // Starts at the current month and steps back one month per pass. From January, the second
        // entry is December of the year before, since Calendar.add carries into the year.
        Calendar month = Calendar.getInstance();
        for (int i = 0; i < MONTHS; i++) {
            // labels and periods are filled in the same order, so one spinner position indexes
            // both. Labels use Turkish month names, while periods use Locale.US so that the digits
            // stay ASCII.
            labels.add(new SimpleDateFormat("MMMM yyyy", new Locale("tr", "TR")).format(month.getTime()));
            periods.add(new SimpleDateFormat("yyyyMM", Locale.US).format(month.getTime()));
            month.add(Calendar.MONTH, -1);
        }
        Spinner period = view.findViewById(R.id.spinner_mobile_payment_period);
        period.setAdapter(new ArrayAdapter<>(view.getContext(), android.R.layout.simple_spinner_dropdown_item, labels));
        Spinner operator = view.findViewById(R.id.spinner_mobile_payment_operator);
        operator.setAdapter(ArrayAdapter.createFromResource(view.getContext(), R.array.mobile_payment_operators,
                android.R.layout.simple_spinner_dropdown_item));
        view.findViewById(R.id.btn_mobile_payment_query).setOnClickListener(v -> {
            if (listener != null) {
                // Reads the selection at click time: the period comes from the parallel list by
                // position, and the operator is the chosen string from the operators array
                // resource. Without a listener the click does nothing.
                listener.onQuery(periods.get(period.getSelectedItemPosition()), operator.getSelectedItem().toString());
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        View view = holder.itemView;
        // The filter row at position 1 is not touched here; its state lives in its own views.
        if (position == INFO) {
            ((TextView) view.findViewById(R.id.tv_mobile_payment_phone)).setText(phoneNumber);
        } else if (position > FILTER) {
            // Offset past the two fixed rows.
            MicroPaymentVO payment = payments.get(position - 2);
            ((TextView) view.findViewById(R.id.tv_mobile_payment_date)).setText(payment.getDate());
            ((TextView) view.findViewById(R.id.tv_mobile_payment_service)).setText(payment.getServiceName());
            ((TextView) view.findViewById(R.id.tv_mobile_payment_operator)).setText(payment.getOperator());
            ((TextView) view.findViewById(R.id.tv_mobile_payment_amount)).setText(payment.getAmount());
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
