package com.melveren.oim.faturalar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;

import unnamed.EventObserver;
import unnamed.FragmentOtherSubscriberBillQueryBinding;
import unnamed.OtherSubscriberBillQueryViewModel;
import unnamed.UnpaidBillsRepository;

/**
 * Lets the user query another subscriber's bill by identification number and captcha code.
 */
public class OtherSubscriberBillQueryFragment extends BaseFragment {
    private FragmentOtherSubscriberBillQueryBinding binding;
    private OtherSubscriberBillQueryViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_other_subscriber_bill_query, container, false);
        viewModel = new ViewModelProvider(this).get(OtherSubscriberBillQueryViewModel.class);
        // The view model must receive its dependency before it is bound to the layout and
        // observed.
        viewModel.setRepository(new UnpaidBillsRepository(getContext()));
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A non-null result opens destination 46. The identification number and captcha are read
        // back from the input fields at that moment, not taken from the result.
        viewModel.getBills().observe(getViewLifecycleOwner(), list -> {
            if (list != null)  {
                Bundle bundle = new Bundle();
                bundle.putBoolean("others_bill", true);
                bundle.putString("other_customer_identification_no", binding.etIdentificationNo.getText().toString());
                bundle.putString("captcha_code", binding.etCaptcha.getText().toString());
                screenNavigator.showPage(46, bundle);
            }
        });

        // Observing with the view lifecycle owner stops updates once the view is destroyed, even
        // if the fragment itself still exists.
        viewModel.getMessage().observe(getViewLifecycleOwner(), new EventObserver<>(this::onErrorEvent));
    }
}
