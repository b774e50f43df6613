package com.melveren.oim.abonelik.subscriberandpackage.sort;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.norroto.common.view.BaseFocusDialog;
import com.obvevex.AveaOIM.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.SortType;

/**
 * Dialog that lists the given sort types as radio buttons and reports the tapped one to its target
 * fragment, which must implement OnSortTypeSelectedListener.
 */
public class PackageSortDialog extends BaseFocusDialog {
    private static final String ARG_SORT_TYPES = "sort-types";
    private static final String ARG_SORT_TYPE = "sort-type";

    private OnSortTypeSelectedListener listener;
    private SortType selectedSortType;
    private List<SortType> sortTypes;

    public static PackageSortDialog newInstance(List<SortType> sortTypes, SortType sortType) {
        Bundle args = new Bundle();
        // Copied into an ArrayList so the list is Serializable whatever List type the caller
        // passed.
        args.putSerializable(ARG_SORT_TYPES, new ArrayList<>(sortTypes));
        args.putSerializable(ARG_SORT_TYPE, sortType);

        PackageSortDialog fragment = new PackageSortDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The listener comes from the target fragment, so a caller must set one before showing the
        // dialog or taps do nothing.
        if (getTargetFragment() instanceof OnSortTypeSelectedListener) {
            listener = (OnSortTypeSelectedListener) getTargetFragment();
        }

        if (getArguments() != null) {
            selectedSortType = (SortType) getArguments().getSerializable(ARG_SORT_TYPE);
            sortTypes = (ArrayList<SortType>) getArguments().getSerializable(ARG_SORT_TYPES);
        }

        // An empty or missing list fails fast here rather than showing a dialog with no choices.
        if (sortTypes == null || sortTypes.isEmpty()) {
            throw new IllegalStateException("Empty sort item list!");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LayoutInflater inflater = LayoutInflater.from(requireContext());

        RadioGroup radioGroup = new RadioGroup(requireContext());
        radioGroup.setOrientation(LinearLayout.VERTICAL);
        radioGroup.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        radioGroup.setDividerDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider_vertical));

        for (SortType sortType : sortTypes) {
            RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.item_broadband_packages_sort, radioGroup, false);
            // Compared by identity, so only the same instance as the selected type is pre-checked.
            if (selectedSortType == sortType) {
                radioButton.setChecked(true);
            }

            // Each button gets a fresh id so the RadioGroup can track a single checked button
            // among the inflated items.
            radioButton.setId(ViewCompat.generateViewId());
            radioButton.setText(sortType.getText());
            radioButton.setOnClickListener(v -> selectSortType(sortType));
            radioGroup.addView(radioButton);
        }

        ((FrameLayout) view.findViewById(R.id.focus_dialog_content))
                .addView(radioGroup, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));
    }

    /**
     * Without a listener the tap is ignored and the dialog stays open.
     */
    private void selectSortType(SortType sortType) {
        if (listener != null) {
            listener.onSortTypeSelected(sortType);
            dismiss();
        }
    }

    public interface OnSortTypeSelectedListener {
        void onSortTypeSelected(SortType sortType);
    }
}
