package com.zenmefen.oim.more.value_added_services.details.subscription;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.dialog.list.SimpleListFragmentDialog;
import com.zenmefen.oim.more.value_added_services.models.VasItem;
import com.obvevex.AveaOIM.R;

import java.util.Calendar;
import java.util.List;

import unnamed.ActionHandler;
import unnamed.DateSelection;
import unnamed.DefaultDateSelection;
import unnamed.ErrorReporter;
import unnamed.OptionsModel;
import unnamed.SubscriptionAdapter;
import unnamed.FragmentValueAddedServiceMultipleSubscriptionBinding;
import unnamed.SubscriptionRepository;
import unnamed.SubscriptionViewModel;
import unnamed.ThemeProvider;
import unnamed.EventObserver;

/**
 * Shows a value-added service's subscription items and turns each view-model event into a dialog,
 * date picker or list update.
 */
public class MultipleSubscriptionFragment extends BaseFragment {

    private static final String ARG_DETAIL_MODEL = "valueAddedServiceDetailModel";

    private VasItem.Item detailItem;
    private SubscriptionViewModel viewModel;
    private ActionHandler actionHandler;

    /**
     * The item travels as a Parcelable argument, so it is restored with the fragment after
     * recreation.
     */
    public static MultipleSubscriptionFragment newInstance(VasItem.Item model) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_DETAIL_MODEL, model);
        MultipleSubscriptionFragment fragment = new MultipleSubscriptionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        actionHandler = new ActionHandler(this);

        // With no arguments, detailItem stays null and the later getTitle() calls would throw.
        if(getArguments() != null){
            detailItem = getArguments().getParcelable(ARG_DETAIL_MODEL);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The factory passes the item and repository into the view model. The provider only calls
        // it when no instance is stored yet, so recreation keeps the existing view model.
        ViewModelProvider.Factory factory = new DetailViewModelFactory(detailItem, new SubscriptionRepository(getActivity()));
        viewModel = new ViewModelProvider(this, factory).get(SubscriptionViewModel.class);

        FragmentValueAddedServiceMultipleSubscriptionBinding binding = FragmentValueAddedServiceMultipleSubscriptionBinding.inflate(inflater, container, false);
        binding.setViewModel(viewModel);
        // Ties binding updates to the view's lifecycle, not the fragment's, so a destroyed view is
        // never updated.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        SubscriptionAdapter adapter = new SubscriptionAdapter(viewModel);
        binding.recyclerView.setAdapter(adapter);

        // Every observer uses getViewLifecycleOwner(), so observers from an earlier view are
        // removed when that view is destroyed and are not stacked.
        viewModel.loadingLiveData()
                .observe(getViewLifecycleOwner(), this::showLoading);

        // List options and option prompts both open the same list dialog.
        viewModel.listLiveData()
                .observe(getViewLifecycleOwner(), new EventObserver<>(this::showListDialog));

        viewModel.messageLiveData()
                .observe(getViewLifecycleOwner(), new EventObserver<>(this::showMessageDialog));

        viewModel.optionsLiveData()
                .observe(getViewLifecycleOwner(), new EventObserver<>(this::showListDialog));

        // Item lists go straight to the adapter; every other stream is wrapped in EventObserver.
        viewModel.itemsLiveData()
                .observe(getViewLifecycleOwner(), adapter::updateItems);

        viewModel.dateLiveData()
                .observe(getViewLifecycleOwner(), new EventObserver<>(this::showDatePicker));

        viewModel.confirmLiveData()
                .observe(getViewLifecycleOwner(), new EventObserver<>(this::showConfirmDialog));

        viewModel.renewalLiveData()
                .observe(getViewLifecycleOwner(), new EventObserver<>(this::showRenewalDialog));

        viewModel.subscribeLiveData()
                .observe(getViewLifecycleOwner(), new EventObserver<>(this::showSubscribeDialog));

        return binding.getRoot();
    }

    /**
     * The picker opens on today and only allows dates from 1948-05-01 up to today.
     */
    private void showDatePicker(DateSelection dateSelection) {
        Calendar newCalendar = Calendar.getInstance();
        // The upper bound is taken before the calendar is changed below. Reading it afterwards
        // would give the lower bound instead.
        long maxDate = newCalendar.getTimeInMillis();

        final DatePickerDialog dialog = new DatePickerDialog(requireContext(), ThemeProvider.get().getPickerDialogTheme(), (view, year, monthOfYear, dayOfMonth) -> {
            // The picker's month is zero-based, as in Calendar, and is passed on unchanged.
            dateSelection.setDate(dayOfMonth, monthOfYear, year);
            viewModel.selectValue(dateSelection.getDate());
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        // Calendar.MONTH is zero-based, so 4 is May. The time of day stays the current one.
        newCalendar.set(Calendar.YEAR, 1948);
        newCalendar.set(Calendar.MONTH, 4);
        newCalendar.set(Calendar.DAY_OF_MONTH, 1);
        long minDate = newCalendar.getTimeInMillis();

        dialog.getDatePicker().setMinDate(minDate);
        dialog.getDatePicker().setMaxDate(maxDate);

        dialog.show();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The title comes from the item passed in newInstance, so that item must be present here.
        requireBaseActivity().setTitle(detailItem.getTitle());
    }

    /**
     * onResume runs on every return to the foreground, so the date picker opens again each time.
     */
    @Override
    public void onResume() {
        super.onResume();

        showDatePicker(new DefaultDateSelection(detailItem.getTitle()));
    }

    /**
     * Builds a single-choice list from the model's options. A null list shows nothing.
     */
    private void showListDialog(OptionsModel model) {
        List<String> options = model.getOptions();

        if(options != null){
            SimpleListFragmentDialog listDialog = SimpleListFragmentDialog.newInstance(options.toArray(new String[0]));

            // `which` indexes the same list that built the array, so the positions match.
            listDialog.setListItemClickListener(which -> {
                model.select(options.get(which));

                viewModel.selectValue(model.getSelected());
            });

            // show() can throw when the fragment's state is already saved. The error is reported
            // and the dialog is skipped so the screen stays up.
            try {
                listDialog.show(getChildFragmentManager(), SimpleListFragmentDialog.class.getSimpleName());
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }
    }

    private void showMessageDialog(String message) {
        // Null or empty messages are ignored.
        if(!TextUtils.isEmpty(message)) {
            OimAlertDialog.builder()
                    .setMessage(message)
                    .setFirstButton(R.string.tamam, () -> actionHandler.onConfirm())
                    .setCancelable(false)
                    .show(getActivity());
        }
    }

    /**
     * Confirming calls onCancelConfirmed. The second button only closes the dialog.
     */
    private void showConfirmDialog(String message) {
        OimAlertDialog.builder()
                .setMessage(message)
                .setFirstButton(R.string.onay_short, (OimAlertDialog.ButtonListener) this::onCancelConfirmed)
                .setSecondButton(R.string.vazgec, null)
                .setCancelable(false)
                .show(getActivity());
    }

    public void onCancelConfirmed() {
        viewModel.cancelSubscription();
    }

    /**
     * Offers renewal now (true) or at the renewal date (false). The first button only closes the
     * dialog.
     */
    private void showRenewalDialog(String message) {
        OimAlertDialog.builder()
                .setMessage(message)
                .setFirstButton(R.string.vazgec, (OimAlertDialog.ButtonListener) null)
                .setSecondButton(R.string.now, () -> viewModel.confirm(true))
                .setThirdButton(R.string.renewal_date, () -> viewModel.confirm(false))
                .setStackedButtons(true)
                .setCancelable(false)
                .show(getActivity());
    }

    /**
     * Confirming renews right away, the same as choosing "now" in the renewal dialog.
     */
    private void showSubscribeDialog(String message) {
        OimAlertDialog.builder()
                .setMessage(message)
                .setFirstButton(R.string.vazgec, (OimAlertDialog.ButtonListener) null)
                .setSecondButton(R.string.onay_title, this::onRenewConfirmed)
                .setCancelable(false)
                .show(getActivity());
    }

    public void onRenewConfirmed() {
        viewModel.confirm(true);
    }

    /**
     * Builds SubscriptionViewModel for whatever class is asked for. The unchecked cast holds only
     * when the requested class is SubscriptionViewModel.
     */
    static class DetailViewModelFactory implements ViewModelProvider.Factory {

        private VasItem.Item detailItem;
        private SubscriptionRepository repository;

        DetailViewModelFactory(VasItem.Item model, SubscriptionRepository repository) {
            this.detailItem = model;
            this.repository = repository;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new SubscriptionViewModel(detailItem, repository);
        }
    }
}
