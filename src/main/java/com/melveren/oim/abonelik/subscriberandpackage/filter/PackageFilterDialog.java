/*
 * Shows one radio button for all packages and one for each offered speed, then reports the tapped
 * choice and closes. newInstance stores the FilterParams in the arguments, and onCreate reads them
 * back with the listener. onViewCreated then builds the buttons from those arguments, so the
 * arguments must be set first. A tap goes through apply, which hands a FilterValues to any
 * listener and dismisses either way.
 */
package com.melveren.oim.abonelik.subscriberandpackage.filter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.norroto.common.view.BaseFocusDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters a package list by speed: all packages, or those of at least one of the speeds offered.
 */
public class PackageFilterDialog extends BaseFocusDialog {

    private static final String ARG_PARAMS = "filter-params";

    private FilterListener listener;
    private FilterParams params;

    public static PackageFilterDialog newInstance(FilterParams params) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAMS, params);
        PackageFilterDialog dialog = new PackageFilterDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is the target fragment only when that fragment implements FilterListener;
        // otherwise a tap just closes the dialog.
        if (getTargetFragment() instanceof FilterListener) {
            listener = (FilterListener) getTargetFragment();
        }
        params = (FilterParams) requireArguments().getSerializable(ARG_PARAMS);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RadioGroup group = new RadioGroup(requireContext());
        group.setOrientation(LinearLayout.VERTICAL);
        List<Integer> choices = new ArrayList<>();
        // 0 comes first and stands for no filter; with speeds [16, 50] the buttons read all, 16
        // Mbps and up, and 50 Mbps and up.
        choices.add(0);
        choices.addAll(params.speeds);
        for (int speed : choices) {
            RadioButton button = new RadioButton(requireContext());
            // Each button needs its own id so the RadioGroup can keep only one of them checked.
            button.setId(ViewCompat.generateViewId());
            button.setText(speed == 0 ? "Tümü" : speed + " Mbps ve üzeri");
            // If selectedMinSpeed matches none of the choices, no button starts checked.
            button.setChecked(speed == params.selectedMinSpeed);
            // A click applies the filter, not a change of the checked button, so tapping the
            // choice already checked still reports it. Each iteration's speed is captured
            // separately.
            button.setOnClickListener(v -> apply(speed));
            group.addView(button);
        }
        ((FrameLayout) view.findViewById(com.obvevex.AveaOIM.R.id.focus_dialog_content)).addView(group,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void apply(int minSpeed) {
        if (listener != null) {
            listener.onFilterApplied(new FilterValues(minSpeed));
        }
        dismiss();
    }

    public interface FilterListener {
        void onFilterApplied(FilterValues filterValues);
    }
}
