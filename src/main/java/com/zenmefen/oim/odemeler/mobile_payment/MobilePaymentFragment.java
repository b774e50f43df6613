package com.zenmefen.oim.odemeler.mobile_payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.webpage.WebViewActivity;
import com.obvevex.AveaOIM.R;

import unnamed.ErrorMessageResolver;
import unnamed.EventObserver;
import unnamed.FragmentMobilePaymentBinding;
import unnamed.MobilePaymentAdapter;
import unnamed.MobilePaymentNavigator;
import unnamed.MobilePaymentRepository;
import unnamed.MobilePaymentViewModel;

public class MobilePaymentFragment extends BaseFragment {

    private MobilePaymentAdapter adapter;
    /**
     * Code passed to the message resolver when building the contracted workplaces URL.
     */
    private static final String PAYMENT_CODE = "7028";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MobilePaymentRepository api = new MobilePaymentRepository(getActivity());

        MobilePaymentNavigator navigator = new MobilePaymentNavigator(this);

        ViewModelProvider.Factory factory = new ViewModelFactory(api, navigator);
        // Scoped to this fragment, so the view model survives configuration changes; the factory
        // is used only on first creation.
        MobilePaymentViewModel viewModel = new ViewModelProvider(this,factory).get(MobilePaymentViewModel.class);

        // EventObserver wraps one-shot events so a message is not shown again when the view is
        // recreated and the observer re-subscribes.
        viewModel.getMessageEvent().observe(getViewLifecycleOwner(), new EventObserver<>(this::showMessage));

        viewModel.getLoading().observe(getViewLifecycleOwner(), this::showLoading);

        // The Boolean payload of the event is ignored; any delivered event opens the workplaces
        // page.
        viewModel.getOpenWorkplacesEvent().observe(getViewLifecycleOwner(), new EventObserver<>(aBoolean -> openContractedWorkplaces()));

        FragmentMobilePaymentBinding binding = FragmentMobilePaymentBinding.inflate(inflater, container, false);
        // Needed so LiveData bound in the layout updates the views.
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);

        adapter = new MobilePaymentAdapter(binding.recyclerView);
        adapter.setViewModel(viewModel);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("MobilMobilOdeme");

        requireBaseActivity().setTitle(getResources().getString(R.string.mobile_payment));
    }

    /**
     * Opens the contracted workplaces page in the in-app web view.
     */
    private void openContractedWorkplaces() {
        String url = ErrorMessageResolver.resolve(getContext(), R.string.mobile_payment_contracted_workplaces_url, PAYMENT_CODE);

        // PDF documents are shown through the Google Docs viewer
        if (url.contains(".pdf")) {
            // A URL containing ".pdf" is wrapped so the web view shows it through the viewer
            // instead of trying to download the file.
            url = "http://docs.google.com/gview?embedded=true&url=" + url;
        }

        WebViewActivity.start(getContext(), getString(R.string.mobile_payment_contracted_workplaces), url);
    }

    /**
     * Builds the view model with the repository and navigator; returns a MobilePaymentViewModel
     * whatever class is requested.
     */
    static class ViewModelFactory implements ViewModelProvider.Factory {

        @NonNull
        private final MobilePaymentRepository repository;
        @NonNull
        private final MobilePaymentNavigator navigator;

        ViewModelFactory(@NonNull MobilePaymentRepository repository, @NonNull MobilePaymentNavigator navigator) {
            this.repository = repository;
            this.navigator = navigator;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new MobilePaymentViewModel(repository, navigator);
        }
    }
}
