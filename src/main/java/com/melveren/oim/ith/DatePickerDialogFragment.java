package com.melveren.oim.ith;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.obvevex.AveaOIM.R;

import java.util.Calendar;

/**
 * Shows a date picker seeded from its arguments and reports the chosen date or the dismissal to a
 * listener. The listener lives only in a field, not in the arguments, so after the fragment is
 * recreated it stays null until setListener is called again.
 */
public class DatePickerDialogFragment extends DialogFragment
        implements DatePickerDialog.OnDateSetListener {

    private DateSelectionListener listener;
    private static final String KEY_YEAR = "year";
    private static final String KEY_MONTH = "month";
    private static final String KEY_DAY = "day";
    private static final String KEY_MIN_DATE = "min-date";
    private static final String KEY_MAX_DATE = "max-date";
    private int year, month, day;
    private long minDate, maxDate;

    public static DatePickerDialogFragment newInstance() {
        DatePickerDialogFragment pickerDialogFragment = new DatePickerDialogFragment();
        return pickerDialogFragment;
    }

    /**
     * A zero year means "no initial date", so the picker opens on today within the given bounds.
     */
    public static DatePickerDialogFragment newInstance(long minDate, long maxDate) {
        return newInstance(0, 0, 0, minDate, maxDate);
    }

    public static DatePickerDialogFragment newInstance(int year, int month, int day) {
        return newInstance(year, month, day, 0, 0);
    }

    /**
     * The month is zero-based, as in Calendar.MONTH (0 is January). A zero minDate or maxDate
     * means that side has no limit, so the epoch instant itself cannot be used as a bound.
     */
    public static DatePickerDialogFragment newInstance(int year, int month, int day, long minDate, long maxDate) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_YEAR, year);
        bundle.putInt(KEY_MONTH, month);
        bundle.putInt(KEY_DAY, day);
        bundle.putLong(KEY_MIN_DATE, minDate);
        bundle.putLong(KEY_MAX_DATE, maxDate);

        DatePickerDialogFragment pickerDialogFragment = new DatePickerDialogFragment();
        pickerDialogFragment.setArguments(bundle);
        return pickerDialogFragment;
    }

    public void setListener(DateSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The no-argument newInstance sets no arguments, so all fields stay 0 and fall through to
        // today below.
        if (bundle != null && bundle.containsKey(KEY_YEAR)) {
            year = bundle.getInt(KEY_YEAR, 0);
            month = bundle.getInt(KEY_MONTH, 0);
            day = bundle.getInt(KEY_DAY, 0);
            minDate = bundle.getLong(KEY_MIN_DATE, 0);
            maxDate = bundle.getLong(KEY_MAX_DATE, 0);
        }

        // The year acts as the "unset" marker. Month and day are only replaced together with it,
        // so a zero day with a non-zero year is passed to the dialog unchanged.
        if (year == 0) {
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DATE);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null)
            listener.onDismissed();
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        DatePickerDialog datePicker = new DatePickerDialog(getActivity(), R.style.PopupDialogTheme, this, year, month, day);
        datePicker.setTitle(getContext().getString(R.string.ith_date_picker_title));
        DatePicker tempDatePicker = datePicker.getDatePicker();
        // Bounds are applied only when non-zero, so the picker's own default range applies
        // otherwise.
        if (minDate != 0)
            tempDatePicker.setMinDate(minDate);

        if (maxDate != 0)
            tempDatePicker.setMaxDate(maxDate);
        return datePicker;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title view belongs to the platform dialog layout and has no R id here, so it is
        // looked up by resource name. It is colored in onResume because the dialog's views exist
        // by then, not in onCreateDialog.
        int titleDividerId = getResources().getIdentifier("android:id/alertTitle", null, null);
        TextView textView = getDialog().findViewById(titleDividerId);
        textView.setTextColor(getResources().getColor(R.color.tt_blue));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        if (listener != null)
            listener.onDateSelected(year, month, dayOfMonth);
    }

    /** The same listener under the names the TV package screen implements it. */
    public interface Listener {
        void onDialogCancelled();
        void onDateSet(int year, int month, int day);
    }

    public void setListener(Listener listener) {
        setListener(new DateSelectionListener() {
            @Override
            public void onDateSelected(int year, int month, int day) {
                listener.onDateSet(year, month, day);
            }

            @Override
            public void onDismissed() {
                listener.onDialogCancelled();
            }
        });
    }

    public interface DateSelectionListener {
        void onDateSelected(int year, int month, int day);
        void onDismissed();
    }
}
