package com.zenmefen.oim.more.value_added_services.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.norroto.common.view.BaseFocusDialog;
import com.obvevex.AveaOIM.R;

import com.zenmefen.oim.more.value_added_services.models.FilterType;

import unnamed.DialogVasSortAndFilterBinding;
import unnamed.SortType;

/**
 * Tabbed sort/filter dialog that opens on the sort tab. Results go to the target fragment through
 * SortListener.
 */
public class VASSortDialog extends BaseFocusDialog {

    /**
     * These keys are used both as argument keys and as child fragment tags. VASFilterDialog uses
     * the same strings.
     */
    public static final String SORT_TYPE_KEY = "sort-type";
    public static final String FILTER_TYPE_KEY = "filter-type";

    private SortType sortType;
    private FilterType filterType;
    private SortListener listener;

    public static VASSortDialog newInstance(SortType sort, FilterType filter) {

        Bundle args = new Bundle();
        args.putSerializable(SORT_TYPE_KEY, sort);
        args.putSerializable(FILTER_TYPE_KEY, filter);

        VASSortDialog fragment = new VASSortDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments() != null){
            sortType = (SortType) getArguments().getSerializable(SORT_TYPE_KEY);
            filterType = (FilterType) getArguments().getSerializable(FILTER_TYPE_KEY);
        }

        // The listener is set only when the target fragment implements SortListener. Otherwise it
        // stays null and taps on the background do nothing.
        if(getTargetFragment() instanceof SortListener){
            listener = (SortListener) getTargetFragment();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The first tab is tagged SORT_TYPE_KEY, so tapping the left tab does nothing until the
        // filter tab has replaced it.
        showFragment(VASSortDialog.SortFragment.newInstance(sortType), SORT_TYPE_KEY);

        view.setOnClickListener(v -> {
            if(listener != null){
                listener.onDismissRequested();

                dismiss();
            }
        });

        View leftTab = view.findViewById(R.id.view_left);
        leftTab.setOnClickListener(v -> {
            // The tag check stops a tap on the tab that is already open from recreating it and
            // losing the unapplied choice.
            if(getChildFragmentManager().findFragmentByTag(SORT_TYPE_KEY) == null) {
                showFragment(VASSortDialog.SortFragment.newInstance(sortType), SORT_TYPE_KEY);
                selectTab(tabFor(leftTab));
                listener.onTabSelected(false);
            }
        });

        View rightTab = view.findViewById(R.id.view_right);
        rightTab.setOnClickListener(v -> {
            // The filter child looks for a FilterListener on this dialog's target fragment.
            // Without one, its buttons do nothing.
            if(getChildFragmentManager().findFragmentByTag(FILTER_TYPE_KEY) == null) {
                showFragment(VASFilterDialog.FilterFragment.newInstance(filterType), FILTER_TYPE_KEY);
                selectTab(tabFor(rightTab));
                listener.onTabSelected(true);
            }
        });
    }

    /**
     * replace keeps at most one child in the content area, so only one tab's tag can be found at a
     * time.
     */
    private void showFragment(Fragment fragment, String tag){

        getChildFragmentManager().beginTransaction()
                .replace(R.id.focus_dialog_content, fragment, tag)
                .commit();
    }

    /**
     * Radio list of all SortType values. Apply sends the choice and closes the parent dialog.
     */
    public static class SortFragment extends Fragment {

        private SortListener listener;
        private SortType selectedSort;
        private DialogVasSortAndFilterBinding binding;

        public static SortFragment newInstance(SortType sort){
            Bundle args = new Bundle();
            args.putSerializable(SORT_TYPE_KEY, sort);

            SortFragment fragment = new SortFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            if(getArguments() != null){
                selectedSort = (SortType) getArguments().getSerializable(SORT_TYPE_KEY);
            }

            // The listener comes from the parent dialog's target fragment, so the child has to be
            // attached inside such a dialog.
            if (getParentFragment() != null && getParentFragment().getTargetFragment() instanceof SortListener) {
                listener = (SortListener) getParentFragment().getTargetFragment();
            }
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

            binding = DataBindingUtil.inflate(inflater, R.layout.dialog_vas_sort_and_filter, container, false);
            binding.setLifecycleOwner(getViewLifecycleOwner());

            return binding.getRoot();
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            LayoutInflater inflater = LayoutInflater.from(requireContext());
            RadioGroup radioButtonGroup = binding.optionsGroup;
            radioButtonGroup.setOrientation(LinearLayout.VERTICAL);
            radioButtonGroup.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            radioButtonGroup.setDividerDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider_vertical));

            // One button per enum value, in declaration order. The one equal to the passed sort
            // starts checked. If that sort is null, none is checked.
            for(SortType filter : SortType.values()){

                RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.item_value_added_services_options, radioButtonGroup, false);
                if(selectedSort == filter) {
                    radioButton.setChecked(true);
                }
                // Each button needs its own id so that RadioGroup can keep just one of them
                // checked.
                radioButton.setId(ViewCompat.generateViewId());
                radioButton.setText(getString(filter.getResId()));
                // The choice is stored only in this field and is sent only when apply is pressed.
                radioButton.setOnClickListener(v -> this.selectedSort = filter);
                radioButton.setTypeface(ResourcesCompat.getFont(radioButton.getContext(), R.font.centrale_sans_medium));
                radioButtonGroup.addView(radioButton);
            }

            binding.applyButton.setOnClickListener(v -> {
                // Apply and close both depend on a listener. Without one, neither button closes
                // the dialog.
                if(listener != null){
                    listener.onSortSelected(selectedSort);
                    ((DialogFragment) getParentFragment()).dismiss();
                }
            });

            binding.closeButton.setOnClickListener(v -> {
                if(listener != null) {
                    listener.onDismissRequested();
                    ((DialogFragment) getParentFragment()).dismiss();
                }
            });
        }
    }

    /**
     * Callbacks from either dialog. The boolean passed to onTabSelected is not set the same way by
     * the two dialogs.
     */
    public interface SortListener {
        void onSortSelected(SortType sort);
        void onDismissRequested();
        void onTabSelected(boolean isFilterTab);
    }
}
