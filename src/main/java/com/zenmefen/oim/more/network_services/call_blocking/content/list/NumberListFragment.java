package com.zenmefen.oim.more.network_services.call_blocking.content.list;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.contact.ContactActivity;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.more.network_services.call_blocking.models.enums.ListType;
import com.obvevex.AveaOIM.R;

import unnamed.CallBlockingAdapter;
import unnamed.NetworkServicesCallBlockingListBinding;
import unnamed.PermissionUtils;
import unnamed.Refreshable;
import unnamed.EventObserver;
import unnamed.ViewModelComponent;

public class NumberListFragment extends BaseFragment implements Refreshable {

    private static final String LIST_TYPE_ARG = "list-type";
    /**
     * Request code for the contact picker; onActivityResult only acts on results carrying this
     * code.
     */
    private static final int REQUEST_PICK_CONTACT = 1001;
    private static final String PHONE_RESULT_KEY = "RESULT_PHONE";

    private ListType listType;
    private NumberListViewModel viewModel;
    private CallBlockingAdapter adapter;

    public static NumberListFragment newInstance(ListType listType) {
        Bundle args = new Bundle();
        NumberListFragment fragment = new NumberListFragment();
        args.putSerializable(LIST_TYPE_ARG, listType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Null arguments or a missing entry leave listType null and fail in the check below.
            listType = (ListType) getArguments().getSerializable(LIST_TYPE_ARG);
        }
        if (listType == null) {
            throw new IllegalStateException("Must provide list type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NetworkServicesCallBlockingListBinding binding = NetworkServicesCallBlockingListBinding.inflate(inflater, container, false);
        viewModel = new ViewModelProvider(this, ViewModelComponent.builder()
                .listType(listType)).get(NumberListViewModel.class);
        binding.setViewModel(viewModel);
        adapter = new CallBlockingAdapter(viewModel);
        binding.recyclerView.setAdapter(adapter);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Registers the view model with the fragment lifecycle, not the view lifecycle, right
        // after it is created.
        getLifecycle().addObserver(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), new EventObserver<>(this::showError));
        viewModel.message().observe(getViewLifecycleOwner(), new EventObserver<>(this::showConfirmDialog));
        viewModel.getPermissionRequest().observe(getViewLifecycleOwner(), new EventObserver<>(this::onPickContactRequested));
        viewModel.finished().observe(getViewLifecycleOwner(), new EventObserver<>(_ignored -> requireActivity().finish()));
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::setLoading);
        viewModel.numbers().observe(getViewLifecycleOwner(), adapter::update);

    }

    @Override
    public void onResume() {
        super.onResume();
        requireBaseActivity().setScreenTitle(getString(R.string.network_services_call_blocking_service_title));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and other request codes are ignored.
        if (requestCode == REQUEST_PICK_CONTACT && resultCode == Activity.RESULT_OK) {
            final String result = data.getStringExtra(PHONE_RESULT_KEY);
            if (result != null) {
                // All spaces are removed before the number reaches the view model, so "0532 123 45
                // 67" becomes "05321234567".
                String number = result.replaceAll(" ", "");
                viewModel.setNumber(number);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 1 matches the one used in onPickContactRequested; when it reports a grant,
        // the picker opens right away.
        if (PermissionUtils.checkPermissionResult(requireActivity(), 1,
                requestCode, permissions, grantResults)) {
            ContactActivity.pickContact(this, REQUEST_PICK_CONTACT);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void refresh() {
        // Refreshable hook: reloads the list through the view model.
        viewModel.loadNumbers();
    }

    private void showConfirmDialog(String message) {
        // Cannot be cancelled outside the buttons; only the confirm button calls onConfirmed.
        OimAlertDialog.builder()
                .setMessage(message)
                .setPositiveButton(R.string.onay_short, () -> viewModel.updateActivation())
                .setNegativeButton(R.string.vazgec, null)
                .setCancelable(false)
                .show(getActivity());
    }

    private void onPickContactRequested(boolean pickContact) {
        // A false value does nothing.
        if (pickContact) {
            final Context context = requireContext();
            // With READ_CONTACTS already granted the picker opens directly; otherwise permission
            // is requested first and the picker opens from onRequestPermissionsResult.
            if (PermissionUtils.hasPermission(context, Manifest.permission.READ_CONTACTS)) {
                ContactActivity.pickContact(this, REQUEST_PICK_CONTACT);
            } else {
                PermissionUtils.requestPermission(this, 1,
                        Manifest.permission.READ_CONTACTS, getString(R.string.network_services_call_blocking_contacts_permission));
            }
        }
    }
}
