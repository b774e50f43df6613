package com.zenmefen.oim.odemeler.mobile_payment.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenmefen.oim.BaseFragment;
import com.obvevex.AveaOIM.R;

import java.util.List;

import unnamed.ErrorMessageResolver;
import unnamed.FragmentMobilePaymentDetailBinding;
import unnamed.MobilePaymentDetailAdapter;
import unnamed.MobilePaymentDetailViewModel;
import unnamed.Status;

public class MobilePaymentDetailFragment extends BaseFragment {

    /**
     * The view model comes from a shared instance rather than ViewModelProvider, so its state
     * outlives this fragment.
     */
    private MobilePaymentDetailViewModel viewModel = MobilePaymentDetailViewModel.getInstance();
    private MobilePaymentDetailAdapter adapter = new MobilePaymentDetailAdapter();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        FragmentMobilePaymentDetailBinding binding = FragmentMobilePaymentDetailBinding.inflate(inflater, container, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        // Each query from the adapter starts a fresh observation of the view model result.
        adapter.setOnQueryListener(listener);
        bindPhoneNumber(viewModel.getPhoneNumber());
        requireBaseActivity().setTitle(getResources().getString(R.string.mobile_payment_detail));

        return binding.getRoot();
    }

    private void bindPhoneNumber(String getPhoneNumber){
        // The adapter is created at field initialization, so this check never fails here.
        if(adapter != null){
            adapter.setPhoneNumber(getPhoneNumber);
        }
    }

    /**
     * Each call adds a new observer tied to the view lifecycle; observers are removed when the
     * view is destroyed.
     */
    private MobilePaymentDetailAdapter.OnQueryListener listener = (period, operator) ->
            viewModel.getMobilePayments(period, operator).observe(getViewLifecycleOwner(), resource -> {
                showLoading(resource.status == Status.LOADING);

                if (resource.status == Status.SUCCESS) {
                    // A successful response without data is treated as "no bill found", not as an
                    // error.
                    if (resource.data != null) {
                        // Raw cast; the adapter receives the list unchecked.
                        adapter.setItems((List) resource.data);
                        adapter.refresh();
                    } else {
                        showBillNotFound();
                    }
                } else if (resource.status == Status.ERROR) {
                    showError(ErrorMessageResolver.resolve(
                            getActivity(), R.string.AlertDialog_Hata_Message, "2225"));
                }
            });

    private void showBillNotFound() {
        showMessage(ErrorMessageResolver.resolve(getActivity(), R.string.Error_Mobil_Odemem_Bulunamadi, "2349"));
    }
}
