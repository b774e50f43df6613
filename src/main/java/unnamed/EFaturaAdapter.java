/*
 * Lists a guest's e-bills with each bill's period, amount, due date and a radio button, and lets
 * one row be chosen. Tapping a row makes it the single selection, passes the bill's id and type to
 * the listener, and redraws the list so only that row's button is checked. Rows added with add
 * appear only after refresh.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.models.MisafirEFaturaDataClass;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a guest's e-bills (period, amount, due date), one of which can be chosen; the choice (its
 * id and type) goes to the listener.
 */
public class EFaturaAdapter extends BaseAdapter {

    /** Receives the chosen e-bill. */
    public interface Listener {
        void onSelected(String id, String type);
    }

    private final Context context;
    private final List<MisafirEFaturaDataClass> items = new ArrayList<>();
    private Listener listener;
    /**
     * No row is chosen while this is -1. Rows are only ever appended, so a chosen index keeps
     * pointing at the same bill.
     */
    private int selected = -1;

    public EFaturaAdapter(Context context) {
        this.context = context;
    }

    public void add(MisafirEFaturaDataClass item) {
        items.add(item);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MisafirEFaturaDataClass getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Recycled rows are reused, so the texts, the check state and the click handler are set
        // again for every position.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.e_fatura_list_item, parent, false);
        }
        MisafirEFaturaDataClass item = items.get(position);
        ((TextView) view.findViewById(R.id.tv_efatura_period)).setText(item.period);
        ((TextView) view.findViewById(R.id.tv_efatura_amount)).setText(item.amount);
        ((TextView) view.findViewById(R.id.tv_efatura_due_date)).setText(item.dueDate);
        RadioButton choice = view.findViewById(R.id.rb_efatura);
        choice.setChecked(position == selected);
        view.setOnClickListener(v -> {
            selected = position;
            if (listener != null) {
                listener.onSelected(item.id, item.type);
            }
            notifyDataSetChanged();
        });
        return view;
    }
}
