package com.zenmefen.oim.odemeler.payment_order.postpaid.postpaid_order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseFragment;
import com.obvevex.AveaOIM.R;

import unnamed.EventObserver;
import unnamed.Navigator;
import unnamed.PaymentLoadingScreen;
import unnamed.PostpaidOrderAdapter;
import unnamed.FragmentPostpaidOrderBinding;
import unnamed.PostpaidOrderCallback;
import unnamed.PostpaidOrderViewModel;
import unnamed.ViewModelFactories;

/**
 * Lists postpaid payment orders and starts a payment when the adapter reports a pay action through
 * PostpaidOrderCallback.
 */
public class PostpaidOrderFragment extends BaseFragment implements PostpaidOrderCallback {

    private PostpaidOrderViewModel viewModel;
    private PostpaidOrderAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(
                this,
                ViewModelFactories.getInstance().getFactory()
        ).get(PostpaidOrderViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        FragmentPostpaidOrderBinding binding = FragmentPostpaidOrderBinding.inflate(inflater, container, false);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // The adapter is created with the view, so onViewCreated must run after onCreateView for
        // the observer to use it.
        adapter = new PostpaidOrderAdapter(this);
        binding.recyclerView.setAdapter(adapter);
        // Sets a default title until the view model emits one through getTitle.
        showTitle(getString(R.string.payment_order));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading runs before the observers are attached; values are still delivered because
        // LiveData replays the latest one.
        viewModel.load();
        viewModel.getItems()
                .observe(
                        getViewLifecycleOwner(),
                        adapter::submitList
                );
        viewModel.getLoading()
                .observe(
                        getViewLifecycleOwner(),
                        this::showLoading
                );
        viewModel.getError()
                .observe(
                        getViewLifecycleOwner(),
                        new EventObserver<>(this::showError)
                );
        viewModel.getTitle()
                .observe(
                        getViewLifecycleOwner(),
                        this::showTitle
                );
    }

    private void showTitle(String title) {
        requireBaseActivity().setToolbarTitle(title);
    }

    @Override
    public void onPay(
            String amount,
            String name,
            String description,
            String msisdn
    ) {
        // The loading screen is shown before pay is called so the user cannot act again while the
        // request runs.
        Navigator.getInstance()
                .navigate(new PaymentLoadingScreen());
        // The last argument is always true on this path.
        viewModel.pay(
                amount,
                name,
                description,
                msisdn,
                true
        );
    }
}
