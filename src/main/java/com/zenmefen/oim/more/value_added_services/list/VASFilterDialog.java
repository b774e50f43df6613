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
 * Tabbed sort/filter dialog that opens on the filter tab. Results go to the target fragment
 * through FilterListener.
 */
public class VASFilterDialog extends BaseFocusDialog {

    private SortType sortType;
    private FilterType filterType;
    private FilterListener listener;

    public static VASFilterDialog newInstance(SortType sort, FilterType filter) {
        
        Bundle args = new Bundle();
        // These keys match VASSortDialog.SORT_TYPE_KEY and FILTER_TYPE_KEY, which both dialogs
        // also use as child fragment tags.
        args.putSerializable("sort-type", sort);
        args.putSerializable("filter-type", filter);

        VASFilterDialog fragment = new VASFilterDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments() != null){
            sortType = (SortType) getArguments().getSerializable("sort-type");
            filterType = (FilterType) getArguments().getSerializable("filter-type");
        }

        // The listener is set only when the target fragment implements FilterListener. Otherwise
        // it stays null and taps on the background do nothing.
        if(getTargetFragment() instanceof FilterListener){
            listener = (FilterListener) getTargetFragment();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The first tab is tagged FILTER_TYPE_KEY, so tapping the right tab does nothing until the
        // sort tab has replaced it.
        showFragment(VASFilterDialog.FilterFragment.newInstance(filterType), VASSortDialog.FILTER_TYPE_KEY);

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
            if(getChildFragmentManager().findFragmentByTag(VASSortDialog.SORT_TYPE_KEY) == null) {
                showFragment(VASSortDialog.SortFragment.newInstance(sortType), VASSortDialog.SORT_TYPE_KEY);
                selectTab(tabFor(leftTab));
                listener.onTabSelected(true);
            }
        });

        View rightTab = view.findViewById(R.id.view_right);
        rightTab.setOnClickListener(v -> {
            if(getChildFragmentManager().findFragmentByTag(VASSortDialog.FILTER_TYPE_KEY) == null) {
                showFragment(VASFilterDialog.FilterFragment.newInstance(filterType), VASSortDialog.FILTER_TYPE_KEY);
                selectTab(tabFor(rightTab));
                listener.onTabSelected(false);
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
     * Radio list of all FilterType values. Apply sends the choice and closes the parent dialog.
     */
    public static class FilterFragment extends Fragment {

        private FilterListener listener;
        private FilterType selectedFilter;
        private DialogVasSortAndFilterBinding binding;

        public static FilterFragment newInstance(FilterType filter){
            Bundle args = new Bundle();
            args.putSerializable("filter-type", filter);

            FilterFragment fragment = new FilterFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            if(getArguments() != null){
                selectedFilter = (FilterType) getArguments().getSerializable("filter-type");
            }

            // The listener comes from the parent dialog's target fragment, so the callback reaches
            // the same place from either dialog.
            if (getParentFragment() != null && getParentFragment().getTargetFragment() instanceof FilterListener) {
                listener = (FilterListener) getParentFragment().getTargetFragment();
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

            // One button per enum value, in declaration order. The one equal to the passed filter
            // starts checked. If that filter is null, none is checked.
            for(FilterType filter : FilterType.values()){

                RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.item_value_added_services_options, radioButtonGroup, false);
                if(selectedFilter == filter) {
                    radioButton.setChecked(true);
                }
                // Each button needs its own id so that RadioGroup can keep just one of them
                // checked.
                radioButton.setId(ViewCompat.generateViewId());
                radioButton.setText(getString(filter.getResId()));
                // The choice is stored only in this field, so it is lost if this child fragment is
                // replaced before apply.
                radioButton.setOnClickListener(v -> selectedFilter = filter);
                radioButton.setTypeface(ResourcesCompat.getFont(radioButton.getContext(), R.font.centrale_sans_medium));
                radioButtonGroup.addView(radioButton);
            }

            binding.applyButton.setOnClickListener(v -> {
               // Apply and close both depend on a listener. Without one, neither button closes the
               // dialog.
               if(listener != null){
                   listener.onFilterSelected(selectedFilter);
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
    public interface FilterListener {
        void onFilterSelected(FilterType filter);
        void onDismissRequested();
        void onTabSelected(boolean isSortTab);
    }
}
