package com.zenmefen.oim.more.network_services.share_credit.details;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.contact.ContactActivity;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.obvevex.AveaOIM.R;

import unnamed.CreditShareNavigator;
import unnamed.CreditShareRepository;
import unnamed.CreditTransactionsDetailsBinding;
import unnamed.CreditTransactionsViewModel;
import unnamed.ErrorMessageResolver;
import unnamed.EventObserver;
import unnamed.PermissionHelper;

public class CreditTransactionsDetailsFragment extends BaseFragment {

    /**
     * This key carries the tab kind from newInstance to onCreate. Being stored in the arguments,
     * the value is restored when the fragment is recreated.
     */
    private static final String ARG_SEND_TAB = "tab-send";

    private CreditTransactionsViewModel viewModel;
    private final static int REQUEST_CONTACT = 0x01;
    private CreditShareNavigator navigator;
    private boolean sendTab;

    public static CreditTransactionsDetailsFragment newInstance(boolean isSend) {
        CreditTransactionsDetailsFragment fragment = new CreditTransactionsDetailsFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_SEND_TAB, isSend);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, sendTab stays false, so the fragment acts as the request tab.
        if (getArguments() != null) {
            sendTab = getArguments().getBoolean(ARG_SEND_TAB);
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        CreditShareRepository repository = new CreditShareRepository(getActivity());

        // sendTab is read in onCreate, which runs before onCreateView, so the factory sees the
        // value restored from the arguments.
        DetailsViewModelFactory factory = new DetailsViewModelFactory(repository, sendTab);
        viewModel = new ViewModelProvider(this, factory).get(CreditTransactionsViewModel.class);

        CreditTransactionsDetailsBinding binding = CreditTransactionsDetailsBinding.inflate(inflater, container, false);
        binding.setViewModel(viewModel);
        // The cast assumes the host activity is a BaseMobileActivity.
        navigator = new CreditShareNavigator((BaseMobileActivity) getActivity());
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // REQUEST_CONTACT is used both for the contact pick result and for the permission request
        // in openContacts.
        if (requestCode == REQUEST_CONTACT) {
            // taking contact number from the intent
            if (resultCode == Activity.RESULT_OK) {
                // The chosen number comes back in the "RESULT_PHONE" extra, and only on RESULT_OK.
                String tel = data.getStringExtra("RESULT_PHONE");
                viewModel.setPhoneNumber(tel);
            }
        }
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        observeViewModel();
    }

    private void observeViewModel() {
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::setLoading);
        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), new EventObserver<>(this::showErrorMessage));
        viewModel.getContactsClick().observe(getViewLifecycleOwner(), new EventObserver<>(view -> openContacts()));
        viewModel.getShowTransactionDialog().observe(getViewLifecycleOwner(), new EventObserver<>(this::showTransactionDialog));
        viewModel.getTransactionResult().observe(getViewLifecycleOwner(), new EventObserver<>(this::showConfirmDialog));
    }


    /**
     * Once the user confirms a successful transaction, the service screen is opened. A failure
     * only closes the dialog.
     */
    private void showConfirmDialog(Pair<Boolean, String> confirmResponse) {
        OimAlertDialog
                .builder()
                .setMessage(confirmResponse.second)
                .setPositiveButton(R.string.Onayla, () -> {
                    if (confirmResponse.first) navigator.showServiceScreen();
                })
                .setCancelable(false)
                .show(getActivity());
    }

    /**
     * When isFree is true, the send or request prompt is shown, and confirming runs the
     * transaction. When it is false, the cancel-service prompt is shown, and confirming cancels
     * the service.
     */
    private void showTransactionDialog(boolean isFree) {
        String message;

        if (isFree) {
            message = sendTab
                    ? ErrorMessageResolver.getMessage(getActivity(), R.string.network_services_share_credit_send_popup_msg, "13290")
                    : ErrorMessageResolver.getMessage(getActivity(), R.string.network_services_share_credit_request_popup_msg, "13291");
        } else {
            message = ErrorMessageResolver.getMessage(getActivity(), R.string.network_services_share_credit_cancel_text, "2538");
        }

        // Every message template is formatted with the phone number first and the amount second,
        // so the text must take two string placeholders in that order.
        String infoMsg = String.format(message, viewModel.getPhoneNumber().get(), viewModel.getAmount().get());
        OimAlertDialog.builder()
                .setMessage(infoMsg)
                .setPositiveButton(R.string.onay_short, () -> {
                    if (isFree) {
                        viewModel.confirmTransaction();
                    } else
                        viewModel.cancelService();
                })
                .setNegativeButton(R.string.vazgec, null)
                .setCancelable(false)
                .show(getActivity());
    }

    /**
     * Contacts open at once if READ_CONTACTS is granted. Otherwise the permission is requested
     * with a rationale, and the picker does not open in this call.
     */
    public void openContacts() {

        Intent intent = new Intent(getActivity(), ContactActivity.class);

        if (PermissionHelper.hasPermission(getActivity(), Manifest.permission.READ_CONTACTS)) {
            startActivityForResult(intent, REQUEST_CONTACT);
        } else {
            PermissionHelper.requestPermission(
                    this,
                    REQUEST_CONTACT,
                    Manifest.permission.READ_CONTACTS,
                    getString(R.string.permission_rationale_contacts));
        }
    }

    static class DetailsViewModelFactory implements ViewModelProvider.Factory {

        private boolean sendTab;
        private CreditShareRepository repository;

        DetailsViewModelFactory(CreditShareRepository repository, boolean sendTab) {
            this.repository = repository;
            this.sendTab = sendTab;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // This always builds a CreditTransactionsViewModel for the given tab kind, whatever
            // modelClass is asked for.
            return (T) new CreditTransactionsViewModel(repository, sendTab);
        }
    }

}
