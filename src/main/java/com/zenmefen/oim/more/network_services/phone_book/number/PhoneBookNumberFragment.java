package com.zenmefen.oim.more.network_services.phone_book.number;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.contact.ContactActivity;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.obvevex.AveaOIM.R;

import unnamed.EventObserver;
import unnamed.KeyboardUtils;
import unnamed.MessageResolver;
import unnamed.PermissionHelper;
import unnamed.PhoneBookNumberBinding;
import unnamed.PhoneBookNumberViewModel;
import unnamed.PhoneBookNumberViewModelFactory;
import unnamed.PhoneBookRepository;
import unnamed.PhoneInputWatcher;

/**
 * Screen for entering a phone-book number, either typed into a formatted field or picked from
 * contacts, and for toggling the phone-book acceptance status.
 */
public class PhoneBookNumberFragment extends BaseFragment {

    /**
     * Request code matched in onActivityResult to tell the contact picker's result apart from
     * other activity results.
     */
    private static final int REQUEST_CONTACT = 1001;
    private static final String RESULT_PHONE = "RESULT_PHONE";

    private PhoneBookNumberViewModel viewModel;
    private PhoneBookNumberBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        //create VM
        PhoneBookNumberViewModelFactory factory = new PhoneBookNumberViewModelFactory(
                new PhoneBookRepository(getActivity()));
        // Scoped to this fragment, so the view model lives as long as this fragment and is not
        // shared with the host activity.
        viewModel = new ViewModelProvider(this, factory)
                .get(PhoneBookNumberViewModel.class);

        binding = PhoneBookNumberBinding.inflate(inflater, container, false);
        binding.setViewModel(viewModel);
        // A complete number hides the keyboard; requireActivity throws if the fragment is detached
        // at that moment.
        binding.numberEditText.addTextChangedListener(
                new PhoneInputWatcher(() -> KeyboardUtils.hide(requireActivity()), e -> {
                }));

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        observeViewModel();
    }

    private void observeViewModel() {
        // Observers use the view lifecycle owner so they are removed when the view is destroyed
        // and not duplicated when it is recreated.
        this.viewModel.acceptStatus().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                showLoading(isLoading);
            }
        });

        this.viewModel.errorMessage().observe(getViewLifecycleOwner(), new EventObserver<String>(
                message -> showError(message)
        ));

        this.viewModel.alertMessage().observe(getViewLifecycleOwner(), new EventObserver<String>(
                message -> showAlert(message)
        ));

        this.viewModel.acceptRequest().observe(getViewLifecycleOwner(), new EventObserver<Boolean>(
                isAccepted -> showAcceptDialog(isAccepted)
        ));

        // The emitted value is ignored; any emission opens the contact picker.
        this.viewModel.pickContactRequest().observe(getViewLifecycleOwner(), new EventObserver<>(isAccepted -> {
            pickContact();
        }));

        this.viewModel.loading().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
            }
        });

        this.viewModel.completed().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean completed) {
            }
        });

    }

    /**
     * A false value means phone-book use is not yet accepted, so the start confirmation is shown;
     * true shows the stop confirmation.
     */
    private void showAcceptDialog(Boolean isPhoneBookUseAccepted) {

        String showMessage;

        if (!isPhoneBookUseAccepted) {
            showMessage = MessageResolver.resolve(getActivity(), R.string.network_services_phone_book_start_accept, "2528");
        } else {
            showMessage = MessageResolver.resolve(getActivity(), R.string.network_services_phone_book_stop_accept, "2530");
        }

        OimAlertDialog.builder().setMessage(showMessage)
                .setPositiveButton(R.string.onay_title, () -> {
                    // The new status is taken from whether the action button is visible, not from
                    // isPhoneBookUseAccepted.
                    this.viewModel.updateAcceptStatus(this.binding.actionButton.getVisibility() == View.VISIBLE);
                }).setNegativeButton(R.string.vazgec, null)
                .setCancelable(false)
                .show(getActivity());
    }

    private void showAlert(String message) {
        OimAlertDialog.builder().setMessage(message)
                .setPositiveButton(R.string.onay_short, () -> viewModel.dismissAlert())
                .setNegativeButton(R.string.vazgec, null)
                .setCancelable(false)
                .show(getActivity());
    }

    public void pickContact() {
        Intent i = new Intent(requireActivity(), ContactActivity.class);
        // Without READ_CONTACTS the picker is not started; a permission request is made instead
        // and the user must trigger picking again.
        if (PermissionHelper.hasPermission(requireActivity(), Manifest.permission.READ_CONTACTS)) {
            startActivityForResult(i, REQUEST_CONTACT);
        } else {
            PermissionHelper.requestPermission(this, 1, Manifest.permission.READ_CONTACTS,
                    getString(R.string.permission_rationale_contacts));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and other request codes are ignored, so the current number stays
        // unchanged.
        if (requestCode == REQUEST_CONTACT && resultCode == Activity.RESULT_OK) {
            // The picked number is read from the RESULT_PHONE extra and passed to the view model
            // as is.
            String phoneNumber = data.getStringExtra(RESULT_PHONE);
            viewModel.setPhoneNumber(phoneNumber);
        }
    }
}
