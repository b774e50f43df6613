package com.melveren.oim.bizeulasin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.dialog.list.SimpleListFragmentDialog;
import com.melveren.oim.BaseFragment;

import java.util.List;

import unnamed.AppDataSource;
import unnamed.ContactType;
import unnamed.ContactUsRepository;
import unnamed.ContactUsViewModel;
import unnamed.EventObserver;
import unnamed.FragmentContactUsBinding;
import unnamed.Logger;
import unnamed.PermissionHelper;

/**
 * Contact form screen; dialogs for service types, topic types and topics are opened in response to
 * one-shot events from the view model.
 */
public class ContactUsFragment extends BaseFragment {

    private ContactUsViewModel viewModel;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the result on to the base class only when it is not the request this screen
        // handles, so other permission flows still get their callbacks.
        boolean permissionRequestSatisfied = PermissionHelper.checkResult(requireActivity(), 2, requestCode, permissions, grantResults);
        if (permissionRequestSatisfied) {
            viewModel.onPermissionGranted();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ContactUsRepository repository = new ContactUsRepository(ContactUsFragment.this);
        AppDataSource dataSource = new AppDataSource(getContext());
        ContactUsViewModelFactory viewModelFactory = new ContactUsViewModelFactory(repository, dataSource);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ContactUsViewModel.class);
        viewModel.setRepository(repository);
        // EventObserver wrappers make each emission act once, so a rotation or view recreation
        // does not reopen a list dialog; errors are observed directly instead.
        viewModel.getLoading().observe(getViewLifecycleOwner(), new EventObserver<>(this::setLoading));
        viewModel.getError().observe(getViewLifecycleOwner(), this::showError);
        viewModel.getServiceTypes().observe(getViewLifecycleOwner(), new EventObserver<>(this::showServiceTypes));
        viewModel.getTopics().observe(getViewLifecycleOwner(), new EventObserver<>(this::showTopicTypes));
        viewModel.getTopicList().observe(getViewLifecycleOwner(), new EventObserver<>(this::showTopics));
        FragmentContactUsBinding binding = FragmentContactUsBinding.inflate(inflater, container, false);
        binding.setViewModel(viewModel);
        // Focusing a field acts as a tap, so keyboard or focus navigation opens the same picker as
        // a touch.
        binding.itemOne.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                v.performClick();
            }
        });
        binding.itemTwo.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                v.performClick();
            }
        });
        binding.itemThree.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                v.performClick();
            }
        });
        // Set on every view creation, not on resume, so the page id is updated again whenever the
        // view is rebuilt.
        ScreenTracker.setPageId(30);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        trackScreen("InternetBizeUlasin");
    }

    private void showServiceTypes(List<String> serviceTypes) {
        showListDialog(ContactType.SERVICE_TYPE, serviceTypes);
    }

    private void showTopicTypes(List<String> subjectTypes) {
        showListDialog(ContactType.TOPIC_TYPE, subjectTypes);
    }

    private void showTopics(List<String> topics) {
        showListDialog(ContactType.TOPIC, topics);
    }

    /**
     * A null list is ignored. The click handler reads from the original list, so the array passed
     * to the dialog and the list must keep the same order.
     */
    private void showListDialog(ContactType type, List<String> list) {
        if (list != null) {
            SimpleListFragmentDialog dialog = SimpleListFragmentDialog.newInstance(list.toArray(new String[0]));
            dialog.setListItemClickListener((position) -> viewModel.selectItem(type, list.get(position)));
            try {
                // Showing can throw when the fragment state is already saved; the failure is
                // logged and the dialog is skipped rather than crashing.
                dialog.show(getChildFragmentManager(), "SimpleListFragmentDialog");
            } catch (Exception ex) {
                Logger.logError(ex);
            }
        }
    }

    /**
     * Unlike the activity factory, this one does not check modelClass and always returns a
     * ContactUsViewModel.
     */
    static class ContactUsViewModelFactory implements ViewModelProvider.Factory {

        private final ContactUsRepository repository;
        private final AppDataSource dataSource;

        ContactUsViewModelFactory(ContactUsRepository repository, AppDataSource dataSource) {
            this.repository = repository;
            this.dataSource = dataSource;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new ContactUsViewModel(repository, dataSource);
        }
    }
}
