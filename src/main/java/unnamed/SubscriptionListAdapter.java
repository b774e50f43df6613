/*
 * A list adapter that shows each phone line's number as a single-choice row, remembers the tapped
 * position and reports every tap to the listener with true. The lines are read again from the
 * application on every call, so the list follows changes there, and a null array counts as no
 * lines.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenmefen.oim.AveaOIMApplication;

/**
 * The user's home-phone lines (AveaOIMApplication.getPhoneLines()) with one to choose; choosing a
 * line tells the listener, so the screen can enable its button.
 */
public class SubscriptionListAdapter extends BaseAdapter {

    /** A line was chosen. */
    public interface SelectionListener {
        void onSelected(boolean backEnabled);
    }

    private final Context context;
    private final SelectionListener listener;
    /**
     * -1 means nothing is chosen yet, so no row is checked until the first tap.
     */
    private int selectedPosition = -1;

    public SubscriptionListAdapter(Context context, SelectionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    private PhoneLine[] lines() {
        PhoneLine[] lines = AveaOIMApplication.getPhoneLines();
        return lines == null ? new PhoneLine[0] : lines;
    }

    @Override
    public int getCount() {
        return lines().length;
    }

    @Override
    public PhoneLine getItem(int position) {
        return lines()[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        }
        android.widget.CheckedTextView text = view.findViewById(android.R.id.text1);
        text.setText(getItem(position).getNumber());
        text.setChecked(position == selectedPosition);
        // The listener is set again on every getView, so a reused view always reports the row it
        // now shows. Redrawing after the tap moves the check mark to that row.
        view.setOnClickListener(v -> {
            selectedPosition = position;
            notifyDataSetChanged();
            listener.onSelected(true);
        });
        return view;
    }
}
