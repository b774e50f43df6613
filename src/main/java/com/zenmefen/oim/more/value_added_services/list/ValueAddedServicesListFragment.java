/*
 * Holds the full server list in services, along with the current sort and filter choices; render()
 * rebuilds the shown rows from these each time, so a new sort or filter only redraws and never
 * fetches again. onResume fetches the list on every return, and the sort and filter dialogs report
 * back through the target-fragment callbacks. A row opens its subscription page on top of the
 * activity's content.
 */
package com.zenmefen.oim.more.value_added_services.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.norroto.common.view.BaseFocusDialog;
import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.more.value_added_services.details.subscription.MultipleSubscriptionFragment;
import com.zenmefen.oim.more.value_added_services.models.FilterType;
import com.zenmefen.oim.more.value_added_services.models.ValueAddedService;
import com.zenmefen.oim.more.value_added_services.models.VasItem;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import unnamed.FragmentValueAddedServicesListBinding;
import unnamed.SortType;
import unnamed.SubscriptionRepository;

/**
 * The line's value-added services from the server, filtered by group and sorted through the sort and
 * filter dialogs; a service opens its subscription page. The list is read again on each return.
 */
public class ValueAddedServicesListFragment extends BaseFragment
        implements VASSortDialog.SortListener, VASFilterDialog.FilterListener {

    /**
     * Null until onCreateView runs; the fetch callback checks it before rendering.
     */
    private FragmentValueAddedServicesListBinding binding;
    private SubscriptionRepository repository;
    /**
     * The complete, unfiltered list, cleared and refilled on each fetch; render() works on a copy
     * of it.
     */
    private final List<ValueAddedService> services = new ArrayList<>();
    /**
     * RECOMMENDED keeps the server's order (render() only sorts for the other types), and ALL
     * shows every service.
     */
    private SortType sortType = SortType.RECOMMENDED;
    private FilterType filterType = FilterType.ALL;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        repository = new SubscriptionRepository(requireContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_value_added_services_list, container, false);
        // Both dialogs get both current choices, so each one can show the selection made in the
        // other.
        binding.sortButton.setOnClickListener(v -> showDialog(VASSortDialog.newInstance(sortType, filterType)));
        binding.filterButton.setOnClickListener(v -> showDialog(VASFilterDialog.newInstance(sortType, filterType)));
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        requireBaseActivity().setActionBarTitle(getString(R.string.value_added_services_title));
        showLoading(true);
        repository.fetchServices(response -> {
            showLoading(false);
            // Clearing first keeps repeated resumes from duplicating rows; a null response or null
            // list leaves the list empty, so the empty text shows.
            services.clear();
            if (response != null && response.getSubscriptions() != null) {
                services.addAll(response.getSubscriptions());
            }
            // The answer may arrive after the view is gone, and rendering then would touch a null
            // binding.
            if (binding != null) {
                render();
            }
        }, message -> {
            // Errors are dropped when the fragment is no longer added or the message is empty.
            if (isAdded() && !TextUtils.isEmpty(message)) {
                showErrorMessage(message);
            }
        });
    }

    private void showDialog(BaseFocusDialog dialog) {
        dialog.setFocusTopFromView(binding.sortBar);
        // Makes this fragment the target of the dialog's results, so the choices come back through
        // onSortSelected and onFilterSelected.
        dialog.setTargetFragment(this, 0);
        dialog.show(getParentFragmentManager(), dialog.getClass().getSimpleName());
    }

    private void render() {
        List<ValueAddedService> shown = new ArrayList<>();
        for (ValueAddedService service : services) {
            // A null filter counts as ALL; otherwise a service passes only when its filter type
            // equals the chosen one.
            if (filterType == null || filterType == FilterType.ALL || filterType == service.getFilterType()) {
                shown.add(service);
            }
        }
        // The Turkish collator sorts names by Turkish alphabet order, so "Çağrı" comes between "C"
        // and "D" instead of after "Z" as plain code-point order would put it.
        Collator collator = Collator.getInstance(new Locale("tr"));
        if (sortType == SortType.NAME) {
            shown.sort((a, b) -> collator.compare(a.getName(), b.getName()));
        } else if (sortType == SortType.PRICE_ASCENDING) {
            // List.sort is stable, so services with equal prices keep the server's order.
            shown.sort(Comparator.comparingDouble(ValueAddedService::getPrice));
        } else if (sortType == SortType.PRICE_DESCENDING) {
            // Highest price first: 4.99, 9.99 and 1.50 show as 9.99, 4.99 and 1.50.
            shown.sort(Comparator.comparingDouble(ValueAddedService::getPrice).reversed());
        }

        // The button shows the generic filter label for all services, or the chosen group's own
        // label.
        binding.filterButton.setText(filterType == null || filterType == FilterType.ALL
                ? getString(R.string.focus_dialog_filter) : getString(filterType.getResId()));
        // The old rows are removed first, so each render replaces the list instead of adding to
        // it.
        binding.servicesLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        for (ValueAddedService service : shown) {
            // Inflated without attaching and then added explicitly below. The price is formatted
            // with two decimals in the Turkish locale, so 9.5 shows as "9,50".
            View row = inflater.inflate(R.layout.item_value_added_services, binding.servicesLayout, false);
            ((TextView) row.findViewById(R.id.vas_name)).setText(service.getName());
            ((TextView) row.findViewById(R.id.vas_summary)).setText(service.getSummary());
            ((TextView) row.findViewById(R.id.vas_price)).setText(getString(R.string.value_added_services_price,
                    String.format(new Locale("tr"), "%.2f", service.getPrice()), service.getPeriod()));
            // The status mark shows only for services the line is subscribed to.
            row.findViewById(R.id.vas_status).setVisibility(service.isSubscriptionStatus() ? View.VISIBLE : View.GONE);
            // The service travels to the subscription page as VasItem.Item; the page replaces the
            // activity content on the back stack, and coming back triggers onResume and a new
            // fetch.
            row.setOnClickListener(v -> requireActivity().getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, MultipleSubscriptionFragment.newInstance(new VasItem.Item(service)))
                    .addToBackStack(null)
                    .commit());
            binding.servicesLayout.addView(row);
        }
        // The empty text shows both when the fetch gave nothing and when the filter leaves
        // nothing.
        binding.emptyText.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * A new sort only re-renders the kept list; no fetch is made.
     */
    @Override
    public void onSortSelected(SortType sort) {
        sortType = sort;
        render();
    }

    @Override
    public void onFilterSelected(FilterType filter) {
        filterType = filter;
        render();
    }

    /**
     * Required by the dialog listeners; this screen has nothing to do on these events.
     */
    @Override
    public void onDismissRequested() {
    }

    @Override
    public void onTabSelected(boolean isSortTab) {
    }
}
