package com.norroto.common.monthyearpicker;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import unnamed.PickerAdapter;
import com.obvevex.AveaOIM.R;

/**
 * Bottom sheet for picking a card expiry month and year; the year list starts at the current year
 * and runs yearCount years ahead.
 */
public class MonthYearPickerDialog extends DialogFragment {
    public final String tag = "MonthYearPickerDialog";

    private final static List<String> MONTHS = Arrays.asList("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12");

    /**
     * Calendar.MONTH is zero-based, so 1 is added to match the "01".."12" labels; March gives 3.
     */
    private final int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
    private final int currentYear = Calendar.getInstance().get(Calendar.YEAR);

    private List<String> yearLabels = new ArrayList<>();

    private Context context;
    private MonthYearTextView target;
    private int targetId = View.NO_ID;

    private PickerAdapter monthAdapter;
    private PickerAdapter yearAdapter;

    /**
     * Defaults to 10 years; setYearCount ignores zero or negative counts.
     */
    private int yearCount = 10;

    private int selectedMonthIndex = -1;
    private int selectedYearIndex = -1;

    private boolean monthSelected;
    private boolean yearSelected;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        target = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps the selection indexes across configuration changes.
        setRetainInstance(true);
    }

    @Override
    public int getTheme() {
        return R.style.MONTH_YEAR_DIALOG_theme;
    }

    public void setTarget(MonthYearTextView target) {
        this.target = target;
        this.targetId = target != null ? target.getId() : View.NO_ID;
    }

    public void setYearCount(int count) {
        if (count > 0) {
            yearCount = count;
        }
    }

    @Override
    public void onResume() {
        Window window = getDialog().getWindow();

        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_month_year, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (targetId != View.NO_ID && getActivity() != null) {
            View found = getActivity().findViewById(targetId);
            if (found instanceof MonthYearTextView) {
                target = (MonthYearTextView) found;
            }
        }

        TextView tvClose = view.findViewById(R.id.tvClose);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button applies the current selection and dismisses, even if only one
                // part was chosen.
                applySelection(true);
            }
        });

        yearLabels = new ArrayList<>();
        for (int i = 0; i < yearCount; i++) {
            // With yearCount 11 and a current year of 2030 this makes labels "2030" to "2040".
            yearLabels.add(Integer.toString(currentYear + i));
        }

        monthAdapter = new PickerAdapter(context, MONTHS);
        yearAdapter = new PickerAdapter(context, yearLabels);

        RecyclerView monthRecyclerView = (RecyclerView) view.findViewById(R.id.MONTH_YEAR_month_recycler_view);
        monthRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        monthRecyclerView.setAdapter(monthAdapter);
        monthAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                monthSelected = true;
                selectedMonthIndex = position;
                applySelection(false);
                // Choosing a month already past this year disables the current year, index 0.
                updateYearOptions(position);
            }
        });

        RecyclerView yearRecyclerView = (RecyclerView) view.findViewById(R.id.MONTH_YEAR_year_recycler_view);
        yearRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        yearRecyclerView.setAdapter(yearAdapter);
        yearAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                yearSelected = true;
                selectedYearIndex = position;
                applySelection(false);
                updateMonthOptions(position);
            }
        });

        if (target != null) {
            // Uses the target's "MM" text; no match falls back to the current month's index.
            selectedMonthIndex = MONTHS.indexOf(target.getMonth());
            if (selectedMonthIndex >= 0) {
                monthAdapter.setSelectedPosition(selectedMonthIndex);
                monthRecyclerView.smoothScrollToPosition(selectedMonthIndex);
            } else {
                // Zero-based MONTH is the right index into MONTHS; March gives index 2, label
                // "03".
                selectedMonthIndex = Calendar.getInstance().get(Calendar.MONTH);
                monthAdapter.setSelectedPosition(selectedMonthIndex);
                monthRecyclerView.smoothScrollToPosition(selectedMonthIndex);
            }

            selectedYearIndex = yearLabels.indexOf(target.getYear());
            if (selectedYearIndex >= 0) {
                yearAdapter.setSelectedPosition(selectedYearIndex);
                yearRecyclerView.smoothScrollToPosition(selectedYearIndex);
            } else {
                // With no valid year in the text, index 1 is picked, the year after the current
                // one; this needs a yearCount of at least 2.
                selectedYearIndex = 1;
                yearAdapter.setSelectedPosition(selectedYearIndex);
                yearRecyclerView.smoothScrollToPosition(selectedYearIndex);
            }

            updateMonthOptions(selectedYearIndex);
            updateYearOptions(selectedMonthIndex);
        }

    }

    private void updateMonthOptions(int selectedYear) {
        // selectedYear is an index into yearLabels, not a year value.
        int year = Integer.parseInt(yearLabels.get(selectedYear));
        if (year == currentYear) {
            List<Integer> disable = new ArrayList<>();
            for (int i = 0; i < MONTHS.size(); i++) {
                int month = Integer.parseInt(MONTHS.get(i));
                // In the current year every month before this one is disabled; in March, "01" and
                // "02" are disabled.
                if (month < currentMonth) {
                    disable.add(i);
                }
            }

            monthAdapter.setDisabledPositions(disable);
        } else {
            monthAdapter.setDisabledPositions(new ArrayList<>());
        }
    }

    private void updateYearOptions(int selectedMonth) {
        int month = Integer.parseInt(MONTHS.get(selectedMonth));
        if (month < currentMonth) {
            // the current year is the first entry
            yearAdapter.setDisabledPositions(Collections.singletonList(0));
        } else {
            yearAdapter.setDisabledPositions(new ArrayList<>());
        }
    }


    private void applySelection(boolean force) {
        if (target != null) {
            // Both indexes must be valid here; they stay -1 when no target was set, and get would
            // then throw.
            target.setExpirationDate(MONTHS.get(selectedMonthIndex), yearLabels.get(selectedYearIndex));
        }

        // The dialog closes once both a month and a year are picked in this session, or when
        // forced.
        if (force || (monthSelected && yearSelected)) {
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (target != null) {
            // The selection is written again on every dismiss, including back presses, so the
            // target always shows the last indexes.
            target.setExpirationDate(MONTHS.get(selectedMonthIndex), yearLabels.get(selectedYearIndex));
        }
        super.onDismiss(dialog);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        // The flags are reset after each show, so every opening needs a new pick of month and
        // year.
        this.monthSelected = false;
        this.yearSelected = false;
    }
}
