package com.zenmefen.oim.more.network_services.call_forwarding.telephone;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.contact.ContactActivity;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.obvevex.AveaOIM.R;

import unnamed.NetworkServicesCallForwardingTelephoneBinding;
import unnamed.CallForwardingTelephoneViewModel;
import unnamed.CallForwardingViewModelFactory;
import unnamed.ErrorMessageResolver;
import unnamed.EventObserver;
import unnamed.PermissionUtils;
import unnamed.Repository;

/**
 * Screen for setting a call-forwarding phone number, either picked from contacts or confirmed
 * through dialogs; the number and the forwarding calls live in the view model.
 */
public class CallForwardingTelephoneFragment extends BaseFragment {
    private static final int REQUEST_CONTACT = 1001;

    private CallForwardingTelephoneViewModel viewModel;

    private boolean isDeepLink;

    /**
     * The flag travels in the arguments bundle so it survives fragment re-creation, where a
     * constructor field would be lost.
     */
    public static CallForwardingTelephoneFragment newInstance(boolean isDeepLink)
    {
        Bundle args= new Bundle();
        args.putBoolean("isDeepLink", isDeepLink);
        CallForwardingTelephoneFragment fragment=new CallForwardingTelephoneFragment();
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, as when created directly rather than through newInstance, isDeepLink
        // stays false.
        if(getArguments()!=null)
        {
             isDeepLink = getArguments().getBoolean("isDeepLink");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Scoped to this fragment, so the factory and its isDeepLink flag only apply when the view
        // model is first created; later calls return the existing instance.
        viewModel = new ViewModelProvider(this,
                new CallForwardingViewModelFactory(new Repository(getActivity()),isDeepLink)).
                get(CallForwardingTelephoneViewModel.class);
        NetworkServicesCallForwardingTelephoneBinding callForwardingTelephoneBinding = NetworkServicesCallForwardingTelephoneBinding.inflate(inflater,
                container, false);
        callForwardingTelephoneBinding.setViewModel(viewModel);
        return callForwardingTelephoneBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        observeViewModel();
    }

    private void observeViewModel() {
        // Observers are tied to the view lifecycle so they detach when the view is destroyed but
        // the fragment is kept.
        viewModel.getLoading().observe(getViewLifecycleOwner(), isLoading -> showLoading(isLoading));

        // EventObserver wraps one-shot events such as errors and dialogs, so a rotation does not
        // show them again.
        viewModel.getError().observe(getViewLifecycleOwner(), new EventObserver<>(message -> showError(message)));

        viewModel.getFinished().observe(getViewLifecycleOwner(), finished -> {

        });

        viewModel.getOpenContacts().observe(getViewLifecycleOwner(), new EventObserver<>(ignore -> openContacts()));

        viewModel.getConfirmDialog().observe(getViewLifecycleOwner(), new EventObserver<>(message -> showDialog(message)));

        viewModel.getCancelDialog().observe(getViewLifecycleOwner(), new EventObserver<>(reason -> showCancelDialog(reason)));

        viewModel.getRefresh().observe(getViewLifecycleOwner(), ignore -> {
        });
    }

    private void showDialog(String phoneNumber) {
        OimAlertDialog.builder()
                .message(phoneNumber)
                .positiveButton(R.string.onay_short, this::onConfirm)
                .negativeButton(R.string.vazgec, null)
                .cancelable(false)
                .show(getActivity());
    }

    public void onConfirm() {
        viewModel.confirm();
    }

    private void showCancelDialog(String reasonCode) {
        // The localized template resolved under code "2520" is filled with the reason code through
        // String.format, so it has to hold exactly one string placeholder.
        String message = String.format(ErrorMessageResolver.resolve(getActivity(), R.string.network_services_call_forwarding_cancel_telephone_accept, "2520"), reasonCode);

        OimAlertDialog.builder()
                .message(message)
                .positiveButton(R.string.onay_short, () -> viewModel.cancelForwarding())
                .negativeButton(R.string.vazgec, null)
                .cancelable(false)
                .show(getActivity());
    }

    public void openContacts() {
        Intent contactIntent = new Intent(requireActivity(), ContactActivity.class);
        // Without READ_CONTACTS the picker is not opened; permission is requested instead, and the
        // user has to tap again once it is granted.
        if (PermissionUtils.hasPermission(requireActivity(), Manifest.permission.READ_CONTACTS)) {
            startActivityForResult(contactIntent, REQUEST_CONTACT);
        } else {
            PermissionUtils.requestPermission(this, 1, Manifest.permission.READ_CONTACTS, getString(R.string.permission_rationale_contacts));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the request code and RESULT_OK are checked, so a cancelled pick or another request
        // leaves the number unchanged.
        if (requestCode == REQUEST_CONTACT && resultCode == Activity.RESULT_OK) {
            String phoneNumber = data.getStringExtra("RESULT_PHONE");
            viewModel.setPhoneNumber(phoneNumber);
        }
    }
}
